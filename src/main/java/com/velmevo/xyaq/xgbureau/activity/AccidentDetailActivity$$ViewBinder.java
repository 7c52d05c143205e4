/*
 * Attaches the accident detail screen's views to fields of its activity and detaches them again.
 * bind looks up each required view by its resource id in the given source, casts it to the field's
 * type and stores it on the target. unbind sets the same fourteen fields back to null so the
 * activity stops holding the views. Every field assigned in bind must also be cleared in unbind,
 * so adding a view means editing both methods.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

// Generated code from Butter Knife. Do not modify!
public class AccidentDetailActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.AccidentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so Butter Knife fails the binding with the quoted field description
   * when an id is missing from the layout, rather than leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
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
    // The id title_bar differs from the field name, so the description names titleBarView to point
    // any error at the right field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
  }

  /**
   * Releases every view reference that bind set; the activity must not touch these fields again
   * until bind runs once more.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_school = null;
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
