/*
 * Connects the school check screen to its layout: bind finds the list, title bar, loading view,
 * empty view and search box by id and assigns them to the target's fields, and unbind sets them
 * back to null. Fields are only valid between the two calls.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class CheckSchoolActivity$$ViewBinder<T extends CheckSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is missing, so the target never
    // receives a null view from this binder.
    view = finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // The search box is bound by the same lookup as the other views, with no extra listener wired
    // here.
    view = finder.findRequiredView(source, R.id.ed_search, "field 'ed_search'");
    target.ed_search = finder.castView(view, R.id.ed_search, "field 'ed_search'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the views be released once the screen is gone.
    target.base_listview = null;
    target.titleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.ed_search = null;
  }
}
