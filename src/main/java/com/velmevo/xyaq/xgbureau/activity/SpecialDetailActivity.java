/*
 * Lists the inspection items of one special task for one school and opens SpecialCheckActivity for
 * a tapped item. initView pulls the task id, school code and heading from the intent extras, then
 * sets up the title bar, loading view, empty view and item click handler. initData builds the
 * adapter over the shared data list and posts both ids to the item-list endpoint, appending the
 * parsed rows on success. The click handler reads from the same data list the adapter shows, so
 * list positions map straight to rows.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SpecialDetailModel;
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

public class SpecialDetailActivity extends BaseActivity {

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

    private String parameter1;//  规定特殊任务参数   特殊任务id
    private String parameter2;//    规定特殊任务参数  学校编码
    private String title;

    private Context mContext = this;

    /**
     * Shared by the adapter and the click handler. The network callback appends to this list, so
     * it only grows.
     */
    List<SpecialDetailModel> data = new ArrayList<SpecialDetailModel>();
    CommonAdapter<SpecialDetailModel> adapter = null;

    public SpecialDetailActivity() {
        super(R.layout.activity_special_detail);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_14;
    }

    @Override
    public void initView() {
        // Extras are read here, before initData sends them, since both parameters go into the
        // request body.
        Bundle bundle = getIntent().getExtras();
        parameter1 = bundle.getString("special_task_id");
        parameter2 = bundle.getString("school_num");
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
        emptyView.setEmptyTip(R.string.tv_default_data, View.VISIBLE);
        base_listview.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 105);

        // The tapped position indexes data directly, which lines up because no header views are
        // added to this list. The row's no_pass_schools and item_title become the extras that
        // SpecialCheckActivity reads under the same keys.
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putString("no_pass_schools", data.get(i).getNo_pass_schools());
                bundle.putString("title", data.get(i).getItem_title());
                skip(SpecialCheckActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
    }

    @Override
    public void initData() {

        adapter = new CommonAdapter<SpecialDetailModel>(mContext, data, R.layout.item_special_detail) {
            @Override
            public void convert(MyViewHolder holder, SpecialDetailModel model) {
                // The item title fills the title text. The pass and no-pass counts are passed in
                // that order to String.format with the tv_accident_20 string resource.
                holder.setText(R.id.tv_title, model.getItem_title())
                        .setText(R.id.tv_1, String.format(context.getResources().getString(R.string.tv_accident_20), model.getPass_num(), model.getNo_pass_num()));
            }
        };
        base_listview.setAdapter(adapter);

        String url = Constants.Url_TEST + "/Api/SpecialInspection/edu_item_list.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("special_task_id", parameter1);
        params.addBodyParameter("school_num", parameter2);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(SpecialDetailActivity.TAG, s);

                ResponseVO res = HttpUtils.getRes(s);
                // A status of "1" means the host field holds a JSON array of SpecialDetailModel
                // rows, which are appended and then shown by refreshing the adapter. Otherwise the
                // server's message is toasted.
                if (res.getStatus().equals("1")) {
                    List<SpecialDetailModel> temp = JSON.parseArray(res.getHost(), SpecialDetailModel.class);
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Every request error shows the same time-out message, whatever the throwable was.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the loading indicator is hidden on
                // each outcome.
                loadingView.hideLoading();
            }
        });

    }
}
