/*
 * Shows one hazard record passed in through the launching Intent and lets the user cancel it with
 * a chosen reason and a remark. initView sets up the title bar, the click handlers and the reason
 * popup; initData copies the Intent extras into fields and fills the labels and up to three
 * images, appending each image url to PhotoActivity's shared url list. Tapping the reason field
 * opens a popup list whose item click stores the reason id in category and its title in the field.
 * Submit posts pid, id, category and the remark to the cancel endpoint and, on status "1", returns
 * RESULT_OK and closes.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class DangerRevokeActivity extends BaseActivity  {


   @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;

    @Bind(R.id.hidden_img1)
    ImageView hidden_img1;
    @Bind(R.id.hidden_img2)
    ImageView hidden_img2;
    @Bind(R.id.hidden_img3)
    ImageView hidden_img3;
    @Bind(R.id.hidden_video)
    ImageView hidden_video;
    @Bind(R.id.hidden_video_fl)
    FrameLayout hidden_video_fl;

    @Bind(R.id.hidden_content)
    TextView hidden_content;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_loc)
    TextView tv_loc;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.danger_revoke1)
    TextView danger_revoke1;
    @Bind(R.id.notice_send2)
    TextView notice_send2;
    @Bind(R.id.btn_submit)
    Button btn_submit;

    /**
     * Refers to the activity itself; it is used for inflating layouts and reading colors.
     */
    private Context mContext = this;

    private String category; //撤销原因



    /**
     * Becomes true when setImage fills the first image slot.
     */
    private boolean hasImage;
    /**
     * Reason choices for the popup: an item's getId becomes category and its getTitle the text
     * shown in danger_revoke1.
     */
    private List<BaseItem> categoryarrlist = DataUtil.getDangerCause();
    private FinalHttp fh = new FinalHttp();
    /**
     * Hazard id from the "id" extra, sent as the id field of the cancel request.
     */
    private String id;

    /**
     * Filled from Intent extras in initData; content comes from "hidden_content" and address from
     * "hidden_address", the rest from extras of the same name.
     */
    private String content,address,Dangerstatus,do_time,image1,image2,image3,video_img,video_url;
    private String accountid,pid;

    /**
     * Hands the layout resource to BaseActivity.
     */
    public DangerRevokeActivity() {
        super(R.layout.activity_danger_revoke);
    }

    /**
     * The string resource returned here is also what initView puts in the title bar.
     */
    @Override
    public int getTitleName() {
        return R.string.tv_danger_revoke;
    }

    /**
     * initPop2 is called here so that pop2, pop_ls2 and pop2_tv exist before the reason field can
     * be tapped.
     */
    @Override
    public void initView() {
        mTitleBarView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.common_bg_w));
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
        //设置标题内容
        mTitleBarView.setTitleText(getTitleName());
        //左点击事件
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // These views pass their clicks to this activity's onClick, which switches on the view id.
        danger_revoke1.setOnClickListener(this);
        hidden_video.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        hidden_img1.setOnClickListener(this);
        hidden_img2.setOnClickListener(this);
        hidden_img3.setOnClickListener(this);
        hidden_video.setOnClickListener(this);

        pid =AppShareData.getUserId();
        accountid = AppShareData.getAccountId();
        initPop2();

    }

    /**
     * The loading dialog is shown and dismissed within this one call.
     */
    @Override
    public void initData() {
        loading.show();
        id = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("hidden_content");
        address = getIntent().getStringExtra("hidden_address");
        Dangerstatus = getIntent().getStringExtra("Dangerstatus");
        do_time = getIntent().getStringExtra("do_time");
        image1 = getIntent().getStringExtra("image1");
        image2 = getIntent().getStringExtra("image2");
        image3 = getIntent().getStringExtra("image3");
        video_img = getIntent().getStringExtra("video_img");
        video_url = getIntent().getStringExtra("video_url");
        String type = getIntent().getStringExtra("type");
        tv_type.setText(type);
        hidden_content.setText(content);
        tv_loc.setText(address);
        // The extra is shown with a suffix, e.g. "24" becomes "24小时内".
        tv_time.setText(do_time+"小时内");
        // Dangerstatus must be present, because switching on a null String throws
        // NullPointerException. Codes other than 0, 1, 3 and 6 leave tv_state as the layout set
        // it.
        switch (Dangerstatus){
            case "0":
                tv_state.setText("新上报,待指派");
                break;
            case "1":
                tv_state.setText("已指派,待处理");
                break;
            case "3":
                tv_state.setText("已处理，待验收");
                break;
            case "6":
                tv_state.setText("已验收");
                break;
        }

        // A null or empty url leaves its slot untouched; only slots with a url are made visible.
        if (image1!=null && !image1.isEmpty()){
            setImage(hidden_img1,image1);
        }
        if (image2!=null && !image2.isEmpty()){
            setImage(hidden_img2,image2);
        }
        if (image3!=null && !image3.isEmpty()){
            setImage(hidden_img3,image3);
        }
        loading.dismiss();
    }

    /**
     * Appending to the shared url list fixes each image's position by call order. For example, if
     * the list starts empty and only image2 and image3 exist, image2 is at 0 and image3 at 1.
     */
    private void setImage(ImageView imageView,String url){
        PhotoActivity.bitmapUrl.add(url);
        if (imageView == hidden_img1){
            hasImage = true;
        }
        imageView.setVisibility(View.VISIBLE);
        ImageUtils.display(imageView, url, 6);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit :
                // The list item click sets this text together with category, so non-empty text is
                // how the code checks that a reason was picked.
                if (danger_revoke1.getText().toString().length()==0 ){
                    toast("撤销原因不能为空");
                }else{
                    loading.show();
                    AjaxParams ap = new AjaxParams();
                    ap.put("pid", AppShareData.getUserId());
                    ap.put("id",id);  //	隐患编号
                    ap.put("cancel_stat",category);
                    ap.put("remark",notice_send2.getText().toString());
                    fh.post(Constants.Url_TEST+"/api/danger/cancel", ap, new AjaxCallBack<String>() {
                        @Override
                        public void onSuccess(String o) {
                            super.onSuccess(o);
                            ResponseVO rs = HttpUtils.getRes(o);
                            // Only status "1" counts as done. The caller gets RESULT_OK and the
                            // screen closes; any other status just shows the server message.
                            if (rs.getStatus().equals("1")){
                                setResult(Activity.RESULT_OK);
                                defaultFinish(SkipType.RIGHT_OUT);
                            }
                            toast(rs.getMsg());
                            loading.dismiss();
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo, String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            toast(R.string.time_out);
                            loading.dismiss();
                        }
                    });

                }
                break;
            case R.id.danger_revoke1:
                pop2_tv.setText("撤销原因");
                // A fresh adapter is set on each open, built from the same reason list.
                pop_ls2.setAdapter(new Myadapter2(categoryarrlist));
                pop2.showAtLocation(btn_submit, Gravity.BOTTOM, 0, 0);
                // pop弹出时的背景颜色
                Util.backgroundAlpha(this, 0.8f);
                break;

            case R.id.hidden_img1:
                // hidden_img1 passes position 0, while the other two slots look up their url's
                // position in the shared list with indexOf.
                showImage(hidden_img1,0);
                break;
            case R.id.hidden_img2:
                showImage(hidden_img2,PhotoActivity.bitmapUrl.indexOf(image2));
                break;
            case R.id.hidden_img3:
                showImage(hidden_img3,PhotoActivity.bitmapUrl.indexOf(image3));
                break;
        }
    }

    /**
     * Takes the bitmap from the ImageView's drawable and appends it to PhotoActivity.bitmap. A
     * drawable that is null or not a BitmapDrawable throws, which is caught and reported with a
     * load-failure toast.
     */
    public void addImage(ImageView image){
        try {
            Bitmap bitmap = ((BitmapDrawable)image.getDrawable()).getBitmap();
            if (bitmap != null) {
                PhotoActivity.bitmap.add(bitmap);
            }
        }catch (Exception e){
            e.printStackTrace();
            toast("加载失败");
        }

    }

    // 撤销原因pop
    private ListView pop_ls2;
    private PopupWindow pop2;
    private TextView pop2_tv;

    /**
     * Builds the reason popup once, with full width and wrap-content height.
     */
    private void initPop2() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.sercet_pop2, null);
        pop_ls2 = (ListView) v.findViewById(R.id.eme_deatil_list);
        pop2_tv = (TextView) v.findViewById(R.id.pop2_tv);
        pop2 = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take key input, and together with the background and
        // outside-touch settings a tap outside closes it.
        pop2.setFocusable(true);
        pop2.setAnimationStyle(R.style.popwin_anim_style);
        pop2.setBackgroundDrawable(getResources().getDrawable(R.drawable.frame_e));
        // 点击其他地方消失
        pop2.setOutsideTouchable(true);

        // 消除灰色背景
        pop2.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity whichever way the popup closes, undoing the 0.8 dimming
                // set when it opened.
                Util.backgroundAlpha(DangerRevokeActivity.this, 1f);
            }
        });
    }




    /**
     * Lists BaseItem titles for the reason popup; clicking a row records the choice in the
     * activity's fields.
     */
    class Myadapter2 extends BaseAdapter {

        private List<BaseItem> ls;
        private TextView tv_item_title;

        public Myadapter2(List<BaseItem> ls) {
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
            // Inflates a new row on every call and does not reuse convertView; the click listener
            // captures this row's position.
            View view = null;
            view = LayoutInflater.from(mContext).inflate(R.layout.item_title, null);
            tv_item_title = (TextView) view.findViewById(R.id.tv_item_title);

            tv_item_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reason id is stored first, then the popup is closed, which restores
                    // opacity, and finally the title is shown in the reason field.
                    category = ls.get(position).getId();
                    if (pop2.isShowing())pop2.dismiss();
                    danger_revoke1.setText(ls.get(position).getTitle());
                }
            });
            tv_item_title.setText(ls.get(position).getTitle());
            return view;
        }
    }

    /**
     * Only the position and the isUrl flag are put in the Intent; PhotoActivity reads the urls
     * from its shared list.
     */
    private void showImage(ImageView image,int id) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("ID",id);
        intent.putExtra("isUrl",true);
        startActivity(intent);
    }

}
