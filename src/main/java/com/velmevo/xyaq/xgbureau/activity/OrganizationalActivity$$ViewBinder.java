/*
 * Connects an OrganizationalActivity to its layout. bind finds each required view by id, casts it
 * into the matching field, and attaches a debounced click listener to the hint view that forwards
 * to layoutHint. unbind sets the three view fields back to null and leaves the listener on the
 * view.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class OrganizationalActivity$$ViewBinder<T extends OrganizationalActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.org_listview, "field 'expListView'");
    target.expListView = finder.castView(view, R.id.org_listview, "field 'expListView'");
    // The hint view is looked up only to attach its click listener. No field keeps it, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_hint, "method 'layoutHint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layoutHint(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBarView = null;
    target.layout = null;
    target.expListView = null;
  }
}
