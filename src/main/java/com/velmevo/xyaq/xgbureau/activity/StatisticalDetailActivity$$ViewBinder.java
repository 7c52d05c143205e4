/*
 * Butter Knife binder that finds the required base_listview view in the source, casts it to
 * MyListView and stores it on the activity; unbind clears that field again.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyListView;

public class StatisticalDetailActivity$$ViewBinder<T extends StatisticalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = (MyListView) finder.castView(view, R.id.base_listview, "field 'base_listview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the reference lets the list view be released once the activity is unbound.
    target.base_listview = null;
  }
}
