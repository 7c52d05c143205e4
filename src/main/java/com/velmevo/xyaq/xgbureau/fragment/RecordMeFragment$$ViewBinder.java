/*
 * Binds RecordMeFragment's eight view fields to views looked up by id, and clears them again on
 * unbind. Butter Knife calls bind with a Finder and a source to search, then calls unbind when the
 * views are released. Each field keeps its declared type through castView. The R.id constants must
 * match the ids in the fragment's layout, or the lookup fails.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;

public class RecordMeFragment$$ViewBinder<T extends RecordMeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id in source through findRequiredView, which fails with the quoted
   * field description when the id is absent. It is then cast to the field's declared type. Note
   * that civ_heads is cast to TextView while civ_head is an ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'mListView'");
    target.mListView = (ExpandableListView) finder.castView(view, R.id.expandableListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = (TextView) finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tv_item_title'");
    target.tv_item_title = (TextView) finder.castView(view, R.id.tv_item_title, "field 'tv_item_title'");
    view = finder.findRequiredView(source, R.id.tv_item_content, "field 'tv_item_content'");
    target.tv_item_content = (TextView) finder.castView(view, R.id.tv_item_content, "field 'tv_item_content'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'civ_head'");
    target.civ_head = (ImageView) finder.castView(view, R.id.civ_head, "field 'civ_head'");
    view = finder.findRequiredView(source, R.id.civ_heads, "field 'civ_heads'");
    target.civ_heads = (TextView) finder.castView(view, R.id.civ_heads, "field 'civ_heads'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view references afterwards; a later
   * bind assigns them all again.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.tv_date = null;
    target.tv_item_title = null;
    target.tv_item_content = null;
    target.civ_head = null;
    target.civ_heads = null;
  }
}
