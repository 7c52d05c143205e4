/*
 * Wires SafetyEducationNewActivity's title bar and scroll-menu fields to views found by resource
 * id under the given source, and clears those fields again on unbind; the fields are
 * package-visible so the binder can assign them directly.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.HorizontalScrollMenu;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SafetyEducationNewActivity$$ViewBinder<T extends SafetyEducationNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is what Butter Knife reports in its error when the id is
    // absent, since findRequiredView does not accept a missing view.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = finder.findRequiredView(source, R.id.hsm_container, "field 'hsm_container'");
    target.hsm_container = finder.castView(view, R.id.hsm_container, "field 'hsm_container'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the bound views once it is unbound.
    target.mTitleBarView = null;
    target.hsm_container = null;
  }
}
