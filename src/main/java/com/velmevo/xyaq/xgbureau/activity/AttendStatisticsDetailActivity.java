/*
 * Shows one meeting's attendance as a list of groups: signed in, late and absent. initView
 * prepares the loading, empty and title-bar views, builds a StatisticsAdapter over the data list
 * and adds a scroll listener that copies the top group's title into a pinned header. initData
 * posts the meeting_id from the launching Intent to the countinfo endpoint and, on success,
 * appends one MeetingListModel per group to data and notifies the adapter. The adapter must
 * therefore already exist when the response arrives.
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

public class AttendStatisticsDetailActivity extends BaseActivity {
    private Context mContext = this;
    StatisticsAdapter adapter;
    /**
     * Holds one entry per attendance group, each with a header title and its member list; only
     * initData's success path adds to it.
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

    public AttendStatisticsDetailActivity() {
        super(R.layout.activity_attend_statistics);
    }


    @Override
    public int getTitleName() {
        return R.string.title_27;
    }

    @Override
    public void initView() {
        loadingView.showLoading();
        // Registering emptyView with the list makes the list show it whenever the adapter reports
        // no rows, so no separate empty check is needed after loading.
        emptyView.setEmptyTip("暂无考勤统计", 0);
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
                // The guard skips header updates until initData has added groups. firstVisibleItem
                // is used directly as an index into data, so each list row is expected to line up
                // with one group.
                if (data.size() > 0) {
                    String title = data.get(firstVisibleItem).getTitle();
                    tv_title.setText(title);
                    // Colour follows the group wording: titles containing "迟到" use R.color.late,
                    // those containing "未到" use R.color.tv_address, and any other title, such as
                    // "成功签到3人", falls through to R.color.common_bg.
                    if (title.contains("迟到")) {
                        tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.late));
                    } else if (title.contains("未到")) {
                        tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.tv_address));
                    }else{
                        tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
                    }
                    // Shows the pinned header layout once there is a group title to display.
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
        String url = Constants.Url_TEST + "/api/meeting/countinfo";
        RequestParams params = new RequestParams(url);
        // The launching Intent must carry extras holding a "meeting_id" string; getExtras is
        // dereferenced both here and in the log line below.
        params.addBodyParameter("meeting_id", getIntent().getExtras().getString("meeting_id"));
        LogUtils.i(TAG, url + "?meeting_id=" + getIntent().getExtras().getString("meeting_id"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Only status "1" counts as success; any other status shows the server's message
                // as a toast and leaves data as it was.
                if (res.getStatus().equals("1")) {
                    try {
                        // The host payload is itself a JSON object that holds the three arrays
                        // sign_list, late_list and no_list.
                        JSONObject json = new JSONObject(res.getHost());
                        List<MeetingListModel> temp1 = JSON.parseArray(json.optString("sign_list"), MeetingListModel.class);
                        List<MeetingListModel> temp2 = JSON.parseArray(json.optString("late_list"), MeetingListModel.class);
                        List<MeetingListModel> temp3 = JSON.parseArray(json.optString("no_list"), MeetingListModel.class);
                        // Each group is added only when its array parsed to a non-null list, in
                        // the fixed order signed, late, absent. For example, sign_list with 3
                        // items, late_list with 1 and no_list as [] give three rows: "成功签到3人",
                        // "迟到1人", "未到0人".
                        if (temp1 != null) {
                            MeetingListModel model = new MeetingListModel();
                            model.setTitle("成功签到" + temp1.size() + "人");
                            model.setList(temp1);
                            data.add(model);
                        }
                        if (temp2 != null) {
                            MeetingListModel model = new MeetingListModel();
                            model.setTitle("迟到" + temp2.size() + "人");
                            model.setList(temp2);
                            data.add(model);
                        }
                        if (temp3 != null) {
                            MeetingListModel model = new MeetingListModel();
                            model.setTitle("未到" + temp3.size() + "人");
                            model.setList(temp3);
                            data.add(model);
                        }
                        // Runs once, after all groups are appended, so the rows redraw a single
                        // time.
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
                // Every request failure shows the same time_out message, whatever its actual
                // cause.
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

    /**
     * Leaves the base click hook empty; the back button uses its own listener, which initView
     * sets.
     */
    @Override
    public void onClick(View view) {

    }
}
