/*
 * Binds the record-detail screen's views into its fields and wires the submit button. bind looks
 * up each required view in the source by resource id, casts it to the field's type and assigns it.
 * unbind then clears the same thirteen fields so the activity no longer holds its views. The field
 * list here has to match the activity's bound fields one for one.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;

public class RecordDetailActivity$$ViewBinder<T extends RecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the layout, and the quoted text names the
   * field in that error, so a renamed or removed view breaks binding here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // Clicks on the submit button go through a debouncing listener, which drops repeat clicks that
    // come too close together, before they reach the activity's submit method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // Field names need not match ids: the remark id fills linear_remark, while layout_remark is a
    // separate view.
    view = finder.findRequiredView(source, R.id.remark, "field 'linear_remark'");
    target.linear_remark = finder.castView(view, R.id.remark, "field 'linear_remark'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.layout_remark, "field 'layout_remark'");
    target.layout_remark = finder.castView(view, R.id.layout_remark, "field 'layout_remark'");
    view = finder.findRequiredView(source, R.id.ed_remark, "field 'ed_remark'");
    target.ed_remark = finder.castView(view, R.id.ed_remark, "field 'ed_remark'");
    view = finder.findRequiredView(source, R.id.hidden_image_layout_advice, "field 'imageLayoutzg'");
    target.imageLayoutzg = finder.castView(view, R.id.hidden_image_layout_advice, "field 'imageLayoutzg'");
    view = finder.findRequiredView(source, R.id.hidden_img1_advice, "field 'hidden_img1_zg'");
    target.hidden_img1_zg = finder.castView(view, R.id.hidden_img1_advice, "field 'hidden_img1_zg'");
    view = finder.findRequiredView(source, R.id.hidden_img2_advice, "field 'hidden_img2_zg'");
    target.hidden_img2_zg = finder.castView(view, R.id.hidden_img2_advice, "field 'hidden_img2_zg'");
    view = finder.findRequiredView(source, R.id.hidden_img3_advice, "field 'hidden_img3_zg'");
    target.hidden_img3_zg = finder.castView(view, R.id.hidden_img3_advice, "field 'hidden_img3_zg'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
  }

  /**
   * Nulls every field that bind sets, in the same order, so a field added to bind must also be
   * cleared here.
   */
  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.btn_submit = null;
    target.linear_remark = null;
    target.tv_detail = null;
    target.loadingView = null;
    target.emptyView = null;
    target.layout_remark = null;
    target.ed_remark = null;
    target.imageLayoutzg = null;
    target.hidden_img1_zg = null;
    target.hidden_img2_zg = null;
    target.hidden_img3_zg = null;
    target.listView = null;
  }
}
