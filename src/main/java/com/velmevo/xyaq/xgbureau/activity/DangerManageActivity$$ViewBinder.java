/*
 * Copies the nine views of a DangerManageActivity layout into the activity's fields and clears
 * them again. bind finds each required view by its resource id in the given source, casts it to
 * the field's type and assigns it. unbind sets the same nine fields to null. The quoted field
 * names only label the error that ButterKnife reports when a view is missing or has the wrong
 * type.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;

public class DangerManageActivity$$ViewBinder<T extends DangerManageActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids fails during
     * binding instead of leaving a field null. Each pair of lines is independent, so their order
     * does not matter.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.base_listview, "field 'lv'");
        target.lv = finder.castView(view, R.id.base_listview, "field 'lv'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'layout'");
        target.layout = finder.castView(view, R.id.refresh_view, "field 'layout'");
        view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBarView'");
        target.mTitleBarView = finder.castView(view, R.id.title_bar, "field 'mTitleBarView'");
        view = finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.loadingView = finder.castView(view, R.id.loading_view, "field 'loadingView'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        // The four tab TextViews come from ids rb_call, rb_cal2, rb_cal3 and rb_cal4 and are
        // stored in tv1 to tv4, in that order.
        view = finder.findRequiredView(source, R.id.rb_call, "field 'tv1'");
        target.tv1 = finder.castView(view, R.id.rb_call, "field 'tv1'");
        view = finder.findRequiredView(source, R.id.rb_cal2, "field 'tv2'");
        target.tv2 = finder.castView(view, R.id.rb_cal2, "field 'tv2'");
        view = finder.findRequiredView(source, R.id.rb_cal3, "field 'tv3'");
        target.tv3 = finder.castView(view, R.id.rb_cal3, "field 'tv3'");
        view = finder.findRequiredView(source, R.id.rb_cal4, "field 'tv4'");
        target.tv4 = finder.castView(view, R.id.rb_cal4, "field 'tv4'");
    }

    @Override public void unbind(T target) {
        target.lv = null;
        target.layout = null;
        target.mTitleBarView = null;
        target.loadingView = null;
        target.emptyView = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;
    }
}
