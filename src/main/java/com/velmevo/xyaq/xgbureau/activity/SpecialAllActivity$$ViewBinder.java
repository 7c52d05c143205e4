/*
 * Binds the school check list screen's views into the activity. bind looks up seven required ids
 * in source and casts each into the target's package-private field of the matching type: two
 * MyListView lists, two section layouts, the title bar and two section headers. unbind sets the
 * same seven fields back to null. No click handlers are attached here; item clicks are wired by
 * the activity in setAdapters.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SpecialAllActivity$$ViewBinder<T extends SpecialAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field.
    view = finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = finder.findRequiredView(source, R.id.base_my_listview, "field 'base_my_listview'");
    target.base_my_listview = finder.castView(view, R.id.base_my_listview, "field 'base_my_listview'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.layout_1, "field 'layout_1'");
    target.layout_1 = finder.castView(view, R.id.layout_1, "field 'layout_1'");
    view = finder.findRequiredView(source, R.id.layout_2, "field 'layout_2'");
    target.layout_2 = finder.castView(view, R.id.layout_2, "field 'layout_2'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_title_ok, "field 'tv_title_ok'");
    target.tv_title_ok = finder.castView(view, R.id.tv_title_ok, "field 'tv_title_ok'");
  }

  /**
   * After unbind each of these fields is null, so the activity must not touch them again.
   */
  @Override public void unbind(T target) {
    target.base_listview = null;
    target.base_my_listview = null;
    target.titleBarView = null;
    target.layout_1 = null;
    target.layout_2 = null;
    target.tv_title = null;
    target.tv_title_ok = null;
  }
}
