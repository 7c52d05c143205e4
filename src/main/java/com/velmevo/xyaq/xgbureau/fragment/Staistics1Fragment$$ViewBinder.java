/*
 * Copies five views from a fragment's layout into its fields and clears them again. bind looks up
 * each id, casts the view to the field's type and assigns it. unbind sets the same five fields to
 * null, so they hold views only between the two calls.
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

public class Staistics1Fragment$$ViewBinder<T extends Staistics1Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when its id is absent from the layout, and the quoted field
   * name is what that failure reports. The refresh_view id feeds the field named layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = (MyListView) finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'layout'");
    target.layout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'layout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Drops the view references so the fragment no longer holds the old view tree.
   */
  @Override
  public void unbind(T target) {
    target.base_listview = null;
    target.layout = null;
    target.titleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
