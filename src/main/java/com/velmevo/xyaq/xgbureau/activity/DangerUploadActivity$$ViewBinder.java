/*
 * Binds the views of DangerUploadActivity's layout to the activity's fields, wires the submit
 * button, and clears those fields again on unbind. bind looks up each view by resource id through
 * the Finder and casts it to the field's declared type. Fields declared as plain View are assigned
 * without a cast. The submit view also gets a click listener that forwards to the activity's
 * btn_submit method. unbind nulls exactly the fields that bind set, so bind must run after the
 * layout has been inflated.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;

/**
 * Generic over subclasses of the activity so the same binder serves them, since every field it
 * writes is declared on DangerUploadActivity.
 */
public class DangerUploadActivity$$ViewBinder<T extends DangerUploadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids stops binding at that view. The
   * quoted description is only the label used to name the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hidden_title, "field 'hidden_title'");
    target.hidden_title = finder.castView(view, R.id.hidden_title, "field 'hidden_title'");
    view = finder.findRequiredView(source, R.id.hidden_content, "field 'hidden_content'");
    target.hidden_content = finder.castView(view, R.id.hidden_content, "field 'hidden_content'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gv_img'");
    target.gv_img = finder.castView(view, R.id.gv_img, "field 'gv_img'");
    view = finder.findRequiredView(source, R.id.hidden_address, "field 'hidden_address'");
    target.hidden_address = finder.castView(view, R.id.hidden_address, "field 'hidden_address'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap calls btn_submit once rather than starting two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nowstate, "field 'tv_nowstate'");
    target.tv_nowstate = finder.castView(view, R.id.tv_nowstate, "field 'tv_nowstate'");
    view = finder.findRequiredView(source, R.id.ll_nowstate, "field 'll_nowstate'");
    target.ll_nowstate = finder.castView(view, R.id.ll_nowstate, "field 'll_nowstate'");
    view = finder.findRequiredView(source, R.id.ll_nowstate_line, "field 'll_nowstate_line'");
    // The divider-line fields are typed as View, so the found view is stored directly with no
    // castView step.
    target.ll_nowstate_line = view;
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layout_time'");
    target.layout_time = finder.castView(view, R.id.layout_time, "field 'layout_time'");
    view = finder.findRequiredView(source, R.id.layout_time_line, "field 'layout_time_line'");
    target.layout_time_line = view;
    view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
    target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'tv_degree'");
    target.tv_degree = finder.castView(view, R.id.tv_degree, "field 'tv_degree'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.layout_3, "field 'layout_3'");
    target.layout_3 = finder.castView(view, R.id.layout_3, "field 'layout_3'");
    view = finder.findRequiredView(source, R.id.layout_4, "field 'layout_4'");
    target.layout_4 = finder.castView(view, R.id.layout_4, "field 'layout_4'");
    view = finder.findRequiredView(source, R.id.layout_3_line, "field 'layout_3_line'");
    target.layout_3_line = view;
    view = finder.findRequiredView(source, R.id.layout_4_line, "field 'layout_4_line'");
    target.layout_4_line = view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.addaudio, "field 'addaudio'");
    target.addaudio = finder.castView(view, R.id.addaudio, "field 'addaudio'");
  }

  /**
   * Releases every bound view reference so the activity does not keep the view tree alive after
   * teardown. The click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.hidden_title = null;
    target.hidden_content = null;
    target.gv_img = null;
    target.hidden_address = null;
    target.btn_submit = null;
    target.tv_nowstate = null;
    target.ll_nowstate = null;
    target.ll_nowstate_line = null;
    target.layout_time = null;
    target.layout_time_line = null;
    target.tv_day = null;
    target.tv_area = null;
    target.tv_degree = null;
    target.tv_school = null;
    target.layout_3 = null;
    target.layout_4 = null;
    target.layout_3_line = null;
    target.layout_4_line = null;
    target.mTitleBarView = null;
    target.addaudio = null;
  }
}
