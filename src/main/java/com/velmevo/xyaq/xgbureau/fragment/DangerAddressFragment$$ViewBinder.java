/*
 * Binds the four view fields of the danger-location fragment to views found by id in the given
 * source, each through a required lookup followed by a cast to the field's type, and clears the
 * same four fields on unbind.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.SlideBar;

public class DangerAddressFragment$$ViewBinder<T extends DangerAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup carries the field name in its description string, so a missing view is
    // reported against that field.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = finder.findRequiredView(source, R.id.slideBar, "field 'slideBar'");
    target.slideBar = finder.castView(view, R.id.slideBar, "field 'slideBar'");
    view = finder.findRequiredView(source, R.id.float_letter, "field 'float_letter'");
    target.float_letter = finder.castView(view, R.id.float_letter, "field 'float_letter'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the fragment drop these views once its view hierarchy is
    // released.
    target.listView = null;
    target.base_listview = null;
    target.slideBar = null;
    target.float_letter = null;
  }
}
