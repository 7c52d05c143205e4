/*
 * Binds the five view fields of SpecialDetailActivity to views from its layout by resource id, and
 * nulls them again on unbind.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SpecialDetailActivity$$ViewBinder<T extends SpecialDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an id absent from the layout fails here with the quoted field name
   * rather than leaving a null field. castView then converts the found view to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  /**
   * Clears every bound field so the activity stops holding references to its views once unbound.
   */
  @Override public void unbind(T target) {
    target.base_listview = null;
    target.titleBarView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.tv_title = null;
  }
}
