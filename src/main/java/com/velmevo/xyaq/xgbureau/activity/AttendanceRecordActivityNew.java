/*
 * Lists meeting attendance records for the user and account ids stored in AppShareData, fetched
 * with one POST and shown through a CommonAdapter over the data list. initView sets up the title
 * bar, empty view, pull-to-refresh, adapter and row clicks, and initData issues the request. A
 * pull refresh resets page to 1 and calls initData again. Each row turns the record's status code
 * into a label and colour, and tapping a row opens WebActivity with that record's view URL. The
 * result arrives asynchronously, so data changes only inside the callback.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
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

/**
 * 说明：签到记录
 */
public class AttendanceRecordActivityNew extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.base_listview)
    MyListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshLayout;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    /**
     * Wraps the data list itself, so changes to data followed by notifyDataSetChanged redraw the
     * rows.
     */
    CommonAdapter<MeetingListModel> adapter;
    private Context mContext = this;

    public AttendanceRecordActivityNew() {
        super(R.layout.common_mylistview_activity);
    }

    @Override
    public int getTitleName() {
        return R.string.title_24;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE,
                View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        // The list shows emptyView whenever the adapter has no rows, including after a failed
        // response has cleared the list.
        listView.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView,45);
        // Pull-up loading is closed, and onLoadMore below only ends the gesture at once, so
        // pull-to-refresh is the only way to reload.
        refreshLayout.ClosePullUp();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to page 1 makes the next successful response clear the old rows before
                // adding new ones.
                page = 1;
                initData();
                // initData only starts the request, so the refresh indicator closes immediately
                // rather than when the records arrive.
                refreshLayout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refreshLayout.loadmoreFinish(0);
            }
        });
        adapter = new CommonAdapter<MeetingListModel>(mContext, data, R.layout.item_attend_record) {
            @Override
            public void convert(MyViewHolder holder, MeetingListModel meetingListModel) {
                // Sets the fixed label, the creation time and the plain title; the title is then
                // replaced by an underlined version.
                holder.setText(R.id.tv_title, "会议名称：")
                        .setText(R.id.tv_date, meetingListModel.getCreate_time())
                        .setText(R.id.tv_content, meetingListModel.getTitle());
                TextView textView = holder.getView(R.id.tv_content);
                TextView tv_state = holder.getView(R.id.tv_state);
                textView.setText(Html.fromHtml("<u>" + meetingListModel.getTitle() + "</u>"));
                // Status "1" is shown as a successful sign-in and "2" as late. Any other value,
                // including an unexpected code, is shown as expired in red.
                if (meetingListModel.getStatus().equals("1")) {
                    tv_state.setText("成功签到");
                    tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                } else if (meetingListModel.getStatus().equals("2")) {
                    tv_state.setText("会议迟到");
                    tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.tv_address));
                } else {
                    tv_state.setText("会议过期");
                    tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // The record's view URL goes to WebActivity under the key "link"; position indexes
                // data directly, so rows must match data one to one.
                bundle.putString("link",data.get(position).getView_url());
                skip(WebActivity.class,bundle,SkipType.RIGHT_IN);
            }
        });
    }

    /**
     * Shared between the request callback and the adapter.
     */
    List<MeetingListModel> data = new ArrayList<>();
    /**
     * Set only to 1 in this class, so every successful response replaces the whole list.
     */
    private int page = 1;

    @Override
    public void initData() {
        // The loading view stays up until onFinished, which runs after success, error or
        // cancellation.
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/api/meeting/record_list";
        RequestParams params = new RequestParams(url);
        // The request body carries the stored user id as pid and the account id as account_id.
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Clearing happens before the status check, so a response with a failure status on
                // page 1 still empties the list and only shows its message.
                if (page == 1) {
                    data.clear();
                }
                if (res.getStatus().equals("1")) {
                    // On status "1", the host field is parsed as a JSON array of MeetingListModel
                    // and appended.
                    List<MeetingListModel> temp = JSON.parseArray(res.getHost(), MeetingListModel.class);
                    data.addAll(temp);
                } else {
                    toast(res.getMsg());
                }
                // Runs on both branches, so the list redraws after a clear even when nothing was
                // added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Any failure is reported with the timeout message, whatever its cause; the rows
                // already shown are left as they were.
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
