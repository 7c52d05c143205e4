/*
 * Shows the palette items from DataUtil.GetPalette and lets the user pick one, marking the pick
 * with a check image. The row adapter shows iv_2 only where an item's title equals mCheckTetle. A
 * row tap stores the tapped title and redraws the list, so the mark follows the last tap.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.List;

/**
 * 调色盘
 */
public class PaletteActivity extends BaseActivity {

    private Context mContext = this;
    CommonAdapter<BaseItem> adapter;
    /**
     * Selected title, matched with equals. Every item with this title shows the check, and if no
     * item has it, no row does.
     */
    String mCheckTetle = "稳重蓝";

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.base_listview)
    ListView base_listview;
    /**
     * Loaded during construction, before initView builds the adapter over this same list.
     */
    List<BaseItem> data = DataUtil.GetPalette();

    public PaletteActivity() {
        super(R.layout.activity_palette);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getTitleName() {
        return R.string.title_5;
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

        adapter = new CommonAdapter<BaseItem>(mContext, data, R.layout.item_palette) {
            @Override
            public void convert(MyViewHolder holder, BaseItem baseItem) {
                holder.setText(R.id.tv_title, baseItem.getTitle());
                holder.setImageResource(R.id.iv_1, baseItem.getDrawble());
                if (baseItem.getTitle().equals(mCheckTetle)) {
                    holder.getView(R.id.iv_2).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_2).setVisibility(View.GONE);
                }
            }
        };
        base_listview.setAdapter(adapter);
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: tapping row 2 stores data.get(2)'s title, and notifyDataSetChanged
                // re-runs convert so that only rows with that title show the check.
                mCheckTetle = data.get(i).getTitle();
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Nothing to fetch, since the list is fixed at construction.
     */
    @Override
    public void initData() {

    }
}
