/*
 * Wires the views of the accident report screen into the fields of AccidentUploadActivity, and
 * releases them again. bind looks up each of thirteen views by id in source through the
 * ButterKnife finder. It casts each view to the field's declared type and stores it on target.
 * unbind sets the same thirteen fields back to null. bind must run after the layout is inflated,
 * because every lookup is required and a missing id makes the finder fail rather than leave the
 * field null.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.ClearEditTextView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class AccidentUploadActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.AccidentUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. The quoted string names the field in the
    // finder's error message when an id is absent or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_nature, "field 'tv_nature'");
    target.tv_nature = finder.castView(view, R.id.tv_nature, "field 'tv_nature'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tv_level'");
    target.tv_level = finder.castView(view, R.id.tv_level, "field 'tv_level'");
    view = finder.findRequiredView(source, R.id.tv_loss, "field 'tv_loss'");
    target.tv_loss = finder.castView(view, R.id.tv_loss, "field 'tv_loss'");
    view = finder.findRequiredView(source, R.id.tv_death, "field 'tv_death'");
    target.tv_death = finder.castView(view, R.id.tv_death, "field 'tv_death'");
    view = finder.findRequiredView(source, R.id.tv_injured, "field 'tv_injured'");
    target.tv_injured = finder.castView(view, R.id.tv_injured, "field 'tv_injured'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // The id title_bar fills the field titleBarView, so here the id and field names differ;
    // renaming either side must keep this pair in step.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the activity stops holding references to its old
    // view tree.
    target.tv_title = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_type = null;
    target.tv_nature = null;
    target.tv_state = null;
    target.tv_level = null;
    target.tv_loss = null;
    target.tv_death = null;
    target.tv_injured = null;
    target.tv_detail = null;
    target.btn_submit = null;
    target.titleBarView = null;
  }
}
