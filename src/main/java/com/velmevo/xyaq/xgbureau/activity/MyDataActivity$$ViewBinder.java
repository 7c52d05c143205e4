/*
 * Wires the views of a MyDataActivity's layout into its fields. bind looks up each required view
 * by resource id and casts it into the matching field. It also attaches debouncing click
 * listeners, and each one forwards to the activity's single onclick(View) handler. unbind later
 * clears the eight view fields so the activity stops holding those views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView fails with the quoted description
        // if an id is not in the source, so every listed id must exist in the layout.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
        target.titleBarView = finder.castView(view, R.id.title_bar, "field 'titleBarView'");
        view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
        target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
        // iv_head is both a field and a click target, so the same found view is cast into the
        // field and then given a listener.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onclick'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        // The debouncing listener drops rapid repeated taps before it calls doClick. The activity
        // then tells the tapped views apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
        target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
        view = finder.findRequiredView(source, R.id.tv_post, "field 'tv_post'");
        target.tv_post = finder.castView(view, R.id.tv_post, "field 'tv_post'");
        view = finder.findRequiredView(source, R.id.tv_school, "field 'tv_school'");
        target.tv_school = finder.castView(view, R.id.tv_school, "field 'tv_school'");
        view = finder.findRequiredView(source, R.id.tv_school_type, "field 'tv_school_type'");
        target.tv_school_type = finder.castView(view, R.id.tv_school_type, "field 'tv_school_type'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        // The four ids from here on are click-only. No field keeps them, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.layout_nickName, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_sex, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_head, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are set to null; the listeners set in bind stay attached to the views.
        target.titleBarView = null;
        target.tv_nickName = null;
        target.iv_head = null;
        target.tv_sex = null;
        target.tv_post = null;
        target.tv_school = null;
        target.tv_school_type = null;
        target.tv_phone = null;
    }
}
