/*
 * Shows a paged list of special inspection tasks for the current user, fetched from the server by
 * POST. initView sets up the title bar, the loading and empty views and the pull-to-refresh
 * gestures. Each gesture changes the shared page counter and then calls initData after a short
 * delay. initData installs a fresh adapter over the shared data list and requests one page. The
 * reply clears the list when page is 1 or appends to it otherwise, and onFinished ends whichever
 * gesture matches the requested page.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SpecialModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpecialInspectionActivity extends BaseActivity {
    private static final String TAG = "";
    private Context mContext = this;
    @Bind(R.id.base_listview)
    MyListView base_listview;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout layout;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Backing list for every adapter this activity creates; it grows only by appends and is
     * emptied only when a reply arrives while page is 1.
     */
    List<SpecialModel> data = new ArrayList<>();
    CommonAdapter<SpecialModel> adapter = null;
    /**
     * One-based page number posted to the server: set to 1 by refresh, raised by load-more, and
     * lowered again by a failed load.
     */
    private int page = 1;

    public SpecialInspectionActivity() {
        super(R.layout.activity_home_3);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_14;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button ends the screen through defaultFinish with the RIGHT_OUT
                // transition.
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // The spinner stays visible until the first request reaches onFinished.
        loadingView.showLoading();
        emptyView.setEmptyTip("暂无数据", 0);
        base_listview.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 105);

        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Both gestures wait 500 ms on the UI thread before touching page and reloading;
                // refresh always restarts from page 1.
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is incremented before the request is sent, and it is rolled
                        // back when the request fails.
                        page++;
                        initData();
                    }
                }, 500);
            }
        });
    }

    @Override
    public void initData() {
        // A new adapter over the same data list is built and set on every call, so each refresh or
        // load-more replaces the list's adapter.
        adapter = new CommonAdapter<SpecialModel>(mContext, data, R.layout.item_special_inspection) {
            @Override
            public void convert(MyViewHolder holder, final SpecialModel model) {
                holder.setText(R.id.tv_title, model.getTask_title())
                        .setText(R.id.tv_1, DataUtil.TextFromt(mContext, R.string.tv_accident_16, model.getCheck_object()))
                        .setText(R.id.tv_2, DataUtil.TextFromt(mContext, R.string.tv_accident_17, model.getBegin_day()))
                        .setText(R.id.tv_3, DataUtil.TextFromt(mContext, R.string.tv_accident_18, model.getCheck_num()))
                        .setText(R.id.tv_4, DataUtil.TextFromt(mContext, R.string.tv_accident_19, model.getNo_check_num()));

                // Each row has two click targets: the whole row opens SpecialDetailActivity with
                // the task id, school_num and title, while the inner layout opens
                // SpecialAllActivity with only the task id and title.
                holder.getView(R.id.layout_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("special_task_id", model.getSpecial_task_id());
                        bundle.putString("school_num", model.getSchool_num());
                        bundle.putString("title", model.getTask_title());
                        skip(SpecialDetailActivity.class, bundle, SkipType.RIGHT_IN);
                    }
                });
                holder.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("special_task_id", model.getSpecial_task_id());
                        bundle.putString("title", model.getTask_title());
                        skip(SpecialAllActivity.class, bundle, SkipType.RIGHT_IN);
                    }
                });
            }
        };
        base_listview.setAdapter(adapter);


        String url = Constants.Url_TEST + "/Api/SpecialInspection/edu_list.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("user_id", AppShareData.getUserId());
        params.addBodyParameter("page", page + "");
        // Snapshot of the page this request asks for, so the callbacks still know it if page
        // changes before the reply arrives.
        final int requestPage = page;
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // This check reads the live page field at reply time, not requestPage.
                if (page == 1) {
                    data.clear();
                }
                // Status "1" means success, and host carries a JSON array of tasks that is
                // appended in order; any other status shows the server message.
                if (res.getStatus().equals("1")) {
                    List<SpecialModel> temp = JSON.parseArray(res.getHost(), SpecialModel.class);
                    data.addAll(temp);
                } else {
                    toast(res.getMsg());
                }
                // Runs for both outcomes, so a failed page-1 reply leaves the list cleared and
                // empty.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                // For example, a failed load-more for page 3 sets page back to 2, so the next pull
                // asks for 3 again; page 1 is never lowered.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the spinner is
                // hidden in every case.
                loadingView.hideLoading();
                // The requested page value decides which gesture gets finished.
                if (requestPage == 1)
                    layout.refreshFinish(0);
                else
                    layout.loadmoreFinish(0);
            }
        });
    }
}
