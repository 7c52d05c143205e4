/*
 * Shows, for one year, the hazard count per category as a percentage pie chart and as a list.
 * initView reads the year, wires item clicks and posts one request. On success the parsed array
 * becomes mRankData, and initAdapter redraws the chart from it and shows it in the list.
 * getPieData turns the rows into slices and labels, and showChart sets the look, the legend and
 * the animation.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseFragment;
import com.velmevo.xyaq.xgbureau.model.RecordModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe: 隐患分类分析
 */
public class DangerTypeFragment extends BaseFragment {
    private final static String TAG = "隐患分析-类别";

    @Bind(R.id.pieChart)
    PieChart pieChart;
    @Bind(R.id.base_listview)
    MyListView mListView;

    /**
     * Category rows with id, name and a numeric-string num; the chart and the list both read it by
     * index.
     */
    List<RecordModel> mRankData = new ArrayList<>();
    CommonAdapter<RecordModel> adapter;
    private String year;

    public DangerTypeFragment() {
        super(R.layout.fragment_danger_type);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // getArguments() must be non-null, and a missing "year" key sends a null year.
        year = getArguments().getString("year");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // Index 2 plus the row's id and name describe the category at list position i,
                // which follows mRankData order.
                bundle.putInt("index", 2);
                bundle.putString("cid", mRankData.get(i).getId());
                bundle.putString("title", mRankData.get(i).getName());
            }
        });
        initData();
    }

    /**
     * 网络请求
     */
    private void initData() {
        // A single POST with the account id and the year; it carries no tab state, so each call
        // repeats the same request.
        String url = Constants.Url_TEST + "/Api/dangerv3/category";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("year", year);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i(TAG, response);
                ResponseVO res = HttpUtils.getRes(response);
                if (res.getStatus().equals("1")) {
                    // The parsed list replaces mRankData; a list view without this adapter gets a
                    // new adapter built on the new list.
                    mRankData = JSON.parseArray(res.getHost(), RecordModel.class);
                    initAdapter();
                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On failure mRankData is left as it was and nothing is redrawn.
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 初始化列表数据
     */
    public void initAdapter() {
        // The chart is rebuilt on each call, while the list adapter is created once per list view.
        PieData mPieData = getPieData();
        showChart(pieChart, mPieData);
        if (adapter == null || mListView.getAdapter() != adapter) {
            adapter = new CommonAdapter<RecordModel>(mContext, mRankData, R.layout.list_item_content) {
                @Override
                public void convert(MyViewHolder holder, RecordModel s) {
                    // Each row shows the category name and its raw num string.
                    holder.setText(R.id.tv_title_group, s.getName())
                            .setText(R.id.tv_count, s.getNum());
                }
            };
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds one slice per row in mRankData order. A null name, or the literal text "null", gets
     * the fallback label instead.
     */
    private PieData getPieData() {
        ArrayList<String> xValues = new ArrayList<>();  //xVals用来表示每个饼块上的内容
        for (int i = 0; i < mRankData.size(); i++) {
            if (mRankData.get(i).getName() != null && !mRankData.get(i).getName().equals("null"))
                xValues.add(mRankData.get(i).getName());
            else xValues.add("其他");
        }
        ArrayList<Entry> yValues = new ArrayList<>();//yVals用来表示封装每个饼块的实际数据
        /** IMPORTANT: In a PieChart, no values (Entry) should have the same
         * xIndex (even if from different DataSets), since no values can be
         * drawn above each other.*/
        for (int i = 0; i < mRankData.size(); i++) {
            // num is parsed as a float, so "12" gives 12.0; a num that is not a number throws
            // NumberFormatException.
            yValues.add(new BarEntry(Float.parseFloat(mRankData.get(i).getNum()), i));
        }
        PieDataSet pieDataSet = new PieDataSet(yValues, "隐患分类比例");
        pieDataSet.setSliceSpace(0f);//设置个饼状图之间的距离
        pieDataSet.setValueTextSize(10);
        pieDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // With percent mode on, value is a share. For example, counts 3 and 1 give 75 and
                // 25, drawn as "75%" and "25%", and the cast drops any fraction.
                return (int) value + "%";
            }
        });
        // 设置个饼状图之间的颜色
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < mRankData.size(); i++) {
            // Colours are taken from Util.color by row index, so the row count must not exceed
            // that array's length.
            colors.add(Color.parseColor(Util.color[i]));
        }
        pieDataSet.setColors(colors);
        // 选中态多出的长度
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        PieData pieData = new PieData(xValues, pieDataSet);
        return pieData;
    }

    private void showChart(PieChart pieChart, PieData pieData) {

        pieChart.setHoleColorTransparent(true);
        pieChart.setHoleRadius(26f);  //半径
        pieChart.setTransparentCircleRadius(30f); //半透明圈
        pieChart.setDescription("");
        pieChart.setDescriptionTextSize(ScreenUtil.dip2px(mContext, 18));
        pieChart.setDrawCenterText(true);  //饼状图中间可以添加文字
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(90); // 初始旋转角度
        // 触摸旋转
        pieChart.setRotationEnabled(true);
        // Percent mode turns each slice value into its share of the total, which the formatter
        // from getPieData then prints with a percent sign.
        pieChart.setUsePercentValues(true);  //显示成百分比
        pieChart.setCenterText("");  //设置中间文件
        // 设置数据
        pieChart.setData(pieData);
        Legend mLegend = pieChart.getLegend();  //设置比例图
        mLegend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);  //最右边显示
        mLegend.setXEntrySpace(10f);
        mLegend.setYEntrySpace(10f);
        // Starts the animated draw of the data just set, over 1000 ms on each axis.
        pieChart.animateXY(1000, 1000);  //设置动画
    }
}
