/*
 * Shows two breakdowns of hazards for one year, each fetched from the server: counts per month on
 * a vertical bar chart, and counts per duration band on a horizontal bar chart, with a list of the
 * same rows below. A radio group picks the tab. currentIndex records that choice and decides which
 * endpoint initData posts to, which cache (charData or charData2) the reply fills, and which chart
 * initAdapter draws. A tab is fetched again only while its cache is empty. Otherwise a switch
 * copies the cache into the shared data list and refreshes the list adapter.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.velmevo.xyaq.xgbureau.view.BarCharts;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.MyMarkerViews;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Describe: 隐患分析-用时
 */
public class DangerTimeFragment extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * Child order matters: child index 0 selects the monthly tab, and any other index selects the
     * duration-band tab.
     */
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.barChart1)
    BarChart mBarChart;
    @Bind(R.id.barChart2)
    HorizontalBarChart mHorizontalBarChart;
    @Bind(R.id.base_listview)
    MyListView listView;

    /**
     * Year string from the fragment arguments; it is sent with each request and used in the
     * item-click bundle.
     */
    private String year;
    /**
     * Rows now on screen. The adapter holds this same list object, so it is cleared and refilled
     * in place and never replaced.
     */
    private List<RecordModel> data = new ArrayList<>();
    private CommonAdapter<RecordModel> adapter;
    /**
     * Cache for tab 0, one row per month. An empty reply leaves it empty, so the next switch to
     * tab 0 requests again.
     */
    List<RecordModel> charData = new ArrayList<>();
    /**
     * Cache for tab 1, one row per type code, filled by the second endpoint's reply.
     */
    List<RecordModel> charData2 = new ArrayList<>();
    /**
     * Month numbers kept in step with charData, so list position p under tab 0 maps to
     * date.get(p).
     */
    List<Integer> date = new ArrayList<>();

    /**
     * Index of the checked radio child. It is read when a request starts and again when drawing.
     */
    private int currentIndex = 0;

    public DangerTimeFragment() {
        super(R.layout.fragment_danger_time);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // getArguments() must be non-null here; a missing "year" key leaves year null, and that
        // null is then sent in every request.
        year = getArguments().getString("year");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Looks the button up through the host activity and then takes its position in the
                // group; for example, the second child yields 1 and selects the duration-band tab.
                RadioButton rb = (RadioButton) mContext.findViewById(checkedId);
                rb.setChecked(true);
                currentIndex = radioGroup.indexOfChild(rb);
                // Tab 0: fetch if its cache is empty, otherwise redraw from the cache; then show
                // the vertical chart and hide the horizontal one.
                if (currentIndex == 0) {
                    if (charData.size() == 0) {
                        initData();
                    } else {
                        initAdapter();
                    }
                    tv_type.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_bg));
                    mBarChart.setVisibility(View.VISIBLE);
                    mHorizontalBarChart.setVisibility(View.GONE);
                } else {
                    // Tab 1 follows the same fetch-or-redraw rule on charData2 and swaps which
                    // chart is visible.
                    if (charData2.size() == 0) {
                        initData();
                    } else {
                        initAdapter();
                    }
                    tv_type.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tv_address));
                    mBarChart.setVisibility(View.GONE);
                    mHorizontalBarChart.setVisibility(View.VISIBLE);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Tab 0 joins year and month as year + "-" + month, so month 7 is appended as "-7"
                // with no zero padding. Tab 1 sends the row's type code and the bare year.
                if (currentIndex == 0) {
                    bundle.putInt("index", 0);
                    bundle.putString("date", year + "-" + String.valueOf(date.get(position)));
                } else {
                    bundle.putInt("index", 3);
                    bundle.putString("type", data.get(position).getType() + "");
                    bundle.putString("date", year);
                }
                bundle.putString("title", data.get(position).getTitle());
            }
        });
        // First load uses currentIndex, which starts at 0, so the monthly endpoint is asked first.
        initData();
    }

    /**
     * 请求参数
     */
    private void initData() {
        String url;
        // The endpoint is chosen from currentIndex at call time; onSuccess parses the reply by
        // that same index, so it is filed under the tab that asked for it.
        final int requestIndex = currentIndex;
        if (requestIndex == 0) {
            url = Constants.Url_TEST + "/Api/dangerv3/reportTime";
        } else {
            url = Constants.Url_TEST + "/Api/dangerv3/handleTime";
        }
        // Both values go in the POST body; the logged URL only mirrors them as a query string for
        // reading in logs.
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("year", year);
        LogUtils.i("url", url + "?account_id=" + AppShareData.getAccountId() + "&year=" + year);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("隐患分析-时间", response);
                ResponseVO res = HttpUtils.getRes(response);
                // Only status "1" is parsed; any other status shows the server message.
                // initAdapter runs in both cases and redraws whatever the current tab's cache
                // holds.
                if (res.getStatus().equals("1")) {
                    if (requestIndex == 0) {
                        try {
                            // The host payload is a JSON object whose "list" array holds items
                            // with month and num for this endpoint.
                            JSONObject object = new JSONObject(res.getHost());
                            JSONArray arr = object.optJSONArray("list");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obt = (JSONObject) arr.opt(i);
                                RecordModel m = new RecordModel();
                                // date and charData each get one entry per item, which keeps their
                                // positions aligned.
                                date.add(obt.optInt("month"));
                                m.setTitle(obt.optInt("month") + "月");
                                // Counts are stored as strings, and the chart builders parse them
                                // back with Integer.valueOf.
                                m.setCountGroup(obt.optInt("num") + "");
                                charData.add(m);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            JSONObject object = new JSONObject(res.getHost());
                            JSONArray arr = object.optJSONArray("list");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obt = (JSONObject) arr.opt(i);
                                RecordModel m = new RecordModel();
                                m.setType(obt.optInt("type"));
                                // Type codes 0 to 4 map to fixed duration-band labels; any other
                                // code leaves the title unset.
                                switch (obt.optInt("type")) {
                                    case 0:
                                        m.setTitle("8小时以上");
                                        break;
                                    case 1:
                                        m.setTitle("5-8小时");
                                        break;
                                    case 2:
                                        m.setTitle("3-5小时");
                                        break;
                                    case 3:
                                        m.setTitle("1-3小时");
                                        break;
                                    case 4:
                                        m.setTitle("1小时");
                                        break;
                                }
                                m.setCountGroup(obt.optInt("num") + "");
                                charData2.add(m);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    toast(res.getMsg());
                }
                initAdapter();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // A failed request changes no cache, so the tab stays empty and the next switch to
                // it requests again.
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
     * 生成列表数据
     * view的Ui操作
     */
    private void initAdapter() {
        // Copies the current tab's cache into data and draws that tab's chart. Because the adapter
        // wraps this same list, notifyDataSetChanged is enough after the first call.
        if (data != null) {
            data.clear();
            if (currentIndex == 0) {
                data.addAll(charData);
                initBarChart();
            } else {
                data.addAll(charData2);
                initBarChart2();
            }
        }
        if (adapter == null) {
            adapter = new CommonAdapter<RecordModel>(mContext, data, R.layout.list_item_content) {
                @Override
                public void convert(MyViewHolder holder, RecordModel s) {
                    // Each row shows the month or band label and its count string.
                    holder.setText(R.id.tv_title_group, s.getTitle())
                            .setText(R.id.tv_count, s.getCountGroup());
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initBarChart2() {
        // The horizontal chart is configured again on every draw, then getBarData2 loads its data,
        // and animateY runs afterwards so the new bars animate.
        mHorizontalBarChart.setDescription("次");
        // draw shadows for each bar that show the maximum value
        mHorizontalBarChart.setDrawBarShadow(false);
        mHorizontalBarChart.setDrawValueAboveBar(true);
        mHorizontalBarChart.setMaxVisibleValueCount(60);
        mHorizontalBarChart.setDrawGridBackground(false);
        // The marker view uses a fixed suffix string and is shown for a touched bar.
        final MyMarkerViews mv = new MyMarkerViews(mContext, R.layout.marker_textview, "日");
        mHorizontalBarChart.setMarkerView(mv);
        mHorizontalBarChart.setTouchEnabled(true);
        mHorizontalBarChart.setDragEnabled(true);
        mHorizontalBarChart.setNoDataText("无数据");
        mHorizontalBarChart.setScaleEnabled(true);
        mHorizontalBarChart.setPinchZoom(true);
        XAxis xl = mHorizontalBarChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        xl.setDrawGridLines(false);
        xl.setSpaceBetweenLabels(2);
        // animate calls invalidate()...
        mHorizontalBarChart.animateY(1000);
        YAxis yl = mHorizontalBarChart.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(true);
        // Both axis formatters cut the value to an int, so 2.7 is shown as "2".
        yl.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return (int) value + "";
            }
        });
        YAxis yr = mHorizontalBarChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setValueFormatter(new YAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, YAxis yAxis) {
                return (int) value + "";
            }
        });
        getBarData2();
        mHorizontalBarChart.animateY(2500);
    }

    private void getBarData2() {
        ArrayList<String> xValues = new ArrayList<>();
        // Labels are added from the last item down, so item i stands at x index size-1-i.
        for (int i = data.size() - 1; i >= 0; i--) {
            xValues.add(data.get(i).getTitle());
        }
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        // Entry x indexes mirror the label loop. With 5 rows, row 0 gets index 4 and row 4 gets
        // index 0, which keeps each bar paired with its label. A count that is not a number makes
        // Integer.valueOf throw.
        for (int i = data.size() - 1; i >= 0; i--) {
            yVals1.add(new BarEntry(Integer.valueOf(data.get(i).getCountGroup()), data.size() - 1 - i));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "发线隐患数量");
        set1.setColor(Color.parseColor("#e58b0a"));
        set1.setBarShadowColor(Color.parseColor("#01000000"));
        set1.setValueTextColor(Color.parseColor("#FF8F9D"));
        set1.setDrawValues(true);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Bar values are shown as an integer plus a fixed suffix, so 3.0 is drawn as "3次".
                return (int) value + "次";
            }
        });
        set1.setValueTextSize(16);
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        // This local BarData hides the data field, so within this line and the next, data means
        // the chart data and not the row list.
        BarData data = new BarData(xValues, dataSets);
        data.setValueTextSize(10);
        mHorizontalBarChart.setData(data);
    }

    private void initBarChart() {
        // Styling of the vertical chart lives in BarCharts; this method only supplies the data.
        BarCharts mBarCharts = new BarCharts();
        mBarCharts.showBarChart(mContext, mBarChart, getBarData());
    }

    /**
     * 初始化图表数据
     */
    public BarData getBarData() {
        // Labels and entries follow list order, so row i becomes bar i. For example, rows for
        // months 1 and 2 give labels "1月" and "2月" at indexes 0 and 1.
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            xValues.add(data.get(i).getTitle());
        }
        ArrayList<BarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            yValues.add(new BarEntry(Integer.valueOf(data.get(i).getCountGroup()), i));
        }
        /*开始绘制柱状图*/
        BarDataSet barDataSet = new BarDataSet(yValues, "次");
        barDataSet.setValueTextSize(10);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Values are cut to an int with no suffix, so 4.0 is drawn as "4".
                return (int) value + "";
            }
        });
        barDataSet.setColor(Color.parseColor("#068BD9"));
        barDataSet.setBarShadowColor(Color.parseColor("#01000000"));
        ArrayList<BarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        // The set is already in barDataSets, but it is the same object, so these later settings
        // still reach the chart.
        barDataSet.setValueTextColor(Color.parseColor("#FF8F9D"));
        barDataSet.setDrawValues(true);
        BarData barData = new BarData(xValues, barDataSets);
        return barData;
    }

    /**
     * Empty body, so a selection callback does nothing here.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onClick(View view) {

    }
}
