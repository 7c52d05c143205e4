/*
 * Shows a read-only list of patrol records passed in the launch intent and opens a record's detail
 * screen on tap. initView reads the cursor, tag and record list from the extras and sets up the
 * title bar and empty view. initData then builds a row adapter over that same list, so it relies
 * on initView having run first. The cursor decides the status colouring and is forwarded to the
 * detail screen, which is started with request code 101. A successful result from that screen is
 * passed back to this screen's caller and closes this screen too.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.velmevo.xyaq.xgbureau.model.PatrolRecordChildModel;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class PatrolRecordNewsActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.base_listview)
    ListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    private Context mContext = this;
    CommonAdapter<PatrolRecordChildModel> adapter;
    /**
     * Replaced by the serialized list from the extras in initView; both the adapter and the click
     * handler read this field.
     */
    List<PatrolRecordChildModel> data = new ArrayList();
    /**
     * 0 selects the by-location title; any other value selects the by-personnel title.
     */
    int tag = 0;
    int cursor = 0;

    public PatrolRecordNewsActivity() {
        super(R.layout.common_listview_activity);
    }

    @Override
    public int getTitleName() {
        return R.string.title_record_detail;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // A missing key leaves cursor or tag at 0, but the extras bundle itself must be present.
        cursor = bundle.getInt("cursor");
        tag = bundle.getInt("tag");
        data = (List) bundle.getSerializable("data");
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        if (tag == 0)
            titleBarView.setTitleText("按地点统计");
        else
            titleBarView.setTitleText("按人员统计");
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // With the empty view attached, the list shows it instead of rows whenever the adapter has
        // no items.
        listView.setEmptyView(emptyView);
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
    }

    @Override
    public void initData() {
        loadingView.showLoading();
        adapter = new CommonAdapter<PatrolRecordChildModel>(
                this, data, R.layout.list_item_safety_patrol) {
            @Override
            public void convert(MyViewHolder holder, PatrolRecordChildModel model) {
                holder.setText(R.id.tv_item_title, model.getTitle())
                        .setText(R.id.tv_item_status, model.getPatrolStatus())
                        .setText(R.id.tv_item_content, model.getTimeRange())
                        .setText(R.id.tv_item_user, model.getPatrolUser())
                        .setText(R.id.tv_item_address, model.getPatrolAddress());
                TextView check_time = holder.getView(R.id.tv_check_time);
                check_time.setText(model.getPatrolTime());
                check_time.setVisibility(View.VISIBLE);
                TextView tvStatus = holder.getView(R.id.tv_item_status);
                // The colour is set from cursor first, and the branches below may overwrite it.
                if (cursor == 0) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
                } else if (cursor == 1) {
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
                }

                // A record whose is_valid is "3" gets its own label and the tv_add colour whatever
                // the cursor is; otherwise cursor 2 replaces the status with a red label.
                if (model.getIs_valid().equals("3")) {
                    tvStatus.setText("已补卡");
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.tv_add));
                } else {
                    if (cursor == 2) {
                        tvStatus.setText("未巡查(去补卡)");
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    } else if (cursor == 2) {
                        tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                    }

                }

            }
        };
        listView.setAdapter(adapter);
        // The adapter is filled synchronously from data, so the loading indicator is hidden right
        // after it is set.
        loadingView.hideLoading();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                Bundle bd = new Bundle();
                bd.putString("address", data.get(i).getPatrolAddress());
                bd.putString("insp_id", data.get(i).getRecordId());
                bd.putString("flow_id", data.get(i).getFlowid());
                bd.putString("User", data.get(i).getPatrolUser());
                bd.putString("Time", data.get(i).getTimeRange());
                bd.putString("is_valid", data.get(i).getIs_valid());
                bd.putString("cursor", cursor + "");
                skip(RecordDetailActivity.class, 101, bd, SkipType.RIGHT_IN);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used to open the detail screen; only its OK result is
        // forwarded, and any other result leaves this screen open.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            defaultFinish(SkipType.RIGHT_OUT);
        }
    }
}
