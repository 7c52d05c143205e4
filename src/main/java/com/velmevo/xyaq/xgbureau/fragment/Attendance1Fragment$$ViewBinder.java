/*
 * ButterKnife view binder for Attendance1Fragment. bind looks up each of the five views named by
 * the fragment's @Bind fields by its resource id in source, casts it to the field's type and
 * assigns it. unbind clears the same five fields so the fragment no longer references the views.
 * findRequiredView fails when an id is absent, so the layout given to the fragment's constructor
 * must contain all five ids.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;

public class Attendance1Fragment$$ViewBinder<T extends Attendance1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is only used in the error raised when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.titleBarView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
