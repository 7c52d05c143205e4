/*
 * Links the five views of the list-based attendance-record screen (title bar, pull-to-refresh
 * layout, list, loading view and empty view) to the activity's fields. bind looks each id up in
 * the source and casts it to the field's declared type; a view missing from the layout fails with
 * the quoted field description.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class AttendanceRecordActivityNew$$ViewBinder<T extends AttendanceRecordActivityNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_view, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * Nulls all five fields, so the activity holds no view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.refreshLayout = null;
    target.listView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
