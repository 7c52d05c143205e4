/*
 * Connects a RecordMonthFragment's five view fields to the views in its layout, and clears them
 * again. bind looks up each id as a required view, so a layout that lacks one of them fails during
 * binding rather than later, and then casts the view to the field's type. unbind sets the same
 * five fields to null so the fragment no longer holds its views.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;

public class RecordMonthFragment$$ViewBinder<T extends RecordMonthFragment>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.expandableListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  /**
   * This must mirror bind field for field, or a view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.tv_count = null;
    target.tv_date = null;
  }
}
