/*
 * Binds the title bar view of a PerformanceEvaluationActivity by its id in bind, and nulls that
 * single field in unbind so the activity no longer holds the view.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class PerformanceEvaluationActivity$$ViewBinder<T extends PerformanceEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
  }

  @Override public void unbind(T target) {
    target.titleBarView = null;
  }
}
