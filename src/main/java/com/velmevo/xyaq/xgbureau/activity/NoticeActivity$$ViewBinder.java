/*
 * Links the notification settings screen's title bar, three check boxes and two image fields to
 * views in its layout by id. unbind sets all of them back to null so the screen stops holding
 * those views.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * 通知设置
 */
public class NoticeActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.NoticeActivity>  implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required: a missing id, or a view of another type, stops binding with an
        // error that names the field in quotes.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
        target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
        view = finder.findRequiredView(source, R.id.cb_content, "field 'cb_content'");
        target.cb_content = (CheckBox)finder.castView(view, R.id.cb_content, "field 'cb_content'");
        view = finder.findRequiredView(source, R.id.cb_content2, "field 'cb_content2'");
        target.cb_content2 = (CheckBox)finder.castView(view, R.id.cb_content2, "field 'cb_content2'");
        view = finder.findRequiredView(source, R.id.cb_content3, "field 'cb_content3'");
        target.cb_content3 = (CheckBox)finder.castView(view, R.id.cb_content3, "field 'cb_content3'");
        view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
        target.iv_1 = (ImageView)finder.castView(view, R.id.iv_1, "field 'iv_1'");
        view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
        target.iv_2 = (ImageView)finder.castView(view, R.id.iv_2, "field 'iv_2'");
    }

    /**
     * Must clear each field that bind sets, so a field added to one method needs adding to the
     * other.
     */
    @Override
    public void unbind(T target) {
        target.titleBarView = null;
        target.cb_content = null;
        target.cb_content2 = null;
        target.cb_content3 = null;
        target.iv_1 = null;
        target.iv_2 = null;
    }
}
