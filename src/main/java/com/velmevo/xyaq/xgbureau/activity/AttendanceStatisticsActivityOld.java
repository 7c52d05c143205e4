/*
 * Shows one card per meeting with attendance counts and a pie chart of signed-in, absent and late
 * people, loaded from the server. initView prepares the title bar, empty and loading views,
 * pull-to-refresh and an adapter over the shared data list. initData posts the user and account
 * ids and refills that list from the response. convert turns each model into three chart items,
 * getPieData turns those into slices, and showChart styles and animates the chart. Tapping a card
 * opens the detail screen with that meeting's id.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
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

public class AttendanceStatisticsActivityOld extends BaseActivity {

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
     * Held as a field so the anonymous adapter and listeners can use the activity as a Context.
     */
    private Context mContext = this;
    /**
     * The adapter keeps this list instance, so initData refills it in place rather than replacing
     * it.
     */
    List<MeetingListModel> data = new ArrayList<>();
    CommonAdapter<MeetingListModel> adapter = null;

    public AttendanceStatisticsActivityOld() {
        super(R.layout.common_mylistview_activity);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_25;
    }

    @Override
    public void initView() {
        loadingView.showLoading();
        //设置空布局提示
        emptyView.setEmptyTip("暂无考勤统计", 0);
        //listview设置空布局
        base_listview.setEmptyView(emptyView);
        //listview设置分割线
        base_listview.setDividerHeight(ScreenUtil.dip2px(mContext, 10));
        // The 0 passed here is the same argument that CheckSchoolActivity passes as 105.
        setLayoutParams(mContext, loadingView, emptyView, 0);

        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // initData only starts an asynchronous request, so refreshFinish(0) runs at once and does
        // not wait for the response.
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                initData();
                layout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Nothing is paged, so a load-more gesture is closed immediately.
                layout.loadmoreFinish(0);
            }
        });
        // Each row is redrawn from its model, and a fresh PieData is built every time a row is
        // bound.
        adapter = new CommonAdapter<MeetingListModel>(mContext, data, R.layout.item_attend_statistics) {

            @Override
            public void convert(MyViewHolder holder, MeetingListModel model) {
                // The four texts show the total, late, absent and signed-in counts, each formatted
                // through its own string resource.
                holder.setText(R.id.tv_title, model.getTitle())
                        .setText(R.id.tv_1, DataUtil.TextFromt(mContext, R.string.tv_accident_12, model.getAll_num()))
                        .setText(R.id.tv_2, DataUtil.TextFromt(mContext, R.string.tv_accident_13, model.getLate_num()))
                        .setText(R.id.tv_3, DataUtil.TextFromt(mContext, R.string.tv_accident_14, model.getNo_num()))
                        .setText(R.id.tv_4, DataUtil.TextFromt(mContext, R.string.tv_accident_15, model.getSign_num()));
                //初始化饼图
                PieChart pieChart = holder.getView(R.id.pieChart);
                // The slice order is signed-in, absent, late, which must stay in step with the
                // three colours in getPieData.
                List<BaseItem> listItem = new ArrayList<>();
                BaseItem baseItem = new BaseItem();
                baseItem.setTitle("成功签到");
                // The count is kept in the id field as text and parsed with Float.parseFloat in
                // getPieData, so a value that is not numeric throws there.
                baseItem.setId(model.getSign_num());
                listItem.add(baseItem);
                BaseItem baseItem2 = new BaseItem();
                baseItem2.setTitle("未到");
                baseItem2.setId(model.getNo_num());
                listItem.add(baseItem2);
                BaseItem baseItem3 = new BaseItem();
                baseItem3.setTitle("迟到");
                baseItem3.setId(model.getLate_num());
                listItem.add(baseItem3);
                PieData mPieData = getPieData(listItem);
                showChart(pieChart, mPieData);
            }
        };
        base_listview.setAdapter(adapter);
        // The loading view is hidden once the list is set up; initData shows it again while its
        // request runs.
        loadingView.hideLoading();
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter draws from, so the tapped card
                // and the meeting id match.
                bundle.putString("meeting_id", data.get(i).getMeeting_id());
                skip(AttendStatisticsDetailActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });

    }

    @Override
    public void initData() {
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/api/meeting/count_list";
        RequestParams params = new RequestParams(url);
        // Both ids are sent as form body parameters; the log line only prints them in query form.
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        LogUtils.i(TAG, url + "?pid=" + AppShareData.getUserId() + "&account_id=" + AppShareData.getAccountId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // The list is cleared before the status check, so a non-"1" status leaves the list
                // empty, and the adapter is notified of the change right away.
                data.clear();
                adapter.notifyDataSetChanged();
                // Only a status of "1" counts as success; the host field is then parsed as a JSON
                // array of meeting models.
                if (res.getStatus().equals("1")) {
                    List<MeetingListModel> temp = JSON.parseArray(res.getHost(), MeetingListModel.class);
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failed status shows the server's message, and the list stays empty because
                    // it was cleared above.
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Any transport error, not only a timeout, shows the time_out text.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                // This runs after success, error or cancel, so the loading view is always hidden
                // at the end of a request.
                loadingView.hideLoading();
            }
        });
    }

    /**
     * init pie
     */
    private void showChart(PieChart pieChart, PieData pieData) {
        // The hole radius of 30 sits inside a semi-transparent ring of 34, leaving a thin ring
        // between the hole and the slices.
        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(30f);// pie半径
        pieChart.setTransparentCircleRadius(34f); // 半透明圈
        //pie 图设置
        pieChart.setDescription("");
        pieChart.setDescriptionTextSize(ScreenUtil.dip2px(mContext, 18));
        //显示 pie 图
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);

        pieChart.setRotationAngle(90); // 初始旋转角度
        // 可以手动旋转
        pieChart.setRotationEnabled(true);
        // Slices are sized by share of the total: counts 8, 1 and 1 become 80%, 10% and 10%.
        pieChart.setUsePercentValues(true); // 显示成百分比
        // 设置中间文件
        pieChart.setCenterText("");
        // Slice labels are off, so the chart shows colour only and the counts appear in the row's
        // text views.
        pieChart.setDrawSliceText(false);
        pieChart.setData(pieData);
        // undo all highlights
        pieChart.highlightValues(null);
        // redraw
        pieChart.invalidate();

        Legend mLegend = pieChart.getLegend(); // 设置比例图
        // With the legend off, the position and spacing set next only matter if the legend is
        // turned on again.
        mLegend.setEnabled(false);
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART);
        mLegend.setXEntrySpace(2f);
        mLegend.setYEntrySpace(2f);
        // 动画
        pieChart.animateXY(1000, 1000);

    }

    /**
     * get data
     */
    private PieData getPieData(List<BaseItem> countPie) {
        // Labels and values are built in two passes over the same list, so label i belongs to
        // value i.
        ArrayList<String> xValues = new ArrayList<String>(); // xVals用来表示每个饼块上的内容

        // 饼图数据
        for (int i = 0; i < countPie.size(); i++) {
            xValues.add(countPie.get(i).getTitle());
        }

        ArrayList<Entry> yValues = new ArrayList<Entry>();// yVals用来表示封装每个饼块的实际数据

        for (int i = 0; i < countPie.size(); i++) {
            // Each Entry takes the parsed count as its value and the list position as its x index.
            yValues.add(new Entry(Float.parseFloat(countPie.get(i).getId()), i));
        }

        // y轴的集合
        PieDataSet pieDataSet = new PieDataSet(yValues, "签到人数");
        // A slice space of 0 draws the slices with no gap between them.
        pieDataSet.setSliceSpace(0f); // 设置个饼状图之间的距离

        pieDataSet.setValueTextSize(10f);

        // Colours are applied in slice order: signed-in, absent, late.
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // 饼图颜色
        colors.add(Color.parseColor("#068BD9"));
        colors.add(Color.parseColor("#f9c802"));
        colors.add(Color.parseColor("#f26a55"));

        pieDataSet.setColors(colors);
        // Converts 5 dp to pixels: at 320 dpi that is 5 × 2 = 10 px of extra outward shift for a
        // selected slice.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);

        pieDataSet.setSelectionShift(px); // 选中态多出的长度

        PieData pieData = new PieData(xValues, pieDataSet);

        // Values are not drawn, so the white text, the size and the percent formatter below have
        // no visible effect while this stays off.
        pieData.setDrawValues(false);

        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueTextSize(10f);
        pieData.setValueFormatter(new PercentFormatter());

        return pieData;
    }
}
