/*
 * Connects MainActivity's fields and click handling to its inflated layout. bind looks up two
 * required views and stores them in the target's fields, then gives fourteen views (layout_1 to
 * layout_12, imageView and textView) a debouncing listener that forwards every click to the
 * target's single onclick method. unbind only clears the two stored fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velmevo.xyaq.xgbureau.R;

/**
 * Generic in T, so the same binder also serves any subclass of MainActivity.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is consumed before the next lookup
        // overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
        // castView converts the found View to the field's declared type, TextView here, so a
        // layout element of another type would fail at bind time.
        target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
        view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
        target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
        // The text "method 'onclick'" is used only in the error message if the view is missing.
        view = finder.findRequiredView(source, R.id.layout_1, "method 'onclick'");
        // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
        // succession before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, and onclick switches on its id to choose the
                // destination.
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_2, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_3, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_4, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_5, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_6, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_7, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_8, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_9, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_10, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_11, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_12, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // The message icon and textView go to the same onclick; the textView branch there does
        // nothing.
        view = finder.findRequiredView(source, R.id.imageView, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Last of the fourteen registrations; its id list matches the @OnClick list on
        // MainActivity.onclick.
        view = finder.findRequiredView(source, R.id.textView, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Only the two fields are cleared; the click listeners stay on their views and still refer to
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.textView10 = null;
        target.imageView2 = null;
    }
}
