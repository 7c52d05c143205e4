/*
 * Connects each view field of DangerDetailActivity to its view in the activity's layout, and
 * clears the fields again when the binding ends. bind looks up each id through the Finder and
 * casts the view to the field's declared type. The quoted string names the field in any error
 * raised when a view is missing or has the wrong type. unbind sets the same fields back to null so
 * the activity stops holding the views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * The type bound lets this binder serve DangerDetailActivity or a subclass of it. The target's
 * fields are package-visible, so they can be assigned here directly without reflection.
 */
public class DangerDetailActivity$$ViewBinder<T extends DangerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It holds a view only between findRequiredView and the
    // cast that stores it in a field.
    View view;
    // findRequiredView treats every id here as required, so a layout without one of these ids
    // fails at bind time. castView then casts the view to the field's type, here TextView.
    view = finder.findRequiredView(source, R.id.hidden_title, "field 'hidden_title'");
    target.hidden_title = finder.castView(view, R.id.hidden_title, "field 'hidden_title'");
    view = finder.findRequiredView(source, R.id.hidden_content, "field 'hidden_content'");
    target.hidden_content = finder.castView(view, R.id.hidden_content, "field 'hidden_content'");
    view = finder.findRequiredView(source, R.id.ed_remark, "field 'ed_remark'");
    target.ed_remark = finder.castView(view, R.id.ed_remark, "field 'ed_remark'");
    view = finder.findRequiredView(source, R.id.ed_remark_accept, "field 'ed_remark_accept'");
    target.ed_remark_accept = finder.castView(view, R.id.ed_remark_accept, "field 'ed_remark_accept'");
    view = finder.findRequiredView(source, R.id.hidden_img1, "field 'hidden_img1'");
    target.hidden_img1 = finder.castView(view, R.id.hidden_img1, "field 'hidden_img1'");
    view = finder.findRequiredView(source, R.id.hidden_img2, "field 'hidden_img2'");
    target.hidden_img2 = finder.castView(view, R.id.hidden_img2, "field 'hidden_img2'");
    view = finder.findRequiredView(source, R.id.hidden_img3, "field 'hidden_img3'");
    target.hidden_img3 = finder.castView(view, R.id.hidden_img3, "field 'hidden_img3'");
    // For the three correction images the field names differ from the ids: hidden_imgN_zg is bound
    // to hidden_imgN_advice. The error text gives the field name, not the id.
    view = finder.findRequiredView(source, R.id.hidden_img1_advice, "field 'hidden_img1_zg'");
    target.hidden_img1_zg = finder.castView(view, R.id.hidden_img1_advice, "field 'hidden_img1_zg'");
    view = finder.findRequiredView(source, R.id.hidden_img2_advice, "field 'hidden_img2_zg'");
    target.hidden_img2_zg = finder.castView(view, R.id.hidden_img2_advice, "field 'hidden_img2_zg'");
    view = finder.findRequiredView(source, R.id.hidden_img3_advice, "field 'hidden_img3_zg'");
    target.hidden_img3_zg = finder.castView(view, R.id.hidden_img3_advice, "field 'hidden_img3_zg'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    // The field names differ from the ids here as well: imageLayout comes from hidden_image_layout
    // and imageLayoutzg from hidden_image_layout_advice.
    view = finder.findRequiredView(source, R.id.hidden_image_layout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.hidden_image_layout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.hidden_image_layout_advice, "field 'imageLayoutzg'");
    target.imageLayoutzg = finder.castView(view, R.id.hidden_image_layout_advice, "field 'imageLayoutzg'");
    view = finder.findRequiredView(source, R.id.hidden_address, "field 'hidden_address'");
    target.hidden_address = finder.castView(view, R.id.hidden_address, "field 'hidden_address'");
    view = finder.findRequiredView(source, R.id.tv_appoint, "field 'tv_appoint'");
    target.tv_appoint = finder.castView(view, R.id.tv_appoint, "field 'tv_appoint'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.layout_appoint, "field 'layout_appoint'");
    target.layout_appoint = finder.castView(view, R.id.layout_appoint, "field 'layout_appoint'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'll_type'");
    target.ll_type = finder.castView(view, R.id.ll_type, "field 'll_type'");
    // layout_accept_view is declared as a plain View, so the found view is stored as it is, with
    // no cast.
    view = finder.findRequiredView(source, R.id.layout_accept_view, "field 'layout_accept_view'");
    target.layout_accept_view = view;
    // The field tvAppointhHitn is bound to the id tv_appoint_hint, and its name is used as it
    // stands in the error text.
    view = finder.findRequiredView(source, R.id.tv_appoint_hint, "field 'tvAppointhHitn'");
    target.tvAppointhHitn = finder.castView(view, R.id.tv_appoint_hint, "field 'tvAppointhHitn'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // title_bar is cast to the custom TitleBarView type. The activity calls its title and button
    // setters, so the layout must declare that view class.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.hidden_image_layout_old, "field 'hidden_image_layout_old'");
    target.hidden_image_layout_old = finder.castView(view, R.id.hidden_image_layout_old, "field 'hidden_image_layout_old'");
    view = finder.findRequiredView(source, R.id.layout_remark, "field 'layout_remark'");
    target.layout_remark = finder.castView(view, R.id.layout_remark, "field 'layout_remark'");
    view = finder.findRequiredView(source, R.id.layout_remark_accept, "field 'layout_remark_accept'");
    target.layout_remark_accept = finder.castView(view, R.id.layout_remark_accept, "field 'layout_remark_accept'");
    // danger_ls must be a MyListView in the layout. The activity later gives it the flow-history
    // adapter.
    view = finder.findRequiredView(source, R.id.danger_ls, "field 'danger_ls'");
    target.danger_ls = finder.castView(view, R.id.danger_ls, "field 'danger_ls'");
    view = finder.findRequiredView(source, R.id.hidden_video, "field 'hidden_video'");
    target.hidden_video = finder.castView(view, R.id.hidden_video, "field 'hidden_video'");
    view = finder.findRequiredView(source, R.id.hidden_video_fl, "field 'hidden_video_fl'");
    target.hidden_video_fl = finder.castView(view, R.id.hidden_video_fl, "field 'hidden_video_fl'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.hidden_degree, "field 'hidden_degree'");
    target.hidden_degree = finder.castView(view, R.id.hidden_degree, "field 'hidden_degree'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. A field added to bind needs a
   * matching line here, or the activity keeps a reference to its view.
   */
  @Override
  public void unbind(T target) {
    target.hidden_title = null;
    target.hidden_content = null;
    target.ed_remark = null;
    target.ed_remark_accept = null;
    target.hidden_img1 = null;
    target.hidden_img2 = null;
    target.hidden_img3 = null;
    target.hidden_img1_zg = null;
    target.hidden_img2_zg = null;
    target.hidden_img3_zg = null;
    target.tv_type = null;
    target.iv_type = null;
    target.imageLayout = null;
    target.imageLayoutzg = null;
    target.hidden_address = null;
    target.tv_appoint = null;
    target.btn_submit = null;
    target.layout_appoint = null;
    target.ll_type = null;
    target.layout_accept_view = null;
    target.tvAppointhHitn = null;
    target.tv_remark = null;
    target.mTitleBarView = null;
    target.hidden_image_layout_old = null;
    target.layout_remark = null;
    target.layout_remark_accept = null;
    target.danger_ls = null;
    target.hidden_video = null;
    target.hidden_video_fl = null;
    target.tv_state = null;
    target.hidden_degree = null;
    target.tv_time = null;
  }
}
