/*
 * Connects the seven view fields of a PatrolRecordNewActivity to the views with the matching ids,
 * and unbind clears them again. For each field, bind uses ButterKnife's Finder to look up the
 * required view by id and then cast it to the field's type.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class PatrolRecordNewActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.PatrolRecordNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup and cast passes the quoted field name, so any error raised for a missing view or
    // a view of the wrong type names the field it was meant for.
    View view;
    view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
    target.mTitleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
    view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'expListView'");
    target.expListView = (ListView) finder.castView(view, R.id.base_listview, "field 'expListView'");
    view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = (View) finder.findRequiredView(source, R.id.cursor, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.cursor, "field 'imageView'");
    view = (View) finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = (RadioGroup) finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = (View) finder.findRequiredView(source, R.id.rg_check, "field 'rg_check'");
    target.rg_check = (RadioGroup) finder.castView(view, R.id.rg_check, "field 'rg_check'");
  }

  @Override
  public void unbind(T target) {
    // Setting every bound field to null releases the activity's references to the views it was
    // given in bind.
    target.mTitleBarView = null;
    target.expListView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.imageView = null;
    target.radioGroup = null;
    target.rg_check = null;
  }
}
