/*
 * Connects RecordDayFragment's seven view fields to views in its inflated layout and later clears
 * them. bind finds each view by its layout id through the Finder, which treats every view as
 * required, then casts it to the type of the field it is stored in. unbind sets the same seven
 * fields to null, so it belongs after bind, once those views are no longer used.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class RecordDayFragment$$ViewBinder<T extends RecordDayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text the Finder uses when it reports a missing view or a failed
    // cast, so it has to name the field being set.
    view = finder.findRequiredView(source, R.id.base_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.base_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.circleProgressbar, "field 'mCircleBar'");
    target.mCircleBar = finder.castView(view, R.id.circleProgressbar, "field 'mCircleBar'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_count_inspect, "field 'mInspect'");
    target.mInspect = finder.castView(view, R.id.tv_count_inspect, "field 'mInspect'");
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_count_off, "field 'mOff'");
    target.mOff = finder.castView(view, R.id.tv_count_off, "field 'mOff'");
  }

  @Override public void unbind(T target) {
    // Nulling each field drops the fragment's references to the old views; the order of these
    // assignments does not matter.
    target.mListView = null;
    target.mCircleBar = null;
    target.tvNumber = null;
    target.scrollView = null;
    target.mInspect = null;
    target.tv_day = null;
    target.mOff = null;
  }
}
