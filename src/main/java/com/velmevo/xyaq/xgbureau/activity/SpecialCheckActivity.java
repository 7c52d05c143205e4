/*
 * Fetches and lists SpecialNoPassModel rows for a school list handed in by the caller. initView
 * reads that list parameter and a heading from the launching intent, then sets up the title bar,
 * loading view and empty view. initData builds the row adapter over the shared data list, posts
 * the parameter to the server, and on a successful reply appends the parsed rows and refreshes the
 * list. initData sends parameter1, so initView must run before it.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SpecialNoPassModel;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpecialCheckActivity extends BaseActivity {

    @Bind(R.id.base_listview)
    ListView base_listview;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Read from the "no_pass_schools" extra in initView and sent unchanged as the POST body
     * parameter of the same name.
     */
    private String parameter1;// 不符合学校列表参数
    private String title;

    private Context mContext = this;

    /**
     * Backing rows for the adapter. The request callback appends to this list, so earlier rows
     * stay and the list only grows.
     */
    List<SpecialNoPassModel> data = new ArrayList<SpecialNoPassModel>();
    CommonAdapter<SpecialNoPassModel> adapter = null;

    public SpecialCheckActivity() {
        super(R.layout.activity_special_check);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_29;
    }

    @Override
    public void initView() {
        // The extras are read here, before any request is made, because initData posts parameter1.
        // The title extra goes to the heading text view, separate from the fixed title bar text
        // that comes from getTitleName.
        Bundle bundle = getIntent().getExtras();
        parameter1 = bundle.getString("no_pass_schools");
        title = bundle.getString("title");
        tv_title.setText(title);

        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        loadingView.showLoading();
        // Registering emptyView with the list makes it show while the adapter has no rows,
        // including before the reply arrives.
        emptyView.setEmptyTip("暂无不符合学校", View.VISIBLE);
        base_listview.setEmptyView(emptyView);

        setLayoutParams(mContext, loadingView, emptyView, 105);

    }

    @Override
    public void initData() {

        adapter = new CommonAdapter<SpecialNoPassModel>(mContext, data, R.layout.item_special_check) {
            @Override
            public void convert(MyViewHolder holder, SpecialNoPassModel model) {
                // The area name goes to the first text. The account name fills both the second
                // text and the count tag, and the row's layout view is hidden for every row.
                holder.setText(R.id.tv_1, model.getArea_name())
                        .setText(R.id.tv_2, model.getAccountName())
                        .setText(R.id.tv_count_tag, model.getAccountName());
                holder.getView(R.id.layout).setVisibility(View.GONE);
            }
        };
        base_listview.setAdapter(adapter);

        String url = Constants.Url_TEST + "/Api/SpecialInspection/edu_item_nopassschool.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("no_pass_schools", parameter1);

        LogUtils.i("", url + "?no_pass_schools=" + parameter1);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(SpecialCheckActivity.TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Only status "1" counts as success: the host field is parsed as a JSON array of
                // SpecialNoPassModel and appended. Any other status just shows the server message.
                if (res.getStatus().equals("1")) {
                    List<SpecialNoPassModel> temp = JSON.parseArray(res.getHost(), SpecialNoPassModel.class);
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Any failure, not only a timeout, logs the throwable and shows the time-out
                // message.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so the loading
                // indicator is hidden on every outcome.
                loadingView.hideLoading();
            }
        });
    }
}
