/*
 * Binds the title bar and five text views of AccountActivity by id, and routes clicks on the
 * layout_setting_3 row to the activity's onclick method. Every lookup is required, so each id must
 * exist in the inflated layout. unbind then nulls the six fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.utils.JustifyTextView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class AccountActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.AccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    // The row is not stored in a field; only its click is wired. A debouncing listener drops rapid
    // repeat taps before calling target.onclick, and the finder's error text names that method if
    // the id is missing.
    view = finder.findRequiredView(source, R.id.layout_setting_3, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onclick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBarView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv_1 = null;
    target.tv_2 = null;
  }
}
