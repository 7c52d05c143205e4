/*
 * Binds FeedBackActivity's title bar and two text fields to their views by id, and routes clicks
 * on btn_submit to the activity's onclick method. The click goes through a
 * DebouncingOnClickListener, which ignores further clicks for a short moment after one is handled.
 * unbind clears the three fields, but the listener stays on the button.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedback_content'");
    target.feedback_content = finder.castView(view, R.id.feedback_content, "field 'feedback_content'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    // The button is not stored in a field. It is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onclick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitleBarView = null;
    target.feedback_content = null;
    target.et_tel = null;
  }
}
