/*
 * Connects the notice list screen's four annotated fields to views in its layout by id, and clears
 * them again. bind must run after the layout is in place, and unbind drops the references so the
 * views are no longer held.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * 通知公告
 */
public class NewsNoticeActivity$$ViewBinder<T extends com.velmevo.xyaq.xgbureau.activity.NewsNoticeActivity>  implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up as a required view and then cast to its field type. The quoted field
     * name appears in the error raised when a view is missing or has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBarView'");
        target.titleBarView = (TitleBarView) finder.castView(view, R.id.title_bar, "field 'titleBarView'");
        view = finder.findRequiredView(source, R.id.base_listview, "field 'listView'");
        target.listView = (ListView)finder.castView(view, R.id.base_listview, "field 'listView'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = (LoadingView)finder.castView(view, R.id.loading_view, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (EmptyView)finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        target.titleBarView = null;
        target.listView = null;
        target.loadingView = null;
        target.emptyView = null;
    }
}
