/*
 * Butter Knife binder for StatisticalSchoolActivity. bind finds each of the five required views by
 * id in the source, casts it to the declared field type and assigns it to the target. unbind sets
 * all five fields back to null. findRequiredView fails for a missing id, and the field name passed
 * with it identifies which binding broke.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class StatisticalSchoolActivity$$ViewBinder<T extends StatisticalSchoolActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
    target.base_listview = (ListView) finder.castView(view, R.id.base_listview, "field 'base_listview'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    // textView11 is the view the activity makes clickable to dial the school's responsible
    // contact.
    view = (View) finder.findRequiredView(source, R.id.textView11, "field 'textView11'");
    target.textView11 = (TextView) finder.castView(view, R.id.textView11, "field 'textView11'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleBarView = null;
    target.base_listview = null;
    target.tv_title = null;
    target.tv_detail = null;
    target.textView11 = null;
  }
}
