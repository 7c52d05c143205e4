/*
 * Connects a PaletteActivity to its layout. bind finds the title bar and the base list view by id
 * and casts each into its field, and unbind sets both fields back to null so the activity drops
 * its view references.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class PaletteActivity$$ViewBinder<T extends PaletteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = finder.castView(view, R.id.base_listview, "field 'base_listview'");
  }

  @Override
  public void unbind(T target) {
    target.titleBarView = null;
    target.base_listview = null;
  }
}
