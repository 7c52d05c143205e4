/*
 * Wires the twelve view fields of StatisticalAnalysisActivity to views in its layout and releases
 * them again. bind looks up each view by resource id in source through the Finder and casts it to
 * the field's declared type. findRequiredView fails when an id is absent instead of leaving the
 * field null, and the quoted field name is the label used in that failure. unbind sets every field
 * back to null so the target no longer holds the views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyGridView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.github.mikephil.charting.charts.LineChart;

public class StatisticalAnalysisActivity$$ViewBinder<T extends StatisticalAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed by castView into the field's type, so a layout view of another class
   * makes binding fail at that point, naming the field; the single local view is reused for all
   * twelve lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = (View) finder.findRequiredView(source, R.id.linear_date, "field 'linear_date'");
    target.linear_date = (LinearLayout) finder.castView(view, R.id.linear_date, "field 'linear_date'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = (View) finder.findRequiredView(source, R.id.chat_danger, "field 'chat_danger'");
    target.chat_danger = (LineChart) finder.castView(view, R.id.chat_danger, "field 'chat_danger'");
    view = (View) finder.findRequiredView(source, R.id.chat_patrol, "field 'chat_patrol'");
    target.chat_patrol = (LineChart) finder.castView(view, R.id.chat_patrol, "field 'chat_patrol'");
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = (MyGridView) finder.castView(view, R.id.gv, "field 'gv'");
    view = (View) finder.findRequiredView(source, R.id.rg_check, "field 'rg_check'");
    target.rg_check = (RadioGroup) finder.castView(view, R.id.rg_check, "field 'rg_check'");
    view = (View) finder.findRequiredView(source, R.id.rb_danger1, "field 'rb_danger1'");
    target.rb_danger1 = (RadioButton) finder.castView(view, R.id.rb_danger1, "field 'rb_danger1'");
    view = (View) finder.findRequiredView(source, R.id.rb_patrol1, "field 'rb_patrol1'");
    target.rb_patrol1 = (RadioButton) finder.castView(view, R.id.rb_patrol1, "field 'rb_patrol1'");
    view = (View) finder.findRequiredView(source, R.id.rg_patrol, "field 'rg_patrol'");
    target.rg_patrol = (RadioGroup) finder.castView(view, R.id.rg_patrol, "field 'rg_patrol'");
    view = (View) finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = (ImageView) finder.castView(view, R.id.cursor, "field 'cursor'");
    view = (View) finder.findRequiredView(source, R.id.cursor2, "field 'cursor2'");
    target.cursor2 = (ImageView) finder.castView(view, R.id.cursor2, "field 'cursor2'");
  }

  /**
   * Clears exactly the fields bind set, in the same order; after this call any use of those views
   * from the activity sees null.
   */
  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.linear_date = null;
    target.tv_date = null;
    target.chat_danger = null;
    target.chat_patrol = null;
    target.gv = null;
    target.rg_check = null;
    target.rb_danger1 = null;
    target.rb_patrol1 = null;
    target.rg_patrol = null;
    target.cursor = null;
    target.cursor2 = null;
  }
}
