/*
 * Filters a list of PatrolPeopleModel passed in the "data" extra by name and opens
 * RecordStatisticalsActivity for a tapped person. The people are kept twice: all holds everyone
 * and does not change after initView, while data is what the adapter shows and is rebuilt from all
 * on each search. initView fills both lists and wires the search, and initData builds the adapter
 * that the search handler refreshes. A row click forwards the person's details plus accountId and
 * date from this screen's own extras.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.PatrolPeopleModel;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡查参与人员: 月统计传入的人员列表, 可按姓名搜索, 点击查看个人统计
 */
public class SearchPeopleActivity extends BaseActivity {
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

    private Context mContext = this;
    CommonAdapter<PatrolPeopleModel> adapter;
    List<PatrolPeopleModel> data = new ArrayList<>();
    /**
     * Unchanged master copy, filled once in initView; every search filters from it, so earlier
     * searches never narrow later ones.
     */
    List<PatrolPeopleModel> all = new ArrayList<>();

    public SearchPeopleActivity() {
        super(R.layout.activity_home_4);
    }

    @Override
    public int getTitleName() {
        return R.string.title_search_people;
    }

    @Override
    public void initView() {
        // The "data" extra must be a Serializable list of PatrolPeopleModel. If it is absent, both
        // lists stay empty and the empty tip shows.
        List<PatrolPeopleModel> people = (List<PatrolPeopleModel>) getIntent().getExtras().getSerializable("data");
        if (people != null) {
            all.addAll(people);
            data.addAll(people);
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
        ed_search.setHint(R.string.tv_search_people);
        emptyView.setEmptyTip(R.string.tv_default_people, 0);
        base_listview.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 105);
        // 姓名包含输入内容即保留, 输入为空时恢复全部
        ed_search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                String ed = ed_search.getText().toString().trim();
                data.clear();
                for (PatrolPeopleModel model : all) {
                    // A case-sensitive substring match: with all holding 张三 and 李四, input "张"
                    // keeps only 张三, and an empty input keeps both.
                    if (ed.length() == 0 || model.getName().contains(ed)) {
                        data.add(model);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        adapter = new CommonAdapter<PatrolPeopleModel>(mContext, data, R.layout.list_item_rank) {
            @Override
            public void convert(MyViewHolder holder, PatrolPeopleModel model) {
                holder.setText(R.id.tv_item_title, model.getName())
                        .setText(R.id.tv_count, model.getNum() + "次")
                        .setText(R.id.tv_item_content, model.getJob().length() > 0 ? model.getJob() : "暂无职位");
                ImageView iv = holder.getView(R.id.civ_head);
                TextView head = holder.getView(R.id.civ_heads);
                // 没有头像时用名字后两个字代替
                if (model.getAvatar().length() == 0) {
                    iv.setVisibility(View.GONE);
                    head.setVisibility(View.VISIBLE);
                    String name = model.getName();
                    ((GradientDrawable) head.getBackground()).setColor(Color.parseColor(PrefsHelper.color[(int) (Math.random() * PrefsHelper.color.length)]));
                    head.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                } else {
                    // Rows are recycled, so both views' visibility is set in each branch; a row
                    // that last showed a name badge must be switched back to the image.
                    iv.setVisibility(View.VISIBLE);
                    head.setVisibility(View.GONE);
                    ImageUtils.display(iv, model.getAvatar(), true);
                }
            }
        };
        base_listview.setAdapter(adapter);
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                // i indexes the filtered data list, not all, so the click opens the person shown
                // in that row after a search.
                bundle.putString("pid", data.get(i).getUser_id());
                bundle.putString("name", data.get(i).getName());
                bundle.putString("job", data.get(i).getJob());
                bundle.putString("avatar", data.get(i).getAvatar());
                // accountId and date are not per person; they are relayed unchanged from the
                // extras that started this screen.
                bundle.putString("accountId", getIntent().getExtras().getString("accountId"));
                bundle.putString("date", getIntent().getExtras().getString("date"));
                skip(RecordStatisticalsActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
