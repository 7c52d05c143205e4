/*
 * Shows special inspection tasks for a school account in two tabs, each labelled with a count that
 * getNum loads from the server. The checked tab's position is kept in currentIndex. It picks the
 * type that initData sends and decides which line the adapter shows on each row. Pull-to-refresh,
 * load-more and tab changes all adjust the shared page counter and call initData, whose reply
 * clears the shared data list on page 1 or appends to it. Opening a row starts the detail screen
 * for a result, and a RESULT_OK reply resets to the first tab and reloads the counts and the list.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ListSpecialSchool;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpecialInspectionSchoolActivity extends BaseActivity {

    private Context mContext = this;

    private int page = 1;
    /**
     * Request code for the detail screen; onActivityResult reloads only on replies that carry it.
     */
    public static final int REQUEST_CODE = 100;

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_2)
    RadioButton rb_2;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout layout;
    @Bind(R.id.base_listview)
    MyListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Position of the checked tab among radioGroup's children; 0 is treated as the first tab and
     * every other value as the second.
     */
    private int currentIndex = 0;

    /**
     * Backing list for the single adapter built in initView; row clicks index into it directly by
     * position.
     */
    List<ListSpecialSchool> data = new ArrayList<>();
    CommonAdapter<ListSpecialSchool> adapter;

    public SpecialInspectionSchoolActivity() {
        super(R.layout.activity_home_5);
    }

    @Override
    public int getTitleName() {
        return R.string.title_14;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        // Zero counts are shown until getNum's reply replaces both labels.
        rb_1.setText("已检查(0)");
        rb_2.setText("未检查(0)");
        listView.setDividerHeight(0);
        listView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_color));
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        listView.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 126);

        // Counts are fetched once here and again after a detail screen returns RESULT_OK; nothing
        // else refreshes them.
        getNum();
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh restarts at page 1 after a 500 ms delay on the UI thread;
                        // load-more raises page the same way, and a failed request lowers it
                        // again.
                        page = 1;
                        initData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, 500);
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                // indexOfChild gives the button's position in the group; if it is the group's
                // second child this is 1 and initData sends type 2. A tab switch always restarts
                // at page 1, so the reply replaces the old tab's rows.
                currentIndex = radioGroup.indexOfChild(rb);
                page = 1;
                initData();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The row's title, task id and status (as tag) go to SpecialDetailSchoolActivity,
                // started with REQUEST_CODE so its result returns to onActivityResult.
                bundle.putString("title", data.get(position).getTask_title());
                bundle.putString("special_task_id", data.get(position).getSpecial_task_id());
                bundle.putString("tag", data.get(position).getStatus());
                skip(SpecialDetailSchoolActivity.class,REQUEST_CODE, bundle, SkipType.RIGHT_IN);
            }
        });

        // Built once and reused; initData only changes data and notifies, while convert reads
        // currentIndex on every bind.
        adapter = new CommonAdapter<ListSpecialSchool>(mContext, data, R.layout.item_special_inspection_school) {
            @Override
            public void convert(MyViewHolder holder, ListSpecialSchool model) {
                holder.setText(R.id.tv_title, model.getTask_title())
                        .setText(R.id.tv_1, DataUtil.TextFromt(mContext, R.string.tv_accident_16, model.getCheck_object()))
                        .setText(R.id.tv_2, DataUtil.TextFromt(mContext, R.string.tv_accident_17, model.getBegin_day()));

                TextView tv_3 = holder.getView(R.id.tv_3);
                TextView tv_4 = holder.getView(R.id.tv_4);
                // The first tab shows tv_3; the second hides it and shows tv_4, whose label
                // depends on the row status and the user's job id.
                if (currentIndex == 0) {
                    tv_3.setVisibility(View.VISIBLE);
                    tv_4.setVisibility(View.GONE);
                } else {
                    tv_3.setVisibility(View.GONE);
                    tv_4.setVisibility(View.VISIBLE);

                    // Status "0" gets one label, while "1" and "2" each pick between two labels by
                    // whether the job id is "5"; any other status sets no text on tv_4.
                    if (model.getStatus().equals("0")) {
                        tv_4.setText("立即分派");
                    } else if (model.getStatus().equals("1")) {
                        if(AppShareData.getJobID().equals("5")){
                            tv_4.setText("处理中");
                        }else{
                            tv_4.setText("立即处理");
                        }
                    } else if (model.getStatus().equals("2")) {
                        if(AppShareData.getJobID().equals("5")){
                            tv_4.setText("立即审核");
                        }else{
                            tv_4.setText("等待审核");
                        }
                    }
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Posts the account, user and job ids and writes the returned check_num and no_check_num into
     * the tab labels.
     */
    public void getNum(){
        String url = Constants.Url_TEST + "/Api/SpecialInspection/get_task_count.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("user_id", AppShareData.getUserId());
        params.addBodyParameter("job",AppShareData.getJobID());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                if (res.getStatus().equals("1")) {
                    JSONObject obj = null;
                    try {
                        // host must parse as a JSON object. optInt yields 0 for a missing or
                        // non-numeric key, and a parse failure only prints the stack trace,
                        // leaving the labels as they were.
                        obj = new JSONObject(res.getHost());
                        rb_1.setText("已检查("+ obj.optInt("check_num")+")");
                        rb_2.setText("未检查("+ obj.optInt("no_check_num")+")");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network errors are only logged, so the labels keep their previous counts.
                LogUtils.i("error", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void initData() {
        String url = Constants.Url_TEST + "/Api/SpecialInspection/school_list.html";
        RequestParams params = new RequestParams(url);
        // type is the tab position plus one, so the first tab sends 1 and the second sends 2.
        params.addBodyParameter("type", (currentIndex + 1) + "");
        params.addBodyParameter("page", page + "");
        // Snapshot of the page this request asks for, read by onError and onFinished even if page
        // changes before the reply.
        final int requestPage = page;
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("user_id", AppShareData.getUserId());
        params.addBodyParameter("job",AppShareData.getJobID());

        // Logs the same values as a query string; the request itself sends them as POST body
        // fields.
        LogUtils.i(TAG,url+"?type="+(currentIndex + 1)+"&page="+page+"&account_id="+ AppShareData.getAccountId()+
                "&user_id="+ AppShareData.getUserId()+"&job="+AppShareData.getJobID());


        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Uses the live page field at reply time rather than requestPage.
                if (page == 1) {
                    data.clear();
                }
                // On status "1" the host JSON array is appended; otherwise the server message is
                // shown, and after a page-1 reply the list stays empty.
                if (res.getStatus().equals("1")) {
                    List<ListSpecialSchool> temp = JSON.parseArray(res.getHost(), ListSpecialSchool.class);
                    data.addAll(temp);
                } else {
                    toast(res.getMsg());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                // For example, a failed request for page 4 sets page to 3, so the next load-more
                // retries page 4; page 1 is left as it is.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after every outcome, so the loading view is always
                // hidden.
                loadingView.hideLoading();
                // The requested page decides whether the refresh gesture or the load-more gesture
                // is finished.
                if (requestPage == 1)
                    layout.refreshFinish(0);
                else
                    layout.loadmoreFinish(0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK replies are handled, and super.onActivityResult is reached only inside
        // this branch.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE:
                    // Resets to page 1 on the first tab and reloads the counts and the list; if
                    // rb_2 was checked, checking rb_1 also fires the group listener, which calls
                    // initData as well.
                    page = 1;
                    currentIndex = 0;
                    rb_1.setChecked(true);
                    getNum();
                    initData();

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
