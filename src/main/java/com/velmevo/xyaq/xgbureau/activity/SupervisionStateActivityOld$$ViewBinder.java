/*
 * Binds the view fields of SupervisionStateActivityOld from its layout and releases them again.
 * bind looks up each of thirteen views by resource id in the given source, casts it through the
 * finder to the field's declared type and stores it on the target. unbind sets those same fields
 * back to null. Both methods must cover the same field set, so a new bound field in the activity
 * needs a lookup pair in bind and a null assignment in unbind.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.CustomViewPager;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SupervisionStateActivityOld$$ViewBinder<T extends SupervisionStateActivityOld> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a view missing from the source, or one whose type does not match the
   * field, makes the finder fail, and the quoted string only names the field in that failure
   * message. Each lookup and cast pair is independent of the others, so their order does not
   * matter.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rg_state, "field 'rg_state'");
    target.rg_state = finder.castView(view, R.id.rg_state, "field 'rg_state'");
    view = finder.findRequiredView(source, R.id.rg_school, "field 'rg_school'");
    target.rg_school = finder.castView(view, R.id.rg_school, "field 'rg_school'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb_1'");
    target.rb_1 = finder.castView(view, R.id.rb_1, "field 'rb_1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb_3'");
    target.rb_3 = finder.castView(view, R.id.rb_3, "field 'rb_3'");
    view = finder.findRequiredView(source, R.id.rb_danger1, "field 'rb_danger1'");
    target.rb_danger1 = finder.castView(view, R.id.rb_danger1, "field 'rb_danger1'");
    view = finder.findRequiredView(source, R.id.rb_danger2, "field 'rb_danger2'");
    target.rb_danger2 = finder.castView(view, R.id.rb_danger2, "field 'rb_danger2'");
    view = finder.findRequiredView(source, R.id.rb_danger3, "field 'rb_danger3'");
    target.rb_danger3 = finder.castView(view, R.id.rb_danger3, "field 'rb_danger3'");
    view = finder.findRequiredView(source, R.id.rb_danger4, "field 'rb_danger4'");
    target.rb_danger4 = finder.castView(view, R.id.rb_danger4, "field 'rb_danger4'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.layout_school, "field 'layout_school'");
    target.layout_school = finder.castView(view, R.id.layout_school, "field 'layout_school'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds the views after it is
   * unbound; a field left out here would keep its view reachable.
   */
  @Override
  public void unbind(T target) {
    target.titleBarView = null;
    target.viewPager = null;
    target.rg_state = null;
    target.rg_school = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_danger1 = null;
    target.rb_danger2 = null;
    target.rb_danger3 = null;
    target.rb_danger4 = null;
    target.cursor = null;
    target.layout_school = null;
  }
}
