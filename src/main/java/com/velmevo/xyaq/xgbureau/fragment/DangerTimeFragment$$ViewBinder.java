/*
 * Wires the views of a DangerTimeFragment layout into its fields and releases them again. bind
 * looks up each of the five views by id in source and casts it to the field's type. unbind sets
 * the same five fields back to null.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;

public class DangerTimeFragment$$ViewBinder<T extends DangerTimeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description string names the target field in any failure
    // message from the finder.
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.barChart1, "field 'mBarChart'");
    target.mBarChart = finder.castView(view, R.id.barChart1, "field 'mBarChart'");
    view = finder.findRequiredView(source, R.id.barChart2, "field 'mHorizontalBarChart'");
    target.mHorizontalBarChart = finder.castView(view, R.id.barChart2, "field 'mHorizontalBarChart'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the fragment must not touch these views until bind runs again.
    target.radioGroup = null;
    target.tv_type = null;
    target.mBarChart = null;
    target.mHorizontalBarChart = null;
    target.listView = null;
  }
}
