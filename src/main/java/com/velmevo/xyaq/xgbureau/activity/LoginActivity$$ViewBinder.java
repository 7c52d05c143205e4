/*
 * Binds the four login screen views onto a LoginActivity: bind finds each view by resource id,
 * casts it to the field's widget type and stores it on the target, and unbind sets the same four
 * fields back to null.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, and the quoted field name
    // identifies which field it was.
    view = (View) finder.findRequiredView(source, R.id.login_user, "field 'login_user'");
    target.login_user = (EditText) finder.castView(view, R.id.login_user, "field 'login_user'");
    view = (View) finder.findRequiredView(source, R.id.login_pwd, "field 'login_pwd'");
    target.login_pwd = (EditText) finder.castView(view, R.id.login_pwd, "field 'login_pwd'");
    view = (View) finder.findRequiredView(source, R.id.login_forget, "field 'login_forget'");
    target.login_forget = (TextView) finder.castView(view, R.id.login_forget, "field 'login_forget'");
    view = (View) finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = (TextView) finder.castView(view, R.id.login, "field 'login'");
  }

  @Override
  public void unbind(T target) {
    target.login_user = null;
    target.login_pwd = null;
    target.login_forget = null;
    target.login = null;
  }
}
