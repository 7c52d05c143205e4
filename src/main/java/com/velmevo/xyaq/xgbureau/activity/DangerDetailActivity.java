/*
 * Displays one hazard record loaded from the server and, depending on its status code and the
 * current user, turns the bottom button into an assign, mark-handled or accept action. initView
 * builds the two popups and calls BuildingData. BuildingData's success callback stores the record
 * in fields, fills the team, category and flow lists, runs initLayout and captains to wire the
 * per-status controls, and then loads the images. Image URLs go into the static
 * PhotoActivity.bitmapUrl list, whose order gives the index handed to the photo viewer. Photos
 * added for the handling step live in three index-aligned lists, and each submit method posts form
 * fields and closes the screen with RESULT_OK when the response status is "1".
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.CallVO;
import com.velmevo.xyaq.xgbureau.model.LocalDangerModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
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
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the item-click listener for the photo grid built in gridviewInit. It also passes
 * itself to setOnClickListener, so the view clicks on the images and the back button all end up in
 * onClick.
 */
public class DangerDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The activity itself serves as the Context for inflating popup and list rows.
     */
    private Context mContext = this;
    @Bind(R.id.hidden_title)
    TextView hidden_title;
    @Bind(R.id.hidden_content)
    EditText hidden_content;
    @Bind(R.id.ed_remark)
    EditText ed_remark;
    @Bind(R.id.ed_remark_accept)
    EditText ed_remark_accept;
    @Bind(R.id.hidden_img1)
    ImageView hidden_img1;
    @Bind(R.id.hidden_img2)
    ImageView hidden_img2;
    @Bind(R.id.hidden_img3)
    ImageView hidden_img3;
    /**
     * These three views show the correction images from the zgimg, zgimg2 and zgimg3 fields. They
     * are bound to the _advice ids.
     */
    @Bind(R.id.hidden_img1_advice)
    ImageView hidden_img1_zg;
    @Bind(R.id.hidden_img2_advice)
    ImageView hidden_img2_zg;
    @Bind(R.id.hidden_img3_advice)
    ImageView hidden_img3_zg;
    
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.iv_type)
    ImageView iv_type;
    /**
     * imageLayout is hidden after loading when hasImage is false. imageLayoutzg is shown only when
     * hasImagezg is true.
     */
    @Bind(R.id.hidden_image_layout)
    LinearLayout imageLayout;
    @Bind(R.id.hidden_image_layout_advice)
    LinearLayout imageLayoutzg;
    
    @Bind(R.id.hidden_address)
    TextView hidden_address;
    @Bind(R.id.tv_appoint)
    TextView tv_appoint;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.layout_appoint)
    LinearLayout layout_appoint;
    @Bind(R.id.ll_type)
    LinearLayout ll_type;

    /**
     * Made visible only in the status "0" branch of captains, together with the person picker row.
     */
    @Bind(R.id.layout_accept_view)
    View layout_accept_view;
    @Bind(R.id.tv_appoint_hint)
    TextView tvAppointhHitn;
    @Bind(R.id.tv_remark)
    TextView tv_remark;

    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    
    @Bind(R.id.hidden_image_layout_old)
    LinearLayout hidden_image_layout_old;
    @Bind(R.id.layout_remark)
    LinearLayout layout_remark;
    @Bind(R.id.layout_remark_accept)
    LinearLayout layout_remark_accept;
    @Bind(R.id.danger_ls)
    MyListView danger_ls;


    private List<Bitmap> bitmap = new ArrayList<>();
    /**
     * pid is the current user's id, compared with acceptpid to decide whether this user is the
     * handler. accountid is sent with every submit. host prefixes every endpoint path. do_time
     * holds the completion hours: it is loaded from the server and re-read from tv_time before an
     * assignment is posted.
     */
    private String pid, accountid, host, do_time;
    public static final int Evaluate_REQUEST_CODE = 4;
    /**
     * Passed when DangerRevokeActivity is opened. When that screen returns RESULT_OK,
     * onActivityResult passes RESULT_OK on and closes this screen too.
     */
    public static final int Revoke_REQUEST_CODE = 5;
    /**
     * Created once in initView, then shown and dismissed by BuildingData, setsubmit2 and
     * setsubmit3. The load callback and setsubmit1 close dialogs through the static
     * DefaultDailog.hidden instead.
     */
    DefaultDailog dailog;
    private TextView pop2_tv;
    /**
     * pop_ls and pw belong to the small popup from createPop. pop_ls2, pop2_tv and pop2 belong to
     * the bottom popup from initPop2, which serves both the person picker and the category picker.
     */
    private ListView pop_ls2, pop_ls;
    private PopupWindow pw, pop2;

    @Bind(R.id.hidden_video)
    ImageView hidden_video;
    @Bind(R.id.hidden_video_fl)
    FrameLayout hidden_video_fl;

    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.hidden_degree)
    TextView hidden_degree;

    /**
     * acceptpid is the handler's id from the record. Dangerstatus is the status code as text:
     * captains compares it with strings, and the status switch parses it with Integer.valueOf.
     */
    private String acceptpid, Dangerstatus;
    /**
     * hasImage is set by a video thumbnail or by the first hazard image, and hasImagezg only by
     * the first correction image. Together they decide whether the two image rows stay visible.
     */
    boolean hasImage = false, hasImagezg = false;
    private String category_name = "";
    String remark;
    /**
     * These hold the URLs read from img/img2/img3 and zgimg/zgimg2/zgimg3. They fill bitmapUrl and
     * are looked up again in onClick to find the viewer index. image1 to image3 are also forwarded
     * to the revoke screen.
     */
    String image1;
    String image2;
    String image3;
    /**
     * id is the record id from dangerinfo and is sent as "id" by all three submit methods.
     * hiddenId, taken from the intent's model, is used only for the detail request.
     */
    private int id;
    String zgimage1, zgimage2, zgimage3;

    int hiddenId;
    LocalDangerModel hiddenData = null;
    List<BaseItem> mType = null;

    private String SUMITUrl;
    /**
     * Filled from teamarr and categoryarr in the load callback, they back the person and category
     * popups. Each CallVO stores the server id in id and the display text in name.
     */
    private List<CallVO> teamarrlist = new ArrayList<>();
    private List<CallVO> categoryarrlist = new ArrayList<>();
    Bitmap bitmaps;
    FinalHttp fh = new FinalHttp();
    @Bind(R.id.tv_time)
    EditText tv_time;

    /**
     * Both are set when a row of the person popup is tapped. The assign button requires
     * acceptusername to be non-empty, and newacceptpid is posted as "acceptpid".
     */
    private String newacceptpid = "";//指派人id
    private String acceptusername = "";//指派人名称

    /**
     * image_path, bmp and PhotoActivity.bitmap are appended together in onActivityResult and
     * removed at the same index by the grid's delete button, so a grid position points to the same
     * photo in all three. The size of bmp sets the grid's cell count and the zgimg fields that
     * setsubmit2 sends.
     */
    public List<String> image_path = new ArrayList<>();
    public List<Bitmap> bmp = new ArrayList<>();
    /**
     * Holds the category id picked in the category popup. It must be non-empty before setsubmit1
     * is allowed to run.
     */
    private String category = "";
    FinalBitmap finalBitmap;

    /**
     * Read from the response's data object. In status "3" a value of "0" hides the accept button.
     */
    private String is_builder;
    /**
     * The video thumbnail URL. When it is non-empty, the video frame is shown and opens the player
     * on tap.
     */
    private String video_img = "";

    /**
     * The layout id is handed to BaseActivity, which sets up the screen before initView and
     * initData run.
     */
    public DangerDetailActivity() {
        super(R.layout.activity_danger_detail);
    }

    @Override
    public int getTitleName() {
        return R.string.title_danger_detail;
    }

    @Override
    public void initView() {
        // The loading dialog is created and shown here, and BuildingData shows it again before its
        // request.
        dailog = DefaultDailog.show(this, "正在请求...", true, null);
        finalBitmap = FinalBitmap.create(this);
        // FinalBitmap is limited to three loading threads.
        finalBitmap.configBitmapLoadThreadSize(3);
        host = Constants.Url_TEST;
        pid = AppShareData.getUserId();
        accountid = AppShareData.getAccountId();
        // The record model comes from the "data" extra, and only its id is used here, for the
        // detail request.
        hiddenData = (LocalDangerModel) getIntent().getExtras().get("data");
        hiddenId = hiddenData.getId();

        // Both popups are built before BuildingData, because the listeners that captains installs
        // later open pop2 and fill pop_ls2. The left title button routes to the title_btn_left
        // case of onClick.
        createPop();
        initPop2();
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(this);

        BuildingData();//加载实际数据
    }

    /**
     * Builds a 100 x 100 dp popup holding pop_ls. Tapping any row just dismisses it, without
     * reading the row. Setting a background drawable together with outside-touchable lets a touch
     * outside the popup close it.
     */
    public void createPop() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.sercet_pop4, null);
        pop_ls = (ListView) v.findViewById(R.id.pop_ls);
        pop_ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pw.isShowing()) {
                    pw.dismiss();
                }

            }
        });
        int height =Util.dip2px(mContext,100);
        int width =Util.dip2px(mContext,100);

        pw = new PopupWindow(v,width,height);
        pw.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pw.setBackgroundDrawable(dw);
        pw.setOutsideTouchable(true);
    }





    @Override
    public void initData() {
        // All six image views route to onClick. The video frame gets its own listener in the load
        // callback.
        hidden_img1.setOnClickListener(this);
        hidden_img2.setOnClickListener(this);
        hidden_img3.setOnClickListener(this);

        hidden_img1_zg.setOnClickListener(this);
        hidden_img2_zg.setOnClickListener(this);
        hidden_img3_zg.setOnClickListener(this);
        
        hidden_content.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down, the parent is kept from intercepting the gesture, so the
                // description field scrolls its own text. ACTION_UP releases it again. Returning
                // false leaves normal EditText handling in place.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & event.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        
    }

    @Override
    public void onClick(View view) {
        // Each image opens the viewer at its URL's position in PhotoActivity.bitmapUrl. Empty URLs
        // are never added, so the position counts only the images that exist: with img and img3
        // present the list is [img, img3], and tapping hidden_img3 opens index 1. indexOf gives -1
        // for a URL that is not in the list.
        switch (view.getId()) {
            case R.id.hidden_img1:
                showImage(hidden_img1, PhotoActivity.bitmapUrl.indexOf(image1));
                break;
            case R.id.hidden_img1_advice:
                showImage(hidden_img1_zg, PhotoActivity.bitmapUrl.indexOf(zgimage1));
                break;

            case R.id.hidden_img2:
                showImage(hidden_img2, PhotoActivity.bitmapUrl.indexOf(image2));
                break;
            case R.id.hidden_img2_advice:
                showImage(hidden_img2_zg, PhotoActivity.bitmapUrl.indexOf(zgimage2));
                break;

            case R.id.hidden_img3:
                showImage(hidden_img3, PhotoActivity.bitmapUrl.indexOf(image3));
                break;
            case R.id.hidden_img3_advice:
                showImage(hidden_img3_zg, PhotoActivity.bitmapUrl.indexOf(zgimage3));
                break;

            case R.id.title_btn_left:
                defaultFinish(SkipType.RIGHT_OUT);
                break;

        }

    }

    /**
     * Only the index reaches PhotoActivity, as the "ID" extra, together with "isUrl" set to true.
     */
    private void showImage(ImageView image, int id) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("isUrl", true);
        startActivity(intent);
    }

    /**
     * Copies the bitmap shown in a loaded image view into the static PhotoActivity.bitmap list. If
     * the drawable is null or not a BitmapDrawable, the exception is caught and a loading toast is
     * shown instead.
     */
    public void addImage(ImageView image) {
        try {
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
            if (bitmap != null)
                PhotoActivity.bitmap.add(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            toast("加载中");
        }

    }

    /**
     * Issues a GET to host + /api/danger/detail with pid and the record id. The callback fills
     * every display field, then runs initLayout and loads the images. The dialog is hidden on each
     * exit path: either status branch, a JSONException, and onFailure.
     */
    private void BuildingData() {

        if (dailog != null) {
            dailog.show();
        }

        Map<String, String> map = new HashMap<>();
        AjaxParams ap = new AjaxParams();
        ap.put("pid", "" + pid);
        ap.put("id", "" + hiddenId);
        String url = host + "/api/danger/detail";
        LogUtils.i("zsm--->隐患详情url",url+"?pid="+AppShareData.getUserId()+"&id="+hiddenId);
        fh.get(url, ap, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.i("zsm--->隐患详情",s);
                try {
                    JSONObject obt = new JSONObject(s);
                    int status = obt.optInt("status");
                    // Only status 1 is parsed. Any other status shows the server's msg text as a
                    // toast.
                    if (status == 1) {
                        JSONObject job = obt.getJSONObject("data");
                        is_builder = job.optString("is_builder");
                        JSONObject ar = job.optJSONObject("dangerinfo");
                        hidden_title.setText("隐患标题:\t" + ar.optString("title"));
                        hidden_content.setText(TextUtil.isEmptyText(ar.optString("description"), "暂无描述"));
                        hidden_address.setText(TextUtil.isEmptyText(ar.optString("position"), "无"));
                        Dangerstatus = ar.optString("status");//隐患状态(0.已报告待定派;1.已指派未处理; 3. 已处理待验收;  5.已撤销;6.已验收)
                        acceptpid = ar.optString("acceptpid");//处理人Id
                        category_name = TextUtil.isEmptyText(ar.optString("category_name"), "无");//处理隐患类别
                        video_img = ar.optString("video_img");
                        video_url = ar.optString("video_url");
                        do_time = ar.optString("do_time");
                        // The degree label is looked up in DataUtil.getDegree by the danger_degree
                        // value.
                        hidden_degree.setText(DataUtil.getAccidentIndex(DataUtil.getDegree(), ar.optString("danger_degree")));
                        // A do_time of "0" leaves the field empty, so in status "0" the hour-range
                        // hint that captains sets stays visible.
                        if (do_time.equals("0")){
                            tv_time.setText("");
                        }else{
                            tv_time.setText(do_time);
                        }
                        // A video thumbnail sets hasImage, so imageLayout stays visible even
                        // without hazard photos. The frame's listener reads video_url when tapped,
                        // after this callback has set it.
                        if (!TextUtil.isEmpty(video_img)) {
                            hasImage = true;
                            hidden_video_fl.setVisibility(View.VISIBLE);
                            ImageUtils.display(hidden_video ,video_img,6 );

                            hidden_video_fl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", video_url);
                                    skip(MyVideoPlayer.class, bundle, SkipType.RIGHT_IN);
                                }
                            });
                        }
                        
                        id = ar.optInt("id");
                        JSONArray teamarr = job.optJSONArray("teamarr");
                        for (int i = 0; i < teamarr.length(); i++) {
                            JSONObject job2 = teamarr.optJSONObject(i);
                            CallVO vo = new CallVO();
                            vo.setId(job2.optString("acceptpid"));
                            vo.setName(job2.optString("acceptusername"));
                            teamarrlist.add(vo);
                        }
                        JSONArray categoryarr = job.optJSONArray("categoryarr");
                        for (int i = 0; i < categoryarr.length(); i++) {
                            JSONObject job2 = categoryarr.optJSONObject(i);
                            CallVO vo = new CallVO();
                            vo.setId(job2.optString("id"));
                            vo.setName(job2.optString("name"));
                            categoryarrlist.add(vo);
                        }

                        // Both a JSON null and a missing or non-array value leave listall empty.
                        // For flow entries the CallVO fields are reused: content goes into name,
                        // create_time into id and remark into remark, and LsAapter reads them back
                        // the same way.
                        if (!job.isNull("flowarr")) {
                            JSONArray flowarr = job.optJSONArray("flowarr");
                            if (flowarr!=null){
                                for (int i = 0; i < flowarr.length(); i++) {
                                    JSONObject flow = flowarr.optJSONObject(i);
                                    CallVO flowVo = new CallVO();
                                    flowVo.setName(flow.optString("content"));
                                    flowVo.setId(flow.optString("create_time"));
                                    flowVo.setRemark(flow.optString("remark"));
                                    listall.add(flowVo);
                                }
                            }

                        }
                        // initLayout runs before the image URLs are read below. The revoke
                        // listener it installs reads image1 to image3 and video_url only on tap,
                        // by which time this callback has filled them.
                        initLayout();
                        image1 = ar.optString("img");
                        image2 = ar.optString("img2");
                        image3 = ar.optString("img3");
                        // bitmapUrl is cleared so indices start at this record. It is then filled
                        // in the order img, img2, img3, zgimg, zgimg2, zgimg3, skipping empty
                        // URLs. Empty hazard URLs also hide their view, while empty correction
                        // URLs leave theirs as laid out.
                        PhotoActivity.bitmapUrl.clear();
                        zgimage1 = ar.optString("zgimg");
                        zgimage2 = ar.optString("zgimg2");
                        zgimage3 = ar.optString("zgimg3");
                        video_url = ar.optString("video_url");
                        //加载隐患图片
                        if (image1.length() > 0) {
                            PhotoActivity.bitmapUrl.add(image1);
                            setImage(hidden_img1, image1);
                        } else 
                            hidden_img1.setVisibility(View.GONE);

                        if (image2.length() > 0) {
                            PhotoActivity.bitmapUrl.add(image2);
                            setImage(hidden_img2, image2);
                        } else
                            hidden_img2.setVisibility(View.GONE);

                        if (image3.length() > 0) {
                            PhotoActivity.bitmapUrl.add(image3);
                            setImage(hidden_img3, image3);
                        } else
                            hidden_img3.setVisibility(View.GONE);
                        //加载整改图片
                        if (zgimage1.length() > 0) {
                            PhotoActivity.bitmapUrl.add(zgimage1);
                            setImage(hidden_img1_zg, zgimage1);
                        }
                        if (zgimage2.length() > 0) {
                            PhotoActivity.bitmapUrl.add(zgimage2);
                            setImage(hidden_img2_zg, zgimage2);
                        }
                        if (zgimage3.length() > 0) {
                            PhotoActivity.bitmapUrl.add(zgimage3);
                            setImage(hidden_img3_zg, zgimage3);
                        }
                        // A non-empty remark shows the remark row. The switch below then clears
                        // the text for status 1 and replaces it with the cancel reason for status
                        // 5.
                        if (ar.optString("remark").length()>0){
                            layout_remark.setVisibility(View.VISIBLE);
                            ed_remark.setText(TextUtil.isEmptyText(ar.optString("remark"),"无"));
                        }

                        // Status "6" shows the remark row and hides the accept remark row.
                        if (Dangerstatus.equals("6"))
                        {
                            layout_remark.setVisibility(View.VISIBLE);
                            layout_remark_accept.setVisibility(View.GONE);
                        }

                        // The hazard row is hidden unless a video thumbnail or the first hazard
                        // image set hasImage.
                        if (!hasImage){
                            imageLayout.setVisibility(View.GONE);
                        }
                        if (hasImagezg){
                            imageLayoutzg.setVisibility(View.VISIBLE);
                        }else {
                            imageLayoutzg.setVisibility(View.GONE);
                        }
                        // Sets the status label. Codes other than 0, 1, 3, 5 and 6 leave tv_state
                        // as laid out.
                        switch (Integer.valueOf(Dangerstatus)) {
                            case 0://已报告，待指派
                                tv_state.setText("已报告，待指派");
                                break;
                            case 1://已指派,待处理
                                ed_remark.setText("");
                                tv_state.setText("已指派,待处理");
                                break;
                            case 3://已处理 ,待验收

                                tv_state.setText("已处理，待验收");
                                break;
                            case 5:
                                tv_state.setText("已撤销");
                                tv_state.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                                layout_remark.setVisibility(View.VISIBLE);
                                tv_remark.setText("撤销原因:");
                                // cancel_stat "0" shows "其他". Any other value is looked up in the
                                // cause list, with "其他" again when the lookup gives empty text.
                                // The local remark here shadows the remark field.
                                if (ar.optString("cancel_stat").equals("0")) {
                                    ed_remark.setText("其他");
                                } else {
                                    String remark = DataUtil.GetIndex(cause,ar.optString("cancel_stat"));
                                    ed_remark.setText(TextUtil.isEmptyText(remark, "其他"));
                                }
                                break;
                            case 6://已验收
                                tv_state.setText("已验收");
                                break;
                        }
                    } else {
                        toast("" + obt.getString("msg"));
                    }
                    DefaultDailog.hidden();
                } catch (JSONException e) {
                    e.printStackTrace();
                    DefaultDailog.hidden();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                toast(R.string.time_out);
                DefaultDailog.hidden();
            }
        });
    }
    private String video_url;

    /**
     * Holds the flow entries in server order until initLayout reverses them.
     */
    private List<CallVO> listall = new ArrayList<>();

    /**
     * Runs captains, then reverses the flow list before handing it to LsAapter, which styles row 0
     * as the latest step. For example, server order [a, b, c] is shown as c, b, a, with c
     * highlighted.
     */
    private void initLayout() {
                    captains();
        Collections.reverse(listall);
        danger_ls.setAdapter(new LsAapter(listall));
    }

    /**
     * Works in two independent steps. When the job ID is "5", a revoke button is added to the
     * title bar. Then the controls are chosen by status: "0" assign, "1" handle (for the handler
     * only), "3" accept, and any other code read-only. The read-only branches hide the right title
     * button, which also hides the revoke button set just above.
     */
    public void captains() {
        if (AppShareData.getJobID().equals("5")) {
            //撤销隐患
            mTitleBarView.setBtnRight(R.string.title_cancel_danger);
            mTitleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the current texts and the stored fields into the bundle and opens
                    // DangerRevokeActivity for a result under Revoke_REQUEST_CODE.
                    Bundle bundle = new Bundle();
                    bundle.putString("hidden_content", hidden_content.getText().toString());
                    bundle.putString("hidden_address", hidden_address.getText().toString());
                    bundle.putString("Dangerstatus", Dangerstatus);
                    bundle.putString("do_time", do_time);
                    bundle.putString("image1", image1);
                    bundle.putString("image2", image2);
                    bundle.putString("image3", image3);
                    bundle.putString("video_img", video_img);
                    bundle.putString("video_url",video_url );
                    bundle.putString("type", tv_type.getText().toString());
                    bundle.putString("id", "" + id);
                    skip(DangerRevokeActivity.class, Revoke_REQUEST_CODE, bundle, SkipType.RIGHT_IN);
                }
            });

        }


        // In status "0" the hour field becomes editable and is kept within 1 to 72 as the user
        // types.
        if (Dangerstatus.equals("0")) {//未处理状态
            tv_time.setHint("(1-72小时)");
            tv_time.setEnabled(true);
            tv_time.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clamps each numeric edit. Typing "100" parses to 100, which is above 72, so
                    // the text becomes "72" and a toast is shown. That setText fires this listener
                    // again with 72, which is in range, so it stops there. "0" becomes "1". Empty
                    // or non-numeric text throws NumberFormatException, which is only logged, and
                    // the text stays as typed.
                    int min = 1, max = 72;
                    if (start < 0 || min == -1 || max == -1) return;
                    try {
                        int num = Integer.parseInt(s.toString());
                        if (num > max) {
                            String s1 = String.valueOf(max);
                            tv_time.setText(s1);
                            toast("要求完成时间不能大于" + s1 + "小时");
                        } else if (num < min) {
                            String s1 = String.valueOf(min);
                            tv_time.setText(s1);
                            toast("要求完成时间不能小于" + s1 + "小时");
                        }
                    } catch (NumberFormatException e) {
                        LogUtils.e("ontextchanged", "==" + e.toString());
                    }

                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            // The remark row is reused for the assignment remark, with its label and hint changed.
            layout_remark.setVisibility(View.VISIBLE);
            tv_remark.setText("指派整改备注:");
            ed_remark.setHint("填写指派的意见或建议");
            layout_appoint.setVisibility(View.VISIBLE);
            layout_accept_view.setVisibility(View.VISIBLE);
            // The person picker retitles the shared pop2, gives it Myadapter over teamarrlist,
            // shows it at the bottom and dims the window to 0.8. pop2's dismiss listener restores
            // the alpha to 1.
            layout_appoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop2_tv.setText("选择人员");
                    pop_ls2.setAdapter(new Myadapter(teamarrlist));
                    pop2.showAtLocation(btn_submit, Gravity.BOTTOM, 0, 0);
                    Util.backgroundAlpha(DangerDetailActivity.this, 0.8f);
                }
            });
            // The category picker reuses the same popup with Myadapter2 over categoryarrlist.
            tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pop2_tv.setText("隐患类别");
                    pop_ls2.setAdapter(new Myadapter2(categoryarrlist));
                    pop2.showAtLocation(btn_submit, Gravity.BOTTOM, 0, 0);
                    Util.backgroundAlpha(DangerDetailActivity.this, 0.8f);
                }
            });
            btn_submit.setText("指派隐患");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order: category, hours non-empty and not "0", person, then the
                    // 1 to 72 range. For example, a chosen category, "48" and a chosen person pass
                    // every check and reach setsubmit1.
                    do_time = tv_time.getText().toString();
                    if (TextUtil.isEmpty(category)) {
                        toast("请选择隐患种类");
                    } else if (do_time.equals("0") || do_time.length() == 0) {
                        toast("请填写隐患要求完成时间");
                    } else if (TextUtil.isEmpty(acceptusername)) {
                        toast("请选择处理人");
                    } else {
                        int dotime = Integer.valueOf(do_time);
                        if (dotime < 1 || dotime > 72) {
                            toast("要求完成时间范围（1-72小时）");
                        } else {
                            setsubmit1();
                        }
                    }
                }
            });
            SUMITUrl = "/index.php/Api/Danger/sendsave.html";

            // Identity "1" hides the button. Otherwise it is shown only for job ID "5". The click
            // listener stays attached either way.
            if (AppShareData.getIdentity().equals("1")) {
                btn_submit.setVisibility(View.GONE);
            } else if (AppShareData.getJobID().equals("5")) {
                btn_submit.setVisibility(View.VISIBLE);

            } else {
                btn_submit.setVisibility(View.GONE);
            }

        } else if (Dangerstatus.equals("1")) {
            // Status "1" offers the handling controls only when the current user is the handler:
            // the category becomes read-only, the photo grid and remark row appear, and the button
            // calls setsubmit2. Other users see the category with no button.
            if (pid.equals(acceptpid)) {//处理人
                tv_type.setText(category_name);
                iv_type.setVisibility(View.GONE);
                btn_submit.setText("我已处理");
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setsubmit2();
                    }
                });
                SUMITUrl = "/index.php/Api/Danger/changeordo.html";

                hidden_image_layout_old.setVisibility(View.VISIBLE);
                layout_remark.setVisibility(View.VISIBLE);
                gridviewInit();
            } else {
                tv_type.setText(category_name);
                iv_type.setVisibility(View.GONE);
                btn_submit.setVisibility(View.GONE);
            }
        } else if (Dangerstatus.equals("3")) {//已处理待验收
            // Status "3" shows the accept remark row. The button is hidden when is_builder is "0".
            // Its action sheet calls setsubmit3 with 1 for "验收" or 0 for "不通过".
            layout_remark_accept.setVisibility(View.VISIBLE);
            tv_type.setText(category_name);
            iv_type.setVisibility(View.GONE);

            if (is_builder.equals("0")) {//非验收
                btn_submit.setVisibility(View.GONE);
            }
            btn_submit.setText("验收隐患");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new ActionSheetDialog(DangerDetailActivity.this).builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem("验收", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    setsubmit3(1);
                                }
                            }).addSheetItem("不通过", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            setsubmit3(0);
                        }
                    }).show();

                }
            });
            SUMITUrl = "/index.php/Api/Danger/changeordo.html";

        } else if (Dangerstatus.equals("6")) {

            tv_type.setText(category_name);
            iv_type.setVisibility(View.GONE);
            // The third argument hides the right title button.
            mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
            btn_submit.setVisibility(View.GONE);

        }
        else {
            tv_type.setText(category_name);
            iv_type.setVisibility(View.GONE);
            mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
            btn_submit.setVisibility(View.GONE);

        }
    }

    /**
     * Sets up controls from the handler check and status alone. It hides the right title button
     * first. For status "1" with this user as handler it shows the same handling controls as
     * captains, for "6" only the category, and otherwise it hides the button.
     */
    public void SafetyOfficer() {

        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        if (pid.equals(acceptpid) && Dangerstatus.equals("1")) {//处理人
            hidden_image_layout_old.setVisibility(View.VISIBLE);
            layout_remark.setVisibility(View.VISIBLE);
            gridviewInit();
            tv_type.setText(category_name);
            iv_type.setVisibility(View.GONE);


            btn_submit.setText("我已处理");
            btn_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setsubmit2();
                }
            });
            SUMITUrl = "/index.php/Api/Danger/changeordo.html";
        } else if (Dangerstatus.equals("6")) {
            tv_type.setText(category_name);
            iv_type.setVisibility(View.GONE);
        } else {
            tv_type.setText(category_name);
            iv_type.setVisibility(View.GONE);
            btn_submit.setVisibility(View.GONE);
        }
    }
    
    //初始化
    public void gridviewInit() {
        // Rebuilds the photo grid on every change to bmp. It has one extra add cell while fewer
        // than three photos exist. With one photo, size is 2, the grid is ScreenUtil.width * 2 / 3
        // - 10 wide (710 on a 1080-wide screen) and each column is 1080 / 3 - 10 = 350.
        GridAdapter adapter = new GridAdapter(this);
        adapter.setSelectId(0);
        int size;
        if (bmp.size() < 3) {
            size = bmp.size() + 1;
        } else {
            size = bmp.size();
        }
        GridView gridview = (GridView) findViewById(R.id.gv_img);
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        final int width = ScreenUtil.width * size / 3 - 10;
        params.width = width;
        gridview.setLayoutParams(params);
        gridview.setColumnWidth(ScreenUtil.width / 3 - 10);//设置gridView中每列的宽度
        gridview.setStretchMode(GridView.NO_STRETCH);
        gridview.setNumColumns(size);//创建列数
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(this);
        final HorizontalScrollView hsvSelectImg = (HorizontalScrollView) findViewById(R.id.icar_horizon);
        //设置布局完成时要滑动到的位置
        hsvSelectImg.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Scrolls to the grid's width once layout is done, then removes itself so the
                // scroll happens a single time. Returning false skips this draw pass, so the next
                // frame is drawn already scrolled.
                hsvSelectImg.scrollTo(width, 0);
                hsvSelectImg.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(DangerDetailActivity.this.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        if (position == bmp.size()) {
            if (bmp.size() > 3) {
                toast("图片添加已达到上限");
            } else {
                new ActionSheetDialog(this).builder().setTitle("图片来源").setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                String local_camera = "";
                                // The camera file name is "xg_zg" plus a yyyyMMddHHmmss timestamp
                                // and ".jpg". It is stored in temp_file and passed to
                                // invokeCamera.
                                local_camera = "xg_zg" + DateUtils.getToDate("yyyyMMddHHmmss") + ".jpg";
                                temp_file = local_camera;
                                startActivityForResult(IntentUtils.invokeCamera(local_camera), 2);
                            }
                        })
                        .addSheetItem("从手机相册选取", ActionSheetDialog.SheetItemColor.BG, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //从相册选取
                                startActivityForResult(IntentUtils.invokeGallery(), 1);
                            }
                        })
                        .show();

            }
        } else {
            Intent intent = new Intent(this, PhotoActivity.class);
            intent.putExtra("ID", position);
            startActivity(intent);
        }

    }

    private String temp_file = "";
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String local_path;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    local_path = IntentUtils.getPathFromUri(this, data.getData());
                    image_path.add(local_path);
                    bitmaps = IntentUtils.getSmallBitmap(local_path);
                    PhotoActivity.bitmap.add(bitmaps);
                    bmp.add(bitmaps);
                    gridviewInit();
                    break;
                case 2:
                    image_path.add(IntentUtils.filePath);
                    bitmaps = IntentUtils.getSmallBitmap(IntentUtils.filePath);

                    //大小如果超过2M先拿到2M以下 就是1024*1024*2
                    while (bitmaps.getByteCount() > 1024 * 1024 * 2) {//超过2m 先压缩到2m以下
                        // Each pass halves both sides, which quarters the byte count. At 4 bytes
                        // per pixel, 4000 x 3000 is 48,000,000 bytes, then 12,000,000, then
                        // 3,000,000, then 750,000, which is below the 2,097,152 limit. imageZoom
                        // then reduces it further with 200 as its target.
                        bitmaps = Bitmap.createScaledBitmap(bitmaps, bitmaps.getWidth() / 2, bitmaps.getHeight() / 2, true);
                    }
                    LogUtils.i("zsm--->中压缩", "" + bitmaps.getByteCount());

                    bitmaps = ImageUtils.imageZoom(bitmaps, 200);
                    LogUtils.i("zsm--->最终压缩", "" + bitmaps.getByteCount());
                    PhotoActivity.bitmap.add(bitmaps);
                    bmp.add(bitmaps);
                    gridviewInit();
                    break;
                // When the revoke screen succeeds, RESULT_OK is passed on to this screen's caller
                // and this screen closes.
                case Revoke_REQUEST_CODE:
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        defaultFinish(SkipType.RIGHT_OUT);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //点击指派处理/选择人员
    class Myadapter extends BaseAdapter {
        private TextView tv, tv2;
        private LinearLayout pop_item_rl;

        private List<CallVO> ls;

        /**
         * Person picker rows over teamarrlist, shown inside pop2.
         */
        public Myadapter(List<CallVO> ls) {
            this.ls = ls;
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_title, null);
            pop_item_rl = (LinearLayout) view.findViewById(R.id.pop_item_rl);
            pop_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pop2.isShowing()) {
                        pop2.dismiss();
                    }
                        newacceptpid = ls.get(position).getId();
                        acceptusername = ls.get(position).getName();
                    tv_appoint.setText(acceptusername);
                }
            });
            tv = (TextView) view.findViewById(R.id.tv_item_title);
            tv.setText(ls.get(position).getName());

            return view;
        }
    }

    //点击隐患类别
    class Myadapter2 extends BaseAdapter {
        private TextView tv, tv2;
        private LinearLayout pop_item_rl;

        private List<CallVO> ls;

        public Myadapter2(List<CallVO> ls) {
            this.ls = ls;
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop3_item, null);
            pop_item_rl = (LinearLayout) view.findViewById(R.id.pop_item_rl);
            pop_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    category = ls.get(position).getId();
                    if (pop2.isShowing()) {
                        pop2.dismiss();
                    }
                    tv_type.setText(ls.get(position).getName());
                }
            });
            tv = (TextView) view.findViewById(R.id.pop_item_tv);
            tv2 = (TextView) view.findViewById(R.id.pop_item_tv3);
            tv2.setVisibility(View.GONE);
            tv.setText(ls.get(position).getName());
            return view;
        }
    }

    class MyAdapter3 extends BaseAdapter {
        private TextView tv, tv2;

        private List<CallVO> ls;

        public MyAdapter3(List<CallVO> ls) {
            this.ls = ls;
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_item4, null);
            tv = (TextView) view.findViewById(R.id.pop_item_tv);
            tv2 = (TextView) view.findViewById(R.id.pop_item_tv2);
            tv2.setText(ls.get(position).getName());
            tv.setText(ls.get(position).getId());

            return view;
        }
    }

    /**
     * Draws the flow history as a timeline. Each row shows a step's content (name) and its time
     * (id), plus an optional remark.
     */
    class LsAapter extends BaseAdapter {
        private View danger_item_v1, danger_item_v3;
        private ImageView danger_item_v2;
        private TextView danger_item_v4, danger_item_v5, tv_remark;
        private List<CallVO> ls;

        public LsAapter(List<CallVO> ls) {
            this.ls = ls;
        }

        @Override
        public int getCount() {
            return ls.size();
        }

        @Override
        public Object getItem(int position) {
            return ls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.danger_detail_ls_item, null);
            danger_item_v1 = view.findViewById(R.id.danger_item_v1);
            danger_item_v2 = (ImageView) view.findViewById(R.id.danger_item_v2);
            danger_item_v3 = view.findViewById(R.id.danger_item_v3);
            danger_item_v4 = (TextView) view.findViewById(R.id.danger_item_v4);
            danger_item_v5 = (TextView) view.findViewById(R.id.danger_item_v5);
            tv_remark = (TextView) view.findViewById(R.id.tv_remark);

            danger_item_v4.setText(ls.get(position).getName());
            danger_item_v5.setText(ls.get(position).getId());
            String remark = "";
            // A non-empty remark gets the "备注：" prefix, and an empty one leaves the line blank.
            if (ls.get(position).getRemark().length()>0)
                remark = "备注："+ls.get(position).getRemark();
            tv_remark.setText(remark);
            // Row 0 holds the latest step after initLayout's reversal. Its top connector is
            // hidden, and it gets its own icon and text colour.
            if (position == 0) {
                danger_item_v1.setVisibility(View.INVISIBLE);
                danger_item_v2.setImageResource(R.mipmap.cyclegr);
                danger_item_v4.setTextColor(Color.parseColor("#42bd56"));
                danger_item_v5.setTextColor(Color.parseColor("#42bd56"));
                tv_remark.setTextColor(Color.parseColor("#42bd56"));
            }
            // The last row hides its bottom connector, so the timeline line ends there.
            if (position == ls.size() - 1)
                danger_item_v3.setVisibility(View.INVISIBLE);
            return view;
        }
    }

    /**
     * The cancel reasons list, built when the field is initialised. Status 5 maps cancel_stat
     * through it to the reason text.
     */
    private List<BaseItem> cause = DataUtil.getDangerCause();
    
    /**
         * 指派处理
     */
    private void setsubmit1() {
        // Posts the assignment (id, pid, account_id, acceptpid, category, do_time and remark) to
        // /api/danger/point. The static dialog opened here is closed by DefaultDailog.hidden in
        // both callbacks.
        DefaultDailog.show(this, "正在提交", true, null);
        AjaxParams ap = new AjaxParams();
        ap.put("id", "" + id);
        ap.put("pid", pid);
        ap.put("account_id", accountid);
        ap.put("acceptpid", newacceptpid);
        ap.put("category", category);
        ap.put("do_time", do_time);
        ap.put("remark",ed_remark.getText().toString());
        LogUtils.i("指派隐患", "" + ap.toString());
        fh.post(host + "/api/danger/point", ap, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtils.i("指派隐患error", t.toString() + "\n" + errorNo + "\n" + strMsg);
                DefaultDailog.hidden();

            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.i("指派隐患->", "" + s);
                DefaultDailog.hidden();
                ResponseVO rs = HttpUtils.getRes(s);
                // Status "1" shows the message, sets RESULT_OK and closes the screen. Any other
                // status only shows the message, so the user can retry.
                if (rs.getStatus().equals("1")) {
                    toast(rs.getMsg());
                    setResult(RESULT_OK);
                    defaultFinish(SkipType.RIGHT_OUT);
                } else {
                    toast(rs.getMsg());
                }
            }
            });
    }

    /**
         * 处理隐患
     */
    private void setsubmit2() {
        // The dialog is shown before validation. When the status is "1" and no photo has been
        // added, it is dismissed again with a toast and nothing is posted.
        if (dailog != null) {
            dailog.show();
        }
        AjaxParams ap = new AjaxParams();
        ap.put("id", "" + id);
        ap.put("pid", pid);
        ap.put("account_id", accountid);
        ap.put("remark", ed_remark.getText().toString());
        if (Dangerstatus.equals("1") && bmp.size() <= 0) {
            toast("处理请添加整改图片");
            if (dailog != null) {
                dailog.dismiss();
            }
        } else {
            // Sends one zgimg field per photo, encoded by Util.getImageContent. Two photos fill
            // zgimg and zgimg2. Zero photos, which is possible only outside status "1", send all
            // three fields empty.
            switch (bmp.size()) {
                case 1:
                    ap.put("zgimg", Util.getImageContent(bmp.get(0)));
                    break;
                case 2:
                    ap.put("zgimg", Util.getImageContent(bmp.get(0)));
                    ap.put("zgimg2", Util.getImageContent(bmp.get(1)));
                    break;
                case 3:
                    ap.put("zgimg", Util.getImageContent(bmp.get(0)));
                    ap.put("zgimg2", Util.getImageContent(bmp.get(1)));
                    ap.put("zgimg3", Util.getImageContent(bmp.get(2)));
                    break;
                default:
                    ap.put("zgimg", "");
                    ap.put("zgimg2", "");
                    ap.put("zgimg3", "");
                    break;
            }
            fh.post(host + "/api/danger/handle", ap, new AjaxCallBack<String>() {
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    LogUtils.i("处理隐患error", t.toString() + "\n" + errorNo + "\n" + strMsg);
                    if (dailog != null) {
                        dailog.dismiss();
                    }

                }

                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    LogUtils.i("处理隐患->", s);
                    if (dailog != null) {
                        dailog.dismiss();
                    }
                    ResponseVO rs = HttpUtils.getRes(s);
                    if (rs.getStatus().equals("1")) {
                        toast(rs.getMsg());
                        setResult(RESULT_OK);
                        defaultFinish(SkipType.RIGHT_OUT);
                    } else {
                        toast(rs.getMsg());
                    }
                }
            });
        }

    }

    private void setsubmit3(int flag) {
        /**
         * 验收隐患
         * flag 1表示验收，0表示不通过
         */
        if (dailog != null) {
            dailog.show();
        }
        // Posts id, pid, account_id, flag and the accept remark (from ed_remark_accept, not
        // ed_remark) to /api/danger/accept_check. A status "1" response closes the screen with
        // RESULT_OK.
        AjaxParams ap = new AjaxParams();
        ap.put("id", "" + id);
        ap.put("pid", pid);
        ap.put("account_id", accountid);
        ap.put("flag", "" + flag);
        ap.put("remark", ed_remark_accept.getText().toString());
        fh.post(host + "/api/danger/accept_check", ap, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtils.i("处理隐患error", t.toString() + "\n" + errorNo + "\n" + strMsg);
                if (dailog != null) {
                    dailog.dismiss();
                }

            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.i("处理隐患->", s);
                if (dailog != null) {
                    dailog.dismiss();
                }
                ResponseVO rs = HttpUtils.getRes(s);
                if (rs.getStatus().equals("1")) {
                    toast(rs.getMsg());
                    setResult(RESULT_OK);
                    defaultFinish(SkipType.RIGHT_OUT);
                } else {
                    toast(rs.getMsg());
                }
            }
                                 });
                             }
    

    /**
     * Builds the full-width bottom popup shared by the person and category pickers. Each picker
     * sets its title and adapter before showing it, and the dismiss listener undoes the 0.8
     * dimming they apply.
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
                Util.backgroundAlpha(DangerDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Also records the URL in the static PhotoShowActivity.bitmap list. Only the first hazard
     * image and the first correction image set the flags that keep their rows visible.
     */
    private void setImage(ImageView imageView, String url) {
        PhotoShowActivity.bitmap.add(url);
        if (imageView == hidden_img1) {
            hasImage = true;
        } else if (imageView == hidden_img1_zg) {
            hasImagezg = true;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageUtils.display(imageView, url,0);
    }

    public class GridAdapter extends BaseAdapter {
        private int selectId = -1;

        private LayoutInflater inflater;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        /**
         * Cell count follows bmp: 0 photos give 1 cell, 2 give 3, and 3 give 3, so the add cell
         * disappears once three photos exist.
         */
        @Override
        public int getCount() {
            return (bmp.size() < 3) ? bmp.size() + 1 : bmp.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public void setSelectId(int position) {
            this.selectId = position;
        }

        public int getSelectId() {
            return selectId;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycles row views through ViewHolder. Position bmp.size() draws the add picture
            // with its delete button hidden, and every other position draws its photo.
            ViewHolder holder = null;
            final int id = position;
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
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.btn_add_pic));
                holder.btButton.setVisibility(View.GONE);
                if (position == 3) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                holder.image.setImageBitmap(bmp.get(position));
            }
            // The listener captures the row's position and removes that index from
            // PhotoActivity.bitmap, image_path and bmp, recycling the bitmap before dropping it.
            // gridviewInit then rebuilds the grid, so the remaining photos are renumbered.
            holder.btButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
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
}
