/*
 * Shows a patrol summary for one chosen day: a task sentence and three counts fetched from the
 * DailyInspection endpoint. The day lives in mDates. It starts as today in initView and changes
 * only through an accepted calendar pick. requestData sends it as static_date on every onResume
 * and after each accepted pick. onclick, wired by the binder, opens detail screens and hands them
 * mDates, so they open on the day the summary shows.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.barcodescan.CaptureActivity;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SafetyPatrolSchoolActivity extends BaseActivity {

    private static final String TAG="日常检查";
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_3)
    TextView tv_3;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.ib_calendar)
    ImageButton ib_calendar;
    /**
     * Set when a request starts and read in onFinished to log the request's duration; with two
     * requests in flight the log counts from the later start.
     */
    long startTime;
    String mDates=null;
    String mDate=null;
    TimeSelector timeSelector1;

    public SafetyPatrolSchoolActivity() {
        super(R.layout.activity_safety_patrol_school);
    }

    /**
     * 获取标题名称
     * @return
     */
    @Override
    public int getTitleName() {
        return R.string.title_15;
    }

    /**
     * 初始化界面控件
     */
    @Override
    public void initView() {
        // Both fields start as today, in two formats: mDate only fills tv_day, while mDates is
        // what requests and detail screens receive.
        mDate=DateUtils.getToDate(DateFormatEnum.yymmdd.getType());
        mDates=DateUtils.getToDate(DateFormatEnum.ymd.getType());
        tv_day.setText(mDate);
        // The listener reads timeSelector1 only when tapped, after initView has assigned it below,
        // so this order of statements works.
        ib_calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSelector1.show();
            }
        });

        timeSelector1=new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker result must begin with yyyy-MM-dd, or this line or the next throws.
                // Dropping the dashes gives an eight-digit yyyyMMdd number, so a later day always
                // gives a larger number and one integer comparison against today decides.
                String date=time.substring(0, 10);
                int mdate=Integer.valueOf(date.replace("-", ""));
                int ndate=Integer.valueOf(DateUtils.getToDate("yyyyMMdd"));
                // Future dates are rejected and leave mDates as it was.
                if(mdate>ndate){
                    toast("选择日期不能大于当前日期");
                }else{
                    // An accepted day is kept in the picker's yyyy-MM-dd form, shown through
                    // DateUtils.formatDate, and reloaded at once.
                    mDates=date;
                    tv_day.setText(DateUtils.formatDate(mDates));
                    requestData();
                }
            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");
        timeSelector1.setMode(TimeSelector.MODE.YMD);
    }

    /**
     * 加载界面数据
     */
    @Override
    public void initData() {

    }

    /**
     * 数据请求
     */
    public  void requestData(){
        // Results only overwrite the four text views, so when calls overlap (resume plus a pick),
        // whichever reply arrives last stays on screen.
        startTime=System.currentTimeMillis();
        String url= Constants.Url_TEST+"/Api/DailyInspection/index.html";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("static_date",mDates);
        params.addBodyParameter("job", AppShareData.getJobID());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG,s);
                ResponseVO res= HttpUtils.getRes(s);
                try {
                    // Status "1" means host holds a JSON object whose unspected value feeds both
                    // tv_count and tv_1. optString gives an empty string for a missing key, so an
                    // absent count shows blank, not 0.
                    if (res.getStatus().equals("1")) {
                        JSONObject json=new JSONObject(res.getHost());
                        tv_count.setText("今天有" + json.optString("unspected") + "个巡查任务!");
                        tv_1.setText(json.optString("unspected"));
                        tv_2.setText(json.optString("inspected"));
                        tv_3.setText(json.optString("leave"));
                    }else{
                        toast("无巡查数据");
                        tv_count.setText("今天有0个巡查任务!");
                        tv_1.setText("0");
                        tv_2.setText("0");
                        tv_3.setText("0");
                    }
                } catch (JSONException e) {
                    // A malformed host lands here before any view changes, leaving the previous
                    // figures shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                long endTime=System.currentTimeMillis();
                LogUtils.i("程序运行时间1",""+(endTime-startTime)+"ms");
            }
        });
    }

    /**
     * 按钮监听监听器
     * @param view
     */
    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3,R.id.layout4, R.id.erweima,R.id.ib_back})
    public void onclick(View view){
        Bundle bundle=new Bundle();
        switch (view.getId()){
            // Layouts 1 to 3 open the same record screen with cursor 0, 1 or 2 and the current
            // mDates.
            case R.id.layout1:
                bundle.putInt("cursor",0);
                bundle.putString("date", mDates);
                skip(PatrolRecordNewActivity.class, bundle, SkipType.RIGHT_IN);
                break;
            case R.id.layout2:
                bundle.putInt("cursor", 1);
                bundle.putString("date", mDates);
                skip(PatrolRecordNewActivity.class, bundle, SkipType.RIGHT_IN);
                break;
            case R.id.layout3:
                bundle.putInt("cursor", 2);
                bundle.putString("date", mDates);
                skip(PatrolRecordNewActivity.class, bundle, SkipType.RIGHT_IN);
                break;
            case R.id.erweima:        //二维码
                skip(CaptureActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.ib_back:        //返回键
                defaultFinish(SkipType.RIGHT_OUT);
                break;
            case R.id.layout4:    //巡查统计
                // Job ID "6" sends the user's own profile and the day to
                // RecordStatisticalsActivity. Every other job sends tag "2" and the account to
                // RecordStatisticalActivity in a fresh bundle, so that path does not pass the day.
                if(AppShareData.getJobID().equals("6")){
                    bundle.putString("pid", AppShareData.getUserId());
                    bundle.putString("name", AppShareData.getUsername());
                    bundle.putString("job", AppShareData.getJob());
                    bundle.putString("accountId", AppShareData.getAccountId());
                    bundle.putString("avatar", AppShareData.getAvatarUrl());
                    bundle.putString("date", mDates);
                    skip(RecordStatisticalsActivity.class,bundle,SkipType.RIGHT_IN);
                }else{
                    Bundle bundle1=new Bundle();
                    bundle1.putString("tag", "2");
                    bundle1.putString("accountName", AppShareData.getAccountName());
                    bundle1.putString("accountId", AppShareData.getAccountId());
                    skip(RecordStatisticalActivity.class, bundle1, SkipType.RIGHT_IN);
                }
                break;
        }
    }
    /**
     * Left empty; this screen's buttons reach onclick through the binder, and the calendar has its
     * own listener.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        // Fetching here loads the summary on first display and again whenever the screen returns
        // to the front, such as after a detail screen closes.
        super.onResume();
        requestData();
    }
}
