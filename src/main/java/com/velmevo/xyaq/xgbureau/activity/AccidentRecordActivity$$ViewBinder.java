/*
 * Attaches the five views of the AccidentRecordActivity layout to its fields, and later detaches
 * them. bind looks up each view by id in source and casts it to the field's type. unbind nulls the
 * same five fields, so the two methods must be changed together whenever a bound field is added or
 * removed.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AccidentRecordActivity$$ViewBinder<T extends AccidentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent from source, findRequiredView fails with the quoted field description.
    // castView fails the same way if the view is not of the field's type, so a layout mismatch
    // shows up here rather than as a later null field.
    view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'base_list_view'");
    target.base_list_view = (MyListView) finder.castView(view, R.id.base_listview, "field 'base_list_view'");
    view = (View) finder.findRequiredView(source, R.id.refresh_view, "field 'layout'");
    target.layout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'layout'");
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, reading any of these fields gives null, so no view may be used between unbind
    // and the next bind.
    target.base_list_view = null;
    target.layout = null;
    target.titleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
