/*
 * Assigns the page indicator and save button text views of a PhotoActivity from their ids in bind,
 * with each lookup required, and resets both fields to null in unbind.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class PhotoActivity$$ViewBinder<T extends PhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_indicator, "field 'mTvIndicator'");
    target.mTvIndicator = finder.castView(view, R.id.tv_indicator, "field 'mTvIndicator'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
  }

  @Override public void unbind(T target) {
    target.mTvIndicator = null;
    target.mTvSave = null;
  }
}
