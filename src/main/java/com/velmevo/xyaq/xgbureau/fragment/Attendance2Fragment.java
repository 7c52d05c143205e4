/*
 * Shows the user's meeting attendance records in the shared pull-to-refresh list layout, using the
 * same flow as the notification list. BaseFragment calls initView after binding; initView
 * configures the views, the adapter and the row click, then initData posts the user and account
 * ids to the record endpoint. The xUtils callback refills data in place and notifies the adapter,
 * whose rows turn a numeric status code into a label and a colour. Pull-down refresh reloads from
 * page 1, load-more finishes at once, and tapping a row opens that record's view_url in
 * WebActivity.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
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

public class Attendance2Fragment extends BaseFragment {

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
     * Backs the adapter directly, so it is cleared and refilled in place before each
     * notifyDataSetChanged.
     */
    List<MeetingListModel> data = new ArrayList<>();
    /**
     * Private and only ever assigned 1, so the page == 1 check in onSuccess always holds and each
     * response replaces the whole list.
     */
    private int page = 1;

    public Attendance2Fragment() {
        super(R.layout.common_mylistview_activity);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        titleBarView.setVisibility(View.GONE);
        // Both views get the screen width and the screen height minus 110 dp; for example, if 110
        // dp is 330 pixels on a 1920-pixel screen, each is 1590 pixels tall.
        setLayoutParams(loadingView, emptyView, 110);
        listView.setEmptyView(emptyView);
        refreshLayout.ClosePullUp();
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                initData();
                // Runs immediately after the request is sent, so the refresh indicator closes
                // before the asynchronous response arrives.
                refreshLayout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                // No next page is requested; the load-more gesture is only marked finished.
                refreshLayout.loadmoreFinish(0);
            }
        });
        // Rows use item_attend_record; tv_title always shows the fixed label and tv_date the
        // record's create_time.
        adapter = new CommonAdapter<MeetingListModel>(mContext, data, R.layout.item_attend_record) {
            @Override
            public void convert(MyViewHolder holder, MeetingListModel model) {
                holder.setText(R.id.tv_title, "会议名称：")
                        .setText(R.id.tv_date, model.getCreate_time())
                        .setText(R.id.tv_content, model.getTitle());
                // tv_content is first filled with the plain title by the chained call and then
                // overwritten with the same title wrapped in u tags, so Html.fromHtml renders it
                // underlined.
                TextView textView = (TextView) holder.getView(R.id.tv_content);
                TextView tv_state = (TextView) holder.getView(R.id.tv_state);
                textView.setText(Html.fromHtml("<u>" + model.getTitle() + "</u>"));
                // Statuses "1" and "2" each get their own label and colour; every other value,
                // including an empty string, gets the third label in red.
                if (model.getStatus().equals("1")) {
                    tv_state.setText("成功签到");
                    tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                } else if (model.getStatus().equals("2")) {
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
                Bundle bundle = new Bundle();
                // Sends the record's view_url under the key "link" to WebActivity, started with
                // plain startActivity and the RIGHT_IN transition.
                bundle.putString("link", data.get(position).getView_url());
                skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
        // The first load runs only after the adapter is attached, so the response always has an
        // adapter to notify.
        initData();
    }

    /**
     * Public, unlike the notification list's initData, so other code can trigger a reload. Each
     * call shows the loading view and sends a new request without cancelling an earlier one.
     */
    public void initData() {
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/api/meeting/record_list";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("会议考勤记录", s);
                ResponseVO res = HttpUtils.getRes(s);
                if (page == 1) {
                    data.clear();
                }
                // Rows are parsed only when status is "1"; any other status leaves the list empty
                // after the clear above.
                if (res.getStatus().equals("1")) {
                    // fastjson reads host as a JSON array of MeetingListModel, and the rows are
                    // appended in response order.
                    List<MeetingListModel> temp = JSON.parseArray(res.getHost(), MeetingListModel.class);
                    data.addAll(temp);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // On failure only a timeout toast appears, and the current rows are kept.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Hides the loading view that initData showed when the request began.
                loadingView.hideLoading();

            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
