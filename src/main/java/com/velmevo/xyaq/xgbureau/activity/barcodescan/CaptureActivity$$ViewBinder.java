/*
 * Binds CaptureActivity's title bar and camera preview SurfaceView by id, failing with the quoted
 * field name when either is missing or has the wrong type, and nulls both fields on unbind.
 */
package com.velmevo.xyaq.xgbureau.activity.barcodescan;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class CaptureActivity$$ViewBinder<T extends CaptureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.preview_view, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, R.id.preview_view, "field 'surfaceView'");
  }

  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.surfaceView = null;
  }
}
