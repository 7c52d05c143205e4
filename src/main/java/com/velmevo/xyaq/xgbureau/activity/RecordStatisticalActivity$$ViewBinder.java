/*
 * Fills RecordStatisticalActivity's title bar and radio group fields by view id when bound. It
 * fails, naming the quoted field, if either id is missing or has the wrong type, and it clears
 * both fields on unbind.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class RecordStatisticalActivity$$ViewBinder<T extends RecordStatisticalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
  }

  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.radioGroup = null;
  }
}
