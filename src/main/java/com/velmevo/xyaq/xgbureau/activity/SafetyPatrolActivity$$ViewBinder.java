/*
 * Generated ButterKnife binder for SafetyPatrolActivity. bind looks up each annotated view in the
 * given source, casts it to the field's type and stores it on the target. It also wires the submit
 * button to target.submit. unbind clears the same nine fields so the activity no longer holds
 * those views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SafetyPatrolActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.SafetyPatrolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup throws if the id is missing from the layout, with the quoted
    // description naming the field in the message. A layout edit that drops one of these ids
    // therefore fails at bind time rather than later with a null field.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.ed_remark, "field 'ed_remark'");
    target.ed_remark = finder.castView(view, R.id.ed_remark, "field 'ed_remark'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.teacher_name, "field 'teacher_name'");
    target.teacher_name = finder.castView(view, R.id.teacher_name, "field 'teacher_name'");
    view = finder.findRequiredView(source, R.id.teacher_time, "field 'teacher_time'");
    target.teacher_time = finder.castView(view, R.id.teacher_time, "field 'teacher_time'");
    view = finder.findRequiredView(source, R.id.ll_loc, "field 'll_loc'");
    target.ll_loc = finder.castView(view, R.id.ll_loc, "field 'll_loc'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.et_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
    // One lookup serves both the btnSubmit field and the click binding, which is why its
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap calls submit once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.submit(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, in the same order, and nothing else.
   */
  @Override
  public void unbind(T target) {
    target.titleBarView = null;
    target.ed_remark = null;
    target.listView = null;
    target.teacher_name = null;
    target.teacher_time = null;
    target.ll_loc = null;
    target.et_tel = null;
    target.tv_check = null;
    target.btnSubmit = null;
  }
}
