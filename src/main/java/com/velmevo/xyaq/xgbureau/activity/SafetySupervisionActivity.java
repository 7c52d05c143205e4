/*
 * Lists supervision tasks page by page in a pull-to-refresh list. initView sets up the title bar,
 * pull gestures, row adapter and item clicks. initData posts the current page to the task_list
 * endpoint, merges the reply into data and asks the adapter to redraw. page is the shared cursor:
 * refresh and an OK result from a task screen reset it to 1, load-more increments it, and a failed
 * later page steps it back. Rows open a report web page or, depending on identity and leader
 * flags, one of two task screens.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SupervisionModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SafetySupervisionActivity extends BaseActivity {

    @Bind(R.id.base_listview)MyListView listView;
    @Bind(R.id.refresh_view)PullToRefreshLayout layout;
    @Bind(R.id.title_bar)TitleBarView titleBarView;
    @Bind(R.id.loading_view) LoadingView loadingView;
    @Bind(R.id.empty_view) EmptyView emptyView;
    private Context mContext = this;
    /**
     * Both task screens opened from a row use this code; onActivityResult reloads only for it
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE=100;
    /**
     * data is given to the adapter's constructor; initData changes this list in place and then
     * calls notifyDataSetChanged.
     */
    CommonAdapter<SupervisionModel> adapter=null;
    List<SupervisionModel> data=new ArrayList<>();
    /**
     * One-based page number sent with each request.
     */
    private int page=1;

    public SafetySupervisionActivity() {
        super(R.layout.common_mylistview_activity);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_17;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnRight(R.string.title_upload_danger);
        titleBarView.setBtnRightOnclickListener(this);
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        // With the empty view attached, the list shows it in place of rows while the adapter has
        // no items.
        listView.setEmptyView(emptyView);
        // Row spacing is 10 dp converted to pixels for the screen's density.
        listView.setDividerHeight(ScreenUtil.dip2px(mContext, 10));
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Both gestures run their work 300 ms later on the UI thread. Refresh sets page to
                // 1 first, so a successful reply replaces the list.
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        initData();
                    }
                }, 300);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more asks for the next page; if that request fails, onError steps
                        // page back.
                        page++;
                        initData();
                        layout.loadmoreFinish(0);
                    }
                }, 300);
            }
        });
        setLayoutParams(mContext, loadingView, emptyView, 0);
        adapter=new CommonAdapter<SupervisionModel>(mContext,data ,R.layout.item_supervision) {
            @Override
            public void convert(MyViewHolder holder,final SupervisionModel model) {
                // Row texts come from format resources filled with the date range, charge names,
                // item and check counts, and school counts, so each string's placeholders must
                // match these arguments in number and order.
                holder.setText(R.id.tv_1, String.format(context.getResources().getString(R.string.tv_supervision_1), model.getBegin_day(), model.getEnd_day()))
                        .setText(R.id.tv_title,model.getTask_title())
                        .setText(R.id.tv_2,String.format(context.getResources().getString(R.string.tv_supervision_2),model.getCharge_names()))
                        .setText(R.id.tv_3,String.format(context.getResources().getString(R.string.tv_supervision_3),model.getCheck_item_num(),model.getCheck_num()))
                        .setText(R.id.tv_4,String.format(context.getResources().getString(R.string.tv_supervision_4),model.getSchool_num(),model.getCheck_school_num()));
                //查看汇报
                holder.getView(R.id.task_check).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The report link carries this row's supervision_task_id as a query
                        // parameter and reaches WebActivity as the link extra.
                        String url= Constants.Url_TEST+"/api/SafetySupervision/viewPresentation?supervision_task_id="+model.getSupervision_task_id();
                        Bundle bundle=new Bundle();
                        bundle.putString("link", url);
                        skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
                    }
                });
                ImageView img=holder.getView(R.id.task_status_img);
                // Only status "1" counts as in progress; any other value shows the completed text
                // and icon.
                if(model.getStatus().equals("1")){
                    holder.setText(R.id.task_status,"正在督查...");
                    img.setImageResource(R.mipmap.icon_going);
                }else{
                    holder.setText(R.id.task_status,"督查完成");
                    img.setImageResource(R.mipmap.icon_ok);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Identity "2" on a row whose is_leader is "0" opens SupervisionCheckActivity with
                // the logged-in account added. Every other combination opens
                // SupervisionStateActivityOld with only the task fields. Both use REQUEST_CODE, so
                // either can trigger a reload on return, and i indexes data directly.
                if(AppShareData.getIdentity().equals("2")&&data.get(i).getIs_leader().equals("0")){
                    Bundle bundle=new Bundle();
                    bundle.putString("task_title",data.get(i).getTask_title());        //任务名称
                    bundle.putString("is_leader",data.get(i).getIs_leader());
                    bundle.putString("account_id", AppShareData.getAccountId());        //登录者的单位ID
                    bundle.putString("accountName", AppShareData.getAccountName());        //登录者的单位名称
                    bundle.putString("edu_isLeader", data.get(i).getEdu_isLeader());
                    bundle.putString("supervision_task_id",data.get(i).getSupervision_task_id()); //督查任务ID
                    skip(SupervisionCheckActivity.class, REQUEST_CODE, bundle, SkipType.RIGHT_IN);
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putString("task_title",data.get(i).getTask_title());
                    bundle.putString("is_leader", data.get(i).getIs_leader());
                    bundle.putString("edu_isLeader",data.get(i).getEdu_isLeader());
                    bundle.putString("supervision_task_id",data.get(i).getSupervision_task_id());
                    skip(SupervisionStateActivityOld.class, REQUEST_CODE, bundle, SkipType.RIGHT_IN);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadingView.showLoading();
        String url= Constants.Url_TEST+"/Api/SafetySupervision/task_list.html";
        RequestParams params=new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("job", AppShareData.getJobID());
        params.addBodyParameter("page", page + "");
        // Captures the page this request asked for, since page can change through another pull
        // before the reply; onError and onFinished go by this value.
        final int requestPage = page;
        LogUtils.i(TAG + "url", url + "?pid=" + AppShareData.getUserId() + "&account_id=" + AppShareData.getAccountId() + "&job=" + AppShareData.getJobID() + "&page=" + page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                if (res.getStatus().equals("1")) {
                    // A page-1 reply replaces the rows and later pages append; page 1 with 10
                    // tasks followed by page 2 with 5 leaves 15 rows.
                    if (page == 1) {
                        data.clear();
                    }
                    // host must be a JSON array of task objects, which fastjson turns into
                    // SupervisionModel items.
                    List<SupervisionModel> temp = JSON.parseArray(res.getHost(), SupervisionModel.class);
                    data.addAll(temp);
                } else if (page > 1) {
                    // A non-"1" status on a later page means there are no more tasks, and the rows
                    // already loaded stay.
                    toast("无更多数据");
                } else {
                    // On the first page the server's own message is shown and the current rows
                    // stay.
                    toast(res.getMsg());
                }
                // Runs for every reply, so the list redraws even when nothing was added.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onError(Throwable throwable, boolean isCallback) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                if (requestPage > 1) {
                    // A failed request for page 3 sets page back to 2, so the next load-more asks
                    // for page 3 again; a failed page 1 leaves page at 1.
                    page = requestPage - 1;
                }
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {
                e.printStackTrace();
            }
            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the loading view is
                // hidden in each case.
                loadingView.hideLoading();
                // The requested page, not the kind of gesture, picks which pull indicator to close,
                // so a load-more of page 1 closes the refresh one.
                if (requestPage == 1) {
                    layout.refreshFinish(0);
                } else {
                    layout.loadmoreFinish(0);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with REQUEST_CODE reloads from page 1; any other result leaves the list
        // as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    page=1;
                    initData();
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
