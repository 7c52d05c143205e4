/*
 * Looks up the list view and the pie chart of a DangerTypeFragment layout by id, casts each into
 * its field, and sets both fields to null on unbind.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.github.mikephil.charting.charts.PieChart;

public class DangerTypeFragment$$ViewBinder<T extends DangerTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required, and the string names the field in any lookup failure.
    view = finder.findRequiredView(source, R.id.base_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.base_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.pieChart = null;
  }
}
