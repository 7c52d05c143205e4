/*
 * Shows a pull-to-refresh list of meetings with their attendance counts, each row holding a pie
 * chart of signed-in, absent and late totals. initView sets up the views and a CommonAdapter over
 * the shared datas list, then calls initData. initData posts the user and account ids and refills
 * datas from the response before notifying the adapter. For each row, convert builds PieData
 * through getPieData and passes it to showChart; tapping a row opens the detail screen with that
 * row's meeting_id.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.AttendStatisticsDetailActivity;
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

public class Staistics1Fragment extends BaseFragment {
    public static final String TAG  = "已完成会议";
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
     * Backing list shared by the adapter and the request callback. The callback changes it in
     * place rather than replacing it, so the adapter created in initView keeps seeing current
     * data.
     */
    List<MeetingListModel> datas = new ArrayList<>();
    CommonAdapter<MeetingListModel> adapter = null;
    int page = 1;

    public Staistics1Fragment() {
        super(R.layout.common_mylistview_activity);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    /**
     * Uses every bound field, so the views must be bound first. The adapter is created before the
     * closing initData call because that call's callback notifies it.
     */
    @Override
    protected void initView(View view) {
        titleBarView.setVisibility(View.GONE);
        loadingView.showLoading();
        emptyView.setEmptyTip("暂无考勤统计",0);
        // With the empty view attached, the list shows the tip whenever datas is empty, including
        // after a non-success status clears it.
        base_listview.setEmptyView(emptyView);
        base_listview.setDividerHeight(ScreenUtil.dip2px(mContext,10));

        setLayoutParams(loadingView, emptyView, 0);

        // A pull-down starts a fresh request, but refreshFinish(0) runs as soon as initData
        // returns, so the pull indicator closes before the response arrives while the loading view
        // covers the wait.
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                initData();
                layout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Loading more only closes the footer and fetches nothing, so the list holds just
                // what the last request returned.
                layout.loadmoreFinish(0);
            }
        });
         adapter = new CommonAdapter<MeetingListModel>(mContext,datas,R.layout.item_attend_statistics) {
            // Fills one row with the title, four formatted counts and a chart of three of them.
            // The slice order here, signed-in, absent, late, decides which of getPieData's three
            // colors each slice gets.
            @Override
            public void convert(MyViewHolder holder, MeetingListModel item) {
                holder.setText(R.id.tv_title,item.getTitle())
                        .setText(R.id.tv_1, DataUtil.TextFromt(mContext,R.string.tv_accident_12,item.getAll_num()))
                        .setText(R.id.tv_2, DataUtil.TextFromt(mContext,R.string.tv_accident_13,item.getLate_num()))
                        .setText(R.id.tv_3, DataUtil.TextFromt(mContext,R.string.tv_accident_14,item.getNo_num()))
                        .setText(R.id.tv_4, DataUtil.TextFromt(mContext,R.string.tv_accident_15,item.getSign_num()));

                PieChart pieChart = holder.getView(R.id.pieChart);
                // BaseItem serves as a label/value pair: the title names the slice and the id
                // field carries the count string that getPieData parses as a float.
                List<BaseItem> temp = new ArrayList<>();
                BaseItem baseItem = new BaseItem();
                baseItem.setTitle("成功签到");
                baseItem.setId(item.getSign_num());
                temp.add(baseItem);
                BaseItem baseItem2 = new BaseItem();
                baseItem2.setTitle("未到");
                baseItem2.setId(item.getNo_num());
                temp.add(baseItem2);

                BaseItem baseItem3 = new BaseItem();
                baseItem3.setTitle("迟到");
                baseItem3.setId(item.getLate_num());
                temp.add(baseItem3);
                PieData mPieData = getPieData(temp);
                showChart(pieChart,mPieData);
            }

        };
        base_listview.setAdapter(adapter);
        loadingView.hideLoading();
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Position i indexes datas directly, so list rows and datas entries must stay
                // one-to-one.
                bundle.putString("meeting_id",datas.get(i).getMeeting_id());
                skip(AttendStatisticsDetailActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
        initData();
    }

    private void initData() {
        loadingView.showLoading();
        String url = Constants.Url_TEST+"/api/meeting/count_list";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid",AppShareData.getUserId());
        params.addBodyParameter("account_id",AppShareData.getAccountId());
        LogUtils.i(TAG,url+"?pid="+AppShareData.getUserId()+"&account_id="+AppShareData.getAccountId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG,s);
                ResponseVO responseVO = HttpUtils.getRes(s);
                // The list is cleared before the status check. On a non-"1" status it stays empty,
                // and the adapter is notified in that branch too.
                datas.clear();
                // Only status "1" counts as success; host then holds a JSON array of meetings
                // parsed into MeetingListModel objects.
                if (responseVO.getStatus().equals("1")){
                    List<MeetingListModel> temp = JSON.parseArray(responseVO.getHost(), MeetingListModel.class);
                    datas.addAll(temp);
                    adapter.notifyDataSetChanged();
                }else {
                    adapter.notifyDataSetChanged();
                    toast(responseVO.getMsg());
                }
            }

            // On error datas is left unchanged, so the previous rows stay on screen behind the
            // timeout toast.
            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error",throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }

            // Runs after success, error or cancel alike, so the loading view is hidden on every
            // outcome.
            @Override
            public void onFinished() {
                loadingView.hideLoading();
            }
        });
    }

    /**
     * Builds one label and one entry per item, pairing the label at index i with the entry whose
     * x-index is i. Each id must parse as a float; for example ids "8", "1", "1" give entries 8, 1
     * and 1.
     */
    private PieData getPieData(List<BaseItem> branch) {

        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < branch.size(); i++) {
            xValues.add(branch.get(i).getTitle());
        }

        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < branch.size(); i++) {
            yValues.add(new Entry(Float.parseFloat(branch.get(i).getId()),i));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues,"签到人数");
        pieDataSet.setSliceSpace(0f);

        pieDataSet.setValueTextSize(10f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Colors are applied by slice index, so the first, second and third colors go to
        // signed-in, absent and late as convert orders them.
        colors.add(Color.parseColor("#068BD9"));
        colors.add(Color.parseColor("#f9c802"));
        colors.add(Color.parseColor("#f26a55"));


        pieDataSet.setColors(colors);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Converts 5 dp to pixels by scaling with densityDpi over the 160 baseline; for example
        // 320 dpi gives 10 px, so a selected slice shifts out by the same physical distance on any
        // screen.
        float px = 5 * (metrics.densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        PieData pieData = new PieData(xValues, pieDataSet);
        pieData.setDrawValues(false);
        pieData.setValueTextColor(Color.WHITE);;
        pieData.setValueTextSize(10f);
        pieData.setValueFormatter(new PercentFormatter());


        return pieData;
    }

    /**
     * Applies the same fixed styling to each chart passed in, sets the data, clears highlights and
     * starts a one-second animation on both axes.
     */
    private void showChart(PieChart pieChart, PieData pieData) {

        pieChart.setHoleColorTransparent(true);

        // Hole radius 30 and the translucent ring 34 are percentages of the chart radius, leaving
        // a 4 percent band around the hole.
        pieChart.setHoleRadius(30f);  //半径
        pieChart.setTransparentCircleRadius(34f); // 半透明圈
        pieChart.setDescription("");//饼状图描述
        pieChart.setDescriptionTextSize(ScreenUtil.dip2px(mContext,18));

        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字

        pieChart.setDrawHoleEnabled(true);

        pieChart.setRotationAngle(90); // 初始旋转角度

        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true); // 可以手动旋转

        // display percentage values
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setCenterText("");  //饼状图中间的文字
        //设置数据
        pieChart.setDrawSliceText(false);
        pieChart.setData(pieData);
        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();

        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setEnabled(false);//隐藏比例说明
        mLegend.setPosition(Legend.LegendPosition.LEFT_OF_CHART); //显示位置 图表左侧
        mLegend.setXEntrySpace(2f);
        mLegend.setYEntrySpace(2f);
        // convert calls this for each row it fills, so a row's chart animates again every time
        // that row is filled.
        pieChart.animateXY(1000, 1000);


    }
}
