/*
 * Connects an UpdatePwdActivity instance to its layout. bind looks up each required view by
 * resource id in the source, casts it into the matching field of the target, and attaches
 * listeners that pass checkbox state changes and submit clicks on to the target's handler methods.
 * unbind clears the seven view fields again so the target no longer holds the views. bind must run
 * before the target reads any of those fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.JustifyTextView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class UpdatePwdActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the given description string, when the id is not in the
    // inflated layout, so every id used here must exist in it; castView then converts the view to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'oldPwd'");
    target.oldPwd = finder.castView(view, R.id.et_old_pwd, "field 'oldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd, "field 'newPwd'");
    target.newPwd = finder.castView(view, R.id.et_new_pwd, "field 'newPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd_check, "field 'checkPwd'");
    target.checkPwd = finder.castView(view, R.id.et_new_pwd_check, "field 'checkPwd'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    ((CompoundButton) finder.findRequiredView(source, R.id.cb_1, "method 'onChecked1'")).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          // Only the new checked state is passed on and the button argument is dropped, so each of
          // the three checkboxes is wired to its own handler method.
          target.onChecked1(p1);
        }
      });
    ((CompoundButton) finder.findRequiredView(source, R.id.cb_2, "method 'onChecked2'")).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onChecked2(p1);
        }
      });
    ((CompoundButton) finder.findRequiredView(source, R.id.cb_3, "method 'onChecked3'")).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onChecked3(p1);
        }
      });
    // A debouncing listener drops a rapid second tap inside its window, so one quick double tap
    // leads to a single submit call.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submit(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are reset here; the listeners attached in bind stay on the views
    // themselves.
    target.mTitleBarView = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.checkPwd = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
  }
}
