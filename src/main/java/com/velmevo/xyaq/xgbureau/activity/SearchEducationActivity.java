/*
 * Posts the typed keyword to the knowledge search API and lists the returned SafetyEducationModel
 * items. initView wires the search field to search(), and initData builds the adapter over data.
 * search()'s success callback replaces data and refreshes the list. Tapping a row passes its link
 * to WebActivity under "link". The adapter is created in initData, so search() relies on initData
 * having run before the first response arrives.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SafetyEducationModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 搜索安全知识: 按关键字查找, 点击打开知识页面
 */
public class SearchEducationActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.ed_search)
    SearchEditText edSearch;
    @Bind(R.id.base_listview)
    ListView listView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;

    /**
     * Captured when the instance is created; used as the adapter's context.
     */
    private Context mContext = this;
    CommonAdapter<SafetyEducationModel> adapter;
    /**
     * Shared by the adapter and the click handler, and replaced wholly by each response.
     */
    List<SafetyEducationModel> data = new ArrayList<>();

    public SearchEducationActivity() {
        super(R.layout.activity_search_education);
    }

    @Override
    public int getTitleName() {
        return R.string.title_search_education;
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
        // The tip is set here, but the empty view is attached to the list only after the first
        // response, so it does not show before any search has been made.
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        edSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                // Surrounding spaces are trimmed, but an empty keyword is still posted.
                search(edSearch.getText().toString().trim());
            }
        });
    }

    @Override
    public void initData() {
        adapter = new CommonAdapter<SafetyEducationModel>(mContext, data, R.layout.item_education_content) {
            @Override
            public void convert(MyViewHolder holder, SafetyEducationModel model) {
                holder.setText(R.id.tv_title, model.getTitle())
                        .setText(R.id.tv_date, model.getCreatetime())
                        .setText(R.id.tv_content, model.getContent());
                ImageUtils.display((ImageView) holder.getView(R.id.image), model.getImage(), 6);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The list has no header views, so position i indexes data directly.
                bundle.putString("link", data.get(i).getLink());
                skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
    }

    public void search(String keyword) {
        RequestParams params = new RequestParams(AppShareData.getHost() + "/api/kbm/search");
        params.addBodyParameter("keyword", keyword);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // data is cleared before the status check, so a failed search empties the list
                // instead of keeping the previous results.
                data.clear();
                if (res.getStatus().equals("1")) {
                    // Status "1" means success. The payload returned by getHost() is parsed as a
                    // JSON array of SafetyEducationModel; any other status shows the server's
                    // message instead.
                    data.addAll(JSON.parseArray(res.getHost(), SafetyEducationModel.class));
                } else {
                    toast(res.getMsg());
                }
                // Attaching the empty view here, after the first answer, is what makes "no
                // results" show only once a search has completed.
                listView.setEmptyView(emptyView);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On a network error only a toast is shown; the list keeps whatever the last
                // successful search produced.
                toast(R.string.time_out);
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
    public void onClick(View v) {

    }
}
