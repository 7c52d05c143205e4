/*
 * Draws a map of area markers, each labelled with an area score, and lets the user drill down to
 * school markers and then to a popup of one school's figures. onCreate posts the month to the
 * server through initData, and when that request ends, init sets up the map through setUpMap.
 * Turning on the location layer leads the map to call activate, and the first onLocationChanged
 * answer moves the camera and places the area markers through initRoad and the hidden school
 * markers through initSchool. Clicks are routed by each marker's object tag, and camera zoom
 * switches which of the two marker lists is visible. dataArea, data, markerRoad, markerSchool and
 * first are shared by all of these steps.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.AreaModel;
import com.velmevo.xyaq.xgbureau.model.PerformanceModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.MyCircle;
import com.velmevo.xyaq.xgbureau.view.MyMapCircle;
import com.velmevo.xyaq.xgbureau.view.MyMarker;
import com.velmevo.xyaq.xgbureau.view.RiseNumberTextView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LocationSourceActivity extends Activity implements LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, AMap.OnMarkerDragListener {

    private AMap aMap;
    private MapView mapView;
    /**
     * Stays true until the first location callback has placed the markers, and is never set back
     * to true.
     */
    private boolean first = true;
    TitleBarView titleBarView;
    /**
     * Computed once when the activity is built and sent as the statistics_month form field.
     */
    private String mDate = DateUtils.getLastMonth(-1);
    private Context mContext = this;
    /**
     * Area markers created by addmark, each tagged "Road" with its area code as title.
     */
    private List<Marker> markerRoad = new ArrayList<Marker>();
    /**
     * Markers for the schools of one area only; initSchool removes them from the map and refills
     * the list.
     */
    private List<Marker> markerSchool = new ArrayList<Marker>();
    private PopupWindow pop;

    private MyCircle map_circle;
    private RiseNumberTextView tv_number;

    private TextView map_school, map_loc, map_num1, map_num2, map_num3, map_num4;

    /**
     * Filled by initData with addAll, so entries are appended to it, not replacing what is there;
     * it is also handed to JiXiaoActivity by the list button.
     */
    private List<AreaModel> dataArea = new ArrayList<AreaModel>();
    /**
     * School list of the area last passed to initSchool; onMarkerClick searches it by account id.
     */
    private List<PerformanceModel> data = new ArrayList<PerformanceModel>();

    /**
     * Parses the response's host field as an AreaModel array and then overwrites each area's
     * longitude and latitude from a fixed table keyed by area code, so coordinates sent by the
     * server are not used.
     */
    public void initData() {
        String url = Constants.Url_TEST + "/Api/Attendance/index.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("statistics_month", mDate);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("禅城区", result);
                ResponseVO res = HttpUtils.getRes(result);

                // Any other status leaves dataArea as it was, so no area markers are drawn later.
                if (res.getStatus().equals("1")) {
                    List<AreaModel> temp = JSON.parseArray(res.getHost(), AreaModel.class);
                    dataArea.addAll(temp);
                    for (int i = 0; i < dataArea.size(); i++) {
                        AreaModel areaModel = dataArea.get(i);
                        if (areaModel.getArea_code().equals("440604001")) {
                            areaModel.setLongitude(113.11305);
                            areaModel.setLatitude(23.02904);
                        } else if (areaModel.getArea_code().equals("440604002")) {
                            areaModel.setLongitude(113.08151);
                            areaModel.setLatitude(23.03865);
                        } else if (areaModel.getArea_code().equals("440604003")) {
                            areaModel.setLongitude(113.0817335844);
                            areaModel.setLatitude(23.0092901538);
                        } else {
                            areaModel.setLongitude(113.01059);
                            areaModel.setLatitude(22.98195);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("error", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs whether the request succeeded or failed, so the map is always set up once
                // the request ends; only the markers depend on what dataArea holds by then.
                init();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationsource_activity);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        titleBarView = (TitleBarView) findViewById(R.id.title_bar);
        marker_address = (TextView) findViewById(R.id.marker_address);
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBarView.setTitleText("绩效考评");
        titleBarView.setBtnLeft(R.mipmap.back,
                TitleBarView.Orientation.LEFT);
        titleBarView.setBtnRight("列表");
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocationSourceActivity.this, JiXiaoActivity.class);
                // The cast works because dataArea is an ArrayList; if the request has not ended
                // yet, the list sent may still be empty.
                intent.putExtra("data", (Serializable) dataArea);
                startActivity(intent);
            }
        });
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The map is not touched here; init waits for the request to finish.
        initData();
    }

    private void init() {
        // The null check makes setUpMap run only once, even if init is called again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 配置定位样式与地图监听
     */
    private void setUpMap() {

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));// 设置小蓝点的图标
        // An alpha of 0 makes the accuracy circle's fill fully transparent.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 180));
        myLocationStyle.strokeWidth(0.1f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
        // With this activity as location source, enabling the location layer makes the map call
        // activate, whose client reports back to onLocationChanged.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        aMap.setOnMarkerDragListener(this);// 设置marker可拖拽事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // At zoom 14 or more, schools show and areas hide; at 11 or less it is the other
                // way round. Between 11 and 14 nothing changes, so after an area click zooms to 14
                // and the user zooms out to 12.5, the school markers stay visible.
                if (cameraPosition.zoom >= 14) {
                    for (int i = 0; i < markerRoad.size(); i++) {
                        markerRoad.get(i).setVisible(false);
                    }
                    for (int i = 0; i < markerSchool.size(); i++) {
                        markerSchool.get(i).setVisible(true);
                    }
                } else if (cameraPosition.zoom <= 11) {
                    for (int i = 0; i < markerRoad.size(); i++) {
                        markerRoad.get(i).setVisible(true);
                    }
                    for (int i = 0; i < markerSchool.size(); i++) {
                        markerSchool.get(i).setVisible(false);
                    }
                }
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        // The geocoder's result goes into marker_address; its only query comes from
        // onMarkerDragEnd.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                //解析result获取位置描述信息
                address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                marker_address.setText(address);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client, so activate builds a new one the next time it is
        // called.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards the case where the view was never found.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        String errText;
        // After deactivate sets mListener to null, late callbacks are ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                // Only a fix with error code 0 is passed to the map's blue dot; failures are only
                // logged.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                if (first) {
                    errText = "定位成功," + amapLocation.getAddress();
                    LogUtils.e("AmapErr", errText);
                }
            } else {
                errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();
                LogUtils.e("AmapErr", errText);
            }
            // The first answer places the markers, fix or not; the camera does not follow the fix.
            if (first) {
                // A fixed centre at zoom 11; the camera listener's zoom-11-or-less branch then
                // shows the area markers and hides the school markers.
                CameraUpdate mCameraUpdate = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(new LatLng(23.0162322871, 113.0589294434), 11, 0, 0));
                changeCamera(mCameraUpdate);
                //初始添加标记
                initRoad();
                // The first area's schools are preloaded but stay hidden, because addmark2 makes
                // each one invisible.
                if (!dataArea.isEmpty()) {
                    initSchool(dataArea.get(0).getArea_code());
                }
                first = false;
            }
        }
    }

    /**
     * Loads the school list of the matching area into data and adds a marker for each school, in
     * place of the school markers of the area shown before.
     */
    private void initSchool(String area_code) {
        // Old school markers are taken off the map before the list is cleared; clearing the list
        // alone would leave them drawn.
        for (int i = 0; i < markerSchool.size(); i++) {
            markerSchool.get(i).remove();
        }
        markerSchool.clear();
        // If several areas match, the last one wins; if none matches, data keeps its previous
        // schools and they are drawn again.
        for (int i = 0; i < dataArea.size(); i++) {
            if (dataArea.get(i).getArea_code().equals(area_code)) {
                data.clear();
                data.addAll(dataArea.get(i).getSchoollist());
            }
        }
        for (int i = 0; i < data.size(); i++) {
            // Latitude and longitude come as strings; a value that does not parse throws
            // NumberFormatException, and a null one throws NullPointerException.
            double lat = Double.valueOf(data.get(i).getLatitude());
            double lon = Double.valueOf(data.get(i).getLongitude());
            PerformanceModel model = data.get(i);
            // The title stores the account id, which onMarkerClick uses to find the school again;
            // the label is the score with a unit suffix.
            addmark2(new LatLng(lat, lon), model.getAccount_id(), model.getFinal_score() + "分", model.getAccount_name());
        }
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    //添加标记
    private void initRoad() {
        LogUtils.i("初始片区", dataArea.size() + "个");
        for (int i = 0; i < dataArea.size(); i++) {
            AreaModel areaModel = dataArea.get(i);
            addmark(new LatLng(areaModel.getLatitude(), areaModel.getLongitude()), areaModel.getScore(), areaModel.getArea_name(), areaModel.getArea_code());
        }
    }

    /**
     * The icon is rendered from a MyMapCircle view; the "Road" tag and area-code title set here
     * are what onMarkerClick depends on.
     */
    private void addmark(LatLng ll, String num, String address, String area_id) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(ll);
        markerOption.draggable(false);// 设置Marker不可拖动
        MyMapCircle myMapCircle = new MyMapCircle(mContext);
        myMapCircle.setNumAName(num, address);
        markerOption.icon(BitmapDescriptorFactory.fromView(myMapCircle));
        Marker market = aMap.addMarker(markerOption);
        market.setObject("Road");
        market.setTitle(area_id);
        markerRoad.add(market);
    }

    /**
     * Parameter order differs from addmark: the id comes second, and it becomes the title.
     */
    private void addmark2(LatLng ll, String id, String num, String address) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(ll);
        markerOption.draggable(false);// 设置Marker不可拖动
        MyMarker MyMarker = new MyMarker(mContext);
        MyMarker.setNumAName(num, address);
        markerOption.icon(BitmapDescriptorFactory.fromView(MyMarker));
        Marker market = aMap.addMarker(markerOption);
        market.setObject("School");
        market.setTitle(id);
        // The marker stays hidden until the camera reaches zoom 14.
        market.setVisible(false);
        markerSchool.add(market);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // A client is built only when none exists, so repeated activate calls replace the listener
        // but do not start a second client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            // High-accuracy mode; setOnceLocationLatest is an AMap client option applied before
            // the client starts.
            mLocationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocationLatest(true);
            mlocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Set to null even when it already was, so the next activate always creates a client.
        mlocationClient = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The tag set by addmark or addmark2 decides the branch; markers with any other string tag
        // fall through to false.
        if (marker.getObject().equals("Road")) {
            LogUtils.i("----街道", marker.getTitle() + "---" + marker.getPosition());
            // The school markers are rebuilt before the camera animates to zoom 14, so the camera
            // listener has the new markers to show when that zoom is reached.
            initSchool(marker.getTitle());
            CameraPosition cp = new CameraPosition(marker.getPosition(), 14, 0, 0);
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(cp);
            aMap.animateCamera(update);
            // Returning true marks the click as handled by this listener.
            return true;
        } else if (marker.getObject().equals("School")) {
            LogUtils.i("----学校", marker.getTitle());
            // Linear search by account id; only the first match opens a popup, and if there is no
            // match nothing happens.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getAccount_id().equals(marker.getTitle())) {
                    initpop(data.get(i));
                    break;
                }
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Counts the view up to num over 1000 ms, with an empty suffix.
     */
    public void AnimaText(RiseNumberTextView tv, int num) {
        tv.withNumber(num, "");
        tv.setDuration(1000);
        tv.start();
    }

    private void initpop(PerformanceModel model) {

        // Each school click inflates a new layout and builds a new PopupWindow, and the view
        // fields are overwritten each time.
        View view = LayoutInflater.from(mContext).inflate(R.layout.map_pop, null);
        map_school = (TextView) view.findViewById(R.id.map_school);
        map_loc = (TextView) view.findViewById(R.id.map_loc);
        map_num1 = (TextView) view.findViewById(R.id.map_num1);
        map_num2 = (TextView) view.findViewById(R.id.map_num2);
        map_num3 = (TextView) view.findViewById(R.id.map_num3);
        map_num4 = (TextView) view.findViewById(R.id.map_num4);

        // Each percentage is appended after tab characters; the last line uses more tabs.
        map_num1.setText("检查任务完成率" + "\t\t" + model.getInsp_percent());
        map_num2.setText("隐患整改完成率" + "\t\t" + model.getDanger_percent());
        map_num3.setText("资料报送到达率" + "\t\t" + model.getDelivery_percent());
        map_num4.setText("会议签到率" + "\t\t\t\t" + model.getMeetting_percent());

        map_school.setText(model.getAccount_name());
        map_loc.setText(model.getAddress());

        map_circle = (MyCircle) view.findViewById(R.id.map_circle);
        tv_number = (RiseNumberTextView) view.findViewById(R.id.map_number);

        // The score is divided by 100 and multiplied by 100 again, so the value stays the same: 85
        // becomes 0.85f and then 85.0. An empty score counts as 0.
        double score = Float.parseFloat(TextUtil.isEmptyText(model.getFinal_score(), "0")) / 100f * 100;

        // Rounds to two decimals through text; Locale.US gives the "." that parseFloat reads.
        float score2 = Float.parseFloat(new Formatter(Locale.US).format("%.2f", score).toString());

        // Worked example: for a final score of "85.456", score is about 85.456, the circle gets
        // 85.46, and the rising number shows 85 after rounding.
        map_circle.dodo(score2, "考核分", 1000);
        AnimaText(tv_number, (int) Math.round(score));

        pop = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // 导入布局
        pop.setFocusable(true);
        // Together with the background drawable set below, focusable and outside-touchable let a
        // touch outside the popup dismiss it.
        pop.setOutsideTouchable(true);
        pop.update();

        // Colour 0 is fully transparent, so the drawable adds no visible background.
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Placed at the bottom centre of the window, using R.id.main as the anchor view.
        pop.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    TextView marker_address;
    /**
     * Position of the last dragged marker, stored when a drag ends.
     */
    private double lat, lon;
    private String address;
    private GeocodeSearch geocoderSearch;

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    /**
     * Takes the marker's final position and asks for its address asynchronously, with a 200 search
     * radius and "autonavi" coordinates; the answer arrives in the listener set in setUpMap, which
     * writes it into marker_address.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        lat = marker.getPosition().latitude;
        lon = marker.getPosition().longitude;
        // 逆编码
        LatLonPoint llp = new LatLonPoint(lat, lon);
        RegeocodeQuery query = new RegeocodeQuery(llp, 200,
                "autonavi");
        geocoderSearch.getFromLocationAsyn(query);

    }
}
