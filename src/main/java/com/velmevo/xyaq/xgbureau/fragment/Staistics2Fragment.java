/*
 * Shows a pull-to-refresh list of meetings and opens a detail screen for the meeting that is
 * tapped. Each row shows its title, the signed and unsigned counts, and a two-slice pie chart of
 * those counts. initView sets up the views, the refresh listener, the adapter and the click
 * listener, then calls initData for the first page. initData posts the page, user id and account
 * id to the server. Its callback clears the shared data list when page is 1, appends the parsed
 * meetings and notifies the adapter. The page field is shared by the listener, the request and the
 * error rollback.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.AttendStatisticsDetailNewActivity;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseFragment;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.MeetingListModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;
import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 簽到统计
 */
public class Staistics2Fragment extends BaseFragment {
    /**
     * Used as the log tag for the request URL and the raw response in initData.
     */
    public static final String TAG = "待参与会议";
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
     * Backing list for the adapter, also read by position in the click listener. The callback
     * clears and appends to it in place, so the adapter sees every change.
     */
    List<MeetingListModel> data = new ArrayList<>();
    CommonAdapter<MeetingListModel> adapter = null;
    /**
     * Page sent with each request. 1 means a fresh load that replaces the list, and higher values
     * append to it.
     */
    int page = 1;

