/*
 * Shows the check items and flow history of one special inspection task, and lets the user act on
 * the task; which action applies depends on identity, job id and the incoming tag. initView reads
 * the task id and role flags from the intent extras, picks the submit button's action and builds
 * adapters over the shared lists data and flowdata. initData posts the task and account ids and
 * fills those lists, plus dataPai, from the reply. The submit button dispatches on mTag to feipai
 * (choose a user in a popup and post an assignment), submit (post the checked item ids) or audit.
 * Each of these three posts shows the shared dailog while it runs, and on status "1" sets
 * RESULT_OK and closes the screen.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.DefaultDailog;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpecialDetailSchoolActivity extends BaseActivity{
    public static final String TAG = BaseActivity.class.getSimpleName();
    @Bind(R.id.base_listview)
    ListView base_listview;
    @Bind(R.id.base_listview2)
    MyListView base_listview2;

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.btn_submit)
    TextView btn_submit;
    DefaultDailog dailog;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.layout_list)
    LinearLayout layout_list;
    @Bind(R.id.textView8)
    TextView textView8;

    /**
     * Refers to the activity itself. It serves as the Context for the adapters, for inflating and
     * for dp conversion.
     */
    private Context mContext = this;

    private String mTaskId;
    private String mAccountId;
    private String AccountName;
    private String mTitle;

    /**
     * adapter renders data and adapterList renders flowdata. adapterItem is built only when feipai
     * first runs, over dataPai.
     */
    CommonAdapter<BaseItem> adapter = null;
    CommonAdapter<BaseItem> adapterList = null;
    CommonAdapter<BaseItem> adapterItem;
    /**
     * Replaced from the "tag" extra only on the path for a non-"1" identity whose job id is not
     * "4". There, "0", "1" and "2" select feipai, submit and audit, and "3" hides the button.
     */
    private String mTag = "1";
    /**
     * Check items. Their pass_status is toggled by the row checkboxes and read by submit.
     */
    List<BaseItem> data = new ArrayList<>();
    /**
     * Candidate assignees for feipai. initData fills this list only when the job id is "5".
     */
    List<BaseItem> dataPai = new ArrayList<>();
    /**
     * Flow history entries, shown in the order the server returns them.
     */
    List<BaseItem> flowdata = new ArrayList<>();
    /**
     * When false, every item checkbox is disabled. initView clears it in each branch that hides
     * the submit button or never gives it a listener.
     */
    boolean isAllItemEnable = true ;

    public SpecialDetailSchoolActivity() {
        super(R.layout.activity_special_detail_school);
    }

    /**
     * Left empty. Clicks on this screen go through the anonymous listeners set in initView and
     * feipai.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_14_4;
    }


    @Override
    public void initView() {
        // Creates the progress dialog once and hides it at once. feipai, submit and audit can then
        // just show and dismiss this same instance.
        dailog = DefaultDailog.show(this, "正在请求...", true, null);
        dailog.dismiss();
        // The intent must carry extras with "special_task_id" and "title". getExtras returns null
        // when there are none.
        Bundle bundle = getIntent().getExtras();
        mTaskId = bundle.getString("special_task_id");
        mTitle = bundle.getString("title");
        textView8.setText(mTitle);
        titleBarView.setCommonTitle(0,0,8);
        titleBarView.setTitleText(getTitleName());
        // Identity "1" takes the account id and name from the extras and shows the name as the
        // title. The checkboxes are disabled, and the submit button gets no click listener.
        if (AppShareData.getIdentity().equals("1")){
            mAccountId = bundle.getString("AccountID");
            AccountName = bundle.getString("AccountName");
            titleBarView.setTitleText(AccountName);
            isAllItemEnable = false ;
        }
        else {
            // All other identities act on the logged-in account.
            mAccountId = AppShareData.getAccountId();
            if(AppShareData.getJobID().equals("4")){
                btn_submit.setVisibility(View.GONE);
                isAllItemEnable = false ;
            }
            else {
                // Example: job id "5" with tag "2" shows the audit button and leaves the
                // checkboxes enabled. Any other job id with tag "2" hides the button and disables
                // the checkboxes.
                mTag = bundle.getString("tag", "1");
                if (mTag.equals("3")){
                    btn_submit.setVisibility(View.GONE);
                    isAllItemEnable = false ;
                }
                else {
                    btn_submit.setVisibility(View.VISIBLE);
                    if (mTag.equals("0")) {
                        btn_submit.setText("立即分派");
                    }
                    else if (mTag.equals("1")) {
                        // Job id "5" gets no action for tag "1" tasks. Every other job id gets the
                        // process button.
                        if (AppShareData.getJobID().equals("5")) {
                            btn_submit.setVisibility(View.GONE);
                            isAllItemEnable = false ;
                        }
                        else {
                            btn_submit.setText("立即处理");
                            titleBarView.setCommonTitle(0,0,0);
                        }
                    }
                    else if (mTag.equals("2")) {
                        if (AppShareData.getJobID().equals("5"))
                            btn_submit.setText("立即审核");
                        else {
                            btn_submit.setVisibility(View.GONE);
                            isAllItemEnable = false ;
                        }
                    }
                    titleBarView.setTitleText(getTitleName());
                }


                // The listener reads mTag on each click. A tag other than "0", "1" or "2" leaves
                // the button visible but without effect.
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTag.equals("0")) {
                            feipai();
                        }
                        else if (mTag.equals("1")) {
                            submit();
                        }
                        else if (mTag.equals("2")) {
                            audit();
                        }
                    }
                });
            }
        }

        // Back closes the screen with the right-out transition. The right button opens
        // DangerUploadActivity with tag 0, whatever the role.
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnRight("上报隐患");
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("tag",0);
                skip(DangerUploadActivity.class,bundle, SkipType.RIGHT_IN);
            }
        });


        // Only the check list gets an empty view. The history list relies on layout_list staying
        // as the layout declares it until initData receives flow entries.
        emptyView.setEmptyTip(R.string.tv_default_special, 0);
        base_listview.setEmptyView(emptyView);


        setLayoutParams(mContext, loadingView,emptyView,125);

        // Each row shows the item title and a checkbox that is checked only when pass_status is
        // "1"; any other value leaves it unchecked.
        adapter = new CommonAdapter<BaseItem>(mContext, data, R.layout.item_special_detail_school) {
            @Override
            public void convert(MyViewHolder holder, final BaseItem model) {
                holder.setText(R.id.tv_title, model.getItem_title());
                CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_content);
                if (model.getPass_status().equals("1"))
                    checkBox.setChecked(true);
                else
                    checkBox.setChecked(false);
                // This only ever disables. isAllItemEnable does not change after initView, so a
                // recycled row never needs enabling again.
                if (!isAllItemEnable)
                    checkBox.setEnabled(false);

                // Writes the new state into data at the holder's position, then redraws, so the
                // list and a later submit see the same value.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked)
                            data.get(holder.getPosition()).setPass_status("1");
                        else
                            data.get(holder.getPosition()).setPass_status("0");
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        base_listview.setAdapter(adapter);


        // A divider height of 0 dp leaves no gap between history rows.
        base_listview2.setDividerHeight(ScreenUtil.dip2px(mContext,0));
        // Visibility, icon and text colour are set in both branches because rows are recycled.
        // Without the else branch, a reused first row would keep its blue styling further down the
        // list.
        adapterList = new CommonAdapter<BaseItem>(mContext, flowdata, R.layout.item_sup_detail) {
            @Override
            public void convert(MyViewHolder holder, final BaseItem model) {
                View danger_item_v1 = holder.getView(R.id.danger_item_v1);
                ImageView danger_item_v2 = (ImageView) holder.getView(R.id.danger_item_v2);
                holder.getView(R.id.danger_item_v3);
                TextView danger_item_v4 = (TextView) holder.getView(R.id.danger_item_v4);
                TextView danger_item_v5 = (TextView) holder.getView(R.id.danger_item_v5);
                danger_item_v4.setText(model.getStatus_msg());
                danger_item_v5.setText(model.getCreate_time());
                // highlight the newest flow entry
                if (holder.getPosition()==0){
                    danger_item_v1.setVisibility(View.INVISIBLE);
                    danger_item_v2.setImageResource(R.mipmap.cyclegr);
                    danger_item_v4.setTextColor(Color.parseColor("#068BD9"));
                    danger_item_v5.setTextColor(Color.parseColor("#068BD9"));
                } else {
                    danger_item_v1.setVisibility(View.VISIBLE);
                    danger_item_v2.setImageResource(R.drawable.cycle);
                    danger_item_v4.setTextColor(ContextCompat.getColor(mContext, R.color.view_text_gray));
                    danger_item_v5.setTextColor(ContextCompat.getColor(mContext, R.color.view_text_gray));
                }
            }
        };
        base_listview2.setAdapter(adapterList);

    }


    @Override
    public void initData() {
        // Shows the loading view before posting. The xUtils onFinished callback hides it after
        // success, error or cancel alike.
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/Api/SpecialInspection/get_detail.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("special_task_id", mTaskId);
        params.addBodyParameter("account_id", mAccountId);
        // Job id "5" adds type=1. Only in that case is userdata read into dataPai, the list that
        // feipai offers.
        if (AppShareData.getJobID().equals("5"))
            params.addBodyParameter("type","1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                if (res.getStatus().equals("1")) {
                    try {
                        // The host field carries a JSON object with arrays under itemdata,
                        // userdata and flowdata. fastjson parses each array into BaseItem lists.
                        JSONObject object = new JSONObject(res.getHost());
                        // Appends to the lists the adapters already hold, without clearing them.
                        // Each call adds its rows after any rows already present.
                        data.addAll(JSON.parseArray(object.optString("itemdata"), BaseItem.class));
                        if (AppShareData.getJobID().equals("5"))
                            dataPai.addAll(JSON.parseArray(object.optString("userdata"), BaseItem.class));
                        flowdata.addAll(JSON.parseArray(object.optString("flowdata"), BaseItem.class));

                        // The history section appears only when at least one flow entry arrived.
                        // Nothing here hides it again.
                        if (flowdata.size()>0){
                            layout_list.setVisibility(View.VISIBLE);
                        }
                        adapterList.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    toast(res.getMsg());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                loadingView.hideLoading();
            }
        });
    }


    /**
     * Created on the first feipai call and reused afterwards, so the choice held in checkId
     * survives reopening the popup.
     */
    PopupWindow pw = null;
    /**
     * PID and user name of the chosen assignee. An empty checkId means no row has been tapped yet.
     */
    private String checkId = "";
    private String checkName = "";

    /**
     * Opens a bottom popup that lists dataPai. Tapping a row selects that user, and tv_sub posts
     * the assignment.
     */
    private void feipai(){
        if (pw == null){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_dialog_listview, null);
            ListView lv = (ListView) view.findViewById(R.id.base_listview);

            TextView title = (TextView) view.findViewById(R.id.tv_item_title);
            TextView tv_sub = (TextView) view.findViewById(R.id.tv_sub);
            tv_sub.setVisibility(View.VISIBLE);
            title.setText("分派至:");

            adapterItem = new CommonAdapter<BaseItem>(mContext, dataPai, R.layout.item_palette) {
                @Override
                public void convert(MyViewHolder holder, BaseItem s) {
                    holder.getView(R.id.iv_1).setVisibility(View.GONE);
                    holder.setText(R.id.tv_title, s.getUserName());
                    // Marks a row by comparing its PID with checkId. If several entries share a
                    // PID, all of them show the mark.
                    if(s.getPID().equals(checkId))
                        holder.getView(R.id.iv_2).setVisibility(View.VISIBLE);
                    else
                        holder.getView(R.id.iv_2).setVisibility(View.GONE);
                }
            };
            lv.setAdapter(adapterItem);

            tv_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refuses to post until a row has been picked.
                    if (TextUtil.isEmpty(checkId))
                        toast("请选择指派人员");
                    else {
                        if (dailog != null)
                            dailog.show();
                        String url = Constants.Url_TEST + "/Api/SpecialInspection/school_appoint.html";
                        RequestParams params = new RequestParams(url);
                        params.addBodyParameter("special_task_id", mTaskId);
                        // Sends the logged-in account and user as the person in charge, with the
                        // picked user as handler. On this path mAccountId equals the session
                        // account id.
                        params.addBodyParameter("account_id", AppShareData.getAccountId());
                        params.addBodyParameter("charge_id", AppShareData.getUserId());
                        params.addBodyParameter("charge_name", AppShareData.getUsername());

                        params.addBodyParameter("handler", checkName);
                        params.addBodyParameter("handler_id", checkId);

                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                LogUtils.i(TAG, s);
                                ResponseVO res = HttpUtils.getRes(s);
                                if (res.getStatus().equals("1")) {
                                    setResult(RESULT_OK);
                                    defaultFinish(SkipType.RIGHT_OUT);
                                } else
                                    toast(res.getMsg());
                            }

                            @Override
                            public void onError(Throwable throwable, boolean b) {
                                LogUtils.i("error", throwable.toString());
                                toast(R.string.time_out);
                            }

                            @Override
                            public void onCancelled(CancelledException e) {

                            }

                            @Override
                            public void onFinished() {
                                if (dailog != null)
                                    dailog.dismiss();
                            }
                        });
                        // Closes the popup right after queuing the request. The progress dialog
                        // alone remains visible until the reply arrives.
                        pw.dismiss();
                    }
                }
            });
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i indexes dataPai directly, since the popup list has no header rows.
                    BaseItem model = dataPai.get(i);
                    checkId = model.getPID();
                    checkName = model.getUserName();
                    adapterItem.notifyDataSetChanged();
                }
            });

            // Full width and 300 dp tall. Being focusable and outside-touchable with a non-null
            // background lets a tap outside or Back dismiss it.
            pw = new PopupWindow(view,  WindowManager.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 300));

            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pw.update();
            ColorDrawable dw = new ColorDrawable(0);
            pw.setBackgroundDrawable(dw);
            pw.setAnimationStyle(R.style.popwin_anim_style);

            // Dims the activity to half opacity while the popup is open. The dismiss listener
            // restores full opacity.
            Util.backgroundAlpha(this, 0.5f);
            pw.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Util.backgroundAlpha(SpecialDetailSchoolActivity.this, 1f);
                }
            });
        }
        else {
            pw.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
        }

    }


    /**
     * Builds pass_itemids with one comma-separated slot per item in data order, filling only slots
     * whose pass_status is "1". For item ids 7, 8 and 9 with 7 and 9 checked, it sends "7,,9". An
     * empty data list sends "".
     */
    public void submit() {
        String pass_itemids = "";
        for (int i =0;i<data.size();i++){
            if (data.get(i).getPass_status().equals("1"))
                pass_itemids+=data.get(i).getItem_id();
            if (i<data.size()-1)
                pass_itemids+=",";
        }
        LogUtils.i("id",pass_itemids);
        if (dailog != null)
            dailog.show();
        String url = Constants.Url_TEST + "/Api/SpecialInspection/school_checktask.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("special_task_id", mTaskId);
        // Uses mAccountId. On the path that wires this button, that is the session account.
        params.addBodyParameter("account_id", mAccountId);
        params.addBodyParameter("pass_itemids", pass_itemids);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // On status "1" the screen closes with RESULT_OK. The server message is shown in
                // every case, including after success.
                if (res.getStatus().equals("1")) {
                    setResult(RESULT_OK);
                    defaultFinish(SkipType.RIGHT_OUT);
                }
                toast(res.getMsg());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (dailog != null)
                    dailog.dismiss();
            }
        });
    }

    /**
     * Posts only the task id and the session account id. The checkbox states in data are not sent.
     */
    public void audit() {
        if (dailog != null)
            dailog.show();
        String url = Constants.Url_TEST + "/Api/SpecialInspection/school_audittask.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("special_task_id", mTaskId);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                if (res.getStatus().equals("1")) {
                    setResult(RESULT_OK);
                    defaultFinish(SkipType.RIGHT_OUT);
                }
                toast(res.getMsg());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                if (dailog != null)
                    dailog.dismiss();
            }
        });
    }
}
