/*
 * Shows one safety patrol task for checking and submitting. initView parses the task JSON from the
 * intent extra "safedetail" into a checklist of PatrolItemModel rows, all checked at first, sets
 * up the photo grid and starts an AMap location request whose first good fix fills the address
 * field. submit posts the checked item ids, remark, location and up to three photos. The bmp,
 * image_path and PhotoActivity.bitmap lists are kept in step by index as photos are added in
 * onActivityResult or deleted from the grid, and gridviewInit is called after each change to
 * resize and rebind the grid. A type extra of "0" hides submit and ignores the select-all toggle
 * and photo grid taps.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.PatrolItemModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.IntentUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.ActionSheetDialog;
import com.velmevo.xyaq.xgbureau.view.DefaultDailog;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全巡查
 */
public class SafetyPatrolActivity extends BaseActivity implements LocationSource, AMapLocationListener {
    private Context mContext = this;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    private FinalHttp fh = new FinalHttp();
    @Bind(R.id.ed_remark)
    EditText ed_remark;

    /**
     * Thumbnails shown in the photo grid and sent as img1 to img3; index i here matches index i in
     * image_path and PhotoActivity.bitmap, which the delete handler relies on.
     */
    public List<Bitmap> bmp = new ArrayList<>();
    public List<String> image_path = new ArrayList<>();
    @Bind(R.id.base_listview)
    MyListView listView;
    CommonAdapter<PatrolItemModel> adapter;
    /**
     * Checklist rows built from the task's items array; a row's patrolResult is "1" when checked
     * and "0" when not, and submit sends only the "1" rows.
     */
    List<PatrolItemModel> data = new ArrayList<>();
    @Bind(R.id.teacher_name)
    TextView teacher_name;
    @Bind(R.id.teacher_time)
    TextView teacher_time;
    DefaultDailog dailog;
    @Bind(R.id.ll_loc)
    LinearLayout ll_loc;
    @Bind(R.id.et_tel)
    TextView et_tel;
    @Bind(R.id.tv_check)
    TextView tv_check;

    /**
     * Inspector names split from check_usernames on commas; an empty string still yields a
     * one-element array holding an empty name, which the name picker lists.
     */
    String[] name;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private String safedetail;
    private String mAddress;
    private String mAddressID;

    private TextView safe_address;
    /**
     * Tracks whether every row is checked for the select-all toggle; starts true to match rows
     * created with result "1".
     */
    boolean isAll = true;
    /**
     * Mode read from the intent extra "type"; "0" is the view-only mode checked throughout this
     * class.
     */
    private String type = "0";
    /**
     * File name handed to the camera intent, built from the current time so each shot gets its own
     * name.
     */
    private String temp_file = "";

    public SafetyPatrolActivity() {
        super(R.layout.activity_safety_patrol);
    }

    @Override
    public int getTitleName() {
        return R.string.tv_home_4;
    }

