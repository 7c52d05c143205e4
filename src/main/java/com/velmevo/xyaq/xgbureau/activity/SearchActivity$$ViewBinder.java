/*
 * Binds SearchActivity's views and clicks for ButterKnife. bind looks up five required views by
 * id, casts each to its field's type and stores it on the target, then wires home_layout_0 to
 * onClicks and tv_cancel to tvCancel. Both click handlers go through debouncing listeners, which
 * drop rapid repeat clicks. unbind clears the five view fields but leaves the click listeners on
 * the views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, naming the quoted field in its message, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ed_search, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.ed_search, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.empty_view = finder.castView(view, R.id.empty_view, "field 'empty_view'");
    view = finder.findRequiredView(source, R.id.check_state, "field 'check_state'");
    target.check_state = finder.castView(view, R.id.check_state, "field 'check_state'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    view = finder.findRequiredView(source, R.id.home_layout_0, "method 'onClicks'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClicks(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.tvCancel(p0);
        }
      });
  }

  /**
   * Drops the view references only; the listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.edSearch = null;
    target.listView = null;
    target.empty_view = null;
    target.check_state = null;
    target.iv_change = null;
  }
}
