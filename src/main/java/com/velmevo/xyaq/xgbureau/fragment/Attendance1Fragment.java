/*
 * Shows the meeting notification list inside the shared pull-to-refresh list layout. BaseFragment
 * calls initView after view binding; initView hides the title bar, sizes the loading and empty
 * views, wires the adapter and the row click, then calls initData. initData posts the user id and
 * account id to the notification endpoint with xUtils. The callback refills data, which the
 * adapter reads directly, and then notifies the adapter. Pulling down resets page and reloads,
 * loading more only reports completion, and tapping a row opens WebActivity on that row's
 * view_url.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.WebActivity;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseFragment;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.MeetingListModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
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

public class Attendance1Fragment extends BaseFragment {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.base_listview)
    MyListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;

    CommonAdapter<MeetingListModel> adapter;
    /**
     * Shared with the adapter, which renders from this same list, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    List<MeetingListModel> data = new ArrayList<>();
    /**
     * Within this class page is only ever set to 1, so every successful response clears the list
     * before adding the new rows.
     */
    int page = 1;

    public Attendance1Fragment() {
        super(R.layout.common_mylistview_activity);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        titleBarView.setVisibility(View.GONE);
        // Subtracts 110 dp from the screen height for both views. For example, if that converts to
        // 330 pixels on a 1920-pixel screen, each view is 1590 pixels tall.
        setLayoutParams(loadingView, emptyView, 110);
        listView.setEmptyView(emptyView);
        // Pull-up is closed, and onLoadMore below only reports completion, so this fragment never
        // requests a second page.
        refreshLayout.ClosePullUp();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                initData();
                // Called right after the request is sent, not when the response arrives, because
                // initData returns before the asynchronous post completes.
                refreshLayout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                refreshLayout.loadmoreFinish(0);
            }
        });
        adapter = new CommonAdapter<MeetingListModel>(mContext, data, R.layout.list_item_attend) {
            @Override
            public void convert(MyViewHolder holder, MeetingListModel model) {
                holder.setText(R.id.tv_title, model.getTitle())
                        .setText(R.id.tv_content, model.getCreate_user())
                        .setText(R.id.tv_status, model.getStatus())
                        .setText(R.id.tv_time, model.getStart_time());

                TextView tv_status = (TextView) holder.getView(R.id.tv_status);
                // Only the two named statuses get their own colours; any other status text falls
                // through to b7.
                if (model.getStatus().equals("待参与")) {
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.b5));
                } else if (model.getStatus().equals("预参与")) {
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.b6));
                } else {
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.b7));
                }

            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped row's view_url is passed under the key "link", and WebActivity opens
                // with the RIGHT_IN transition through BaseFragment.skip, which uses
                // startActivity.
                bundle.putString("link", data.get(position).getView_url());
                skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
        // The first load starts only after the adapter is set, so the callback's
        // notifyDataSetChanged always has an adapter to notify.
        initData();
    }

    private void initData() {
        // Paired with hideLoading in onFinished.
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/Api/meeting/getMeetingNotificationList";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("会议通知列表", s);
                // HttpUtils.getRes wraps the raw reply, and rows are parsed from its host field
                // only when status is "1".
                ResponseVO res = HttpUtils.getRes(s);
                if (page == 1) {
                    data.clear();
                }
                // On any other status the list stays as cleared above, and the adapter is notified
                // with no rows.
                if (res.getStatus().equals("1")) {
                    // fastjson parses host as a JSON array of MeetingListModel, and the rows are
                    // appended in response order.
                    List<MeetingListModel> temp = JSON.parseArray(res.getHost(), MeetingListModel.class);
                    data.addAll(temp);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Only a toast is shown; data and the adapter keep their previous contents, so
                // earlier rows stay visible.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                loadingView.hideLoading();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }
}