    @Override
    public void initView() {

        // safe_address is not bound by ButterKnife, so it is looked up here before the JSON
        // parsing below writes to it.
        safe_address = (TextView) findViewById(R.id.safe_address);
        titleBarView.setCommonTitle(0, 0, 0);
        titleBarView.setBtnRight("发现问题");
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hazard upload screen with request code 10001 (NEW), a result that
                // onActivityResult accepts without further action.
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 0);
                skip(DangerUploadActivity.class, 10001, bundle, SkipType.RIGHT_IN);
            }
        });
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        ll_loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In view-only mode the toggle does nothing. Otherwise it flips all rows at once,
                // from all checked to all unchecked with the label showing 全选, or back with the
                // label 取消, and then redraws the list.
                if (!type.equals("0")) {
                    if (isAll) {
                        for (PatrolItemModel model : data) {
                            model.setPatrolResult("0");
                        }
                        isAll = false;
                        tv_check.setText("全选");
                    } else {
                        for (PatrolItemModel model : data) {
                            model.setPatrolResult("1");
                        }
                        tv_check.setText("取消");
                        isAll = true;
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Rows take title and checkbox state from the model; ticking a box writes "1" or "0" back
        // into data at the holder's position and redraws, so data stays the one list submit reads.
        adapter = new CommonAdapter<PatrolItemModel>(mContext, data, R.layout.list_item_record_detail) {
            @Override
            public void convert(final MyViewHolder holder, final PatrolItemModel model) {
                holder.setText(R.id.tv_item_title, model.getPatrolTitle());
                CheckBox cb = (CheckBox) holder.getView(R.id.cb_content);
                if (model.getPatrolResult().equals("0")) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            data.get(holder.getPosition()).setPatrolResult("1");
                        } else {
                            data.get(holder.getPosition()).setPatrolResult("0");
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        };
        // Any failure while reading the extras or parsing the JSON is caught and printed; the
        // steps after the failure, including attaching the adapter, are then skipped.
        Bundle bundle = getIntent().getExtras();
        try {
            //判断权限
            type = bundle.getString("type");
            if (type.equals("0")) {
                btnSubmit.setVisibility(View.GONE);
            }
            safedetail = bundle.get("safedetail").toString();
            JSONObject json = new JSONObject(safedetail);
            teacher_time.setText(json.optString("check_time"));
            // An empty name field shows the "no inspector" text.
            name = json.optString("check_usernames").split(",");
            if (json.optString("check_usernames").isEmpty()) {
                teacher_name.setText("无巡查负责人");
            } else {
                teacher_name.setText(json.optString("check_usernames"));
            }
            mAddress = json.optString("insp_name");
            safe_address.setText(mAddress);
            this.mAddressID = json.optString("task_id");
            // Each item becomes a checked row; its item_id is what submit later sends.
            JSONArray jarry = json.optJSONArray("items");
            for (int i = 0; i < jarry.length(); i++) {
                JSONObject itemJson = jarry.optJSONObject(i);
                PatrolItemModel model = new PatrolItemModel();
                model.setPatrolTitle(itemJson.optString("name"));
                model.setPatrolId(itemJson.optString("item_id"));
                model.setPatrolResult("1");
                data.add(model);
            }
            // The adapter is attached only after data is filled, so the first layout already shows
            // every item.
            listView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        teacher_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lists every inspector name; the chosen entry is looked up with which - 1 and
                // shown as a toast.
                new ActionSheetDialog(SafetyPatrolActivity.this)
                        .builder()
                        .setTitle("巡查负责人")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(name, ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                toast(name[which - 1]);
                            }
                        })
                        .show();

            }
        });
        // Location starts here, and the first good fix fills et_tel through the handler; the grid
        // is then built empty, with just the add tile.
        initGps();
        gridviewInit();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the location client before the activity is destroyed so it no longer
        // calls back into this instance.
        deactivate();
        super.onDestroy();
    }

    private void initGps() {
        // The activity is its own listener, so fixes arrive in onLocationChanged; the client keeps
        // running until deactivate.
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        //巡查提交按钮
        StringBuffer sb = new StringBuffer();
        // Joins ids with commas and no leading comma: rows with ids 4, 5 and 7 where 5 is
        // unchecked give "4,7".
        boolean isfirst = true;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPatrolResult().equals("1")) {
                if (isfirst) {
                    sb.append(data.get(i).getPatrolId());
                    isfirst = false;
                } else {
                    sb.append(",").append(data.get(i).getPatrolId());
                }
            }
        }

        AjaxParams ap = new AjaxParams();
        ap.put("account_id", AppShareData.getAccountId());
        ap.put("pid", AppShareData.getUserId());
        ap.put("task_id", mAddressID);
        ap.put("itemids_arr", sb.toString());
        ap.put("remark", ed_remark.getText().toString());
        // Before the first location fix the coordinates are still 0.0 and address is null; picking
        // a place (request 1002) overwrites the coordinates.
        ap.put("longitude", Longitude + "");
        ap.put("latitude", Latitude + "");
        ap.put("position", address);
        // Photos fill img1 to img3 in grid order and unused slots go as empty strings, so with two
        // photos img3 is empty. Any other count, zero included, sends all three empty.
        switch (bmp.size()) {
            case 1:
                ap.put("img1", Util.getImageContent(bmp.get(0)));
                ap.put("img2", "");
                ap.put("img3", "");
                break;
            case 2:
                ap.put("img1", Util.getImageContent(bmp.get(0)));
                ap.put("img2", Util.getImageContent(bmp.get(1)));
                ap.put("img3", "");
                break;
            case 3:
                ap.put("img1", Util.getImageContent(bmp.get(0)));
                ap.put("img2", Util.getImageContent(bmp.get(1)));
                ap.put("img3", Util.getImageContent(bmp.get(2)));
                break;
            default:
                ap.put("img1", "");
                ap.put("img2", "");
                ap.put("img3", "");
                break;
        }
        // Timeout and the progress dialog are set before posting; each callback dismisses the
        // dialog, whether the call fails or succeeds.
        fh.configTimeout(30000);
        dailog = DefaultDailog.show(this, "正在提交...", true, null);
        fh.post(Constants.Url_TEST + "/Api/DailyInspection/saveinfo.html", ap, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                if (dailog != null) dailog.dismiss();
                toast(R.string.time_out);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (dailog != null) dailog.dismiss();
                try {
                    LogUtils.i("巡查数据", s + "");
                    // The reply is JSON whose msg is toasted; only status 1 returns RESULT_OK to
                    // the caller and closes the screen, otherwise the user stays on the form.
                    JSONObject json = new JSONObject(s);
                    toast(json.optString("msg").toString());
                    if (json.optInt("status") == 1) {
                        SafetyPatrolActivity.this.setResult(RESULT_OK);
                        defaultFinish(SkipType.RIGHT_OUT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 将Bitmap压缩为PNG字节数组
    public byte[] getbyte(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 60, os);
        return os.toByteArray();
    }

    public void gridviewInit() {
        // A new adapter is built on every call, so each add or delete rebuilds the grid from bmp.
        GridAdapter adapter = new GridAdapter(this);
        adapter.setSelectId(0);
        final int size;
        // One extra column holds the add tile until three photos exist. With a 1080 px screen
        // width and one photo, size is 2, the grid is 1080*2/3-10 = 710 px wide and each column is
        // 350 px.
        if (bmp.size() < 3) {
            size = bmp.size() + 1;
        } else {
            size = bmp.size();
        }
        final GridView gridview = (GridView) findViewById(R.id.gv_img);
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        final int width = ScreenUtil.width * size / 3 - 10;
        params.width = width;
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(ScreenUtil.width / 3 - 10);
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(size);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // View-only mode ignores taps. Otherwise the soft keyboard is hidden first so it
                // does not cover the dialog or the next screen.
                if (type.equals("0")) {

                } else {

                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The tile after the last photo is the add tile; its sheet offers only the
                    // camera, whose result comes back as request code 2.
                    if (position == bmp.size()) {
                        if (bmp.size() > 3) {
                            toast("图片添加已达到上限");
                        } else {
                            new ActionSheetDialog(SafetyPatrolActivity.this)
                                    .builder()
                                    .setTitle("图片来源")
                                    .setCancelable(true)
                                    .setCanceledOnTouchOutside(true)
                                    .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                                        @Override
                                        public void onClick(int which) {
                                            temp_file = "xg_zg" + DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg";
                                            startActivityForResult(IntentUtils.invokeCamera(temp_file), 2);
                                        }
                                    })
                                    .show();
                        }
                    } else {
                        // A photo tile opens PhotoActivity with the tile's index as ID.
                        Intent intent = new Intent(SafetyPatrolActivity.this, PhotoActivity.class);
                        intent.putExtra("ID", position);
                        startActivity(intent);
                    }
                }
            }
        });

        final HorizontalScrollView hsvSelectImg = (HorizontalScrollView) findViewById(R.id.icar_horizon);
        hsvSelectImg.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Runs once before the next draw: it scrolls to the grid's new width so
                        // the end of the row is in view, then removes itself. Returning false
                        // cancels that one draw, so the unscrolled layout is not shown.
                        hsvSelectImg.scrollTo(width, 0);
                        hsvSelectImg.getViewTreeObserver()
                                .removeOnPreDrawListener(this);
                        return false;
                    }
                });

    }

    Bitmap bitmaps;

    /**
     * Reads bmp directly, so its count and tiles reflect the list as it is when the grid asks.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectId = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {

            // Same rule as the size in gridviewInit: the photos plus one add tile while there are
            // fewer than three.
            return bmp.size() < 3 ? bmp.size() + 1 : bmp.size();
        }

        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectId(int s) {
            selectId = s;
        }

        public int getSelectId() {
            return selectId;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // id is captured for the delete handler below, which removes that index from all three
            // photo lists.
            final int id = position;
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_girdview_item, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_show_image);
                holder.btButton = (Button) convertView
                        .findViewById(R.id.item_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The position equal to bmp.size() is the add tile, shown with the add icon and no
            // delete button.
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.mipmap.btn_add_pic));
                holder.btButton.setVisibility(View.GONE);
                if (position == 3) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
            }

            holder.btButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removes index id from PhotoActivity.bitmap, image_path and bmp, recycling
                    // the bitmap before dropping it, then rebuilds the grid; any exception is
                    // shown as a toast.
                    try {
                        PhotoActivity.bitmap.remove(id);
                        image_path.remove(id);
                        bmp.get(id).recycle();
                        bmp.remove(id);
                        gridviewInit();
                    } catch (Exception e) {
                        toast("出现异常");
                        e.printStackTrace();
                    }
                }
            });

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
            public Button btButton;
        }
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a successful fix is used, marked by error code 0, and only the first one; isfirst
        // then stops later fixes from overwriting the stored values.
        if (isfirst && amapLocation != null && amapLocation.getErrorCode() == 0) {
            Latitude = amapLocation.getLatitude();
            Longitude = amapLocation.getLongitude();
            address = amapLocation.getAddress();
            // The text is set through the handler, which belongs to the thread that built the
            // activity, rather than directly from the callback.
            handler.sendEmptyMessage(0);
            isfirst = false;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            et_tel.setText(address);
        }
    };
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Set false after the first good fix; it is a different variable from the local of the same
     * name in submit.
     */
    private boolean isfirst = true;
    private double Latitude;
    private double Longitude;
    private String address;

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Nulling the client at the end makes a second call skip the stop and destroy steps.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Request code used for the hazard upload screen opened from the title bar.
     */
    private static final int NEW = 10001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:// 相册
                    // Gallery picks (code 1) resolve the URI to a path and add the reduced bitmap
                    // to all three lists at the same index.
                    String filePath = IntentUtils.getPathFromUri(this, data.getData());
                    image_path.add(filePath);
                    bitmaps = IntentUtils.getSmallBitmap(filePath);
                    PhotoActivity.bitmap.add(bitmaps);
                    bmp.add(bitmaps);
                    gridviewInit();
                    break;
                case 2: //拍照
                    image_path.add(IntentUtils.filePath);
                    bitmaps = IntentUtils.getSmallBitmap(IntentUtils.filePath);
                    // Halves width and height while the bitmap is over 2097152 bytes; each pass
                    // cuts the size about fourfold, so 8,000,000 bytes becomes about 2,000,000
                    // after one pass. The result then goes through ImageUtils.imageZoom with 200
                    // as the last step.
                    while (bitmaps.getByteCount() > 2097152) {
                        bitmaps = Bitmap.createScaledBitmap(bitmaps, bitmaps.getWidth() / 2, bitmaps.getHeight() / 2, true);
                    }
                    LogUtils.i("zsm--->中压缩", "" + bitmaps.getByteCount());
                    bitmaps = ImageUtils.imageZoom(bitmaps, 200);
                    LogUtils.i("zsm--->最终压缩", "" + bitmaps.getByteCount());
                    PhotoActivity.bitmap.add(bitmaps);
                    bmp.add(bitmaps);
                    gridviewInit();
                    break;
                case 1002://选择位置
                    // A chosen place replaces both coordinates and the shown address; a missing
                    // coordinate extra defaults to 0.
                    Latitude = data.getDoubleExtra("lat", 0);
                    Longitude = data.getDoubleExtra("lon", 0);
                    et_tel.setText(data.getStringExtra("address"));
                    break;
                case NEW://新增
                    break;
                default:
                    break;
            }
        }
    }
}
