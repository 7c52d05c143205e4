/*
 * Binds the meeting attendance screen's widgets to the activity's fields and clears them again.
 * bind looks up each view by its resource id from the source, casts it to the target field's type
 * and assigns it. unbind sets the same fields back to null. Both methods name the same fields, so
 * a field added to one must also be added to the other.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.MarqueeTextview;

/**
 * Typed to the activity or its subclasses, so every assignment writes straight to that activity's
 * package-visible fields.
 */
public class MeetingAttendanceActivity$$ViewBinder<T extends MeetingAttendanceActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single reused local holds each looked-up view before it is cast. findRequiredView
        // fails at bind time if an id is missing from the layout. The quoted field name is the
        // description ButterKnife reports in that failure.
        View view;
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
        target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
        view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
        target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
        view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
        target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_day, "field 'tv_day'");
        target.tv_day = finder.castView(view, R.id.tv_day, "field 'tv_day'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tv_card_type'");
        target.tv_card_type = finder.castView(view, R.id.tv_card_type, "field 'tv_card_type'");
        view = finder.findRequiredView(source, R.id.tv_time_flow, "field 'tv_time_flow'");
        target.tv_time_flow = finder.castView(view, R.id.tv_time_flow, "field 'tv_time_flow'");
        view = finder.findRequiredView(source, R.id.layout_card, "field 'layout_card'");
        target.layout_card = finder.castView(view, R.id.layout_card, "field 'layout_card'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.marqueeTextview, "field 'marqueeTextview'");
        target.marqueeTextview = finder.castView(view, R.id.marqueeTextview, "field 'marqueeTextview'");
        view = finder.findRequiredView(source, R.id.ib_left, "field 'ib_left'");
        target.ib_left = finder.castView(view, R.id.ib_left, "field 'ib_left'");
        view = finder.findRequiredView(source, R.id.ib_right, "field 'ib_right'");
        target.ib_right = finder.castView(view, R.id.ib_right, "field 'ib_right'");
    }

    /**
     * Nulling every bound field drops the activity's references to its views once the binding is
     * released.
     */
    @Override
    public void unbind(T target) {
        target.ib_back = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_title = null;
        target.tv_day = null;
        target.tv_time = null;
        target.tv_card_type = null;
        target.tv_time_flow = null;
        target.layout_card = null;
        target.layout_content = null;
        target.tv_address = null;
        target.marqueeTextview = null;
        target.ib_left = null;
        target.ib_right = null;
    }
}
