/*
 * Connects AboutActivity to its layout: bind looks up the view with id title_bar, fails if it is
 * absent, casts it and stores it in mTitleBarView.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
  }

  /**
   * Clearing the field drops the activity's reference to the title bar view.
   */
  @Override public void unbind(T target) {
    target.mTitleBarView = null;
  }
}
