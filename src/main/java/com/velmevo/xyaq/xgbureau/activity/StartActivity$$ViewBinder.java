/*
 * Binds the start screen's image view from the layout into the activity's start field and clears
 * that field again on unbind.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_1, "field 'start'");
    target.start = finder.castView(view, R.id.iv_1, "field 'start'");
  }

  /**
   * Only the field reference is cleared; the view itself is left untouched.
   */
  @Override
  public void unbind(T target) {
    target.start = null;
  }
}
