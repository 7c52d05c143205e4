/*
 * Wires the fields of ForgetPwdActivity to views in its layout through ButterKnife and releases
 * them again. bind fills the title bar, the three text inputs and the two buttons, and unbind sets
 * the same six fields back to null.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class ForgetPwdActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout without one of these ids fails here
    // at bind time instead of leaving a null field. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.btn_code, "field 'code'");
    target.code = finder.castView(view, R.id.btn_code, "field 'code'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views once unbinding happens.
    target.mTitleBarView = null;
    target.et_tel = null;
    target.et_phone = null;
    target.et_pwd = null;
    target.code = null;
    target.btn_submit = null;
  }
}
