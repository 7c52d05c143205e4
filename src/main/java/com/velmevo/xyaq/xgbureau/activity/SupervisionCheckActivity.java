/*
 * Loads one supervision task's checklist from the server into an expandable list, lets the user
 * mark items as passing or record a danger for an item, and then either saves the check, submits
 * an audit or opens the generated report. initView clears the local LocalDangerModel table, reads
 * the task from the intent extras and wires the adapter callbacks. initData fetches the task,
 * calls handle() to choose the button label and whether items are editable, then fills the list.
 * After submit() or submitVerify() succeeds, submitDanger uploads every locally stored danger in
 * turn, and the screen closes with RESULT_OK only after the last one.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.SupervisionCheckAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.base.BaseApplication;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.LocalDangerModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SupervisionGroupModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.IntentUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.CustomExpandableListView;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.PopWinShare;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SupervisionCheckActivity extends BaseActivity {

    /**
     * Log tag used for each server response body.
     */
    private static final String TAG = "列表检查项";
    @Bind(R.id.org_listview)
    CustomExpandableListView expListView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.title_btn_right)
    Button title_btn_right;
    @Bind(R.id.tv_detail)
    EditText tv_detail;
    PopWinShare popWinShare;
    /**
     * Opened in initView and shared by the adapter callbacks, both submit paths and submitDanger.
     */
    DbManager db;
    /**
     * Snapshot of local danger rows; it is reassigned by findAll in several places, and
     * submitDanger walks it by index.
     */
    List<LocalDangerModel> users;
    private Context mContext = SupervisionCheckActivity.this;
    SupervisionCheckAdapter adapter = null;
    /**
     * Passed to the adapter at construction; initData appends into this same list instead of
     * replacing it, so the adapter keeps showing it after notifyDataSetChanged.
     */
    List<SupervisionGroupModel> data = new ArrayList<>();
    /**
     * Replaced wholesale in initData; both ways of opening the flow records check its size first.
     */
    List<SupervisionGroupModel> dataFlow = new ArrayList<>();
    private String task_title;
    private String taskId;    /*任务id*/
    private String itemId;   /*检查明细*/
    private String accountId;  /*辖区id*/
    /**
     * Set to true by handle() only for roles that may change items; setOnChange ignores taps while
     * it is false, and handle() hides the adapter controls in that case.
     */
    private boolean onclick = false;
    private String isLeader;   /*管理员*/
    private String edu_isLeader;  /*镇级管理员*/
    /**
     * Stays "0" until initData copies is_group_leader from the task data.
     */
    private String isGroup = "0";  /*班级管理小组组长*/
    private String accountName;
    private String taskStatus;  /*审核状态  审核完毕的不可点击  0未审核，1通过，2小组组长提交审核，3 管理员提交审核并生成报表 4审核不通过*/
    private String account_id;
    private String is_overtime; /*是否逾期，1是，0否*/
    private String recordId;   /*本次检查记录id*/
    private String remark;  /*备注*/
    /**
     * Photo paths of the danger currently being uploaded, split from its stored photo string.
     */
    String[] img_arr = null;
    /**
     * Position in users of the danger being uploaded; it starts at 0 and only submitDanger
     * increases it.
     */
    private int index = 0;
    /**
     * groupId and childId remember which item opened the danger screen in setOnUpload, so
     * onActivityResult updates that item.
     */
    private int groupId = 0;
    private int childId = 0;
    /**
     * Degree value last returned by the danger screen.
     */
    String degree = "";

    public SupervisionCheckActivity() {
        super(R.layout.activity_home_12);
    }

    @Override
    public void initView() {
        //解决scrollview 抢夺焦点
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.requestFocus();
        db = x.getDb(BaseApplication.getDaoConfig());
        try {
            // Every stored danger row is removed on entry, because the submit paths upload all
            // rows found in the table. This way only dangers recorded on this screen go out with
            // this task.
            db.delete(LocalDangerModel.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The launching intent must carry these extras. handle() calls equals on isLeader, and in
        // some branches on edu_isLeader, so those values must be present.
        Bundle bundle = getIntent().getExtras();
        task_title = bundle.getString("task_title");
        taskId = bundle.getString("supervision_task_id");
        isLeader = bundle.getString("is_leader");
        edu_isLeader = bundle.getString("edu_isLeader");
        LogUtils.i("edu_isLeader", edu_isLeader + "");
        accountId = bundle.getString("account_id");
        accountName = bundle.getString("accountName");
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBarView.setBtnRight("流水记录");
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        expListView.setEmptyView(emptyView);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same empty check as the popup listener below; the detail screen is opened only
                // when the task has flow records.
                if (dataFlow.size() == 0) {
                    toast("暂无流水记录");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("task_title", task_title);
                    // The cast relies on the runtime list being Serializable, as ArrayList is.
                    bundle.putSerializable("list", (Serializable) dataFlow);
                    skip(SupervisionDetailActivity.class, bundle, SkipType.RIGHT_IN);
                }

            }
        });
        adapter = new SupervisionCheckAdapter(mContext, data, accountId);
        expListView.setAdapter(adapter);
        //二级列表点击
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, final View v, final int groupPosition, final int childPosition, long id) {
                return true;
            }
        });
        //通过接口回调调用
        adapter.setListener(new SupervisionCheckAdapter.ImageStateInterface() {
            /**
             * 合格与不合格调用此方法
             * @param groupPosition   一级列表项
             * @param childPosition    二级列表项
             * @param v   view
             */
            @Override
            public void setOnChange(final int groupPosition, final int childPosition, View v) {
                // Taps are ignored unless handle() enabled editing for this user and task status.
                if (onclick)
                {
                    CheckBox imageView = (CheckBox) v;
                    if (imageView.isChecked()) {//合格

                        // A non-empty degree means a danger was recorded for this item, set in
                        // onActivityResult. Marking the item as passing therefore asks first,
                        // because that danger will be discarded.
                        if (data.get(groupPosition).getChilditem().get(childPosition).getDegree().length() > 0) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SupervisionCheckActivity.this);
                            builder.setTitle("温馨提示：");
                            builder.setCancelable(false);
                            builder.setMessage("该条督查将重置，请确认操作！");
                            // Reset marks the item passing ("1"), clears its degree and deletes
                            // its local danger rows, so submitDanger will not upload them.
                            builder.setPositiveButton("重置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    data.get(groupPosition).getChilditem().get(childPosition).setStatus("1");
                                    data.get(groupPosition).getChilditem().get(childPosition).setDegree("");
                                    adapter.notifyDataSetChanged();
                                    /*清除对应隐患*/
                                    try {
                                        users = db.findAll(LocalDangerModel.class);
                                        WhereBuilder b = WhereBuilder.b();
                                        // Rows are matched on both taskid and itemid, so dangers
                                        // for other items of the same task stay.
                                        b.and("taskid", "=", taskId).and("itemid", "=", data.get(groupPosition).getChilditem().get(childPosition).getItem_id());

                                        try {
                                            int result = db.delete(LocalDangerModel.class, b);
                                            LogUtils.i("delete", "督查隐患删除结果=" + result);
                                        } catch (DbException e) {
                                            LogUtils.i("error", "督查隐患删除失败");
                                            e.printStackTrace();
                                        }
                                    } catch (DbException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            // Cancel sets the status back to "0", and the refresh unticks the
                            // checkbox the user just ticked.
                            builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    data.get(groupPosition).getChilditem().get(childPosition).setStatus("0");
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            builder.show();
                        } else {
                            // No danger is recorded, so the item simply becomes passing.
                            data.get(groupPosition).getChilditem().get(childPosition).setStatus("1");
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Unticking always sets the item to not passing ("0"); any recorded danger
                        // is left in place.
                        data.get(groupPosition).getChilditem().get(childPosition).setStatus("0");
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            /**
             * 记录隐患
             * @param groupPosition   一级列表项
             * @param childPosition    二级列表项
             * @param v
             */
            @Override
            public void setOnUpload(final int groupPosition, final int childPosition, View v) {
                // The item id goes to the danger screen together with the task id, so the saved
                // danger can later be matched by taskid and itemid.
                itemId = data.get(groupPosition).getChilditem().get(childPosition).getItem_id();
                //隐患记录
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 5);
                bundle.putString("accountId", accountId);
                bundle.putString("content","");
                bundle.putString("taskId", taskId);
                bundle.putString("itemId", itemId);
                // Request code 1002 is the one onActivityResult handles. The item is marked not
                // passing at once, and its position is remembered so the returned degree lands on
                // it.
                skip(DangerUploadActivity.class, 1002, bundle, SkipType.RIGHT_IN);
                data.get(groupPosition).getChilditem().get(childPosition).setStatus("0");
                groupId = groupPosition;
                childId = childPosition;
                adapter.notifyDataSetChanged();
            }

            /**
             *隐患删除
             * @param groupPosition   一级列表项
             * @param childPosition    二级列表项
             * @param v
             */
            @Override
            public void setOnDelete(final int groupPosition, final int childPosition, View v) {

                // Deleting a danger removes this item's local rows and clears its degree, but
                // leaves its status unchanged.
                try {
                    users = db.findAll(LocalDangerModel.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                WhereBuilder b = WhereBuilder.b();
                b.and("taskid", "=", taskId).and("itemid", "=", data.get(groupPosition).getChilditem().get(childPosition).getItem_id());
                try {
                    int result = db.delete(LocalDangerModel.class, b);
                    LogUtils.i("delete", "督查隐患删除结果=" + result);
                } catch (DbException e) {
                    LogUtils.i("error", "督查隐患删除失败");
                    e.printStackTrace();
                }

                data.get(groupPosition).getChilditem().get(childPosition).setDegree("");
                adapter.notifyDataSetChanged();
            }

            /**
             * 查看记录隐患详情
             * @param id   隐患id
             */
            @Override
            public void setOnShow(String id) {
                LocalDangerModel item = new LocalDangerModel();
                // The id must parse as an integer, or Integer.valueOf throws
                // NumberFormatException. Only the id is set on the model that is handed to the
                // detail screen.
                item.setId(Integer.valueOf(id));
                Bundle b1 = new Bundle();
                b1.putSerializable("data", item);
                skip(DangerDetailActivity.class, b1, SkipType.RIGHT_IN);
            }
            @Override
            public void setOnShowDanger(int groupPosition, int childPosition) {

            }
        });


    }

    @Override
    public int getTitleName() {
        return R.string.title_17;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void initData() {
        // The loading dialog is dismissed in onFinished, whether the request succeeds, fails or is
        // cancelled.
        loading.show();
        String url = Constants.Url_TEST + "/Api/SafetySupervision/get_detail.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("supervision_task_id", taskId);
        params.addBodyParameter("account_id", accountId);
        params.addBodyParameter("pid", AppShareData.getUserId());
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {

                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Status "1" means success; any other status only shows the server message, and
                // the list stays empty.
                if (res.getStatus().equals("1")) {
                    try {
                        // host holds a JSON string with taskdata, flowdata and itemdata. taskdata
                        // is itself a JSON string and is parsed a second time.
                        JSONObject object = new JSONObject(res.getHost());
                        JSONObject obj = new JSONObject(object.optString("taskdata"));
                        taskStatus = obj.optString("task_status");
                        account_id = obj.optString("account_id");
                        is_overtime = obj.optString("is_overtime");
                        recordId = obj.optString("supervision_record_id");
                        remark = obj.optString("remark");
                        // optString returns "" for a missing key, so the equals calls in handle()
                        // get an empty string, not null, for these task fields.
                        isGroup = obj.optString("is_group_leader");
                        // A remark already saved on the record is shown and locked against
                        // editing.
                        if (!TextUtil.isEmpty(remark)) {
                            tv_detail.setText(remark);
                            tv_detail.setEnabled(false);
                        }

                        // handle() reads taskStatus, isGroup, account_id and is_overtime, so it
                        // must run after they are set above.
                        handle();

                        dataFlow = JSON.parseArray(object.optString("flowdata"), SupervisionGroupModel.class);
                        List<SupervisionGroupModel> temp = JSON.parseArray(object.optString("itemdata"), SupervisionGroupModel.class);
                        data.addAll(temp);
                        adapter.notifyDataSetChanged();
                        // Every group is expanded so all items are visible inside the scroll view,
                        // which does the scrolling instead of the list.
                        for (int i = 0; i < data.size(); i++) {
                            expListView.expandGroup(i);
                        }

                        scrollView.smoothScrollTo(0, 20);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    toast(res.getMsg());

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Any request error shows the same timeout message.
                toast(R.string.time_out);  /*网络请求超时！*/
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                loading.dismiss();
            }
        });
    }


    @OnClick(R.id.btn_submit)
    public void OnClick() {
        // The branch is chosen by the label handle() set. "审核" submits an audit, and "生成报表" opens
        // the report page for recordId in WebActivity. "提交", "逾期提交" and any other label all call
        // submit().
        if (btn_submit.getText().equals("审核")) {
            submitVerify();
        } else if (btn_submit.getText().equals("生成报表")) {
            String url = Constants.Url_TEST + "/Api/SafetySupervision/create_table.html?supervision_record_id=" + recordId;
            Bundle bundle = new Bundle();
            bundle.putString("link", url);
            skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
        } else if (btn_submit.getText().equals("逾期提交")) {

            submit();
        } else {

            submit();
        }


    }


    //根据不同的状态，刷新界面
    public void handle() {
        // For example, identity "1" with isLeader "1", taskStatus "4" and isGroup "1" shows "审核"
        // and enables editing. The same user with taskStatus "3" shows "生成报表" and leaves editing
        // off.
        if (AppShareData.getIdentity().equals("1")) { /*校长*/
            if (isLeader.equals("1")) {   /*选择管理小组成员，成为管理员*/
                if ((taskStatus.equals("1") || taskStatus.equals("4")) && isGroup.equals("1")) {  /*通过或不通过 审核*/
                    btn_submit.setVisibility(View.VISIBLE);
                    onclick = true;
                    btn_submit.setText("审核");

                } else if (taskStatus.equals("2") && edu_isLeader.equals("1")) { /*通过或不通过 审核*/
                    btn_submit.setVisibility(View.VISIBLE);
                    btn_submit.setText("审核");
                    onclick = true;

                } else if (taskStatus.equals("3")) {
                    btn_submit.setVisibility(View.VISIBLE);
                    btn_submit.setText("生成报表");
                } else {
                    btn_submit.setVisibility(View.GONE);
                }
            } else {    /*未设置管理员*/
                //3 管理员提交审核并生成报表 那么其余状态商校长是不能操作的
                if (taskStatus.equals("3")) {
                    btn_submit.setVisibility(View.VISIBLE);
                    btn_submit.setText("生成报表");
                } else {
                    btn_submit.setVisibility(View.GONE);
                }
            }
        } else {
            if (isLeader.equals("1")) {/*选择管理小组成员，成为管理员*/
                if (taskStatus.equals("1") || taskStatus.equals("4")) { /*通过或不通过 审核*/
                    btn_submit.setVisibility(View.VISIBLE);
                    onclick = true;
                    btn_submit.setText("审核");
                } else if (taskStatus.equals("2") || taskStatus.equals("3")) {
                    btn_submit.setVisibility(View.VISIBLE);
                    btn_submit.setText("生成报表");
                } else {
                    // Only the account that owns the task (account_id from taskdata) may submit;
                    // is_overtime "0" labels the button "提交", and any other value labels it
                    // "逾期提交".
                    if (AppShareData.getAccountId().equals(account_id)) {
                        btn_submit.setVisibility(View.VISIBLE);
                        onclick = true;
                        if (is_overtime.equals("0")) {
                            btn_submit.setText("提交");
                        } else {
                            btn_submit.setText("逾期提交");
                        }
                    } else {

                        btn_submit.setVisibility(View.GONE);
                    }
                }
            } else {     /*未设置管理员*/
                if (AppShareData.getJobID().equals("4") || AppShareData.getJobID().equals("5") || AppShareData.getJobID().equals("8")) { /*保育老师，保健老师与外聘保健医生*/
                    if (taskStatus.equals("0"))  /*未审核*/ {
                        btn_submit.setVisibility(View.VISIBLE);
                        onclick = true;
                        if (is_overtime.equals("0")) {
                            btn_submit.setText("提交");
                        } else {
                            btn_submit.setText("逾期提交");
                        }
                    } else if (taskStatus.equals("2") || taskStatus.equals("3")) {   /*生成报表*/
                        btn_submit.setVisibility(View.VISIBLE);
                        btn_submit.setText("生成报表");
                    } else {
                        btn_submit.setVisibility(View.GONE);
                    }
                } else {  /*除了老师之外的其它全体成员 生成报表*/
                    if (taskStatus.equals("2") || taskStatus.equals("3")) {   /*生成报表*/
                        btn_submit.setVisibility(View.VISIBLE);
                        btn_submit.setText("生成报表");
                    } else {
                        btn_submit.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Editing is off for every branch that leaves onclick false, including all "生成报表" cases,
        // so the adapter hides its item controls.
        if (!onclick) {
            adapter.setGone(true);
        }

    }

    /**
     * 列表中的隐患逐个上传
     */
    public void submitDanger(LocalDangerModel model) {
        // Uploads one stored danger, then from either callback moves to the next one in users;
        // after the last one it clears the local table and closes with RESULT_OK. A failed upload
        // stops the run and keeps the stored dangers, so a later submit resumes from it.
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        String url = Constants.Url_TEST + "/api/danger/inspection_add";
        params.put("edu_do_time", model.getEdu_do_time());
        params.put("type", "5");
        params.put("job", AppShareData.getJobID());
        params.put("title", "");
        params.put("item_id", model.getItemid());
        params.put("task_id", model.getTaskid());
        params.put("video_url", model.getVideourl());
        params.put("pid", AppShareData.getUserId());
        params.put("account_id", accountId);
        params.put("danger_degree", model.getDanger_degree());
        params.put("position", model.getLocation());
        params.put("description", model.getDescription());

        // A video thumbnail is sent only when a video URL is stored, so getVideourl must not be
        // null.
        if (!model.getVideourl().isEmpty()) {
            Bitmap bmp = ThumbnailUtils.createVideoThumbnail(model.getVideo(), MediaStore.Images.Thumbnails.MINI_KIND);
            String bitmap = Util.getImageContent(bmp);
            params.put("video_img", bitmap);
        }
        List<String> image_path = new ArrayList<>();
        List<Bitmap> bmp = new ArrayList<>();
        if (model.getPhoto().length() > 0) {
            // Photo paths are stored joined by "%", and empty pieces are skipped. For example,
            // "a.jpg%%b.jpg" gives two paths, and two bitmaps are sent as img and img2.
            img_arr = model.getPhoto().split("%");
            LogUtils.i("图片", model.getPhoto());
            if (img_arr.length > 0) {
                for (int i = 0; i < img_arr.length; i++) {
                    if (img_arr[i].length() > 0) {
                        image_path.add(img_arr[i]);
                        bmp.add(IntentUtils.getSmallBitmap(img_arr[i]));
                    }
                }
            }
        }

        // With one to three bitmaps, they fill img, img2 and img3 in order. With none, or with
        // more than three, all three fields are sent as empty strings.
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
        fh.post(url, params, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.i(TAG, s);
                try {
                    org.json.JSONObject object = new org.json.JSONObject(s);
                    int status = object.optInt("status");
                    // Status 1 moves on to the next danger; any other status stops the chain and
                    // leaves index where it is. If the body is not valid JSON, the exception is
                    // logged and the chain still moves on.
                    if (status == 1) {
                        LogUtils.i("----", "写入完成=" + index);
                    } else {
                        loading.dismiss();
                        toast("隐患上传失败，请重新提交");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // For example, with three stored dangers, index goes 0→1→2→3. At 3 the local table
                // is cleared, and the screen closes with RESULT_OK.
                index = index + 1;
                if (index < users.size()) {
                    submitDanger(users.get(index));
                } else {
                    LogUtils.i("----", "写入完成,总共= " + users.size());
                    try {
                        db.delete(LocalDangerModel.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    loading.dismiss();
                    setResult(Activity.RESULT_OK);
                    defaultFinish(SkipType.RIGHT_OUT);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                super.onFailure(t, errorNo, strMsg);

                t.printStackTrace();
                LogUtils.e("error", t.toString() + "==" + strMsg);
                loading.dismiss();
                toast("隐患上传失败，请重新提交");
            }


        });
    }

    /**
     * 督查提交
     */
    public void submit() {
        // Collects the ids of items with status "1" into a comma list. For example, passing items
        // 12 and 15 give "12,15", and no passing items give "".
        loading.setText(getString(R.string.submit));
        String checkId = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int k = 0; k < adapter.getData().get(i).getChilditem().size(); k++) {
                if (adapter.getData().get(i).getChilditem().get(k).getStatus().equals("1")) {
                    checkId = checkId + adapter.getData().get(i).getChilditem().get(k).getItem_id() + ",";
                    LogUtils.i("check", adapter.getData().get(i).getChilditem().get(k).getItem_id() + "==" + adapter.getData().get(i).getChilditem().get(k).getItem_title());
                }
            }
        }
        if (checkId.length() > 0) {
            // Drops the trailing comma that the loop always leaves after the last id.
            checkId = checkId.substring(0, checkId.length() - 1);
        }
        String url = Constants.Url_TEST + "/Api/SafetySupervision/save_check.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("supervision_record_id", recordId);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("user_name", AppShareData.getUsername());
        params.addBodyParameter("pass_itemids", checkId);
        // The remark is whatever the text box holds, including a remark loaded from the server and
        // locked.
        params.addBodyParameter("remark", tv_detail.getText().toString());
        LogUtils.i("提交", recordId + "|" + checkId);

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {

                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                if (res.getStatus().equals("1")) {
                    try {

                        //读取本地隐患
                        users = db.findAll(LocalDangerModel.class);

                        // The check is saved first; only then are local dangers uploaded, starting
                        // from users at index.
                        if (users != null && users.size() > 0) {
                            for (int i = 0; i < users.size(); i++) {
                                LogUtils.i("隐患", users.get(i).getItemid());
                            }
                            // The loading dialog stays up here, because submitDanger dismisses it
                            // after the last upload or on failure.
                            submitDanger(users.get(index));
                        } else {
                            loading.dismiss();
                            toast(res.getMsg());
                            setResult(Activity.RESULT_OK);
                            defaultFinish(SkipType.RIGHT_OUT);
                        }

                    } catch (DbException e) {
                        // If the local table can't be read, the dialog is dismissed, and the
                        // screen stays open without uploading dangers.
                        loading.dismiss();
                        e.printStackTrace();
                    }
                } else {
                    toast(res.getMsg());
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error督查提交", throwable.toString());
                loading.dismiss();
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {


            }
        });
    }


    /**
     * 审核提交
     */
    public void submitVerify() {
        // Builds the same comma list of passing item ids as submit(). It sends the task status
        // read in initData instead of the remark.
        loading.setText(getString(R.string.submit_shenhe));
        String checkId = "";
        for (int i = 0; i < adapter.getData().size(); i++) {
            for (int k = 0; k < adapter.getData().get(i).getChilditem().size(); k++) {
                if (adapter.getData().get(i).getChilditem().get(k).getStatus().equals("1")) {
                    checkId = checkId + adapter.getData().get(i).getChilditem().get(k).getItem_id() + ",";
                }
            }
        }
        if (checkId.length() > 0) {
            checkId = checkId.substring(0, checkId.length() - 1);
        }
        String url = Constants.Url_TEST + "/Api/SafetySupervision/audit_task.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("supervision_record_id", recordId);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("user_name", AppShareData.getUsername());
        params.addBodyParameter("pass_itemids", checkId);
        params.addBodyParameter("task_status", taskStatus);

        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String s) {

                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                if (res.getStatus().equals("1")) {
                    try {
                        users = db.findAll(LocalDangerModel.class);
                        if (users != null && users.size() > 0) {
                            for (int i = 0; i < users.size(); i++) {
                                LogUtils.i("隐患", users.get(i).getItemid());
                            }
                            // As in submit(), local dangers are uploaded only after the audit is
                            // accepted, and the screen closes after the last one.
                            submitDanger(users.get(index));
                        } else {
                            toast(res.getMsg());
                            loading.dismiss();
                            setResult(Activity.RESULT_OK);
                            defaultFinish(SkipType.RIGHT_OUT);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else {
                    toast(res.getMsg());
                    loading.dismiss();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error审核", throwable.toString());
                toast(R.string.time_out);
                loading.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK (for example, backing out of the danger screen) clears
        // the degree and status of the item remembered in groupId and childId.
        if (resultCode != Activity.RESULT_OK) {
            this.data.get(groupId).getChilditem().get(childId).setDegree("");
            this.data.get(groupId).getChilditem().get(childId).setStatus("0");
            adapter.notifyDataSetChanged();
            return;
        }
        switch (requestCode) {
            case 1002:
                // Here data is the returned Intent, which shadows the list field; the list is
                // reached through this.data. The degree must be in the extras, and storing it on
                // the item lets setOnChange ask before the item is marked passing.
                degree = data.getExtras().getString("degree");
                this.data.get(groupId).getChilditem().get(childId).setDegree(degree);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Handles the popup menu. Position 0 opens the danger screen with request code 1001, and any
     * other position opens the flow records when there are some. The popup is dismissed after a
     * choice, except on the empty-flow return.
     */
    class onItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                //隐患记录
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 5);
                bundle.putString("accountId", accountId);
                skip(DangerUploadActivity.class, 1001, bundle, SkipType.RIGHT_IN);
            } else {//流水记录

                if (dataFlow.size() == 0) {
                    toast("暂无流水记录");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("task_title", task_title);
                    bundle.putSerializable("list", (Serializable) dataFlow);
                    skip(SupervisionDetailActivity.class, bundle, SkipType.RIGHT_IN);
                }
            }
            popWinShare.dismiss();
        }
    }


}
