/*
 * Binds the eight views used by SpecialInspectionSchoolActivity. Each id is looked up as a
 * required view in the source and cast into the activity field that plays that role, and unbind
 * sets every one of those fields back to null.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class SpecialInspectionSchoolActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.SpecialInspectionSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // rb_1 and rb_2 are the two tab buttons inside radioGroup; they are bound on their own so the
    // activity can set their labels and checked state directly.
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb_1'");
    target.rb_1 = finder.castView(view, R.id.rb_1, "field 'rb_1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'layout'");
    target.layout = finder.castView(view, R.id.refresh_view, "field 'layout'");
    // The base_listview id is stored in a field named listView here, which the quoted description
    // reflects.
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind filled.
    target.titleBarView = null;
    target.radioGroup = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.layout = null;
    target.listView = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
