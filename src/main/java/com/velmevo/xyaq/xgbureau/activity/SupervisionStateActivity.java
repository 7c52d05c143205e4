/*
 * Shows the schools of one supervision task with their inspection status, in tabs for in-progress,
 * finished and the user's own entries, and, for identity "1" users who are not leaders, also per
 * area. initView reads the task extras and wires both radio groups, the list adapter and the row
 * click; initData posts the request whose reply fills doing_list, finish_list and my_list. The tab
 * listeners save the chosen indices in currorIndex and currorKey, then initGouup1 or initGouup2
 * refill the shared data list and setCount relabels the area tabs from temp. A tapped school opens
 * the check screen, and an OK result reloads everything.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SupervisionStateModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Description：  督察组-》巡查任务台账-》查看
 */
public class SupervisionStateActivity extends BaseActivity {

    public static final String TAG = "督查状态";

    /**
     * Passes the layout id up to BaseActivity; every id bound below must exist in that layout.
     */
    public SupervisionStateActivity() {
        super(R.layout.activity_home_10);
    }

    @Override
    public int getTitleName() {
        return R.string.tv_home_6;
    }

    @Bind(R.id.base_listview)
    ListView listView;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.rg_state)
    RadioGroup rg_state;
    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;
    @Bind(R.id.rb_danger1)
    RadioButton rb_danger1;
    @Bind(R.id.rb_danger2)
    RadioButton rb_danger2;
    @Bind(R.id.rb_danger3)
    RadioButton rb_danger3;
    @Bind(R.id.rb_danger4)
    RadioButton rb_danger4;
    @Bind(R.id.rg_school)
    RadioGroup rg_school;
    @Bind(R.id.cursor)
    ImageView cursor;
    @Bind(R.id.layout_school)
    LinearLayout layout_school;
    /**
     * Both come from the intent extras in initView; taskId is sent with the request and both are
     * forwarded to the check screen.
     */
    private String task_title, taskId;
    private Context mContext = this;
    /**
     * Area names in tab order: index i matches the i-th area radio button and the i-th cursor
     * position, and items are matched on getArea_name() by exact string equality. setCount writes
     * exactly four labels from indices 0 to 3, so this array needs at least four entries.
     */
    private String[] school = {"张槎街道", "石湾街道", "南庄镇", "祖庙街道"};
    CommonAdapter<SupervisionStateModel> adapter = null;
    /**
     * The adapter's backing list; every filter clears and refills this same instance so the
     * adapter sees the change after notifyDataSetChanged. Assigning a new list here would leave
     * the adapter showing the old one.
     */
    List<SupervisionStateModel> data = new ArrayList<>();
    /**
     * Replaced wholesale by each successful response; they start empty so the tab handlers can run
     * before any reply arrives.
     */
    List<SupervisionStateModel> doing_list = new ArrayList<>();
    List<SupervisionStateModel> finish_list = new ArrayList<>();
    List<SupervisionStateModel> my_list = new ArrayList<>();
    List<List<SupervisionStateModel>> mData = new ArrayList<>();
    public static final int REQUEST_CODE = 100;
    /**
     * Overwritten from the extras in initView; together with identity "1", the value "0" switches
     * on area filtering.
     */
    private String isLeader = "1";
    /**
     * Index of the checked child in rg_state: 0 selects doing_list, 1 finish_list, any other value
     * my_list.
     */
    private int currorIndex=0;
    /**
     * Index into school of the selected area; it starts at 0, so the first load filters on the
     * first area.
     */
    private int currorKey=0;
    /**
     * One count string per school entry, in the same order, refilled by setCount.
     */
    private List listCount=new ArrayList();
    /**
     * Unfiltered contents of the current tab while area filtering is on; initGouup2 and setCount
     * read from it. It stays empty in other modes and on the own-entries tab.
     */
    List<SupervisionStateModel> temp=new ArrayList();
    /**
     * Cursor step in pixels per area tab, set in initView and multiplied by the tab index in
     * setCursor.
     */
    private int width = 0;// 动画图片偏移量
    /**
     * Reads the extras, which must be present: getExtras() returns null when the launching intent
     * carries none, and the getString calls would then fail.
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        task_title = bundle.getString("task_title");
        isLeader=bundle.getString("is_leader");
        taskId = bundle.getString("supervision_task_id");
        /** 获取分辨率宽度 */
        width = Util.initTabLineWidth(cursor, ScreenUtil.width/4);
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnRight(R.string.title_upload_danger);
        emptyView.setEmptyTip(R.string.tv_default_data, View.VISIBLE);
        listView.setEmptyView(emptyView);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(task_title);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        setLayoutParams(mContext, loadingView, emptyView, 100);
        //是否教育局督察组或督察组负责人
        if (AppShareData.getIdentity().equals("1")) {//教育局
            if (isLeader.equals("1")) {//教育局督察组负责人
                layout_school.setVisibility(View.GONE);
            } else {//教育局隐患核查组
                layout_school.setVisibility(View.VISIBLE);
                rb_3.setVisibility(View.GONE);
            }
        } else {
            layout_school.setVisibility(View.GONE);
        }
        rg_state.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is the radio button's own id, so its position among rg_state's
                // children gives the tab index; that position counts every child, so non-button
                // children added to the group would shift it.
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                int tag = rg_state.indexOfChild(rb);
                currorIndex=tag;
                // The rebuild comes first so data, temp and the area counts already match the new
                // tab when the area bar is shown or hidden.
                initGouup1();
                if (AppShareData.getIdentity().equals("1")&&isLeader.equals("0")) {
                    // Index 2 is the own-entries tab, which has no area split, so the area bar is
                    // hidden there.
                    if (tag==2) {
                        layout_school.setVisibility(View.GONE);
                    } else {
                        layout_school.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        rg_school.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                int tag = rg_school.indexOfChild(rb);
                currorKey=tag;
                // initGouup2 filters temp rather than the source lists, so it relies on initGouup1
                // having last filled temp for the current tab.
                initGouup2();
                // Moves the underline under the chosen area; for example the third area button,
                // index 2, gives a left margin of width*2.
                setCursor(tag, cursor);
            }
        });
        adapter = new CommonAdapter<SupervisionStateModel>(mContext, data, R.layout.item_text_next) {
            // Maps the status code to a label and colour: "0", "1", "2", "3" and "5" each get
            // their own text, with "1" and "5" both awaiting review; for any other code neither
            // text nor colour is set here.
            @Override
            public void convert(MyViewHolder holder, SupervisionStateModel model) {
                holder.setText(R.id.tv_1, model.getSchool_name());
                TextView status = holder.getView(R.id.tv_2);
                if (model.getStatus().equals("0")) {
                    status.setText("未检查");
                    status.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                } else if (model.getStatus().equals("1")) {
                    status.setText("已检查,待审核");
                    status.setTextColor(ContextCompat.getColor(mContext,R.color.not));
                } else if (model.getStatus().equals("2")) {
                    status.setText("小组已审核");
                    status.setTextColor(ContextCompat.getColor(mContext,R.color.common_bg));
                } else if (model.getStatus().equals("3")) {
                    status.setText("督查完成");
                    status.setTextColor(ContextCompat.getColor(mContext,R.color.common_text_bg));
                }else if(model.getStatus().equals("5")){
                    status.setText("逾期检查,待审核");
                    status.setTextColor(ContextCompat.getColor(mContext,R.color.late));
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("task_title", task_title);
                bundle.putString("supervision_task_id", taskId);
                bundle.putString("is_leader", isLeader);
                bundle.putString("account_id", data.get(position).getAccount_id());
                bundle.putString("accountName", data.get(position).getSchool_name());
                skip(SupervisionCheckActivity.class, REQUEST_CODE, bundle, SkipType.RIGHT_IN);
            }
        });
    }

    @Override
    public void initData() {
        // Hidden again in onFinished, which xUtils calls once the request ends, whether it
        // succeeded, failed or was cancelled.
        loadingView.showLoading();
        final String url = Constants.Url_TEST+"/Api/SafetySupervision/get_school_list.html";
        // User id, account id, job, leader flag and task id go as form body fields of a POST.
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("job", AppShareData.getJobID());
        params.addBodyParameter("is_leader", isLeader);
        params.addBodyParameter("supervision_task_id", taskId);
        LogUtils.i("督查状态url", url+"?pid="+AppShareData.getUserId()+"&account_id="+AppShareData.getAccountId()
                +"&job="+AppShareData.getJobID()+"&is_leader="+isLeader+"&supervision_task_id="+taskId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            // Status "1" means the host field holds a JSON object with doing_list, finish_list and
            // my_list arrays; any other status shows the server message and keeps the current
            // lists. Only a JSONException is caught around the parsing.
            @Override
            public void onSuccess(String result) {
                LogUtils.i("督查状态",result);
                ResponseVO res = HttpUtils.getRes(result);
                if (res.getStatus().equals("1")) {
                    if (data.size() > 0) data.clear();
                    try {
                        JSONObject object = new JSONObject(res.getHost());
                        // These assignments replace the three lists with new objects; data is a
                        // separate list and stays the adapter's source.
                        doing_list = JSON.parseArray(object.optString("doing_list"), SupervisionStateModel.class);//正在督查
                        finish_list = JSON.parseArray(object.optString("finish_list"), SupervisionStateModel.class);//督查完成
                        my_list = JSON.parseArray(object.optString("my_list"), SupervisionStateModel.class);//我的检查列表
                        // Tab labels show the full, unfiltered size of each list; for example five
                        // items in doing_list give a label ending in (5).
                        rb_1.setText("正在督查(" + doing_list.size() + ")");
                        rb_2.setText("督查完成(" + finish_list.size() + ")");
                        rb_3.setText("我的(" + my_list.size() + ")");
                        if (AppShareData.getIdentity().equals("1")&&isLeader.equals("0")) {
                            temp.clear();
                            temp.addAll(doing_list);
                            for(SupervisionStateModel model:doing_list){
                                if(model.getArea_name().equals(school[currorKey])){
                                    data.add(model);
                                }
                            }
                        } else {
                            data.addAll(doing_list);
                        }
                        setCount();
                        // initGouup1 clears and recomputes data and temp for the tab in
                        // currorIndex, so after a reload the rows match the tab the user is on,
                        // not always the in-progress one.
                        initGouup1();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    toast(res.getMsg());
                }
                // The adapter created in initView is refreshed when present; the else branch
                // builds one on the same data list, with its own status colours, only when none
                // exists.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter = new CommonAdapter<SupervisionStateModel>(mContext, data, R.layout.item_text_next) {
                        @Override
                        public void convert(MyViewHolder holder, SupervisionStateModel model) {
                            holder.setText(R.id.tv_1, model.getSchool_name());
                            TextView status = holder.getView(R.id.tv_2);
                            if (model.getStatus().equals("0")) {
                                status.setText("未检查");
                                status.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                            } else if (model.getStatus().equals("1")) {
                                status.setText("已检查,待审核");
                                status.setTextColor(ContextCompat.getColor(mContext,R.color.common_bg));
                            } else if (model.getStatus().equals("2")) {
                                status.setText("小组已审核");
                                status.setTextColor(ContextCompat.getColor(mContext,R.color.common_bg));
                            } else {
                                status.setText("督查完成");
                                status.setTextColor(ContextCompat.getColor(mContext,R.color.common_text_bg));
                            }
                        }
                    };
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                LogUtils.i("error", throwable.toString());
                // Failures show a timeout message and leave the lists and rows as they were.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                loadingView.hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Rebuilds data for the tab in currorIndex. In filtered mode it copies the tab's full list
     * into temp and keeps only items whose area equals school[currorKey]; otherwise data takes the
     * whole list and temp stays empty. Example: three finished items with areas A, B, A and
     * selected area A give two rows.
     */
    public void initGouup1() {
        data.clear();
        temp.clear();
        if (currorIndex == 0) {//正在督查
            if (AppShareData.getIdentity().equals("1")&&isLeader.equals("0")) {//教育局
                temp.addAll(doing_list);
                for(SupervisionStateModel model:doing_list){
                    if(model.getArea_name().equals(school[currorKey])){
                        data.add(model);
                    }
                }
            } else {
                data.addAll(doing_list);
            }
        } else if (currorIndex == 1) {//督查完成
            if (AppShareData.getIdentity().equals("1")&&isLeader.equals("0")) {//教育局  ==1
                temp.addAll(finish_list);
                for(SupervisionStateModel model:finish_list){
                    if(model.getArea_name().equals(school[currorKey])){
                        data.add(model);
                    }
                }
            } else {
                data.addAll(finish_list);
            }
        } else {//我的
            // The own-entries tab is never area-filtered and leaves temp empty, so setCount then
            // shows zero for every area.
            for (SupervisionStateModel model : my_list) {
                data.add(model);
            }
        }
        // Counts are refreshed from the temp just rebuilt; adapter must already exist, since it is
        // used here without a null check.
        setCount();
        adapter.notifyDataSetChanged();
    }

    /**
     * Re-filters the current tab by the newly selected area without rereading the source lists; an
     * item whose area matches no entry of school never appears under any area.
     */
    public void initGouup2() {
            data.clear();
            for (SupervisionStateModel model : temp) {
                LogUtils.i("KEY", school[currorKey] + "===" + model.getArea_name());
                if (model.getArea_name().equals(school[currorKey])) {
                    data.add(model);
                }
            }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts temp entries per area by exact name match and writes them into the four area labels.
     * Example: temp with areas school[0], school[2], school[2] gives 1, 0, 2 and 0. An empty temp
     * writes zero into all four labels directly.
     */
    public void setCount(){
        listCount.clear();
        if(temp.size()>0) {
            for (int j = 0; j < school.length; j++) {
                int count = 0;
                for (SupervisionStateModel model1 : temp) {
                    if (model1.getArea_name().equals(school[j])) {
                        count++;
                    }
                }
                listCount.add(count + "");
            }
            rb_danger1.setText(school[0] + "(" + listCount.get(0) + ")");
            rb_danger2.setText(school[1] + "(" + listCount.get(1) + ")");
            rb_danger3.setText(school[2] + "(" + listCount.get(2) + ")");
            rb_danger4.setText(school[3] + "(" + listCount.get(3) + ")");
        }else{
            rb_danger1.setText(school[0] + "(0)");
            rb_danger2.setText(school[1] + "(0)");
            rb_danger3.setText(school[2] + "(0)");
            rb_danger4.setText(school[3] + "(0)");
        }
    }

    /**
     * Offsets the underline by whole tab steps: index 1 gives width and index 3 gives width*3,
     * while any index outside 0 to 3 leaves the cursor where it is. The cast requires the cursor's
     * parent to be a LinearLayout.
     */
    private void setCursor(int current, ImageView cursor) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cursor
                .getLayoutParams();
        switch (current) {
            case 0:
                lp.leftMargin = 0;
                cursor.setLayoutParams(lp);
                break;
            case 1:
                lp.leftMargin = width;
                cursor.setLayoutParams(lp);
                break;
            case 2:
                lp.leftMargin = width * 2;
                cursor.setLayoutParams(lp);
                break;
            case 3:
                lp.leftMargin = width * 3;
                cursor.setLayoutParams(lp);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the lists when the check screen returns OK, so status changes made there show up;
     * for any other result code nothing runs here, including the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    initData();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
