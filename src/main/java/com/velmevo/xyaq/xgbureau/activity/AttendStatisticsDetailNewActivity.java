/*
 * Shows one meeting's registration status as two list groups: people who registered and people who
 * did not. initView sets up the loading, empty and title-bar views, attaches a StatisticsAdapter
 * over the data list and adds a scroll listener that mirrors the top group's title into a pinned
 * header. initData posts the meeting_id from the launching Intent to the
 * superiorShowMeetingDetails endpoint, then appends the groups to data and notifies the adapter.
 * initView must have created the adapter before the response arrives.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.StatisticsAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.MeetingListModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AttendStatisticsDetailNewActivity extends BaseActivity {
    private Context mContext = this;
    StatisticsAdapter adapter;
    /**
     * Holds one entry per registration group, each with a title and its member list; only the
     * success path of initData appends to it.
     */
    List<MeetingListModel> data = new ArrayList<>();
    @Bind(R.id.base_listview)
    ListView base_listview;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Reuses the same layout resource as AttendStatisticsDetailActivity, so both share the same
     * view IDs bound by their binders.
     */
    public AttendStatisticsDetailNewActivity() {
        super(R.layout.activity_attend_statistics);
    }


    @Override
    public int getTitleName() {
        return R.string.title_27;
    }

    @Override
    public void initView() {
        loadingView.showLoading();
        // Because emptyView is registered with the list, the list shows it on its own whenever the
        // adapter has no rows.
        emptyView.setEmptyTip("暂无数据", 0);
        base_listview.setEmptyView(emptyView);
        base_listview.setDividerHeight(ScreenUtil.dip2px(mContext, 1));
        setLayoutParams(mContext, loadingView, emptyView, 0);// 加载及错误页面适配

        titleBarView.setCommonTitle(View.VISIBLE, 0, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        adapter = new StatisticsAdapter(mContext, data);
        base_listview.setAdapter(adapter);
        base_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                LogUtils.i("count", firstVisibleItem + "==" + visibleItemCount + "==" + totalItemCount);
                // Header updates wait until data holds groups. firstVisibleItem indexes data
                // directly, so each list row is expected to match one group.
                if (data.size() > 0) {
                    String title = data.get(firstVisibleItem).getTitle();
                    tv_title.setText(title);
                    // Only titles containing "未报名" get R.color.late; every other title, such as
                    // "已报名5人", uses R.color.common_bg.
                    if (title.contains("未报名")) {
                        tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.late));
                    }else{
                        tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
                    }
                    if (firstVisibleItem   >= 0) {
                        layout.setVisibility(View.VISIBLE);
                    } else {
                        layout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public void initData() {
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/api/meeting/superiorShowMeetingDetails";
        RequestParams params = new RequestParams(url);
        // The launching Intent must carry extras with a "meeting_id" string; getExtras is
        // dereferenced here and again in the log line.
        params.addBodyParameter("meeting_id", getIntent().getExtras().getString("meeting_id"));
        LogUtils.i(TAG, url + "?meeting_id=" + getIntent().getExtras().getString("meeting_id"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Any status other than "1" shows the server's message as a toast and adds nothing
                // to data.
                if (res.getStatus().equals("1")) {
                    try {
                        // The host payload is a JSON object whose sign_list and no_list arrays
                        // supply the two groups; no late group is built on this screen.
                        JSONObject json = new JSONObject(res.getHost());
                        List<MeetingListModel> temp1 = JSON.parseArray(json.optString("sign_list"), MeetingListModel.class);
                        List<MeetingListModel> temp3 = JSON.parseArray(json.optString("no_list"), MeetingListModel.class);
                        // A group is added only when its array parsed to a non-null list,
                        // registered first, then unregistered. For example, sign_list with 5 items
                        // and no_list with 2 give "已报名5人" followed by "未报名2人".
                        if (temp1 != null) {
                            MeetingListModel model = new MeetingListModel();
                            model.setTitle("已报名" + temp1.size() + "人");
                            model.setList(temp1);
                            data.add(model);
                        }
                        if (temp3 != null) {
                            MeetingListModel model = new MeetingListModel();
                            model.setTitle("未报名" + temp3.size() + "人");
                            model.setList(temp3);
                            data.add(model);
                        }
                        // Notifies once, after both groups are appended.
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation alike, so the loading view never stays
                // on screen once the request ends.
                loadingView.hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
