/*
 * Binds the supervision-state screen's views into the activity's fields and releases them again.
 * bind looks up each of fifteen views by resource id in the given source, casts it to the field's
 * declared type and stores it on the target; unbind sets the same fifteen fields back to null.
 * bind must run before the activity uses any of these fields, and after unbind they stay null
 * until the next bind.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SupervisionStateActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.SupervisionStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView fails with an error naming the field from its
   * description string when the id is not in the layout, so a layout edit that drops one of these
   * ids breaks the screen at bind time. castView converts to the field's type, so that type must
   * match the view class used in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local is reused for each lookup; only the assigned fields outlive this method.
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.rg_state, "field 'rg_state'");
    target.rg_state = finder.castView(view, R.id.rg_state, "field 'rg_state'");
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
    view = finder.findRequiredView(source, R.id.rg_school, "field 'rg_school'");
    target.rg_school = finder.castView(view, R.id.rg_school, "field 'rg_school'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.layout_school, "field 'layout_school'");
    target.layout_school = finder.castView(view, R.id.layout_school, "field 'layout_school'");
  }

  /**
   * Clears every reference that bind set, so the target no longer holds the views; the views
   * themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.titleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.rg_state = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_danger1 = null;
    target.rb_danger2 = null;
    target.rb_danger3 = null;
    target.rb_danger4 = null;
    target.rg_school = null;
    target.cursor = null;
    target.layout_school = null;
  }
}
