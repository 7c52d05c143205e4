/*
 * Fills the activity's title bar, search field, list and empty view fields by id during bind.
 * unbind sets all four back to null so the views are released with the layout.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class SearchEducationActivity$$ViewBinder<T extends SearchEducationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    // The view under this id must be a SearchEditText, or the cast fails with an error naming
    // 'edSearch'.
    view = finder.findRequiredView(source, R.id.ed_search, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.ed_search, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.edSearch = null;
    target.listView = null;
    target.emptyView = null;
  }
}
