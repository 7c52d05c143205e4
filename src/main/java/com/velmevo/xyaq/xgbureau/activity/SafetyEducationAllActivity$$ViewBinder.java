/*
 * ButterKnife binder for SafetyEducationAllActivity. bind looks up ten views in source by id and
 * casts each into the matching field of the activity. unbind sets the same ten fields back to
 * null. findRequiredView fails with its description string, such as "field 'ivBanner'", when a
 * view id is missing from the inflated layout. Any id added to or removed from the activity's
 * @Bind fields must change in both methods.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;

public class SafetyEducationAllActivity$$ViewBinder<T extends SafetyEducationAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the type of the field being assigned, so each id must name a view that
    // fits that field's declared type.
    view = finder.findRequiredView(source, R.id.image_banner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.image_banner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.title, "field 'textView'");
    target.textView = finder.castView(view, R.id.title, "field 'textView'");
    view = finder.findRequiredView(source, R.id.tv_banner_content, "field 'bannerContent'");
    target.bannerContent = finder.castView(view, R.id.tv_banner_content, "field 'bannerContent'");
    view = finder.findRequiredView(source, R.id.layout_hint, "field 'edSearch'");
    // The view with id layout_hint goes into edSearch, which the activity declares as a
    // LinearLayout.
    target.edSearch = finder.castView(view, R.id.layout_hint, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.title_btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.title_btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.base_listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'layout'");
    target.layout = finder.castView(view, R.id.refresh_view, "field 'layout'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.title_btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.title_btn_right, "field 'btnRight'");
  }

  /**
   * Clears every reference that bind set, in the same order, so the activity no longer holds on to
   * the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBanner = null;
    target.textView = null;
    target.bannerContent = null;
    target.edSearch = null;
    target.btnLeft = null;
    target.listView = null;
    target.layout = null;
    target.loadingView = null;
    target.emptyView = null;
    target.btnRight = null;
  }
}
