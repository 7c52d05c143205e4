/*
 * Connects the six view fields of AttendStatisticsDetailActivity to views in its layout and lets
 * them go again. bind finds each view by resource ID inside source through the ButterKnife Finder,
 * then casts it to the field's declared type. unbind sets exactly those fields back to null, so a
 * field added to one method must be added to the other.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

public class AttendStatisticsDetailActivity$$ViewBinder<T extends AttendStatisticsDetailActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the ID is absent from
        // source, so every view listed here must exist in the inflated layout.
        View view = (View) finder.findRequiredView(source, R.id.base_listview, "field 'base_listview'");
        // castView checks the found view against ListView and reports the same description if the
        // layout holds a different widget type under this ID.
        target.base_listview = (ListView) finder.castView(view, R.id.base_listview,
                "field 'base_listview'");
        view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
        target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
        view = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = (LoadingView) finder.castView(view, R.id.loading_view,
                "field 'loadingView'");
        view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (EmptyView) finder.castView(view, R.id.empty_view,
                "field 'emptyView'");
        view = (View) finder.findRequiredView(source, R.id.layout,
                "field 'layout'");
        target.layout = (LinearLayout) finder.castView(view, R.id.layout,
                "field 'layout'");
        view = (View) finder.findRequiredView(source, R.id.tv_title,
                "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title,
                "field 'tv_title'");
    }

    /**
     * Clears every field that bind filled, so the activity stops holding view references after it
     * is unbound.
     */
    public void unbind(T target) {
        target.base_listview = null;
        target.titleBarView = null;
        target.loadingView = null;
        target.emptyView = null;
        target.layout = null;
        target.tv_title = null;
    }
}
