/*
 * Shows the current user's meetings one at a time and lets them sign in to the one shown, checking
 * their position against the meeting's location. initData posts for the meeting list and fills
 * data. handle shows one entry, sets the sign-in button state and stores its coordinates, range
 * and id. The AMap location callback sends the address to the shared handler, which uses
 * getDistance to label whether the user is inside the range. A click on the card posts the sign-in
 * through PostCard, which shows a popup whose confirm button reloads the list. A background thread
 * posts a clock tick every second, and it is stopped in onPause and restarted in onResume.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.MeetingListModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.MarqueeTextview;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MeetingAttendanceActivity extends BaseActivity implements LocationSource,AMapLocationListener {
    private Context mContext = this;
    @Bind(R.id.ib_back)
    ImageButton ib_back;
    @Bind(R.id.tv_1)
    TextView tv_1;
    @Bind(R.id.tv_2)
    TextView tv_2;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_card_type)
    TextView tv_card_type;
    @Bind(R.id.tv_time_flow)
    TextView tv_time_flow;
    @Bind(R.id.layout_card)
    LinearLayout layout_card;
    @Bind(R.id.layout_content)
    RelativeLayout layout_content;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.marqueeTextview)
    MarqueeTextview marqueeTextview;
    @Bind(R.id.ib_left)
    ImageButton ib_left;
    @Bind(R.id.ib_right)
    ImageButton ib_right;

    /**
     * Set by handle from the entry on show, and sent as meeting_id by PostCard.
     */
    private  String  meetingId; // 获取签到所需的ID
    /**
     * Taken from the next_sign_info object of the list response; nViewUrl is opened when the
     * scrolling title is tapped.
     */
    String nMeetingId, nTitle, nViewUrl;
    PopupWindow pop;
    /**
     * mTime holds the shown meeting's start as HH:mm and mUrl its content link. An empty mUrl
     * makes the content click show a toast instead of opening the page.
     */
    private String mTime = "00:00",mUrl = "";
    /**
     * The device's latest fix, written by onLocationChanged and read by the handler's range check.
     */
    private double Latitude, Longitude;
    /**
     * Radius in kilometres, so getDistance multiplies by 1000 to compare metres with range.
     */
    private static double EARTH_RADIUS = 6378.137;
    /**
     * Must be non-empty before a sign-in is posted. The handler overwrites it with the full
     * address string from the location callback.
     */
    private String address; // 获取正向解析定位信息
    //地图相关
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private LocationSource.OnLocationChangedListener mListener;

    /*初始化经纬度*/
    double lat = 0, lon = 0;
    /**
     * Position of the shown entry in data; the arrow buttons move it and handle shows
     * data.get(index).
     */
    int index = 0; // 会议列表的下标
    List<MeetingListModel> data = new ArrayList<MeetingListModel>();
    public MeetingAttendanceActivity(){super(R.layout.activity_home_1);}
    /**
     * Cleared when the list is empty or the request fails, so the handler shows a plain location
     * label instead of an in-range or out-of-range one.
     */
    boolean hasData = true;

    //控制时间线程
    Handler handler = new Handler() {
        // Runs on the main thread, so both the ticker thread and the location callback can update
        // views through it. Message 1 carries the TextView to refresh with the current time.
        // Message 2 carries the address text.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 时分秒
                    TextView tv = (TextView) msg.obj;
                    tv.setText(DateUtils.getToDate(DateFormatEnum.hms.getType()));
                    break;
                case 2: // 正向解析定位信息
                    LogUtils.i("address", msg.obj.toString());
                    address = msg.obj.toString();
                    // getDistance returns true when the user is farther from the meeting than
                    // range. Before any meeting is shown, lat, lon and range are still 0, so any
                    // non-zero distance counts as outside.
                    if (getDistance(Latitude, Longitude, lat, lon)) {// 超出范围
                        tv_address.setTextColor(ContextCompat.getColor(mContext, R.color.tv_address));
                        tv_address.setText("当前不在考勤范围:\n" + msg.obj.toString());
                    } else {
                        tv_address.setText("已进入考勤范围:\n" + msg.obj.toString());
                        tv_address.setTextColor(ContextCompat.getColor(mContext, R.color.tv_color));
                    }
                    // Applied after the range branch so that, with no meetings, its text and
                    // colour replace the range label.
                    if(!hasData){
                        tv_address.setText("当前定位:\n" + msg.obj.toString());
                        tv_address.setTextColor(ContextCompat.getColor(mContext, R.color.tv_color_item));
                    }
                    break;
            }
        }
    };

    /**
     * Shared with the ticker thread; setting it false ends the loop after its current sleep.
     */
    private boolean mRunning = true;
    private myThread mTicker;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                defaultFinish(SkipType.RIGHT_OUT);
                break;
            case R.id.tv_1: // 考勤统计
                skip(AttendanceStatisticsActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.tv_2: // 考勤记录
                skip(AttendanceRecordActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_card:
                // The meeting start and the current time, both HH:mm, are compared in minutes. The
                // sign-in type follows from the result: for example -10 lies in the -30 to 0 band
                // and posts type 1, while 15 falls outside it and posts type 2.
                int start = DateUtils.getMinutesDiff(mTime, DateUtils.getToDate(DateFormatEnum.h_m.getType()));
                if (TextUtil.isEmpty(address)) {
                    toast("未获取定位信息");
                    return;
                }
                // The card is disabled before the request to block repeated posts, and PostCard's
                // success and error callbacks enable it again.
                layout_card.setEnabled(false);
                if (start <= 0 && start >= -30) {
                    PostCard(1);
                } else {
                    PostCard(2);
                }
                break;
            case R.id.layout_content: // 会议内容
                if (TextUtil.isEmpty(mUrl)) {
                    toast("暂无内容");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("link", mUrl);
                skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
                break;
            case R.id.ib_left: // 左切换
                try {
                    // If index leaves the list range, data.get throws and the catch closes the
                    // screen. The same happens if handle throws on the entry's values.
                    index --;
                    ib_right.setVisibility(View.VISIBLE);
                    handle(data.get(index));
                    if(index == 0) {
                        ib_left.setVisibility(View.INVISIBLE);
                    }else {
                        ib_left.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    defaultFinish(SkipType.RIGHT_OUT);
                    e.printStackTrace();
                }
                break;
            case R.id.ib_right: // 右切换
                try {
                    index ++;
                    ib_left.setVisibility(View.VISIBLE);
                    handle(data.get(index));
                    // The right arrow is hidden once the last entry is shown. The left arrow was
                    // made visible just above.
                    if (index == data.size() -1)ib_right.setVisibility(View.INVISIBLE);
                }catch (Exception e) {
                    defaultFinish(SkipType.RIGHT_OUT);
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getTitleName() {
        return R.string.title_12;
    }

    @Override
    public void initView() {
        initGps();
        // The disabled state and the "no meeting" text stay until handle shows a loaded entry.
        layout_card.setEnabled(false);
        layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
        tv_time.setText("暂无会议");
        ib_back.setOnClickListener(this);
        ib_left.setOnClickListener(this);
        ib_right.setOnClickListener(this);
        layout_content.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        // An identity of "2" hides the statistics entry, although its click listener is still set.
        if(AppShareData.getIdentity().equals("2")) tv_1.setVisibility(View.GONE);
        tv_2.setOnClickListener(this);
        layout_card.setOnClickListener(this);
        tv_day.setText(DateUtils.getToDate(DateFormatEnum.yymmdd.getType()) + " " + DateUtils.getWeekOfDate(new Date()));
        // Clock thread that drives the tv_time_flow ticks. onResume checks mTicker for null, so it
        // does not start a second one after this first resume.
        mTicker = new  myThread(tv_time_flow);
        mTicker.start();
    }

    @Override
    public void initData() {
        // Posts the user and account ids. The response is expected to hold a status, a data array
        // of meetings and an optional next_sign_info object.
        final String url = Constants.Url_TEST + "/api/meeting/index";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                // data is null only after onDestroy, so a reply that arrives late is ignored.
                if (data == null) return;
                try {
                    JSONObject json = new JSONObject(s);
                    // initData also runs again after a sign-in from the popup, so the old list is
                    // cleared and the view returns to the first entry.
                    if(data.size() > 0) {
                        index = 0;
                        data.clear();
                    }
                    // Any status other than 1 is handled the same way as an empty list.
                    if(json.optInt("status") == 1) {
                        List<MeetingListModel> temp = JSON.parseArray(json.optString("data"), MeetingListModel.class);
                        // 有数据返回,展示
                        if (temp != null && !temp.isEmpty()) {
                            // With more than one entry the right arrow is shown and the left one
                            // hidden, since the view starts at index 0.
                            if(temp.size() > 1) {
                                ib_right.setVisibility(View.VISIBLE);
                                ib_left.setVisibility(View.INVISIBLE);
                            }
                            data.addAll(temp);
                            // The list is non-empty here, so data.get(0) is present.
                            handle(data.get(index));
                        } else { // 返回的数据为空
                            LogUtils.i(TAG, "meeting_list is null");
                            layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
                            tv_time.setText("暂无会议");
                            layout_card.setEnabled(false);
                            hasData = false;
                        }
                    }else  {
                        LogUtils.i(TAG, "meeting_list is null");
                        layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
                        tv_time.setText("暂无会议");
                        layout_card.setEnabled(false);
                        hasData = false;
                    }

                    // 加载下一场签到信息
                    JSONObject object = json.optJSONObject("next_sign_info");
                    // Parsed whatever the status was. The scrolling title is shown only when a
                    // meeting id is present.
                    if (object != null) {
                        nMeetingId = object.optString("meeting_id");
                        nTitle = object.optString("title");
                        nViewUrl = object.optString("view_url");
                        if (!TextUtil.isEmpty(nMeetingId)) {
                            marqueeTextview.setVisibility(View.VISIBLE);
                            marqueeTextview.setText(nTitle);
                            marqueeTextview.startScroll();
                            marqueeTextview.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("link", nViewUrl);
                                    skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
                tv_time.setText("暂无会议");
                layout_card.setEnabled(false);
                hasData = false;
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 处理数据
    public void handle(MeetingListModel model) {
        // start_time is read as "yyyy-MM-dd HH:mm…": chars 0–9 give the date, split on '-' into
        // year, month and day, and chars 11–15 give the HH:mm start. A shorter string makes
        // substring throw.
        mUrl = model.getView_url();
        String date = model.getStart_time().substring(0, 10);
        String temp[] = date.split("-");
        mTime = model.getStart_time().substring(11, 16);
        tv_day.setText(temp[0] + "年" + temp[1] + "月" + temp[2] + "日" + " " + DateUtils.getWeekOfDate(DateUtils.strToDate(DateFormatEnum.ymd.getType(),date)));
        tv_time.setText(mTime);
        tv_title.setText(model.getTitle());

        // Double.valueOf throws NumberFormatException on non-numeric text; the values feed the
        // handler's range check.
        lat = Double.valueOf(model.getLatitude());
        lon = Double.valueOf(model.getLongitude());
        range = Double.valueOf(model.getRange());
        meetingId = model.getMeeting_id();
        // Status "0" is the only case where the card can be enabled. In that case the minutes
        // difference is compared with 30. Above 30 the card shows as expired. From 1 to 30 it is
        // enabled on the qiandao2 background, and from -30 to 0 it is enabled on qiandao_1. Below
        // -30 it shows as not started. For example, 20 enables the card, and 31 disables it.
        if (model.getStatus().equals("0")) {
            int start = DateUtils.getMinutesDiff(mTime, DateUtils.getToDate(DateFormatEnum.h_m.getType()));
            if (start > 0) {
                layout_card.setBackgroundResource(R.mipmap.btn_qiandao2);
                if (start > 30) {
                    layout_card.setEnabled(false);
                    tv_card_type.setText("已过期");
                    layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
                } else {
                    layout_card.setEnabled(true);
                    tv_card_type.setText("会议签到");
                }
            } else if (start <= 0 && start >= -30) {
                layout_card.setBackgroundResource(R.mipmap.btn_qiandao_1);
                layout_card.setEnabled(true);
                tv_card_type.setText("会议签到");
            } else {
                layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
                layout_card.setEnabled(false);
                tv_card_type.setText("会议未开始");
            }
        } else if (model.getStatus().equals("1")) {
            layout_card.setEnabled(false);
            tv_card_type.setText("已签到");
            layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
        }else if (model.getStatus().equals("2")) {
            layout_card.setEnabled(false);
            layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
            tv_card_type.setText("已签到");
        }else {
            layout_card.setEnabled(false);
            tv_card_type.setText("已过期");
            layout_card.setBackgroundResource(R.mipmap.btn_yiqiandao3);
            tv_address.setTextColor(ContextCompat.getColor(mContext, R.color.tv_color_item));
        }
    }

    /**
     * @param type 1 正常签到  2 迟到签到
     */
    public void PostCard(final int type) {
        // The type sent is 1 or 2 from the click handler and picks the popup style after success.
        // sign_time is the current time, and status is always sent as "1".
        String url = Constants.Url_TEST + "/api/meeting/addinfo";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("meeting_id", meetingId);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("sign_time", DateUtils.getToDate(DateFormatEnum.ymdhms.getType()));
        params.addBodyParameter("status", "1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Only status "1" shows the popup; any other reply shows the server's message.
                // Either way the card is enabled again.
                if (res.getStatus().equals("1")) {
                    switch (type) {
                        case 1: // 正常签到
                            initPopOk(1);
                            break;
                        case 2: // 迟到1-30签到
                            initPopOk(2);
                            break;
                    }

                } else {
                    toast(res.getMsg());
                }
                layout_card.setEnabled(true);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                layout_card.setEnabled(true);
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
     * Builds the sign-in result popup from pop_card_ok with the current time and the last address.
     * Type 1 uses the first background. Any other value uses the second background and the late
     * button text.
     */
    public void initPopOk(int type){
        View v = LayoutInflater.from(mContext).inflate(R.layout.pop_card_ok, null);
        TextView btn_confirm = (TextView)v.findViewById(R.id.btn_confirm);
        TextView tv_time = (TextView)v.findViewById(R.id.tv_time);
        TextView tv_address = (TextView) v.findViewById(R.id.tv_address);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);
        tv_time.setText(DateUtils.getToDate(DateFormatEnum.hms.getType()));
        tv_address.setText( address);
        if (type == 1) { // 正常
            layout.setBackgroundResource(R.drawable.share_card_bg1);
        }else {
            btn_confirm.setText("下次别迟到咯！");
            layout.setBackgroundResource(R.drawable.share_card_bg2);
        }
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads the meeting list so the shown entry gets its new status, then closes the
                // popup.
                initData();
                pop.dismiss();
            }
        });

        // Width is four fifths of ScreenUtil.width and height 300 dp. Focusable with outside touch
        // and a transparent background, so tapping outside dismisses it.
        pop = new PopupWindow(v,  ScreenUtil.width - ScreenUtil.width/5, ScreenUtil.dip2px(mContext,300));
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        // Dims the window behind the popup; the dismiss listener restores full opacity.
        Util.backgroundAlpha(this,0.2f);
        pop.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(MeetingAttendanceActivity.this,1f);
            }
        });
    }

    /**
     * Posts a message to the handler each second so the time text is updated on the UI thread. The
     * loop ends once mRunning turns false or the thread is interrupted, and onResume starts a new
     * thread after a pause.
     */
    class myThread extends Thread {

        TextView tv;

        myThread(TextView tv) {
            this.tv = tv;
        }

        @Override
        public void run() {
            // The first tick is sent at once and the next ones after each one-second sleep. An
            // interrupt from onPause ends the sleep and leaves the loop through the catch.
            super.run();
            try {
                while (mRunning) {
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = tv;
                    handler.sendMessage(msg);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    // 角度转弧度
    private static double getRadian(double degree) {
        // Converts degrees to radians: 180 degrees gives PI.
        return Math.PI * degree / 180.0;
    }

    // 判断是否超出范围
    double range = 0l;
    /**
     * Haversine distance between two points given in degrees, using EARTH_RADIUS in kilometres and
     * then converted to metres. The metres are truncated to an int before the comparison, so 150.9
     * m becomes 150. It returns true when the whole metres exceed range: with range 150 that gives
     * false, and with 149 true.
     */
    public boolean getDistance(double lat1,  double lng1,  double lat2,  double lng2) {
        LogUtils.i("定位", "lat1=" + lat1 + "| lng1=" + lng1 + "\nlat2=" + lat2 + "|lng2=" + lng2);
        double radLat1 = getRadian(lat1);
        double radLat2 = getRadian(lat2);
        double a = radLat1 - radLat2;
        double b = getRadian(lng1) - getRadian(lng2);
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        distance = distance * EARTH_RADIUS;
        distance = distance * 1000;
        int i = new Double(distance).intValue();
        LogUtils.i("距离", distance + "==" + range);
        return i > range;
    }

    //******************地图**********************************************
    public boolean isLocationEnabled() {
        // From API 19 the LOCATION_MODE setting is read and any mode other than OFF counts as
        // enabled; if the setting is missing, false is returned. Older versions count any
        // non-empty allowed-providers string as enabled.
        int locationMode = 0;
        String locationProviders;
        boolean flag;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            flag = locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            flag = !TextUtils.isEmpty(locationProviders);
        }
        return flag;
    }

    /**
     * Missing location access only shows a toast; the client is still set up and started.
     */
    private void initGps() {
        boolean flag = isLocationEnabled();
        if (!flag){
            toast("检查当前应用定位权限是否打开");
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setNeedAddress(true);
        // Continuous updates every 2000 ms are requested, but onLocationChanged stops the client
        // after the first successful fix.
        mLocationOption.setOnceLocation(false);
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位


            mlocationClient.startLocation();

    }

    /**
     * Error code 0 marks a usable fix. Other codes are only logged and the client keeps
     * requesting.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        if (amapLocation.getErrorCode() == 0) {
            int type = amapLocation.getLocationType();
            Latitude = amapLocation.getLatitude();//获取纬度
            Longitude = amapLocation.getLongitude();//获取经度
            float gps_precision = amapLocation.getAccuracy();//获取精度信息
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String strAddress = amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
            String strCountry = amapLocation.getCountry();//国家信息
            String strProvince = amapLocation.getProvince();//省信息
            String strCity = amapLocation.getCity();//城市信息
            String strDistrict = amapLocation.getDistrict();//城区信息
            String strStreet = amapLocation.getStreet();//街道信息
            String strStreetNum = amapLocation.getStreetNum();//街道门牌号信息
            String strCityCode = amapLocation.getCityCode();//城市编码
            String strAdCode = amapLocation.getAdCode();//地区编码
            // This concatenated address is replaced almost at once, because the handler's message
            // 2 sets address to strAddress.
            address =strCity  + strDistrict + strStreet  + strStreetNum;
            // Stopping here means the range label reflects a single fix until the client is
            // started again.
            mlocationClient.stopLocation();
            // The address string is passed to the handler so the label and the range check run on
            // the main thread.
            Message msg = handler.obtainMessage(2, strAddress);
            handler.sendMessage(msg);
        } else {
            LogUtils.e("info", "location Error, ErrCode:"
                    + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }

    /**
     * Keeps the map's listener supplied through the LocationSource interface.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
    }

    /**
     * Stops and destroys the client and clears both references, so onDestroy's null check skips it
     * afterwards.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if(mlocationClient != null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /* System 相关*/
    @Override
    protected void onDestroy() {
        // Releases the location client, then stops the ticker loop.
        if(mlocationClient != null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        if(mLocationOption != null){
            mLocationOption = null;
        }
        mRunning = false;
        LogUtils.i("map", "停止定位");
        // Drops queued ticks and address messages so they cannot update views after destruction.
        if(handler != null) handler.removeCallbacksAndMessages(null);
        // A null data makes any later list response return early in onSuccess.
        if(data != null){
            data.clear();
            data = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the ticker loop and interrupts its sleep. Nulling mTicker lets onResume start a
        // fresh thread.
        mRunning = false;
        if (mTicker != null) mTicker.interrupt();
        mTicker = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A thread object cannot be restarted, so a new myThread is created once onPause has
        // cleared the old one.
        if (mTicker == null) {
            mRunning = true;
            mTicker = new myThread(tv_time_flow);
            mTicker.start();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only resets the flag; onResume creates the thread.
        mRunning = true;
    }
}
