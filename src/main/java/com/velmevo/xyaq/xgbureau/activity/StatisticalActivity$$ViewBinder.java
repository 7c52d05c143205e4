/*
 * Wires the statistics screen's views from its layout into the activity's fields and routes clicks
 * on the three filter areas to its onClicks method. bind looks up each view by id and casts it to
 * the field's type, so a layout missing any listed id, or holding a view of another type, fails
 * binding rather than leaving a null field. unbind clears the fields but keeps the click listeners
 * on the views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;

public class StatisticalActivity$$ViewBinder<T extends StatisticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast or the listener
    // right after it is found.
    View view;
    // The string argument only names the field in the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.title_btn_left, "field 'title_btn_left'");
    target.title_btn_left = finder.castView(view, R.id.title_btn_left, "field 'title_btn_left'");
    view = finder.findRequiredView(source, R.id.title_txt, "field 'title_txt'");
    target.title_txt = finder.castView(view, R.id.title_txt, "field 'title_txt'");
    view = finder.findRequiredView(source, R.id.rg_school, "field 'rg_school'");
    target.rg_school = finder.castView(view, R.id.rg_school, "field 'rg_school'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'cursor'");
    target.cursor = finder.castView(view, R.id.cursor, "field 'cursor'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = finder.findRequiredView(source, R.id.iv_tag1, "field 'iv_tag1'");
    target.iv_tag1 = finder.castView(view, R.id.iv_tag1, "field 'iv_tag1'");
    view = finder.findRequiredView(source, R.id.iv_tag2, "field 'iv_tag2'");
    target.iv_tag2 = finder.castView(view, R.id.iv_tag2, "field 'iv_tag2'");
    view = finder.findRequiredView(source, R.id.iv_tag3, "field 'iv_tag3'");
    target.iv_tag3 = finder.castView(view, R.id.iv_tag3, "field 'iv_tag3'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.base_listview_end, "field 'base_listview_end'");
    target.base_listview_end = finder.castView(view, R.id.base_listview_end, "field 'base_listview_end'");
    // Ids and field names differ here: refresh_view fills layout, and loading_view and empty_view
    // fill loadingView and emptyView.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'layout'");
    target.layout = finder.castView(view, R.id.refresh_view, "field 'layout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    // The three choose areas get no field; each gets its own debouncing listener that forwards the
    // clicked view to onClicks, which tells them apart by id. Debouncing drops a second click that
    // arrives before the listener re-enables, so a fast double tap opens one popup.
    view = finder.findRequiredView(source, R.id.layout_choose_1, "method 'onClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_choose_2, "method 'onClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_choose_3, "method 'onClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClicks(p0);
        }
      });
  }

  /**
   * Clears all fifteen bound fields in bind's order; the click listeners set in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.title_btn_left = null;
    target.title_txt = null;
    target.rg_school = null;
    target.cursor = null;
    target.base_listview = null;
    target.iv_tag1 = null;
    target.iv_tag2 = null;
    target.iv_tag3 = null;
    target.tv_school = null;
    target.tv_type = null;
    target.tv_month = null;
    target.base_listview_end = null;
    target.layout = null;
    target.loadingView = null;
    target.emptyView = null;
  }
}
