/*
 * Shows a paged, pull-to-refresh list of entries fetched by POST, and each row has buttons that
 * open WebActivity on one of the entry's URLs. initView sets up the title bar, list, empty view
 * and adapter, and connects refresh and load-more so they reset or advance page before calling
 * initData. initData posts the account, user and page. On success it replaces the shared data list
 * for page 1, or appends to it for later pages, and then notifies the adapter. The page counter is
 * state shared between the refresh listener and the request callbacks.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.DeliveryModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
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

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DataDeliveryActivity extends BaseActivity {

    public static final String TAG = "资料报送";
    /**
     * Holds this activity as a Context for the adapter and the layout helper. The field
     * initializer runs during construction, so the field is already set when initView uses it.
     */
    private Context mContext = this;

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout layout;
    @Bind(R.id.base_listview)
    MyListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;

    /**
     * onSuccess calls notifyDataSetChanged on this adapter, so a response must not arrive before
     * initView has assigned it.
     */
    CommonAdapter<DeliveryModel> adapter;

    /**
     * 1-based page number sent with each request. Refresh sets it to 1, load-more increments it,
     * and a failed request for a later page steps it back.
     */
    int page=1;

    /**
     * Cleared and appended in place and never reassigned, so the instance passed to the adapter
     * stays the one being filled.
     */
    List<DeliveryModel> data = new ArrayList<>();

    /**
     * 设置布局
     */
    public DataDeliveryActivity() {
        // The ids bound by the view binder must all exist in this layout.
        super(R.layout.common_mylistview_activity);
    }

    /**
     * Left empty because every click on this screen is handled by a listener set in initView.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_21;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // With the empty view attached, the list shows it whenever the adapter has no rows, for
        // example before the first reply or after a page-1 reply with no items.
        listView.setEmptyView(emptyView);
        listView.setDividerHeight(0);
        setLayoutParams(mContext, loadingView, emptyView, 45);

        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Restarting at page 1 makes onSuccess clear data before adding the reply.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page advances before the request is sent. If the request fails, onError
                // steps it back.
                page++;
                initData();
            }
        });

        adapter = new CommonAdapter<DeliveryModel>(mContext, data,
                R.layout.item_delivery) {
            @Override
            public void convert(MyViewHolder holder, final DeliveryModel model) {
                // Runs for each row. It fills the title and date, then picks which buttons to show
                // from the stored identity.
                holder.setText(R.id.tv_title, model.getQuestion_title()).setText(R.id.tv_date, model.getCreate_time());

                // When the identity is "1", layout_1 and its two buttons are shown. Both buttons
                // open WebActivity tagged "Delivery" with the question id: one on the question URL
                // and one on the count URL. Any other identity shows only btn_submit3.
                if (AppShareData.getIdentity().equals("1")){
                    LinearLayout layout = (LinearLayout) holder.getView(R.id.layout_1);
                    layout.setVisibility(View.VISIBLE);

                    TextView btn_submit1 = (TextView) holder.getView(R.id.btn_submit1);
                    TextView btn_submit2 = (TextView) holder.getView(R.id.btn_submit2);
                    btn_submit1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("link", model.getQuestion_url());
                            bundle.putString("tag", "Delivery");
                            bundle.putString("question_id", model.getQuestion_id());
                            skip(WebActivity.class, bundle, SkipType.RIGHT_IN);

                        }
                    });
                    btn_submit2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("link", model.getCount_url());
                            bundle.putString("tag", "Delivery");
                            bundle.putString("question_id", model.getQuestion_id());
                            skip(WebActivity.class, bundle, SkipType.RIGHT_IN);

                        }
                    });
                }else {
                    TextView btn_submit3 = (TextView) holder.getView(R.id.btn_submit3);
                    btn_submit3.setVisibility(View.VISIBLE);

                    // Only job id "5" together with is_commit "0" gets the first label. Every
                    // other combination shows the viewing label.
                    if (AppShareData.getJobID().equals("5")){
                        if (model.getIs_commit().equals("0")){
                            btn_submit3.setText("填写问卷");
                        }else {
                            btn_submit3.setText("查看问卷");
                        }
                    }else {
                        btn_submit3.setText("查看问卷");
                    }

                    btn_submit3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike the bundles of the two buttons above, this bundle carries no
                            // tag.
                            Bundle bundle = new Bundle();
                            bundle.putString("link", model.getQuestion_url());
                            bundle.putString("question_id", model.getQuestion_id());
                            skip(WebActivity.class, bundle, SkipType.RIGHT_IN);

                        }
                    });
                }

            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        String url = Constants.Url_TEST + "/api/question/index";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("page", page+"");
        // Snapshots the page so the error and finish callbacks act on the page this request asked
        // for, even if page changes before the reply arrives.
        final int requestPage = page;

        LogUtils.i(TAG, url + "?account_id=" + AppShareData.getAccountId() + "&pid=" + AppShareData.getUserId()+ "&page=" + page);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Any status other than "1" toasts the server's message and leaves data unchanged.
                if (res.getStatus().equals("1")) {
                    // Page 1 replaces the list and later pages append to it.
                    if (page == 1) {
                        data.clear();
                    }
                    // The payload is parsed from the "host" field as a JSON array of
                    // DeliveryModel. If it comes back null, nothing is added.
                    List<DeliveryModel> temp = JSON.parseArray(res.getHost(),
                            DeliveryModel.class);
                    if (temp != null) {
                        data.addAll(temp);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                // Only pages above 1 are rolled back, so page never drops below 1. For example, a
                // failed load-more of page 3 sets page back to 2.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException e) {
                e.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the loading view is hidden and the
                // pull state is closed whatever the outcome.
                loadingView.hideLoading();
                // The finish call depends on the page that was requested. Page 1 closes the refresh
                // header and any other page closes the load-more footer.
                if (requestPage == 1) {
                    layout.refreshFinish(0);
                } else {
                    layout.loadmoreFinish(0);
                }
            }
        });

    }
}
