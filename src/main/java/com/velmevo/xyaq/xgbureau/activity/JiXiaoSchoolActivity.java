/*
 * Lists the schools of one area, taken from the "data" extra and titled with the "area" extra,
 * each row showing a name and a score. A search box filters the rows by name, and tapping a row
 * opens the same score popup as the area screen. initView reads the extras and wires up the
 * search, while initData creates the adapter and the row click handler.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.PerformanceModel;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyCircle;
import com.velmevo.xyaq.xgbureau.view.RiseNumberTextView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class JiXiaoSchoolActivity extends BaseActivity {
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.base_listview)
    ListView base_listview;
    @Bind(R.id.ed_search)
    SearchEditText ed_search;
    private Context mContext = this;
    private PopupWindow pop;
    private TextView map_num1, map_num2, map_num3, map_num4, map_school, map_loc;
    /**
     * Created in initData over data, so the search listener's notifyDataSetChanged refers to this
     * adapter.
     */
    CommonAdapter<PerformanceModel> adapter = null;
    private MyCircle map_circle;
    List<PerformanceModel> data = new ArrayList<>();
    private RiseNumberTextView tv_number;

    /**
     * all keeps the full school list, while data holds the rows currently shown after filtering.
     */
    List<PerformanceModel> all = new ArrayList<>();

    public JiXiaoSchoolActivity() {
        super(R.layout.activity_home_4);
    }

    @Override
    public int getTitleName() {
        return R.string.title_15;
    }

    @Override
    public void initView() {
        // Search clears data and refills it from all, so the two must be separate lists; if they
        // were the same object, clear() would empty the source as well.
        data = (List) getIntent().getExtras().getSerializable("data");
        all = (List) getIntent().getExtras().getSerializable("data");
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE,
                View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back,
                TitleBarView.Orientation.LEFT);
        // The title is the area name that JiXiaoActivity puts in the "area" extra.
        titleBarView.setTitleText(getIntent().getExtras().getString("area"));
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });


        loadingView.showLoading();
        emptyView.setEmptyTip("暂无事故记录", 0);
        base_listview.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 105);

        ed_search.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                loadingView.showLoading();
                String search = ed_search.getText().toString();
                // A non-empty query keeps each school whose name contains it as a substring,
                // matched case-sensitively; an empty query restores the whole list.
                if (search.length() > 0) {
                    data.clear();
                    for (int i = 0; i < all.size(); i++) {
                        if (all.get(i).getAccount_name().toString().indexOf(search) != -1) {
                            data.add(all.get(i));
                        }
                    }
                } else {
                    data.clear();
                    data.addAll(all);
                }
                // The adapter was built over data itself, so refreshing it is enough to show the
                // new rows.
                adapter.notifyDataSetChanged();
                loadingView.hideLoading();
            }
        });
    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void initData() {
        adapter = new CommonAdapter<PerformanceModel>(mContext, data, R
                .layout.item_text) {
            @Override
            public void convert(MyViewHolder holder, PerformanceModel model) {
                // Unlike the area screen, the score is joined to "分" as it is, with no default of
                // 0 for an empty value.
                holder.setText(R.id.tv_title, model.getAccount_name()).setText(R.id.tv_detail, model.getFinal_score() + "分");
            }
        };
        base_listview.setAdapter(adapter);
        loadingView.hideLoading();
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes data, the filtered list the adapter shows, so after a
                // search the popup still matches the tapped row.
                initpop(data.get(position));
            }
        });
    }

    /**
     * Builds and shows a new popup with the school's name, address, four percentages and animated
     * score, in the same way as the area screen.
     */
    private void initpop(PerformanceModel model) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.map_pop, null);
        map_school = (TextView) contentView.findViewById(R.id.map_school);
        map_loc = (TextView) contentView.findViewById(R.id.map_loc);
        map_num1 = (TextView) contentView.findViewById(R.id.map_num1);
        map_num2 = (TextView) contentView.findViewById(R.id.map_num2);
        map_num3 = (TextView) contentView.findViewById(R.id.map_num3);
        map_num4 = (TextView) contentView.findViewById(R.id.map_num4);
        map_num1.setText("检查任务完成率\t\t" + model.getInsp_percent());
        map_num2.setText("隐患整改完成率\t\t" + model.getDanger_percent());
        map_num3.setText("资料报送到达率\t\t" + model.getDelivery_percent());
        map_num4.setText("会议签到率\t\t\t\t" + model.getMeetting_percent());
        map_school.setText(model.getAccount_name());
        map_loc.setText(model.getAddress());
        map_circle = (MyCircle) contentView.findViewById(R.id.map_circle);
        tv_number = (RiseNumberTextView) contentView.findViewById(R.id.map_number);
        // Same score handling as the area screen: an empty score counts as 0, and the
        // arithmetic leaves it unchanged, e.g. "92" gives 92.0.
        double f = Float.parseFloat(TextUtil.isEmptyText(model.getFinal_score(), "0")) / 100f * 100;
        // Rounds f to two decimals by formatting it and parsing the result back; Locale.US keeps
        // the decimal point that parseFloat expects.
        float v = Float.parseFloat(new Formatter(Locale.US).format("%.2f", f).toString());
        map_circle.dodo(v, "考核分", 1000);
        // The text counts up to f rounded to an int, so a score of "92.5" shows 93.
        AnimaText(tv_number, (int) Math.round(f));
        // 创建PopupWindow对象，宽度铺满，高度自适应
        pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置可以获取焦点
        pop.setFocusable(true);
        // 设置点击popupwindow外屏幕其它地方消失
        pop.setOutsideTouchable(true);
        pop.update();
        // The transparent background drawable lets touches outside the popup dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        // Sets the background alpha to 0.7 until the dismiss listener restores it to 1.
        Util.backgroundAlpha(this, 0.7f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(JiXiaoSchoolActivity.this, 1f);
            }
        });
        // Shown at the bottom of the R.id.main view, horizontally centred, with no offset.
        pop.showAtLocation(findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sets the count-up target with an empty second argument and a duration of 1000, then starts
     * it.
     */
    public void AnimaText(RiseNumberTextView tv, int to) {
        tv.withNumber(to,"");
        tv.setDuration(1000);
        tv.start();
    }

}
