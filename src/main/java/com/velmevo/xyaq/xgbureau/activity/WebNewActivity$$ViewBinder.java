/*
 * Copies the title bar and the progress web view out of the activity's layout into its two fields,
 * with the finder failing when either id is missing or has the wrong type; unbind sets both fields
 * back to null.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.ProgressWebView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class WebNewActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.WebNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names its target field, so a failed lookup reports which binding it
    // was.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.info_web, "field 'info_web'");
    target.info_web = finder.castView(view, R.id.info_web, "field 'info_web'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBarView = null;
    target.info_web = null;
  }
}
