/*
 * Binds and unbinds the two views WebActivity uses. bind looks up each required view by its layout
 * id in the source, casts it to the field's type and assigns it to the target; unbind clears both
 * fields back to null.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.ProgressWebView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class WebActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for both lookups; the quoted field name is passed so a failed
    // lookup or cast can name the field it was meant for.
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = (View) finder.findRequiredView(source, R.id.info_web, "field 'info_web'");
    target.info_web = (ProgressWebView) finder.castView(view, R.id.info_web, "field 'info_web'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBarView = null;
    target.info_web = null;
  }
}
