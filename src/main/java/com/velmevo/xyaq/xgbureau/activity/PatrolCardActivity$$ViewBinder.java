/*
 * Connects a PatrolCardActivity to its layout. bind finds the title bar, loading view, empty view
 * and list view by id and casts each into the matching field, and unbind sets all four fields back
 * to null. Field names differ from ids in two places: title_bar goes to mTitleBarView and
 * base_listview goes to listView.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class PatrolCardActivity$$ViewBinder<T extends PatrolCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
  }

  /**
   * Only the fields are cleared here, since bind attaches no listeners.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.listView = null;
  }
}
