/*
 * Shows a list of areas taken from the intent's "data" extra, each row naming up to five schools
 * with their scores. Tapping a filled school slot opens a bottom popup with that school's four
 * percentages, address and an animated score, with the background alpha lowered until it closes.
 * Tapping the "more" slot opens JiXiaoSchoolActivity with the area's whole school list and the
 * area name. No data is fetched here: initView reads the extra and builds the adapter over it, and
 * initData only hides the loading view.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.AreaModel;
import com.velmevo.xyaq.xgbureau.model.PerformanceModel;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyCircle;
import com.velmevo.xyaq.xgbureau.view.RiseNumberTextView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * 绩效考核 -列表  区级
 */
public class JiXiaoActivity extends BaseActivity {
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.base_listview)
    ListView base_listview;
    @Bind(R.id.ed_search)
    SearchEditText ed_search;

    /**
     * Holds the popup most recently built by initpop; each tap replaces it with a new one.
     */
    private PopupWindow pop;
    private Context mContext = this;
    /**
     * These popup views are looked up again from a newly inflated layout on every initpop call.
     */
    private TextView map_num1, map_num2, map_num3, map_num4, map_school, map_loc;
    private MyCircle map_circle;
    private RiseNumberTextView tv_number;


    CommonAdapter<AreaModel> adapter = null;
    List<AreaModel> data = new ArrayList<>();
    private List<AreaModel> dataArea = new ArrayList<>();
    private String mDate = DateUtils.getLastMonth(-1);

    /**
     * The layout resource passed to the base constructor is the one the bound views are looked up
     * in.
     */
    public JiXiaoActivity() {
        super(R.layout.activity_home_4);
    }

    @Override
    public int getTitleName() {
        return R.string.title_19;
    }

    @Override
    public void initView() {

        // The activity must be started with extras holding a "data" list of AreaModel; the adapter
        // below is built over this same list reference.
        data = (List) getIntent().getExtras().getSerializable("data");

        layout.setVisibility(View.GONE);
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE,
                View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back,
                TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });


        loadingView.showLoading();
        emptyView.setEmptyTip("暂无事故记录", 0);
        // The ListView shows emptyView on its own whenever the adapter has no rows.
        base_listview.setEmptyView(emptyView);

        setLayoutParams(mContext, loadingView, emptyView, 0);
        // convert is called for each row; the views it fills may belong to a recycled row, which
        // is why every slot is rewritten below.
        adapter = new CommonAdapter<AreaModel>(mContext, data, R
                .layout.item_ji_xiao) {
            @Override
            public void convert(MyViewHolder holder, AreaModel model) {
                // Kept final so the click listeners created below use this row's own school list.
                final List<PerformanceModel> school = model.getSchoollist();
                holder.setText(R.id.tv_title, model.getArea_name()).setText(R.id.tv_6, "查看更多>>");
                final TextView tv_1 = holder.getView(R.id.tv_1);
                final TextView tv_2 = holder.getView(R.id.tv_2);
                final TextView tv_3 = holder.getView(R.id.tv_3);
                final TextView tv_4 = holder.getView(R.id.tv_4);
                final TextView tv_5 = holder.getView(R.id.tv_5);
                // Slots beyond the list's length are set to empty text, so a recycled row does not
                // keep the names and scores it showed before.
                try {
                    holder.setText(R.id.tv_1, school.size() > 0 ? TextUtil.isEmptyText(school.get(0).getAccount_name()) : "");
                    // A score of "87" shows as "87分", and an empty score as "0分".
                    holder.setText(R.id.tv_1_1, school.size() > 0 ? TextUtil.isEmptyText(school.get(0).getFinal_score(), "0") + "分" : "");
                    holder.setText(R.id.tv_2, school.size() > 1 ? TextUtil.isEmptyText(school.get(1).getAccount_name()) : "");
                    holder.setText(R.id.tv_2_2, school.size() > 1 ? TextUtil.isEmptyText(school.get(1).getFinal_score(), "0") + "分" : "");
                    holder.setText(R.id.tv_3, school.size() > 2 ? TextUtil.isEmptyText(school.get(2).getAccount_name()) : "");
                    holder.setText(R.id.tv_3_3, school.size() > 2 ? TextUtil.isEmptyText(school.get(2).getFinal_score(), "0") + "分" : "");
                    holder.setText(R.id.tv_4, school.size() > 3 ? TextUtil.isEmptyText(school.get(3).getAccount_name()) : "");
                    holder.setText(R.id.tv_4_4, school.size() > 3 ? TextUtil.isEmptyText(school.get(3).getFinal_score(), "0") + "分" : "");
                    holder.setText(R.id.tv_5, school.size() > 4 ? TextUtil.isEmptyText(school.get(4).getAccount_name()) : "");
                    holder.setText(R.id.tv_5_5, school.size() > 4 ? TextUtil.isEmptyText(school.get(4).getFinal_score(), "0") + "分" : "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                final LinearLayout layout1 = holder.getView(R.id.layout1);
                final LinearLayout layout2 = holder.getView(R.id.layout2);
                final LinearLayout layout3 = holder.getView(R.id.layout3);
                final LinearLayout layout4 = holder.getView(R.id.layout4);
                final LinearLayout layout5 = holder.getView(R.id.layout5);


                // The click opens a popup only when the name text is non-empty, which guards the
                // school.get(n) below against a missing entry.
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_1.getText().toString()))
                            initpop(school.get(0));
                    }
                });
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_2.getText().toString()))
                            initpop(school.get(1));
                    }
                });
                layout3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_3.getText().toString()))
                            initpop(school.get(2));
                    }
                });
                layout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_4.getText().toString()))
                            initpop(school.get(3));
                    }
                });
                layout5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtil.isEmpty(tv_5.getText().toString()))
                            initpop(school.get(4));
                    }
                });
                // The sixth slot passes this area's school list and name as the "data" and "area"
                // extras that JiXiaoSchoolActivity reads.
                holder.getView(R.id.layout6).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, JiXiaoSchoolActivity.class);
                        intent.putExtra("data", (Serializable) school);
                        intent.putExtra("area", model.getArea_name());
                        startActivity(intent);
                    }
                });
            }
        };
        base_listview.setAdapter(adapter);

    }

    /**
     * Opens RecordStatisticalActivity with tag "1" plus the school's account name and id, sliding
     * in from the right.
     */
    public void skipClass(PerformanceModel model) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "1");
        bundle.putString("accountName", model.getAccount_name());
        bundle.putString("accountId", model.getAccount_id());
        skip(RecordStatisticalActivity.class, bundle, SkipType.RIGHT_IN);
    }


    @Override
    public void initData() {
        // The rows already come from the intent, so the spinner shown in initView can be hidden
        // here without waiting for any load.
        loadingView.hideLoading();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds a new popup from the map_pop layout for one school, filling in its name, address and
     * four percentage lines before showing it.
     */
    private void initpop(PerformanceModel model) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.map_pop, null);
        map_school = (TextView) contentView.findViewById(R.id.map_school);
        map_loc = (TextView) contentView.findViewById(R.id.map_loc);
        map_num1 = (TextView) contentView.findViewById(R.id.map_num1);
        map_num2 = (TextView) contentView.findViewById(R.id.map_num2);
        map_num3 = (TextView) contentView.findViewById(R.id.map_num3);
        map_num4 = (TextView) contentView.findViewById(R.id.map_num4);
        // Each label is followed by tabs before the value; the shorter last label gets four tabs
        // instead of two.
        map_num1.setText("检查任务完成率\t\t" + model.getInsp_percent());
        map_num2.setText("隐患整改完成率\t\t" + model.getDanger_percent());
        map_num3.setText("资料报送到达率\t\t" + model.getDelivery_percent());
        map_num4.setText("会议签到率\t\t\t\t" + model.getMeetting_percent());
        map_school.setText(model.getAccount_name());
        map_loc.setText(model.getAddress());
        map_circle = (MyCircle) contentView.findViewById(R.id.map_circle);
        tv_number = (RiseNumberTextView) contentView.findViewById(R.id.map_number);
        // An empty final_score counts as 0, as in the list; /100f*100 leaves the value unchanged,
        // e.g. "87" gives 87.0.
        double f = Float.parseFloat(TextUtil.isEmptyText(model.getFinal_score(), "0")) / 100f * 100;
        // Rounds to two places through a formatted string and parses it back; Locale.US keeps
        // the decimal point that parseFloat reads.
        float v = Float.parseFloat(new Formatter(Locale.US).format("%.2f", f).toString());
        // The circle gets the two-decimal value while the number text gets f rounded to an int; a
        // score of "87.6" gives 87.6 to the circle and 88 to the text.
        map_circle.dodo(v, "考核分", 1000);
        AnimaText(tv_number, (int) Math.round(f));
        // 创建PopupWindow对象，宽度铺满，高度自适应
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获取焦点
        pop.setFocusable(true);
        // 设置点击popupwindow外屏幕其它地方消失
        pop.setOutsideTouchable(true);
        pop.update();
        // A transparent ColorDrawable background is set so that touches outside the popup can
        // dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        // Sets the background alpha to 0.7 while the popup is open; the dismiss listener below
        // sets it back to 1.
        Util.backgroundAlpha(this, 0.7f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(JiXiaoActivity.this, 1f);
            }
        });
        // Anchored on the R.id.main view of the activity's layout and placed at the bottom,
        // horizontally centred, with no offset.
        pop.showAtLocation(findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Sets tv to count up to the given number with an empty second argument, then starts it with a
     * duration of 1000.
     */
    public void AnimaText(RiseNumberTextView tv, int to) {
        tv.withNumber(to,"");
        tv.setDuration(1000);
        tv.start();
    }


}
