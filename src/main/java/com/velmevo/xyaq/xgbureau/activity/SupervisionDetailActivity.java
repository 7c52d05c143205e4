/*
 * Shows a task title and a list of SupervisionGroupModel entries passed in through the launching
 * Intent's extras, with the first list row styled differently from the rest. The constructor hands
 * the layout to BaseActivity. initView reads the extras into the shared data list and sets up the
 * title bar and empty view. initData wraps that same list in a CommonAdapter and hides the loading
 * indicator.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.SupervisionGroupModel;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情
 */

public class SupervisionDetailActivity extends BaseActivity {

    @Bind(R.id.base_listview)
    ListView listView;

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Bind(R.id.empty_view)
    EmptyView emptyView;

    @Bind(R.id.textView8)
    TextView textView8;

    /**
     * Field initializer captures the activity itself; it serves as the Context for the adapter,
     * resource colors and dip conversion.
     */
    private Context mContext = this;

    /**
     * Stays null until initData creates it.
     */
    CommonAdapter<SupervisionGroupModel> adapter = null;

    /**
     * The same list instance is handed to the adapter, so rows come from whatever initView has
     * added to it.
     */
    List<SupervisionGroupModel> data = new ArrayList<SupervisionGroupModel>();

    public SupervisionDetailActivity() {
        super(R.layout.activity_home_13);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_detail;
    }

    @Override
    public void initView() {

        loadingView.showLoading();
        // Expects extras carrying the keys task_title and list.
        Bundle bundle = getIntent().getExtras();
        textView8.setText(bundle.getString("task_title"));
        List<SupervisionGroupModel> temp = (List<SupervisionGroupModel>) bundle.getSerializable("list");
        // Adds entries to the existing list rather than replacing it, keeping the reference the
        // adapter will hold; a missing list extra leaves it empty.
        if(temp !=null){
            data.addAll(temp);
        }

        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnRightOnclickListener(this);
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        // With no rows, for example when list was absent, the ListView shows emptyView instead.
        listView.setEmptyView(emptyView);
        listView.setDividerHeight(ScreenUtil.dip2px(mContext,0));
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen with the RIGHT_OUT transition instead of doing the default
                // back handling.
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
    }

    @Override
    public void initData() {
        adapter = new CommonAdapter<SupervisionGroupModel>(mContext, data, R.layout.item_sup_detail) {
            @Override
            public void convert(MyViewHolder holder, SupervisionGroupModel model) {
                View danger_item_v1 = holder.getView(R.id.danger_item_v1);
                ImageView danger_item_v2 = holder.getView(R.id.danger_item_v2);
                View danger_item_v3 = holder.getView(R.id.danger_item_v3);
                TextView danger_item_v4 = holder.getView(R.id.danger_item_v4);
                TextView danger_item_v5 = holder.getView(R.id.danger_item_v5);
                danger_item_v4.setText(model.getStatus_msg());
                danger_item_v5.setText(model.getCreate_time());
                // Only position 0 hides danger_item_v1 and gets the cyclegr icon with #068BD9
                // text; every other row shows danger_item_v1, the cycle drawable and gray text.
                // Both branches set all three, so recycled row views never keep another position's
                // styling.
                if(holder.getPosition()==0){
                    danger_item_v1.setVisibility(View.INVISIBLE);
                    danger_item_v2.setImageResource(R.mipmap.cyclegr);
                    danger_item_v4.setTextColor(Color.parseColor("#068BD9"));
                    danger_item_v5.setTextColor(Color.parseColor("#068BD9"));
                } else {
                    danger_item_v1.setVisibility(View.VISIBLE);
                    danger_item_v2.setImageResource(R.drawable.cycle);
                    danger_item_v4.setTextColor(ContextCompat.getColor(mContext, R.color.view_text_gray));
                    danger_item_v5.setTextColor(ContextCompat.getColor(mContext, R.color.view_text_gray));
                }


            }
        };


        listView.setAdapter(adapter);
        // Loading was shown at the start of initView and is hidden only once the adapter is
        // attached.
        loadingView.hideLoading();
    }
}
