/*
 * Wires the eleven annotated view fields of FriendsDetailActivity to views found by id in its
 * layout, using ButterKnife's Finder, and clears them on unbind. Each field gets its view through
 * a required lookup followed by a cast.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class FriendsDetailActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.FriendsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the field description
    // passed here goes into that error. A layout edit that drops one of these ids therefore shows
    // up at bind time.
    view = finder.findRequiredView(source, R.id.fdetail_tv, "field 'fdetail_tv'");
    target.fdetail_tv = finder.castView(view, R.id.fdetail_tv, "field 'fdetail_tv'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'add_friend'");
    target.add_friend = finder.castView(view, R.id.add_friend, "field 'add_friend'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_post, "field 'tv_post'");
    target.tv_post = finder.castView(view, R.id.tv_post, "field 'tv_post'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.tv_machine, "field 'tv_machine'");
    target.tv_machine = finder.castView(view, R.id.tv_machine, "field 'tv_machine'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.fdetail_img, "field 'fdetail_img'");
    target.fdetail_img = finder.castView(view, R.id.fdetail_img, "field 'fdetail_img'");
    // civ_heads is cast to the type its field declares, which in the activity is TextView, so the
    // layout view with this id must be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.civ_heads, "field 'civ_heads'");
    target.civ_heads = finder.castView(view, R.id.civ_heads, "field 'civ_heads'");
    view = finder.findRequiredView(source, R.id.call_friend, "field 'call_friend'");
    target.call_friend = finder.castView(view, R.id.call_friend, "field 'call_friend'");
  }

  @Override
  public void unbind(T target) {
    // Nulling all eleven fields, the same set that bind assigned, lets the views be released. Any
    // field added to bind needs a matching line here.
    target.fdetail_tv = null;
    target.titleBarView = null;
    target.add_friend = null;
    target.tv_sex = null;
    target.tv_post = null;
    target.tv_email = null;
    target.tv_machine = null;
    target.tv_phone = null;
    target.fdetail_img = null;
    target.civ_heads = null;
    target.call_friend = null;
  }
}
