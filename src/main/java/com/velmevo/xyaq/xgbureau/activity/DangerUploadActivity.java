/*
 * Screen for reporting a hazard: the user enters a title, description, location and severity, adds
 * up to three photos and an optional short video, then submits. The int extra "tag" picks the
 * mode. Tag 0 posts to the add-info endpoint with a status checkbox. Any tag above 0 requires a
 * completion date and posts to the inspection endpoint. Tag 5 instead saves the report to the
 * local database, and tag 6 also loads an area/school list for picking the account. Photos live in
 * three lists kept index-aligned (bmp, image_path, PhotoActivity.bitmap), and gridviewInit
 * rebuilds the thumbnail grid after every change to them.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseApplication;
import com.velmevo.xyaq.xgbureau.base.BaseFragmentActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.im.ui.VideoActivity;
import com.velmevo.xyaq.xgbureau.model.AreaModel;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.LocalDangerModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.IntentUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.ActionSheetDialog;
import com.velmevo.xyaq.xgbureau.view.DefaultDailog;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.VideoInputDialog2;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DangerUploadActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = BaseFragmentActivity.class.getName();
    @Bind(R.id.hidden_title)
    EditText hidden_title;
    @Bind(R.id.hidden_content)
    EditText hidden_content;
    @Bind(R.id.gv_img)
    GridView gv_img;
    /**
     * Holds the most recently decoded photo between the decode and the moment it is appended to
     * the photo lists.
     */
    Bitmap bitmap;
    @Bind(R.id.hidden_address)
    EditText hidden_address;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_nowstate)
    CheckBox tv_nowstate;
    @Bind(R.id.ll_nowstate)
    LinearLayout ll_nowstate;
    @Bind(R.id.ll_nowstate_line)
    View ll_nowstate_line;
    @Bind(R.id.layout_time)
    LinearLayout layout_time;
    @Bind(R.id.layout_time_line)
    View layout_time_line;
    @Bind(R.id.tv_day)
    TextView tv_day;

    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_degree)
    TextView tv_degree;
    @Bind(R.id.tv_school)
    TextView tv_school;
    @Bind(R.id.layout_3)
    LinearLayout layout_3;
    @Bind(R.id.layout_4)
    LinearLayout layout_4;
    @Bind(R.id.layout_3_line)
    View layout_3_line;
    @Bind(R.id.layout_4_line)
    View layout_4_line;
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    /**
     * Camera file name built per launch and handed to IntentUtils.invokeCamera. The result handler
     * reads the saved path back from IntentUtils.filePath.
     */
    private String temp_file = "";
    /**
     * Parallel to bmp: entry i is the file path of bitmap i. Local saves store these paths, while
     * uploads send the bitmaps.
     */
    public List<String> image_path = new ArrayList<>();
    public List<Bitmap> bmp = new ArrayList<>();
    /**
     * Filled only by a request-1003 result. A non-empty videourl is how submit and upload tell
     * that a video is attached; path is the local file used for the thumbnail and playback.
     */
    private String videourl = "", path;


    private DefaultDailog dialog;

    /**
     * Thumbnail of the attached video, shown on the video button and sent as video_img when
     * uploading.
     */
    private Bitmap thumb;
    @Bind(R.id.addaudio)
    ImageView addaudio;

    /**
     * Screen mode read from the intent extras; 0 when the extra is absent.
     */
    private int tag = 0;
    /**
     * Completion time from the time selector; stays empty until the user picks a day no earlier
     * than today, and an empty value blocks submission in every tag above 0.
     */
    String mDate = "";
    TimeSelector timeSelector1;
    /**
     * degreeId is set by the severity picker. mAccountId comes from stored data, the intent, or
     * the school picker, and CheckNull rejects an empty value.
     */
    private String degreeId, mAccountId, itemId, taskId;
    private CommonAdapter<BaseItem> adapter;
    /**
     * Area list with nested schools, filled asynchronously by init1; null until that response
     * arrives.
     */
    private List<AreaModel> area = null;
    /**
     * Position of the chosen area within area, used to list that area's schools.
     */
    private int index = 0;
    /**
     * The currently shown list popup; the item handler in init dismisses it after a pick.
     */
    private PopupWindow pw = null;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1001;
    private static final int MY_PERMISSIONS_REQUEST_CHOOSE_PHONE = 1002;

    public DangerUploadActivity() {
        super(R.layout.activity_upload_danger);
    }


    @Override
    public int getTitleName() {
        return R.string.title_upload_danger;
    }

    /**
     * Severity can be picked in every mode, so its listener is attached here rather than in a
     * mode-specific branch.
     */
    @Override
    public void initData() {
        tv_degree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init(DataUtil.getDegree(), 3, tv_degree, "选择严重程度");
            }
        });
    }

    /**
     * Used only in tag 6. It clears the account so a school must be picked explicitly, reveals the
     * area and school rows, and requests the area list. Taps made before the response arrives find
     * area still null.
     */
    public void init1() {
        mAccountId = "";
        layout_3.setVisibility(View.VISIBLE);
        layout_3_line.setVisibility(View.VISIBLE);
        layout_4.setVisibility(View.VISIBLE);
        layout_4_line.setVisibility(View.VISIBLE);
        layout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (area != null) {
                    List<BaseItem> list = new ArrayList<>();
                    for (int i = 0; i < area.size(); i++) {
                        BaseItem item = new BaseItem();
                        item.setId(area.get(i).getId());
                        item.setTitle(area.get(i).getType());
                        list.add(item);
                    }
                    init(list, 1, tv_area, "选择所属片区");
                } else {
                    toast("未获取到片区信息");
                }
            }
        });
        layout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (area != null) {
                    // The school list depends on index, which is only set by picking an area, so a
                    // non-empty area label is required first.
                    if (!TextUtil.isEmpty(tv_area.getText().toString())) {
                        List<BaseItem> list = new ArrayList<>();
                        for (int i = 0; i < area.get(index).getSchool().size(); i++) {
                            BaseItem item = new BaseItem();
                            item.setId(area.get(index).getSchool().get(i).getAccountID());
                            item.setTitle(area.get(index).getSchool().get(i).getAccountName());
                            list.add(item);
                        }
                        init(list, 2, tv_school, "选择所属学校");
                    } else {
                        toast("请先选择片区");
                    }
                }
            }
        });

        String url = Constants.Url_TEST + "/api/enterprise/get_school";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Only status "1" replaces area with the parsed host array; any other status
                // leaves it unchanged and toasts the server message.
                if (res.getStatus().equals("1")) {
                    area = JSON.parseArray(res.getHost(), AreaModel.class);
                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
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


    /**
     * Shows data as a bottom list popup and writes the picked title into et. The tag argument
     * decides which state the pick also updates: 1 stores the area index, 2 the school account id,
     * and 3 the severity id.
     */
    public void init(List<BaseItem> data, final int tag, final TextView et, String mtitle) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_listview, null);
        ListView lv = (ListView) view.findViewById(R.id.base_listview);
        TextView title = (TextView) view.findViewById(R.id.tv_item_title);
        title.setText(mtitle);

        adapter = new CommonAdapter<BaseItem>(mContext, data, R.layout.item_title) {
            @Override
            public void convert(MyViewHolder holder, final BaseItem s) {
                BaseItem model = s;
                holder.setText(R.id.tv_item_title, model.getTitle());
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing area invalidates any school chosen under the previous area. For
                // example, picking the second area sets index to 1 and clears both the school
                // label and mAccountId.
                if (tag == 1) {
                    index = i;
                    tv_school.setText("");
                    mAccountId = "";
                }
                BaseItem model = data.get(i);
                et.setText(model.getTitle());
                et.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                pw.dismiss();
                if (tag == 3) {
                    degreeId = model.getId();
                }
                if (tag == 2) {
                    mAccountId = model.getId();
                }

            }
        });
        // Full width and a fixed 300 dp high, converted to pixels.
        pw = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 300));
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.update();
        // A background drawable, here fully transparent, lets the popup react to outside touches
        // and dismiss itself.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        pw.setBackgroundDrawable(dw);
        pw.setAnimationStyle(R.style.popwin_anim_style);
        // Dims the window while the popup is open; the dismiss listener restores full opacity
        // whichever way the popup closes.
        Util.backgroundAlpha(this, 0.5f);
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(DangerUploadActivity.this, 1f);
            }
        });
    }

    @Override
    public void initView() {
        // Created and hidden at once so uploadHidden can simply show and dismiss the same dialog.
        dialog = DefaultDailog.show(this, "正在上传", true, null);
        dialog.dismiss();
        Bundle bundle = getIntent().getExtras();
        // With no extras the bundle is null and the exception is caught, which skips the rest of
        // this block and leaves tag at 0.
        try {
            tag = bundle.getInt("tag");
            mAccountId = AppShareData.getAccountId();
            // The status checkbox applies only to tag 0. Every other mode takes its account from
            // the intent and gets the completion-date row instead.
            if (tag > 0) {
                mAccountId = bundle.getString("accountId");
                ll_nowstate.setVisibility(View.GONE);
                ll_nowstate_line.setVisibility(View.GONE);
                if (tag == 5) {
                    itemId = bundle.getString("itemId");
                    taskId = bundle.getString("taskId");
                    btn_submit.setText("保存");
                }
                if (tag == 6) {
                    init1();
                }

                layout_time.setVisibility(View.VISIBLE);
                layout_time_line.setVisibility(View.VISIBLE);
                layout_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeSelector1.show();
                    }
                });
                // 日期选择
                timeSelector1 = new TimeSelector(DangerUploadActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // The first ten characters hold a yyyy-MM-dd date. Removing the dashes
                        // gives an eight-digit integer, so a plain numeric comparison with today's
                        // yyyyMMdd orders days correctly. The same day is accepted and the time of
                        // day is ignored.
                        int mdate = Integer.valueOf(time.substring(0, 10).replace("-", ""));
                        int ndate = Integer.valueOf(DateUtils.getToDate("yyyyMMdd"));
                        if (mdate < ndate) {
                            toast("选择日期不能小于当前日期");
                        } else {
                            mDate = time;
                            tv_day.setText(mDate);
                        }
                    }
                }, "2016-01-01 00:00", "2080-12-31 00:00");
                timeSelector1.setMode(TimeSelector.MODE.YMDHM);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PhotoActivity.bitmap is shared static state, so it is emptied to start index-aligned
        // with the new, empty bmp.
        PhotoActivity.bitmap.clear();
        // 设置titlebar
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBarView.setBtnLeftOnclickListener(this);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        addaudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If permissions are missing, requestVideo asks for them and returns false, so the
                // dialog only opens on a tap after they are granted.
                if (mContext instanceof FragmentActivity) {
                    FragmentActivity mContext = (FragmentActivity) DangerUploadActivity.this.mContext;
                    if (requestVideo(mContext)) {
                        VideoInputDialog2.show(mContext.getSupportFragmentManager());
                    }
                }
            }
        });
        initPop2();
        // With no photos yet this builds a single add cell.
        gridviewInit();
    }

    private boolean afterM() {
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * Below API 23 permissions come from install time, so it returns true. Otherwise it requests
     * any missing camera or audio permission with code 100. That result is only handled by super,
     * because onRequestPermissionsResult here acts on 1001 and 1002.
     */
    private boolean requestVideo(Activity activity) {
        boolean canUse = true;
        if (afterM()) {
            List<String> permissionsList = new ArrayList<String>();
            if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissionsList.size() != 0) {
                activity.requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), 100);
                canUse = false;
            } else {
                int checkCallPhonePermission = activity.checkSelfPermission(Manifest.permission.CAMERA);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                    canUse = false;
                }

            }

        }
        return canUse;
    }

    /**
     * Builds pop2 with its list and header but does not show it; its dismiss listener resets the
     * window dimming like the list picker's does.
     */
    private void initPop2() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.sercet_pop2, null);
        pop_ls2 = (ListView) v.findViewById(R.id.eme_deatil_list);
        pop2_tv = (TextView) v.findViewById(R.id.pop2_tv);
        pop2 = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop2.setFocusable(true);
        pop2.setAnimationStyle(R.style.popwin_anim_style);
        pop2.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_e));
        pop2.setOutsideTouchable(true);
        pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(DangerUploadActivity.this, 1f);
            }
        });

    }

    private PopupWindow pop2;
    private ListView pop_ls2;
    private TextView pop2_tv;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_btn_left:
                Close();
                break;

        }
    }

    /**
     * Handles taps on the photo grid. The cell at position bmp.size() is the add cell, which
     * getCount supplies only while fewer than three photos are held. Any other position opens
     * PhotoActivity at that index.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        if (position == bmp.size()) {
            if (bmp.size() > 3) {
                toast("图片添加已达到上限");
            } else {
                new ActionSheetDialog(this).builder().setTitle("图片来源").setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BG,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {

                                        // Without camera permission this asks for it with code
                                        // 1001, and onRequestPermissionsResult then launches the
                                        // camera. Otherwise the camera opens now with request code
                                        // 2.
                                        if (ContextCompat.checkSelfPermission(mContext,
                                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(mContext,
                                                    new String[]{Manifest.permission.CAMERA,
                                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                        } else {
                                            temp_file = "img_" + DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg";
                                            startActivityForResult(IntentUtils.invokeCamera(temp_file), 2);
                                        }
                                    }
                                })
                        .addSheetItem("从手机相册选取", ActionSheetDialog.SheetItemColor.BG,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The gallery path checks write-storage permission, then
                                        // either requests code 1002 or opens the gallery with
                                        // request code 1.
                                        if (ContextCompat.checkSelfPermission(mContext,
                                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(mContext,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_CHOOSE_PHONE);
                                        } else {
                                            startActivityForResult(IntentUtils.invokeGallery(), 1);
                                        }
                                    }
                                }).show();
            }
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("ID", position);
            startActivity(intent);
        }
    }

    /**
     * Rebuilds the grid from bmp with one column per cell. An add cell is included while there are
     * fewer than three photos. With a 1080-pixel screen width and two photos, size is 3, the grid
     * is 1080*3/3-10 = 1070 px wide, and each column is 1080/3-10 = 350 px.
     */
    public void gridviewInit() {
        GridAdapter adapter = new GridAdapter(this);
        adapter.setSelectId(0);
        int size;
        if (bmp.size() < 3) {
            size = bmp.size() + 1;
        } else
            size = bmp.size();
        GridView gridview = (GridView) findViewById(R.id.gv_img);
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        int width = ScreenUtil.width * size / 3 - 10;
        params.width = width;
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(ScreenUtil.width / 3 - 10);
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(size);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);
        final HorizontalScrollView hsvSelectImg = (HorizontalScrollView) findViewById(R.id.icar_horizon);
        // After layout the scroll view jumps to the end so the newest cell is visible. The
        // listener removes itself and returns false, which cancels only that one draw pass.
        hsvSelectImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                hsvSelectImg.scrollTo(width, 0);
                hsvSelectImg.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; cancelled pickers change nothing.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    // Gallery result: resolve the file path, decode a reduced bitmap, and append
                    // to all three photo lists at the same index.
                    String filePath = IntentUtils.getPathFromUri(this, data.getData());
                    image_path.add(filePath);
                    bitmap = IntentUtils.getSmallBitmap(filePath);
                    PhotoActivity.bitmap.add(bitmap);
                    bmp.add(bitmap);
                    gridviewInit();
                    break;

                case 2:
                    image_path.add(IntentUtils.filePath);
                    bitmap = IntentUtils.getSmallBitmap(IntentUtils.filePath);
                    // 压缩至2MB以内
                    while (bitmap.getByteCount() > 1024 * 1024 * 2) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                    }
                    LogUtils.i("dev--->中压缩", bitmap.getByteCount() + "");
                    bitmap = ImageUtils.imageZoom(bitmap, 200);
                    LogUtils.i("dev--->最终压缩", bitmap.getByteCount() + "");
                    PhotoActivity.bitmap.add(bitmap);
                    bmp.add(bitmap);
                    gridviewInit();
                    break;
                case 1003:
                    path = data.getStringExtra("path");
                    videourl = data.getStringExtra("url");
                    // Kind 1 is MINI_KIND. Once a video is attached, the button is rewired to play
                    // it in VideoActivity instead of recording again.
                    thumb = ThumbnailUtils.createVideoThumbnail(path, 1);
                    addaudio.setImageBitmap(thumb);
                    addaudio.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("path", path);
                            mContext.startActivity(intent);
                        }
                    });
                    toast("上传小视频成功!");
                    break;

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the key-down half of a back press and consumes it, so super does not
        // finish the screen past Close's confirmation.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            Close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With both title and description empty the screen closes at once. Otherwise a non-cancelable
     * sheet asks first, and its only item confirms the exit.
     */
    public void Close() {
        if (TextUtil.isEmpty(hidden_title.getText().toString()) && TextUtil.isEmpty(hidden_content.getText().toString())) {
            defaultFinish(SkipType.RIGHT_OUT);
        } else {
            new ActionSheetDialog(this).builder().setTitle("退出?").setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .addSheetItem("确定", ActionSheetDialog.SheetItemColor.BG,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    defaultFinish(SkipType.RIGHT_OUT);
                                }
                            }).show();

        }
    }

    /**
     * Inner class so it can read the activity's bmp and image lists directly; each rebuild in
     * gridviewInit creates a fresh instance.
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

        @Override
        public int getCount() {
            // Photos plus a trailing add cell, capped at three cells: 0 photos give 1 cell, 2 give
            // 3, and 3 give 3.
            if (bmp.size() < 3) {
                return bmp.size() + 1;
            } else
                return bmp.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        public void setSelectId(int i) {
            selectId = i;
        }

        public int getSelectId() {
            return selectId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            final int id = position;
            // Reuses the recycled cell's holder to avoid repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.layout_girdview_item, null);
                holder.image = (ImageView) convertView.findViewById(R.id.item_show_image);
                holder.btButton = (Button) convertView.findViewById(R.id.item_delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position == bmp.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        DangerUploadActivity.this.getResources(), R.mipmap.btn_add_pic));
                holder.btButton.setVisibility(View.GONE);
                // The add cell stays hidden at position 3, so no fourth slot is offered.
                if (position == 3) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
            }
            holder.btButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Removes index id from all three lists so they stay aligned, recycling the
                    // bitmap before dropping it. List.remove with an int removes by position.
                    PhotoActivity.bitmap.remove(id);
                    image_path.remove(id);
                    bmp.get(id).recycle();
                    bmp.remove(id);
                    gridviewInit();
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
     * Resumes the camera or gallery launch that was waiting on the permission request. Only the
     * first requested permission's result is checked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("选择拍照", "---->");
                temp_file = DateUtils.getToDate(DateFormatEnum.yymdhmss.getType()) + ".jpg";
                startActivityForResult(IntentUtils.invokeCamera(temp_file), 2);
            } else {
                toast("请在应用管理中打开“相机”访问权限！");
            }
        }
        if (requestCode == MY_PERMISSIONS_REQUEST_CHOOSE_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.i("选择图库", "---->");
                startActivityForResult(IntentUtils.invokeGallery(), 1);
            } else {
                toast("请在应用管理中打开“图库”访问权限！");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.btn_submit)
    public void btn_submit(View view) {
        // CheckNull runs first. Tag 5 also needs a date and at least one photo or a video before
        // saving locally; every other tag uploads, and uploadHidden does its own date and media
        // checks.
        if (CheckNull()) {
            if (tag == 5) {
                if (TextUtil.isEmpty(mDate)) {
                    toast("请选择完成时间");
                } else if (bmp.size() == 0 && videourl.length() == 0) {
                    toast("请至少上传一张图片或一段小视频");
                } else {
                    SaveLocalDanger();
                }
            } else {
                uploadHidden();
            }
        }
    }

    /**
     * Stores the report in the local database for tag 5 and returns the severity label and id to
     * the caller. Photos are kept as paths, each followed by "%": two paths a.jpg and b.jpg become
     * "a.jpg%b.jpg%".
     */
    public void SaveLocalDanger() {
        BaseApplication applicationContext = (BaseApplication) getApplicationContext();
        DbManager db = x.getDb(BaseApplication.config);
        LocalDangerModel model = new LocalDangerModel();
        model.setUserId(AppShareData.getUserId());
        model.setTitle(hidden_title.getText().toString());
        model.setLocation(hidden_address.getText().toString());
        model.setDescription(hidden_content.getText().toString());
        model.setDanger_degree(degreeId);

        // Category records the mode as text, which here is always "5".
        model.setCategory(tag + "");

        model.setEdu_do_time(mDate);
        model.setJob(AppShareData.getJobID());
        model.setVideo(path);
        model.setItemid(itemId);
        model.setTaskid(taskId);
        model.setVideourl(videourl);
        String photo = "";
        for (int i = 0; i < image_path.size(); i++) {
            photo += image_path.get(i).toString() + "%";
        }
        model.setPhoto(photo);
        model.setLastTime(DateUtils.getToDate(DateFormatEnum.ymdhms.getType()));
        try {
            db.save(model);
        } catch (DbException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(mContext, SupervisionCheckActivity.class);
        intent.putExtra("degree", tv_degree.getText().toString());
        intent.putExtra("degreeid", degreeId);
        setResult(RESULT_OK, intent);
        defaultFinish(SkipType.RIGHT_OUT);
    }

    /**
     * Checks description, then address, then account, then severity, and reports only the first
     * failure. Empty text fields shake, and the others toast. The title is not checked.
     */
    private boolean CheckNull() {
        boolean valid = false;
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        if (TextUtil.isEmpty(hidden_content.getText().toString())) {
            hidden_content.startAnimation(shake);
        } else if (TextUtil.isEmpty(hidden_address.getText().toString())) {
            hidden_address.startAnimation(shake);
        } else {
            LogUtils.i("accountID=", mAccountId);
            if (TextUtil.isEmpty(mAccountId)) {
                toast("学校ID不能为空");
            } else if (TextUtil.isEmpty(tv_degree.getText().toString())) {
                toast("严重程度不能为空");
            } else {
                valid = true;
            }
        }
        return valid;
    }

    private void uploadHidden() {
        AjaxParams params = new AjaxParams();
        String url;
        // Tag 0 posts a new report with status "1" or "0" from the checkbox. Other tags post an
        // inspection entry and stop here if no completion date was chosen.
        if (tag == 0) {
            url = Constants.Url_TEST + "/api/danger/addinfo";
            if (tv_nowstate.isChecked()) {
                params.put("status", "1");
            } else {
                params.put("status", "0");
            }
        } else {
            url = Constants.Url_TEST + "/api/danger/inspection_add";
            if (TextUtil.isEmpty(mDate)) {
                toast("请选择完成时间");
                return;
            }
            if (tag == 5) {
                params.put("item_id", itemId);
                params.put("task_id", taskId);
            }
            params.put("edu_do_time", mDate);
            params.put("type", tag + "");
            params.put("job", AppShareData.getJobID());
        }
        params.put("title", hidden_title.getText().toString().trim());
        params.put("video_url", videourl);
        params.put("pid", AppShareData.getUserId());
        params.put("account_id", mAccountId);
        params.put("danger_degree", degreeId);
        params.put("position", hidden_address.getText().toString().trim());
        params.put("description", hidden_content.getText().toString().trim());

        // The thumbnail is sent only when a video URL is present.
        if (!videourl.isEmpty()) {

            params.put("video_img", Util.getImageContent(thumb));
        }

        if (bmp.size() == 0 && videourl.length() == 0) {
            toast("请至少上传一张图片或一段小视频");
        } else {

            // Each photo goes into its own field img, img2 or img3. With no photos, which can only
            // happen when a video is attached, the default case sends all three fields empty.
            switch (bmp.size()) {
                case 1:
                    params.put("img", Util.getImageContent(bmp.get(0)));
                    break;
                case 2:
                    params.put("img", Util.getImageContent(bmp.get(0)));
                    params.put("img2", Util.getImageContent(bmp.get(1)));
                    break;
                case 3:
                    params.put("img", Util.getImageContent(bmp.get(0)));
                    params.put("img2", Util.getImageContent(bmp.get(1)));
                    params.put("img3", Util.getImageContent(bmp.get(2)));
                    break;
                default:
                    params.put("img", "");
                    params.put("img2", "");
                    params.put("img3", "");
                    break;
            }

            if (dialog != null) {
                dialog.show();
            }
            fh.post(url, params, new AjaxCallBack<String>() {

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    LogUtils.i(TAG, s);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    try {
                        JSONObject obt = new JSONObject(s);
                        // Status 1 returns RESULT_OK and closes the screen. The server message is
                        // toasted either way, and a response that is not JSON leaves the screen
                        // open without a toast.
                        if (obt.optInt("status") == 1) {
                            setResult(RESULT_OK);
                            defaultFinish(SkipType.RIGHT_OUT);
                        }
                        toast(obt.optString("msg"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    t.printStackTrace();
                    LogUtils.e("error", t.toString() + "==" + strMsg);
                    toast(R.string.time_out);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });

        }
    }
}