    public Staistics2Fragment() {
        super(R.layout.common_mylistview_activity);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        titleBarView.setVisibility(View.GONE);
        loadingView.showLoading();

        emptyView.setEmptyTip("暂无考勤统计", 0);
        // With the empty view attached, the tip shows whenever data is empty.
        base_listview.setEmptyView(emptyView);
        base_listview.setDividerHeight(ScreenUtil.dip2px(mContext, 10));

        setLayoutParams(loadingView, emptyView, 0);

        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh restarts from page 1, so the success callback replaces the list instead
                // of appending to it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more advances the page before requesting. onError steps it back if that
                // request fails.
                page++;
                initData();
            }
        });

        adapter = new CommonAdapter<MeetingListModel>(mContext, data, R.layout.item_attend_statistics2) {
            @Override
            public void convert(MyViewHolder holder, MeetingListModel model) {
                // tv_2 shows the unsigned count and tv_4 the signed count, each through a
                // formatted string resource.
                holder.setText(R.id.tv_1, model.getTitle())
                        .setText(R.id.tv_2, DataUtil.TextFromt(mContext, R.string.tv_accident_21, model.getNo_num()))
                        .setText(R.id.tv_4, DataUtil.TextFromt(mContext, R.string.tv_accident_22, model.getSign_num()));

                PieChart pieChart = holder.getView(R.id.pieChart);
                // Signed comes first and unsigned second. getPieData maps list order to slice
                // index, so signed gets the first color (#068BD9) and unsigned the second
                // (#f26a55).
                List<BaseItem> listItem = new ArrayList<>();
                BaseItem item = new BaseItem();
                item.setTitle("已报名");
                item.setId(model.getSign_num());
                listItem.add(item);
                BaseItem item2 = new BaseItem();
                item2.setTitle("未报名");
                item2.setId(model.getNo_num());
                listItem.add(item2);
                // A new PieData is built each time a row is bound, so a recycled row shows the
                // current meeting's counts.
                PieData mPieData = getPieData(listItem);
                showChart(pieChart, mPieData);
            }
        };
        base_listview.setAdapter(adapter);
        // initData, called at the end of this method, shows the loading view again straight away
        // for the first request.
        loadingView.hideLoading();
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position is used directly as the index into data. No header views are added in
                // this code, so positions line up with the list.
                bundle.putString("meeting_id", data.get(position).getMeeting_id());
                skip(AttendStatisticsDetailNewActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
        // Runs last, after the adapter exists, because the callback calls
        // adapter.notifyDataSetChanged.
        initData();
    }

    private void initData() {
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/api/meeting/superiorShowMeeting";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page", page + "");
        // Captured so that onError and onFinished act on the page this request asked for, even if
        // page changes before the callback runs.
        final int requestPage = page;
        params.addBodyParameter("pid", AppShareData.getUserId());//用户id
        params.addBodyParameter("account_id", AppShareData.getAccountId());//账户id
        // The logged URL leaves out the page parameter.
        LogUtils.i(TAG, url + "?pid=" + AppShareData.getUserId() + "&account_id=" + AppShareData.getAccountId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Clearing happens before the status check. A page-1 reload whose status is not
                // "1" therefore leaves the list empty and shows the empty view.
                if (page == 1) {
                    data.clear();
                    adapter.notifyDataSetChanged();
                }
                // Status "1" marks success. The host field then holds the JSON array of meetings.
                if (res.getStatus().equals("1")) {
                    List<MeetingListModel> temp = JSON.parseArray(res.getHost(), MeetingListModel.class);
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(res.getMsg());
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                // Only load-more rolls back. If page 3 fails, page returns to 2, so the next
                // load-more asks for page 3 again.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                loadingView.hideLoading();
                // Uses the page that was requested, so a failed load-more that rolls page back
                // still finishes the load-more.
                if (requestPage == 1) {
                    layout.refreshFinish(0);
                } else {
                    layout.loadmoreFinish(0);
                }
            }
        });
    }


    @Override
    public void onClick(View view) {

    }


    private void showChart(PieChart pieChart, PieData pieData) {
        // Applies fixed styling and the data to one row's chart. With usePercentValues, 30 signed
        // and 10 unsigned become 75% and 25%.
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(30f);  //半径
        pieChart.setTransparentCircleRadius(34f); // 半透明圈
        pieChart.setDescription("");
        pieChart.setDescriptionTextSize(ScreenUtil.dip2px(mContext, 18));
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);


        pieChart.setRotationAngle(90); // 初始旋转角度
        pieChart.setRotationEnabled(true); // 可以手动旋转
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setCenterText("");
        pieChart.setDrawSliceText(false);
        pieChart.setData(pieData);
        // undo all highlights
        pieChart.highlightValues(null);
        pieChart.invalidate();
        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);  //左边显示
        mLegend.setXEntrySpace(2f);
        mLegend.setYEntrySpace(2f);
        // Animates both axes over 1000 ms each time a row is bound.
        pieChart.animateXY(1000, 1000);  //设置动画


    }

    /**
     * Turns the items into one pie data set. Titles become the x labels, and each id, parsed as a
     * float, becomes the slice value at the same index.
     */
    private PieData getPieData(List<BaseItem> countPie) {
        ArrayList<String> xValues = new ArrayList<String>();  //xVals用来表示每个饼块上的内容

        for (int i = 0; i < countPie.size(); i++) {
            xValues.add(countPie.get(i).getTitle());
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();  //yVals用来表示封装每个饼块的实际数据

        for (int i = 0; i < countPie.size(); i++) {
            // Float.parseFloat throws NumberFormatException for a non-numeric id and
            // NullPointerException for null, which aborts binding the row.
            yValues.add(new Entry(Float.parseFloat(countPie.get(i).getId()), i));
        }

        //y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "报名情况");
        pieDataSet.setSliceSpace(0f); //设置个饼状图之间的距离
        pieDataSet.setValueTextSize(10f);
        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Two colors for the two slices. setColors applies them by slice index.
        colors.add(Color.parseColor("#068BD9"));
        colors.add(Color.parseColor("#f26a55"));

        pieDataSet.setColors(colors);

        // Converts five density-independent pixels to screen pixels. For example, densityDpi 480
        // gives 5 * 3 = 15 px of outward shift for a selected slice.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px); // 选中态多出的长度

        PieData pieData = new PieData(xValues, pieDataSet);
        pieData.setDrawValues(false);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(10f);
        pieData.setValueFormatter(new PercentFormatter());
        return pieData;
    }

}
