/*
 * Connects the views of DangerRevokeActivity's layout to its fields and later releases them. bind
 * looks up each id in the given source, casts the found view to the field's declared type and
 * assigns it to the target. unbind sets the same fourteen fields back to null.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * The type parameter lets one binder fill a DangerRevokeActivity or any subclass of it, since
 * every field is reached through target.
 */
public class DangerRevokeActivity$$ViewBinder<T extends DangerRevokeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view by id in source, failing with the quoted field description if
   * the layout lacks that id. It then casts the view to the field's type, so a view of a different
   * class also fails here rather than later.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.hidden_img1, "field 'hidden_img1'");
    target.hidden_img1 = finder.castView(view, R.id.hidden_img1, "field 'hidden_img1'");
    view = finder.findRequiredView(source, R.id.hidden_img2, "field 'hidden_img2'");
    target.hidden_img2 = finder.castView(view, R.id.hidden_img2, "field 'hidden_img2'");
    view = finder.findRequiredView(source, R.id.hidden_img3, "field 'hidden_img3'");
    target.hidden_img3 = finder.castView(view, R.id.hidden_img3, "field 'hidden_img3'");
    view = finder.findRequiredView(source, R.id.hidden_video, "field 'hidden_video'");
    target.hidden_video = finder.castView(view, R.id.hidden_video, "field 'hidden_video'");
    view = finder.findRequiredView(source, R.id.hidden_video_fl, "field 'hidden_video_fl'");
    target.hidden_video_fl = finder.castView(view, R.id.hidden_video_fl, "field 'hidden_video_fl'");
    view = finder.findRequiredView(source, R.id.hidden_content, "field 'hidden_content'");
    target.hidden_content = finder.castView(view, R.id.hidden_content, "field 'hidden_content'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
    target.tv_loc = finder.castView(view, R.id.tv_loc, "field 'tv_loc'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    // danger_revoke1 is the reason field the activity checks on submit, and btn_submit is the view
    // it anchors the reason popup to.
    view = finder.findRequiredView(source, R.id.danger_revoke1, "field 'danger_revoke1'");
    target.danger_revoke1 = finder.castView(view, R.id.danger_revoke1, "field 'danger_revoke1'");
    view = finder.findRequiredView(source, R.id.notice_send2, "field 'notice_send2'");
    target.notice_send2 = finder.castView(view, R.id.notice_send2, "field 'notice_send2'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  /**
   * Dropping the references means the activity no longer holds its views after unbinding; the
   * fields must not be used until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mTitleBarView = null;
    target.hidden_img1 = null;
    target.hidden_img2 = null;
    target.hidden_img3 = null;
    target.hidden_video = null;
    target.hidden_video_fl = null;
    target.hidden_content = null;
    target.tv_type = null;
    target.tv_loc = null;
    target.tv_state = null;
    target.tv_time = null;
    target.danger_revoke1 = null;
    target.notice_send2 = null;
    target.btn_submit = null;
  }
}
