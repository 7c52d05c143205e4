/*
 * Shows a month of statistics: a grid of four summary counts and two line charts of daily trends,
 * one for dangers and one for patrols. initView wires the title bar, the month picker and the two
 * tab groups. Picking a month stores it in mDate and calls initData, which posts the account id
 * and date; on success it writes the counts into data and the trend rows into mChartData before
 * initAdapter and initChat redraw the grid and charts. In each chart the checked tab picks which
 * field of each trend row setData plots, and setCursor moves that group's underline by the shared
 * tab width. The title bar's right button opens a popup menu whose first entry leads to
 * DangerAnalysisActivity.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.StatisticalModel;
import com.velmevo.xyaq.xgbureau.model.StatisticsModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.DefaultDailog;
import com.velmevo.xyaq.xgbureau.view.MyGridView;
import com.velmevo.xyaq.xgbureau.view.MyMarkerViews;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 统计分析
 */
public class StatisticalAnalysisActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.linear_date)
    LinearLayout linear_date;
    @Bind(R.id.chat_danger)
    LineChart chat_danger;  //隐患统计图
    @Bind(R.id.chat_patrol)
    LineChart chat_patrol;  //安全巡查统计图
    @Bind(R.id.gv)
    MyGridView gv;
    private Context mContext = this;
    @Bind(R.id.rg_check)
    RadioGroup rg_check;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.rb_danger1)
    RadioButton rb_danger1;
    @Bind(R.id.rb_patrol1)
    RadioButton rb_patrol1;
    @Bind(R.id.rg_patrol)
    RadioGroup rg_patrol;
    @Bind(R.id.cursor)
    ImageView cursor;
    @Bind(R.id.cursor2)
    ImageView cursor2;
    /**
     * Summary rows shown by the grid; the adapter keeps this same list, so it is refilled in place
     * and never replaced, and onSuccess writes counts into it by position 0 to 3.
     */
    List<StatisticsModel> data = new ArrayList<>();
    CommonAdapter<StatisticsModel> adapter = null;
    PopupWindow pop;
    /**
     * Per-day trend rows from the last successful response, or null before any; setData builds one
     * x label and one point per row.
     */
    List<StatisticalModel> mChartData;
    /**
     * Selected date, starting from DateUtils.getToDate in the ymd format; its first seven
     * characters are what tv_date shows and its first four are sent to DangerAnalysisActivity as
     * the year.
     */
    String mDate = DateUtils.getToDate(DateFormatEnum.ymd.getType());
    DefaultDailog dailog;
    TimeSelector timeSelector1;

    /**
     * Pixel width of one tab, set by initTabLineWidth and used by setCursor for both underline
     * images.
     */
    private int width = 0;
    @Override
    public int getTitleName() {
        return R.string.title_20;
    }

    /**
     * Hands the layout resource to BaseActivity.
     */
    public StatisticalAnalysisActivity() {
        super(R.layout.activity_home_9);
    }
    @Override
    public void initView() {
        // The progress dialog is created once here and reused: initData shows it and onFinished
        // dismisses it for each request.
        dailog = DefaultDailog.show(this,"正在请求...",true,null);
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        titleBarView.setTitleText(getTitleName());
        titleBarView.setImageBtnRight(R.mipmap.icon_fenlei);
        titleBarView.setImageBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop();
            }
        });
        // The date row is routed to this activity's onClick, which opens the month picker.
        linear_date.setOnClickListener(this);
        tv_date.setText(mDate.substring(0,7));
        // Both underlines get the same width, so the shared width field holds a value valid for
        // both groups.
        initTabLineWidth(cursor, Me(rg_check));
        initTabLineWidth(cursor2, Me(rg_patrol));
        // Fills the four zero rows before any request, which onSuccess needs since it indexes data
        // by position.
        testData();
        // The picker's time string is cut to its first ten characters, e.g. "2016-01-01 00:00"
        // gives mDate "2016-01-01" and the label "2016-01". Choices are limited to the two bounds
        // passed below, and YM mode restricts the picker to year and month.
        timeSelector1 = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.i("time",time);
                String date = time.substring(0,10);
                // Removing the dashes turns both dates into yyyyMMdd integers that compare in date
                // order, e.g. 20240501 against today's 20240517. A date after today is refused
                // with a toast and does not change mDate, its display or trigger a request.
                int mdates = Integer.valueOf(date.replace("-",""));
                int ndate = Integer.valueOf(DateUtils.getToDate("yyyyMMdd"));
                if (mdates > ndate){
                        toast(R.string.tv_check_time);
                }else {
                    mDate = date;
                    String str = mDate.substring(0,7);
                    tv_date.setText(str);
                    initData();
                }
            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");
        timeSelector1.setMode(TimeSelector.MODE.YM);

        /**隐患 统计*/
        rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                // indexOfChild gives the tab position 0, 1 or 2 within the group, which selects
                // the series in setData and the underline offset in setCursor.
                int tag = Integer.parseInt(rg_check.indexOfChild(rb) + "");
                // Flag 1 makes setData plot the report, done or undone counts for tabs 0, 1 and 2.
                initChat(chat_danger, R.color.chart_f55f5f, 1,tag);
                setCursor( tag,cursor);
            }
        });
        /**巡查 统计*/
        rg_patrol.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                int tag = Integer.parseInt(rg_patrol.indexOfChild(rb) + "");
                // Flag 2 makes setData plot the inspected or uninspected counts for tabs 0 and 1;
                // tab 2 plots the undone counts.
                initChat(chat_patrol, R.color.chart_2e59e7, 2,tag);
                setCursor( tag,cursor2);
            }
        });
    }

    @Override
    public void initData() {
        if (dailog!=null)
            dailog.show();
        // Posts the account id and the full selected date as form fields; the status string "1"
        // marks success.
        String url = Constants.Url_TEST+"/Api/dangerv3/index";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("date", mDate);
        LogUtils.i("统计首页",url+"?account_id="+AppShareData.getAccountId()+ "&date="+mDate);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.i("统计首页",response);
                ResponseVO res = HttpUtils.getRes(response);
                if (res.getStatus().equals("1")){

                    try {
                        // Counts come from the host object; optString yields an empty string for a
                        // missing key, and that is passed to TextUtil.isEmptyText with "0" as the
                        // fallback argument. These writes assume data still holds the four rows
                        // from testData.
                        JSONObject obt = new JSONObject(res.getHost());
                        data.get(0).setCount(TextUtil.isEmptyText(obt.optString("undoNum"), "0"));
                        data.get(1).setCount(TextUtil.isEmptyText(obt.optString("inspNum"), "0"));
                        data.get(2).setCount(TextUtil.isEmptyText(obt.optString("drillNum"), "0"));
                        data.get(3).setCount(TextUtil.isEmptyText(obt.optString("accNum"), "0"));
                        // trend is parsed as a StatisticalModel array; the charts are redrawn only
                        // when it holds at least one row, each going back to its first tab's
                        // series.
                        mChartData = JSON.parseArray(obt.optString("trend"), StatisticalModel.class);
                        initAdapter();
                        if (mChartData != null && mChartData.size() > 0) {
                            initChat(chat_danger, R.color.chart_f55f5f, 1,0);
                            initChat(chat_patrol, R.color.chart_2e59e7, 2,0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a non-success status the charts are emptied and the summary is reset to
                    // zeros.
                    if (mChartData != null ){
                        mChartData.clear();
                        initChat(chat_danger, R.color.chart_f55f5f, 1,0);
                        initChat(chat_patrol, R.color.chart_2e59e7, 2,0);
                    }
                    testData();
                    initAdapter();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                LogUtils.i("error",throwable.toString());
                // Network failures only show a timeout toast; the dialog is still dismissed in
                // onFinished.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }
            @Override
            public void onFinished() {
                // Runs after success, error or cancel alike, so the progress dialog is closed
                // whichever way the request ends.
                if (dailog!=null)
                    dailog.dismiss();
            }
        });
    }
    /**
     * Returns the tab width as 60dp converted to pixels for the screen's density; the group is
     * measured with unspecified constraints only to log its width.
     */
    public int Me(RadioGroup rg){
        //获取RadioGroup的宽
        rg.measure(0, 0);
        int width = rg.getMeasuredWidth();
        LogUtils.i("wid",width+"");
       return  ScreenUtil.dip2px(mContext, 60);
    }
    /**
     * The first call creates the adapter over data and attaches it to the grid; later calls only
     * notify it, which works because data is refilled in place.
     */
    private void initAdapter() {
        if (adapter == null){
            adapter = new CommonAdapter<StatisticsModel>(mContext , data, R.layout.item_statistical) {
                @Override
                public void convert(MyViewHolder holder, StatisticsModel model) {
                holder.setText(R.id.tv_title,model.getTitle()).
                       setText(R.id.tv_detail,model.getDetail());
                ImageView iv = (ImageView) holder.getView(R.id.iv);
                TextView count = (TextView) holder.getView(R.id.tv_count);
                count.setText(model.getCount());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Types 1 to 4 each pick an icon and a count colour; any other type sets neither.
                switch (model.getType()){
                    case 1:
                        iv.setImageResource(R.mipmap.icon_yhgl);
                        count.setTextColor(ContextCompat.getColor(mContext, R.color.tv_address));
                        break;
                    case 2:
                        iv.setImageResource(R.mipmap.icon_aqxc);
                        count.setTextColor(ContextCompat.getColor(mContext, R.color.tv_add));
                        break;
                    case 3:
                        iv.setImageResource(R.mipmap.icon_yjyl);
                        count.setTextColor(ContextCompat.getColor(mContext,  R.color.bg_5cc924));
                        break;
                    case 4:
                        iv.setImageResource(R.mipmap.icon_aqsg);
                        count.setTextColor(ContextCompat.getColor(mContext, R.color.bg_e84b4b));
                        break;
                        }
            }
            };

            gv.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Refills data, the list the adapter holds, with four zero-count entries, types 1 to 4 in this order;
     * onSuccess depends on that order.
     */
    private void testData() {
        data.clear();
        StatisticsModel m1 = new StatisticsModel();
        m1.setType(1);
        m1.setTitle("安全隐患");
        m1.setCount("0");
        m1.setDetail("未处理");
        data.add(m1);

        StatisticsModel m2 = new StatisticsModel();
        m2.setType(2);
        m2.setTitle("安全巡查");
        m2.setCount("0");
        m2.setDetail("已巡查");
        data.add(m2);

        StatisticsModel m3 = new StatisticsModel();
        m3.setType(3);
        m3.setTitle("应急演练");
        m3.setCount("0");
        m3.setDetail("已开展");
        data.add(m3);

        StatisticsModel m4 = new StatisticsModel();
        m4.setType(4);
        m4.setTitle("安全事故");
        m4.setCount("0");
        m4.setDetail("已上报事故");
        data.add(m4);

    }

    /**
     * The popup is built once and kept in pop; later calls just dim the window and show it again
     * under the title bar.
     */
    public void initPop() {
        if (pop == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.pop_statistical, null);
            LinearLayout layout1 = (LinearLayout) v.findViewById(R.id.linear_1);
            LinearLayout layout2 = (LinearLayout) v.findViewById(R.id.linear_2);
            LinearLayout layout3 = (LinearLayout) v.findViewById(R.id.linear_3);
            LinearLayout layout4 = (LinearLayout) v.findViewById(R.id.linear_4);
            // The first entry closes the menu and opens DangerAnalysisActivity with the year from
            // the first four characters of mDate, e.g. "2016" from "2016-01-01"; the other three
            // entries only close the menu.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("year",mDate.substring(0,4));
                    skip(DangerAnalysisActivity.class, bundle, SkipType.RIGHT_IN);
                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop.dismiss();
                }
            });
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop.dismiss();
                }
            });
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop.dismiss();
                }
            });
            pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.update();
            ColorDrawable dw = new ColorDrawable(0);
            pop.setBackgroundDrawable(dw);
            pop.setAnimationStyle(R.style.popwin_top_in);
            // The activity window is dimmed to 70% alpha while the menu is shown; the dismiss
            // listener restores full alpha however the popup closes.
            Util.backgroundAlpha(this, 0.7f);
            pop.showAsDropDown(titleBarView, 0, 0);
            //设置pop关闭监听，用于改变背景透明度
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Util.backgroundAlpha(StatisticalAnalysisActivity.this, 1f);
                }
            });
        } else {
            Util.backgroundAlpha(this, 0.7f);
            pop.showAsDropDown(titleBarView, 0, 0);
        }
    }

    /**
     * Moves the underline by setting its left margin to index times the tab width, e.g. with width
     * 180 tab 2 gives 360; an index outside 0 to 2 leaves the margin unchanged. The image must sit
     * in a LinearLayout, since its layout params are cast to that type.
     */
    private void setCursor(int index, ImageView imageView) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        switch (index) {
            case 0:
                lp.leftMargin = 0;
                imageView.setLayoutParams(lp);
                break;
            case 1:
                lp.leftMargin = width;
                imageView.setLayoutParams(lp);
                break;
            case 2:
                lp.leftMargin =  Integer.parseInt(width+"") * 2;
                imageView.setLayoutParams(lp);
                break;
        }
    }

    /**
     * Sets the underline's width and stores the same value in the shared width field; the cast
     * requires the image's parent to be a LinearLayout.
     */
    private void initTabLineWidth(ImageView imageView, int widths) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width =  widths;
         width = widths;
        LogUtils.i("w",width+"");
        imageView.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        // Only the date row is handled here; it opens the year-month picker built in initView.
        switch (view.getId()) {
            case R.id.linear_date:
                timeSelector1.show();
                break;
        }
    }

    // 隐患统计 ，安全巡查 统计图
    public void initChat(LineChart mChart, int colors, int flag, int index) {
        // 绘制边界线
        mChart.setDrawBorders(true);
        // Each call repeats the whole chart setup and makes a new marker view, then replaces the
        // data through setData; colors is a colour resource id used for the line, fill, circles
        // and legend text, while flag and index pick the plotted series.
        mChart.setDescription("月/次");
        mChart.setAlpha(0.8f);
        // 显示下面的MarkerView控件
        MyMarkerViews mv = new MyMarkerViews(this, R.layout.marker_textview);
        mChart.setMarkerView(mv);

        mChart.setDrawGridBackground(false);          //图表中的背景
        mChart.setGridBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_grey));
        mChart.setDrawBorders(true);                  //绘制边框
        mChart.setBorderColor(ContextCompat.getColor(mContext, R.color.transparent_sina));
        // enable touch gestures        //启用触摸手势
        mChart.setTouchEnabled(true);
        // enable scaling and dragging   //启用拖动和缩放
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setDrawGridBackground(false);          //表下的网格
        mChart.setPinchZoom(true);                   // 如果设置为true，则在轴上的x和y值是同时缩放的。反正是分开的。

        mChart.getAxisLeft().setDrawGridLines(false);              //y轴线绘制
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false); //  设置x轴对应的分格线是否显示

        // 表格X轴的角标
        XAxis xl = mChart.getXAxis();
        // avoid first and last label to be cut off
        xl.setAvoidFirstLastClipping(true);
        XAxis.XAxisPosition position = XAxis.XAxisPosition.BOTH_SIDED;
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setTextSize(10f);
        xl.setSpaceBetweenLabels(3);
        // setData runs before the animation and invalidate; when mChartData is null it sets
        // nothing and the chart keeps whatever data it had.
        setData(mChart,colors,flag,index);
        mChart.animateX(4000);
        mChart.animateY(3000);
        mChart.animateXY(3000, 3000);//X，Y轴的动画效果

        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {

            }

            @Override
            public void onNothingSelected() {
            }
        });
        mChart.setScaleMinima(0.5f, 1f);//设置缩放的参数
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(15f);
        // The legend text takes the series colour, matching the line drawn by setData.
        l.setTextColor(ContextCompat.getColor(mContext, colors));
        l.setFormSize(30f);
        mChart.invalidate();
    }

    private void setData(LineChart mChart,int color, int flag,int index) {
        // x ,y轴标签绑定数据
        ArrayList<String> xVals = new ArrayList<String>();
        // One x label per trend row is the day number plus 日, and one point per row sits at x
        // index i; e.g. a first row with day 5 and report 3 on the danger chart's first tab gives
        // label "5日" and point (0, 3.0). Each count goes through its string form into
        // Float.parseFloat, so a value that is not numeric throws NumberFormatException.
        if (mChartData != null ){
            for (int i = 0; i < mChartData.size(); i++) {
                xVals.add(mChartData.get(i).getDay()+"日");
            }
            ArrayList<Entry> yVals = new ArrayList<Entry>();
            for (int i = 0; i < mChartData.size(); i++) {
                if (flag == 1) {
                    if (index == 0) {
                        yVals.add(new Entry(Float.parseFloat(mChartData.get(i).getReport() + ""), i));
                    } else if (index == 1) {
                        yVals.add(new Entry(Float.parseFloat(mChartData.get(i).getDone() + ""), i));
                    } else {
                        yVals.add(new Entry(Float.parseFloat(mChartData.get(i).getUndone() + ""), i));
                    }
                } else {
                    if (index == 0) {
                        yVals.add(new Entry(Float.parseFloat(mChartData.get(i).getInsp() + ""), i));
                    } else if (index == 1) {
                        yVals.add(new Entry(Float.parseFloat(mChartData.get(i).getUninsp() + ""), i));
                    } else {
                        yVals.add(new Entry(Float.parseFloat(mChartData.get(i).getUndone() + ""), i));
                    }
                }
            }
            // create a dataset
            LineDataSet set1 = new LineDataSet(yVals, "DataSet Line");
            // 数值显示为整数
            set1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
                    // Point labels are shown as integers by truncation, e.g. 2.9 is printed as
                    // "2".
                    return "" + (int) v;
                }
            });
            // The dataset label is emptied after construction, so the legend entry shows no text.
            set1.setLabel("");
            set1.setFillAlpha(255);
            set1.setDrawCubic(true);            //设定阴影平滑三阶
            set1.setCubicIntensity(0.2f);      //设置折线的平滑程度
            set1.setDrawFilled(true);
            set1.setDrawCircles(true);          //是否绘制显示圆点
            set1.setLineWidth(1f);
            set1.setCircleSize(3f);
            set1.setCircleColor(ContextCompat.getColor(mContext, color));
            set1.setHighLightColor(Color.WHITE);
            set1.setColor(ContextCompat.getColor(mContext, color));//设置显示数值所在线条的颜色
            set1.setFillColor(ContextCompat.getColor(mContext, color));
            // create a data object with the datasets
            LineData data = new LineData(xVals, set1);
            // Replacing the chart's data object means each tab switch discards the previous series
            // rather than adding a second line.
            mChart.setData(data);
        }
    }

}
