/*
 * Binds five views from the fragment's layout onto its package-private fields, and later clears
 * those fields. bind looks up each id with findRequiredView, which throws if the view is missing,
 * then castView converts it to the field's type. The quoted field names are only used in those
 * failure messages. unbind nulls the same five fields so the fragment stops holding the views.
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

public class Staistics2Fragment$$ViewBinder<T extends Staistics2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = (MyListView) finder.castView(view, R.id.base_listview, "field 'base_listview'");
    // The refresh_view id is bound to the field named layout. The message text uses the field's
    // name, not the id.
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
    // Clears each field set in bind and no others, so the two methods must list the same views.
    target.base_listview = null;
    target.layout = null;
    target.titleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
