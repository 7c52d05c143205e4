/*
 * Shows one daily inspection record: a read-only checklist, optional remarks and up to three
 * photos, and lets the listed user submit a reason when the record's is_valid and cursor extras
 * are both "2". initView sizes the loading overlay and wires the title bar and thumbnails.
 * initData then reads the intent's extras, posts a detail request with the account and flow ids,
 * and builds the list adapter over the shared data list that the response fills. Photo URLs are
 * appended to PhotoActivity's shared bitmapUrl list, and a thumbnail click opens PhotoActivity at
 * that URL's index there. submit posts the typed reason and closes the screen with RESULT_OK on
 * success.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 日常巡查记录详情
 */
public class RecordDetailActivity extends BaseActivity {
    private static final String TAG = "巡查详情";
    private Context mContext = this;
    /**
     * Adapter over data, created at the end of initData after the detail request has been sent.
     */
    CommonAdapter<PatrolItemModel> adapter;
    /**
     * Checklist rows, filled by the detail response and read by the adapter; convert writes edited
     * results back into it by position.
     */
    List<PatrolItemModel> data = new ArrayList<>();
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.remark)
    LinearLayout linear_remark;
    @Bind(R.id.tv_detail)
    EditText tv_detail;

    @Bind(R.id.ed_remark)
    EditText ed_remark;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.layout_remark)
    LinearLayout layout_remark;

    @Bind(R.id.hidden_image_layout_advice)
    LinearLayout imageLayoutzg;
    @Bind(R.id.hidden_img1_advice)
    ImageView hidden_img1_zg;
    @Bind(R.id.hidden_img2_advice)
    ImageView hidden_img2_zg;
    @Bind(R.id.hidden_img3_advice)
    ImageView hidden_img3_zg;
    /**
     * Header text views outside the bound set, looked up by hand in initView.
     */
    private TextView teacher_time, teacher_name, address;
    /**
     * When true, checklist boxes are enabled and toggling writes results back; when false they are
     * shown disabled.
     */
    boolean isEdit = false;

    private FinalHttp fh = new FinalHttp();
    @Bind(R.id.base_listview)
    MyListView listView;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    /**
     * card_remark and the image URLs are filled from the response's data2 object; is_valid arrives
     * as an intent extra.
     */
    private String card_remark = "", remark, is_valid = "";
    String image1, image2, image3;
    private String flow_id = "";
    String mAccountId = "";
    private String task_id = "";
    /**
     * cursor, like is_valid, is compared with "2" to decide whether the resubmit controls appear.
     */
    private String cursor;

    @Override
    public int getTitleName() {
        return R.string.title_record_detail;
    }

    public RecordDetailActivity() {
        super(R.layout.activity_record_detail);
    }

    @Override
    public void initView() {
        // The loading overlay is stretched to the full ScreenUtil size so it covers the screen
        // while the request is pending.
        ViewGroup.LayoutParams params = loadingView.getLayoutParams();
        params.width = ScreenUtil.width;
        params.height = ScreenUtil.height;
        loadingView.setLayoutParams(params);
        address = (TextView) findViewById(R.id.address);
        teacher_time = (TextView) findViewById(R.id.teacher_time);
        teacher_name = (TextView) findViewById(R.id.teacher_name);
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // The submit button starts hidden; initData shows it only for a record that meets the
        // resubmission condition.
        btn_submit.setVisibility(View.GONE);
        // The thumbnails use this activity as their listener, so their clicks land in onClick
        // below.
        hidden_img1_zg.setOnClickListener(this);
        hidden_img2_zg.setOnClickListener(this);
        hidden_img3_zg.setOnClickListener(this);
    }

    @Override
    public void initData() {

        loadingView.showLoading();
        Bundle bd = getIntent().getExtras();
        // A missing accountId extra falls back to the stored account from AppShareData; this id
        // goes with the detail request, while submit reads AppShareData's id directly.
        mAccountId = bd.getString("accountId", AppShareData.getAccountId());
        LogUtils.i("accountId", mAccountId);
        String ad = bd.getString("address");
        flow_id = bd.getString("flow_id");
        String  User = bd.getString("User", "");
        String Time = bd.getString("Time", "");
        // Each of these defaults to "" when its extra is absent, so the equals calls below have a
        // non-null receiver in that case.
        try {
            task_id = bd.getString("task_id", "");
            is_valid = bd.getString("is_valid", "");
            cursor = bd.getString("cursor", "");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Resubmit controls appear only when is_valid and cursor are both "2" and the User extra
        // equals the stored username; for example, is_valid "2" with cursor "1" leaves the button
        // hidden.
        if(is_valid.equals("2")&&cursor.equals("2")&&User.equals(AppShareData.getUsername())){
            linear_remark.setVisibility(View.VISIBLE);
            btn_submit.setText("补卡");
            btn_submit.setVisibility(View.VISIBLE);
        }

        address.setText(ad);
        teacher_time.setText(Time);
        teacher_name.setText(User);
        AjaxParams ap = new AjaxParams();
        ap.put("account_id", mAccountId);
        ap.put("flow_id", flow_id);
        LogUtils.i(TAG, ap.toString());
        // The request runs asynchronously; both callbacks end by hiding the loading overlay.
        fh.post(Constants.Url_TEST + "/Api/DailyInspection/detail.html", ap, new AjaxCallBack<String>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                loadingView.hideLoading();
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Status "1" means the host field holds a JSON array of checklist items, each
                // giving a name and an is_check flag.
                if (res.getStatus().equals("1")) {
                    try {
                        JSONArray jarry = new JSONArray(res.getHost());
                        for (int i = 0; i < jarry.length(); i++) {
                            JSONObject json = jarry.optJSONObject(i);
                            PatrolItemModel model = new PatrolItemModel();
                            model.setPatrolTitle(json.optString("name"));
                            model.setPatrolResult(json.optString("is_check"));
                            data.add(model);
                        }
                        // The adapter is assigned only after fh.post returns, so it is
                        // null-checked here before being told the rows changed.
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        // data2 is read from the raw response rather than from ResponseVO. If it
                        // is missing, an empty object is used so every field reads as "".
                        JSONObject data2 = new JSONObject(s).optJSONObject("data2");
                        if (data2 == null) data2 = new JSONObject();
                        card_remark = data2.optString("sub_remark");
                        remark = data2.optString("remark");
                        image1 = data2.optString("img1");
                        image2 = data2.optString("img2");
                        image3 = data2.optString("img3");
                        // Each non-empty URL shows its thumbnail and is appended to
                        // PhotoActivity.bitmapUrl, while an empty slot adds nothing, so list
                        // positions need not match slot numbers.
                        if (image1.length() > 0) {
                            setImage(hidden_img1_zg, image1);
                            PhotoActivity.bitmapUrl.add(image1);
                        }
                        if (image2.length() > 0) {
                            setImage(hidden_img2_zg, image2);
                            PhotoActivity.bitmapUrl.add(image2);

                        }
                        if (image3.length() > 0) {
                            setImage(hidden_img3_zg, image3);
                            PhotoActivity.bitmapUrl.add(image3);

                        }
                        // The remark block stays hidden unless the response supplies a non-empty
                        // remark.
                        if (remark.length() > 0) {
                            layout_remark.setVisibility(View.VISIBLE);
                            ed_remark.setText(remark);
                        }

                        // A stored resubmission reason is put in tv_detail and reveals its
                        // container even when the submit button stayed hidden.
                        if (!TextUtil.isEmpty(card_remark)) {
                            linear_remark.setVisibility(View.VISIBLE);
                            tv_detail.setText(card_remark);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With a successful status the empty view fills the screen; on any other
                    // status it takes half the screen height.
                    ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                    params.width = ScreenUtil.width;
                    params.height = ScreenUtil.height;
                    emptyView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                    params.width = ScreenUtil.width;
                    params.height = ScreenUtil.height / 2;
                    emptyView.setLayoutParams(params);
                }
                // The empty view is set after the response is handled, so the list shows the tip
                // when no checklist rows were added.
                listView.setEmptyView(emptyView);
                emptyView.setEmptyTip(R.string.tv_default_data, 0);
                loadingView.hideLoading();

            }

        });
        // Each row gets its title text plus a checkbox that is checked for any result other than
        // "0", so an empty is_check also shows as checked.
        adapter = new CommonAdapter<PatrolItemModel>(mContext, data, R.layout.item_record_detail) {

            @Override
            public void convert(final MyViewHolder holder, final PatrolItemModel model) {
                holder.setText(R.id.tv_item_title, model.getPatrolTitle());
                CheckBox cb = holder.getView(R.id.cb_content);
                if (model.getPatrolResult().equals("0")) {
                    cb.setChecked(false);
                } else {

                    cb.setChecked(true);
                }
                // When editable, toggling a box stores "1" or "0" in the row at the holder's
                // position and refreshes the list.
                if (isEdit) {
                    cb.setEnabled(true);
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {

                                data.get(holder.getPosition()).setPatrolResult("1");
                            } else {
                                data.get(holder.getPosition()).setPatrolResult("0");
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else
                    cb.setEnabled(false);
            }
        };
        listView.setAdapter(adapter);
    }


    /**
     * The image argument is unused. PhotoActivity gets only an index into bitmapUrl.
     */
    private void showImage(ImageView image, int id) {
        // Only an index and the isUrl flag are passed, so the index must refer to
        // PhotoActivity.bitmapUrl as filled in initData.
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("isUrl", true);
        startActivity(intent);
    }

    /**
     * 设置图片
     */
    private void setImage(ImageView imageView, String url) {
        // The shared image row is made visible by whichever slot shows an image first.
        if (imageLayoutzg.getVisibility() != View.VISIBLE) {
            imageLayoutzg.setVisibility(View.VISIBLE);
        }
        // Each slot is made visible on its own, so a slot without a URL keeps its layout
        // visibility.
        imageView.setVisibility(View.VISIBLE);
        ImageUtils.display(imageView, url, 6);
    }



    /**
     * Each thumbnail opens its own URL's place in bitmapUrl, whichever earlier slots hold images.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hidden_img1_advice:
                showImage(hidden_img1_zg, PhotoActivity.bitmapUrl.indexOf(image1));
                break;
            case R.id.hidden_img2_advice:
                showImage(hidden_img2_zg, PhotoActivity.bitmapUrl.indexOf(image2));
                break;
            case R.id.hidden_img3_advice:
                showImage(hidden_img3_zg, PhotoActivity.bitmapUrl.indexOf(image3));

                break;
        }
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        // An empty reason only raises a toast, and no request is sent.
        if (TextUtil.isEmpty(tv_detail.getText().toString()))
            toast("请填写补卡原因");
        else {
            String url = Constants.Url_TEST + "/Api/DailyInspection/resubmit.html";
            RequestParams params = new RequestParams(url);
            params.addBodyParameter("flow_id", flow_id);
            // The account id here comes from AppShareData, not from the accountId extra used to
            // load the record.
            params.addBodyParameter("account_id", AppShareData.getAccountId());
            params.addBodyParameter("sub_remark",tv_detail.getText().toString());
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.i("补卡结果",s);
                    ResponseVO res=HttpUtils.getRes(s);
                    // On status "1" the caller gets RESULT_OK and the screen closes; any other
                    // status shows the failure toast and the screen stays open.
                    if(res.getStatus().equals("1")){
                        toast("补卡成功");
                        setResult(RESULT_OK);
                        defaultFinish(SkipType.RIGHT_OUT);
                    }else {
                        toast("补卡失败");
                    }

                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    // Network errors are logged and reported with the timeout message, whatever
                    // their cause.
                    LogUtils.i("error", throwable.toString());
                    toast(R.string.time_out);

                }

                // Cancellation and completion need no handling here.
                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
