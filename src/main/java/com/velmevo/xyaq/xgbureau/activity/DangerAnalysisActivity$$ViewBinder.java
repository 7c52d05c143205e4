/*
 * Binds the title bar, radio group and view pager fields of a DangerAnalysisActivity to required
 * views by id. unbind nulls all three fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class DangerAnalysisActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.DangerAnalysisActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    // The field is named viewpager but is bound from R.id.cv_viewpager; castView converts it to
    // the field's CustomViewPager type.
    view = finder.findRequiredView(source, R.id.cv_viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.cv_viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBarView = null;
    target.radioGroup = null;
    target.viewpager = null;
  }
}
