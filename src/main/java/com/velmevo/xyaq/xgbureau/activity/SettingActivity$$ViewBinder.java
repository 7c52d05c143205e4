/*
 * Binds the settings screen's views into the activity and routes its clicks. bind looks up each
 * required view by id in source and casts it into the matching package-private field on the
 * target. It then attaches a debouncing click listener to eight row and button ids, and every one
 * of them forwards to the target's single onclick method, which switches on the view id. unbind
 * clears only the five field references; the listeners stay on the views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // id looked up here must exist in the inflated layout before bind runs.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
    view = finder.findRequiredView(source, R.id.civ_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.civ_head, "field 'iv_head'");
    // civ_heads is cast into a TextView field even though it sits beside the avatar image; the
    // activity uses it as a text badge when no avatar URL is stored.
    view = finder.findRequiredView(source, R.id.civ_heads, "field 'iv_heads'");
    target.iv_heads = finder.castView(view, R.id.civ_heads, "field 'iv_heads'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tv_job'");
    target.tv_job = finder.castView(view, R.id.tv_job, "field 'tv_job'");
    // All eight ids share one handler. The debouncing wrapper suppresses a click that arrives
    // before the previous one has been posted, so a quick double tap reaches onclick once.
    view = finder.findRequiredView(source, R.id.layout_setting_1, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting_2, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting_3, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting_4, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting_5, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting_6, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_setting_7, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners set in bind still hold the target
   * through the views.
   */
  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.iv_head = null;
    target.iv_heads = null;
    target.tv_name = null;
    target.tv_job = null;
  }
}
