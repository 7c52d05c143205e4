/*
 * Shows a list of entries fetched from the server. Each row shows a name, up to five account names
 * from that entry's school list, and a link to see more. The constructor passes the layout to
 * BaseActivity, and initView sets up the title bar, the loading and empty views, and an adapter
 * over the shared data list. initData posts a request; on success it appends the parsed entries to
 * data and refreshes the adapter, so the adapter built in initView must exist by the time the
 * response arrives. Tapping a name opens RecordStatisticalActivity through skipClass, and the more
 * link passes the whole school list to CheckSchoolActivity.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.DailyCheckModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DailyCheckActivity extends BaseActivity{
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.ed_search)
    SearchEditText ed_search;
    @Bind(R.id.base_listview)
    ListView base_listview;
    @Bind(R.id.layout)
    LinearLayout layout;

    /**
     * The activity itself, used as the Context for the adapter, for intents and for
     * setLayoutParams.
     */
    private Context mContext = this;
    CommonAdapter<DailyCheckModel> adapter = null;

    /**
     * The list the adapter reads. initData appends to it without clearing it first, so running
     * initData twice would show every entry twice.
     */
    List<DailyCheckModel> data = new ArrayList<>();

    /**
     * 设置布局文件
     */
    public DailyCheckActivity() {
        super(R.layout.activity_home_4);
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public int getTitleName() {
        return R.string.title_15;
    }

    @Override
    public void initView() {
        // Nothing in this class makes layout visible again.
        layout.setVisibility(View.GONE);
        //默认返回键、标题显示，其他隐藏
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        //返回键监听
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        //加载动画
        loadingView.showLoading();

        emptyView.setEmptyTip("暂无事故记录", 0);
        // The ListView shows emptyView whenever the adapter has no items, which includes the time
        // before the response fills data.
        base_listview.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 0);


        adapter = new CommonAdapter<DailyCheckModel>(mContext, data, R.layout.item_daily_check) {
            @Override
            public void convert(MyViewHolder holder, DailyCheckModel model) {


                // Every click listener below captures this list, so each listener reads the school
                // list of the row it was bound with.
                final List<DailyCheckModel> school = model.getSchoolarr();

                holder.setText(R.id.tv_title, model.getName());
                holder.setText(R.id.tv_6, "查看更多>>");
                // All five names sit in one try block; slots beyond the list's length are set to
                // empty text so a recycled row does not keep names it showed before.
                try {
                    // For example, with school.size() == 2, tv_1 and tv_2 get the first two
                    // account names and tv_3 to tv_5 get empty text.
                    holder.setText(R.id.tv_1, school.size() > 0 ? TextUtil.isEmptyText(school.get(0).getAccountName()) : "");
                    holder.setText(R.id.tv_2, school.size() > 1 ? TextUtil.isEmptyText(school.get(1).getAccountName()) : "");
                    holder.setText(R.id.tv_3, school.size() > 2 ? TextUtil.isEmptyText(school.get(2).getAccountName()) : "");
                    holder.setText(R.id.tv_4, school.size() > 3 ? TextUtil.isEmptyText(school.get(3).getAccountName()) : "");
                    holder.setText(R.id.tv_5, school.size() > 4 ? TextUtil.isEmptyText(school.get(4).getAccountName()) : "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
                final TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
                final TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
                final TextView tv_4 = (TextView) holder.getView(R.id.tv_4);
                final TextView tv_5 = (TextView) holder.getView(R.id.tv_5);

                // Each listener acts only when its slot shows text. A slot blanked because the
                // list is short therefore never calls school.get with an index past the end: with
                // two schools, tapping tv_3 does nothing.
                tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_1.getText().toString())) {
                            skipClass(school.get(0));
                        }
                    }
                });
                tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_2.getText().toString())) {
                            skipClass(school.get(1));
                        }
                    }
                });
                tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_3.getText().toString())) {
                            skipClass(school.get(2));
                        }
                    }
                });
                tv_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_4.getText().toString())) {
                            skipClass(school.get(3));
                        }
                    }
                });
                tv_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_5.getText().toString())) {
                            skipClass(school.get(4));
                        }
                    }
                });

                holder.getView(R.id.tv_6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, CheckSchoolActivity.class);
                        // The cast succeeds only if the list object returned by getSchoolarr
                        // implements Serializable; otherwise it throws ClassCastException on tap.
                        intent.putExtra("data", (Serializable) school);
                        startActivity(intent);
                    }
                });
            }
        };
        base_listview.setAdapter(adapter);
    }

    /**
     * Opens RecordStatisticalActivity with a Bundle holding tag "1" and the account name and id of
     * the tapped entry, sliding in from the right.
     */
    public void skipClass(DailyCheckModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "1");
        bundle.putString("accountName", model.getAccountName());
        bundle.putString("accountId", model.getAccountID());
        skip(RecordStatisticalActivity.class, bundle, SkipType.RIGHT_IN);
    }

    @Override
    public void initData() {
        // The request is a POST with no parameters to a path under Constants.Url_TEST.
        String url = Constants.Url_TEST + "/Api/DailyInspection/edu_get_schoollist.html";
        RequestParams params = new RequestParams(url);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Only status "1" counts as success, and then getHost() holds a JSON array parsed
                // into DailyCheckModel objects. Any other status shows the server's message as a
                // toast.
                if (res.getStatus().equals("1")) {
                    List<DailyCheckModel> temp = JSON.parseArray(res.getHost(), DailyCheckModel.class);
                    data.addAll(temp);
                } else {
                    toast(res.getMsg());
                }
                // Runs in both branches, so the list is redrawn even when nothing was added.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Every error shows the time_out text, whatever the cause of the failure.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so the loading animation
                // is hidden in each case.
                loadingView.hideLoading();
            }
        });
    }
}
