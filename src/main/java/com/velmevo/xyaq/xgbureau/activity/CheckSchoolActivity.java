/*
 * Lists accounts passed in through the intent and lets the user filter them by name, then opens
 * the statistics screen for the tapped account. initView reads the list from the extras, copies it
 * into a second list and wires the title bar and search box. initData builds the adapter over the
 * list that is shown. Filtering rebuilds the shown list in place from the full copy and then
 * notifies the adapter.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.DailyCheckModel;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CheckSchoolActivity extends BaseActivity {

    @Bind(R.id.base_listview)
    ListView base_listview;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.ed_search)
    SearchEditText ed_search;

    private Context mContext = this;
    CommonAdapter<DailyCheckModel> adapter = null;
    /**
     * The rows the adapter draws; the search narrows this list in place.
     */
    List<DailyCheckModel> data = new ArrayList<DailyCheckModel>();
    /**
     * The unfiltered source that every search rebuilds from.
     */
    List<DailyCheckModel> all = new ArrayList<DailyCheckModel>();

    public CheckSchoolActivity() {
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
        // Expects the starting intent to carry a serializable list of DailyCheckModel under the
        // key "data".
        data = (List<DailyCheckModel>) getIntent().getExtras().getSerializable("data");
        // keep a separate copy so that filtering "data" does not clear the full list
        all = new ArrayList<DailyCheckModel>();
        if (data != null) {
            all.addAll(data);
        }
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

        //设置空布局提示
        emptyView.setEmptyTip("暂无事故记录", 0);
        //listview设置空布局
        base_listview.setEmptyView(emptyView);
        // The 105 is the same final argument that the attendance screen passes as 0.
        setLayoutParams(mContext, loadingView, emptyView, 105);
        ed_search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                loadingView.showLoading();
                String ed = ed_search.getText().toString();
                // The match is a plain substring test on the account name: "一中" keeps every
                // account whose name contains it. An empty box restores the full list.
                if (ed.length() > 0) {
                    data.clear();
                    for (int i = 0; i < all.size(); i++) {
                        if (all.get(i).getAccountName().toString().indexOf(ed) != -1) {
                            data.add(all.get(i));
                        }
                    }
                } else {
                    data.clear();
                    data.addAll(all);
                }
                // notifyDataSetChanged works because the adapter holds this same list instance;
                // assigning a new list to data would leave the adapter showing the old one.
                adapter.notifyDataSetChanged();
                loadingView.hideLoading();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter wraps whatever list data refers to at this point, so it depends on initView
        // having already loaded the intent list.
        adapter = new CommonAdapter<DailyCheckModel>(mContext, data, R.layout.item_text) {

            @Override
            public void convert(MyViewHolder holder, DailyCheckModel model) {
                holder.setText(R.id.tv_title, model.getAccountName());
            }
        };
        base_listview.setAdapter(adapter);
        loadingView.hideLoading();
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // The tag "1" is passed to RecordStatisticalActivity along with the chosen
                // account's name and id.
                bundle.putString("tag", "1");
                // The position indexes the filtered list, so after a search the tap resolves to
                // the visible account, not to its place in the full list.
                bundle.putString("accountName", data.get(i).getAccountName());
                bundle.putString("accountId", data.get(i).getAccountID());
                skip(RecordStatisticalActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
    }
}
