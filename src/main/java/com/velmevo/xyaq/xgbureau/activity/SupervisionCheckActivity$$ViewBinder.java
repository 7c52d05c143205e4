/*
 * Binds seven view fields of SupervisionCheckActivity to their layout views by id and routes taps
 * on the submit button to the activity's OnClick method. bind must run after the layout is set,
 * because each lookup is required. unbind nulls the same seven fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.CustomExpandableListView;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SupervisionCheckActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.SupervisionCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in the error; the cast below likewise fails with that text when the view has a different
    // type.
    view = finder.findRequiredView(source, R.id.org_listview, "field 'expListView'");
    target.expListView = (CustomExpandableListView) finder.castView(view, R.id.org_listview, "field 'expListView'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    // The same submit button view is both stored in the field and given the click listener, so its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'OnClick'");
    target.btn_submit = (Button) finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_btn_right, "field 'title_btn_right'");
    target.title_btn_right = (Button) finder.castView(view, R.id.title_btn_right, "field 'title_btn_right'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = (EditText) finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays on the button view, which still refers
    // to the target.
    target.expListView = null;
    target.scrollView = null;
    target.emptyView = null;
    target.titleBarView = null;
    target.btn_submit = null;
    target.title_btn_right = null;
    target.tv_detail = null;
  }
}
