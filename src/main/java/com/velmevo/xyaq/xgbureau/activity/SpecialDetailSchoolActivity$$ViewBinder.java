/*
 * Wires nine views of the activity's layout into fields of the target activity, and clears those
 * fields again. bind finds each required view by its id in source, casts it to the field's type
 * and stores it on target. unbind sets the same fields to null, so the activity no longer holds
 * the views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * The type parameter lets one binder serve the activity and any subclass of it. ButterKnife finds
 * this class through the $$ViewBinder suffix added to the activity's name.
 */
public class SpecialDetailSchoolActivity$$ViewBinder<T extends SpecialDetailSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when source lacks the id.
    // castView reports a type mismatch the same way, so a layout change shows up at bind time
    // instead of at the first use.
    view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = (ListView) finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = (View) finder.findRequiredView(source, R.id.base_listview2, "field 'base_listview2'");
    target.base_listview2 = (MyListView) finder.castView(view, R.id.base_listview2, "field 'base_listview2'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = (TextView) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = (View) finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = (LinearLayout) finder.castView(view, R.id.layout, "field 'layout'");
    view = (View) finder.findRequiredView(source, R.id.layout_list, "field 'layout_list'");
    target.layout_list = (LinearLayout) finder.castView(view, R.id.layout_list, "field 'layout_list'");
    view = (View) finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = (TextView) finder.castView(view, R.id.textView8, "field 'textView8'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set. A field added to bind must also be cleared here.
    target.base_listview = null;
    target.base_listview2 = null;
    target.titleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.btn_submit = null;
    target.layout = null;
    target.layout_list = null;
    target.textView8 = null;
  }
}
