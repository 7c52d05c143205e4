/*
 * Binds six views of the TakePicturesActivity layout to that activity's fields, and clears them
 * again. bind looks up each view id in source and casts the view to the field's type. The quoted
 * text names the field, so a missing or mistyped view can be reported. unbind sets the same six
 * fields to null, so the activity must not touch them after unbinding.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;

public class TakePicturesActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.TakePicturesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is cast and stored in the target
    // before the next lookup.
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_view, "field 'layout'");
    target.layout = (PullToRefreshLayout) finder.castView(view, R.id.refresh_view, "field 'layout'");
    view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.base_listview, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, in the same order.
    target.titleBarView = null;
    target.layout = null;
    target.listView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.radioGroup = null;
  }
}
