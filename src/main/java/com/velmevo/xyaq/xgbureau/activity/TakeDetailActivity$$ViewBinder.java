/*
 * Copies views from the layout into TakeDetailActivity's fields. bind looks up each of the nine
 * view ids in the source through the Finder, which fails if any view is missing, then casts each
 * view to its field's type and stores it. unbind sets the same nine fields back to null. The ids
 * and field names in both methods must stay in step with the @Bind annotations on the activity.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class TakeDetailActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.TakeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the field in the error raised when the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
    target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.hidden_img1, "field 'hidden_img1'");
    target.hidden_img1 = finder.castView(view, R.id.hidden_img1, "field 'hidden_img1'");
    view = finder.findRequiredView(source, R.id.hidden_img2, "field 'hidden_img2'");
    target.hidden_img2 = finder.castView(view, R.id.hidden_img2, "field 'hidden_img2'");
    view = finder.findRequiredView(source, R.id.hidden_img3, "field 'hidden_img3'");
    target.hidden_img3 = finder.castView(view, R.id.hidden_img3, "field 'hidden_img3'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views, so each view must
    // be bound again before it is used.
    target.titleBarView = null;
    target.tv_state = null;
    target.tv_area = null;
    target.tv_school = null;
    target.tv_title = null;
    target.hidden_img1 = null;
    target.hidden_img2 = null;
    target.hidden_img3 = null;
    target.btn_submit = null;
  }
}
