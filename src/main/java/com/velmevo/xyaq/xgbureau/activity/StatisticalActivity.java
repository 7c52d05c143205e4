/*
 * Shows monthly school rankings from the statistics API as two lists: a pageable ranking list and
 * a second list read from last_three_list. The area tabs, the school-type and type popups and the
 * month picker each write into shared filter fields, reset page to 1 and call initData, which
 * posts every filter and fills the lists. Page 1 replaces both lists, while later pages, requested
 * by pull-up, only append to the ranking list. The tag field must be set before a popup is built,
 * because initPopWindow and the popup items both read it to know which filter they serve.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.adapter.TagAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SchoolModel;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.FilterCheckedTextView;
import com.velmevo.xyaq.xgbureau.view.FlowLayout;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TagFlowLayout;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class StatisticalActivity extends BaseActivity {


    private Context mContext = this;

    @Bind(R.id.title_btn_left)
    ImageView title_btn_left;

    @Bind(R.id.title_txt)
    TextView title_txt;

    @Bind(R.id.rg_school)
    RadioGroup rg_school;

    @Bind(R.id.cursor)
    ImageView cursor;

    @Bind(R.id.base_listview)
    MyListView base_listview;

    @Bind(R.id.iv_tag1)
    ImageView iv_tag1;

    @Bind(R.id.iv_tag2)
    ImageView iv_tag2;

    @Bind(R.id.iv_tag3)
    ImageView iv_tag3;

    @Bind(R.id.tv_school)
    TextView tv_school;

    @Bind(R.id.tv_type)
    TextView tv_type;

    @Bind(R.id.tv_month)
    TextView tv_month;

    @Bind(R.id.base_listview_end)
    MyListView base_listview_end;

    @Bind(R.id.refresh_view)
    PullToRefreshLayout layout;

    @Bind(R.id.loading_view)
    LoadingView loadingView;

    @Bind(R.id.empty_view)
    EmptyView emptyView;

    private View mainView;

    private PopupWindow pw;
    /**
     * Per-tab offset of the cursor in pixels, set in initView and multiplied by the tab index in
     * setCursor.
     */
    private int width = 0;

    /**
     * Selected month; sent as statis_month, shown in tv_month and replaced only by a picker choice
     * that passes the month check.
     */
    private String mDate = DateUtils.getLastMonth(-1);


    private CommonAdapter<SchoolModel> adapter1;
    private CommonAdapter<SchoolModel> adapter2;
    /**
     * Cleared and refilled in place, then announced with notifyDataSetChanged; the item click
     * handlers index into them by list position.
     */
    private List<SchoolModel> ranking_list = new ArrayList<>();
    private List<SchoolModel> last_three_list = new ArrayList<>();
    private TimeSelector timeSelector1;

    public StatisticalActivity() {
        super(R.layout.activity_statistical);
    }

    @Override
    public int getTitleName() {
        return R.string.title_20;
    }

    @Override
    public void initView() {
        /**
         * 左上角返回键
         */
        title_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        tv_month.setText(mDate);
        title_txt.setText(getTitleName());

        // Each tab is a fifth of the screen wide, matching the five indexes 0 to 4 that setCursor
        // handles.
        width = Util.initTabLineWidth(cursor, ScreenUtil.width / 5);

        /**
         * 日期选择器
         */
        timeSelector1 = new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.i("time", time);

                /**
                 * 截取年月
                 */
                String date = time.substring(0, 7);
                /**
                 * 判断时间不能晚于 当前时间
                 */

                int mdates = Integer.valueOf(date.replace("-", ""));
                // The picked yyyy-MM becomes a six-digit yyyyMM number that must be strictly below
                // the current month's number, so picking the current month or any later one gets a
                // toast and changes nothing.
                int ndate = Integer.valueOf(DateUtils.getToDate("yyyyMM"));
                if (mdates >= ndate) {
                    toast(R.string.tv_check_month);
                } else {
                    mDate = date;
                    tv_month.setText(mDate);
                    // A new month restarts paging, so the reload replaces both lists.
                    page = 1;
                    initData();
                }
            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");

        // Year-and-month mode; the day and time in the result string are cut off by the handler's
        // substring.
        timeSelector1.setMode(TimeSelector.MODE.YM);

        /**
         * 切换地区，重置筛选条件
         */
        rg_school.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The checked button is looked up by id, but its position in the group, not its
                // id, decides the area.
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);

                int tag = rg_school.indexOfChild(rb);

                // Switching area moves the cursor and clears the school-type and type filters to
                // "0", resetting their labels to the first title of each popup list.
                setCursor(tag, cursor);
                mschool_type = "0";
                mtype = "0";
                page = 1;
                tv_school.setText(DataUtil.getPopItemStatistical().get(0).getTitle());
                tv_type.setText(DataUtil.getPopItemStatisticalType().get(0).getTitle());
                // Tab positions map to area codes: for example position 2 sends 440604003, and
                // position 0 or any other sends "0".
                if(tag==1){
                    marea_code = "440604002";
                }else if(tag==2){
                    marea_code = "440604003";
                }else if(tag==3){
                    marea_code = "440604004";
                }else if(tag==4){
                    marea_code = "440604001";
                }else{
                    marea_code = "0";
                }
                initData();
            }
        });

        /**
         * 设置emptyview
         */
        emptyView.setEmptyTip(R.string.tv_default_ranking, 0);
        // Only the ranking list shows the empty view when it has no rows.
        base_listview.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 200);

        /**
         * 下拉刷新,上滑加载
         */
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reloads from page 1, clearing both lists; pull-up asks for the next
                // page, which initData appends to the ranking list only.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page += 1;
                initData();
            }
        });
        /**
         * 进入学校详细统计界面
         */
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Position indexes ranking_list directly; the account name and id go to the school
                // detail screen under the keys accountName and account_id.
                bundle.putString("accountName", ranking_list.get(position).getAccount_name());
                bundle.putString("account_id", ranking_list.get(position).getAccount_id());
                skip(StatisticalSchoolActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });

        base_listview_end.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("accountName", last_three_list.get(position).getAccount_name());
                bundle.putString("account_id", last_three_list.get(position).getAccount_id());
                skip(StatisticalSchoolActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });

        /**
         * adapter
         */
        adapter1 = new CommonAdapter<SchoolModel>(mContext, ranking_list, R.layout.item_sta_school) {
            // Each ranking row shows rank, name and rank change. The change string is parsed as an
            // integer: a negative value gives the down arrow in red, zero or positive the up arrow
            // in green, and a non-numeric value throws NumberFormatException.
            @Override
            public void convert(MyViewHolder holder, SchoolModel baseItem) {
                holder.setText(R.id.tv_index, baseItem.getRanking())
                        .setText(R.id.tv_title, baseItem.getAccount_name())
                        .setText(R.id.tv_up, baseItem.getChange_ranking());

                ImageView tag = (ImageView) holder.getView(R.id.iv_up);
                TextView text = (TextView) holder.getView(R.id.tv_up);
                if (Integer.valueOf(baseItem.getChange_ranking()) < 0) {
                    tag.setImageResource(R.mipmap.icon_down);
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    tag.setImageResource(R.mipmap.icon_up);
                    text.setTextColor(ContextCompat.getColor(mContext, R.color.text_green));
                }


            }
        };

        base_listview.setAdapter(adapter1);

        // Rows of the second list show the same three texts but set no arrow icon or colour.
        adapter2 = new CommonAdapter<SchoolModel>(mContext, last_three_list, R.layout.item_sta_school) {
            @Override
            public void convert(MyViewHolder holder, SchoolModel baseItem) {
                holder.setText(R.id.tv_index, baseItem.getRanking())
                        .setText(R.id.tv_title, baseItem.getAccount_name())
                        .setText(R.id.tv_up, baseItem.getChange_ranking());
            }
        };

        base_listview_end.setAdapter(adapter2);


    }

    /**
     * Posts the month, page and three filters to the statistics endpoint and shows the loading
     * view until the request finishes; every parameter is sent as a string, so page 3 goes as "3".
     */
    @Override
    public void initData() {

        loadingView.showLoading();

        String url = Constants.Url_TEST + "/Api/Statistics/index.html";

        RequestParams params = new RequestParams(url);
        params.addBodyParameter("statis_month", mDate);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("type", mtype);
        params.addBodyParameter("school_type", mschool_type);  //学校
        params.addBodyParameter("area_code", marea_code); //地区
        LogUtils.i("statis_month", mDate + "  " + mtype + "  " + mschool_type + "  " + marea_code);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("统计", s);
                ResponseVO res = HttpUtils.getRes(s);
                // On page 1 both lists are emptied before the status is checked, so a page-1 reply
                // whose status is not "1" leaves both lists empty.
                if (page == 1) {
                    ranking_list.clear();
                    last_three_list.clear();
                    adapter1.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                }
                if (res.getStatus().equals("1")) {
                    try {
                        // The reply's host value is parsed as a JSON object, and its ranking_list
                        // and last_three_list entries are parsed with fastjson into SchoolModel
                        // lists.
                        JSONObject object = new JSONObject(res.getHost());
                        if (page == 1) {
                            List<SchoolModel> ranking_list_temp = JSON.parseArray(object.optString("ranking_list"), SchoolModel.class);
                            List<SchoolModel> last_three_list_temp = JSON.parseArray(object.optString("last_three_list"), SchoolModel.class);
                            ranking_list.addAll(ranking_list_temp);
                            last_three_list.addAll(last_three_list_temp);
                            adapter1.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                        } else {
                            // Later pages read only ranking_list; last_three_list keeps its page-1
                            // contents.
                            List<SchoolModel> mranking_list = JSON.parseArray(object.optString("ranking_list"), SchoolModel.class);
                            ranking_list.addAll(mranking_list);
                            adapter1.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        // A host value that is not a JSON object is only printed; on page 1 the
                        // lists stay empty.
                        e.printStackTrace();
                    }

                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network failures are only logged; no toast is shown, and the lists keep what
                // they had.
                LogUtils.i("error", throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // onFinished runs in every outcome: it hides the loading view and closes the
                // refresh header on page 1, or the load-more footer otherwise.
                loadingView.hideLoading();

                if (page == 1)
                    layout.refreshFinish(0);
                else
                    layout.loadmoreFinish(0);

            }
        });
    }


    /**
     * 设置顶部指示条的位置
     */
    private void setCursor(int index, ImageView imageView) {
        // Moves the cursor by setting its left margin to index times width; with width 200, index
        // 3 gives 600. The params are cast to LinearLayout's, so the cursor must sit in a
        // LinearLayout, and an index outside 0 to 4 leaves the cursor where it is.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();

        switch (index) {
            case 0:   //原点
                lp.leftMargin = 0;
                imageView.setLayoutParams(lp);
                break;
            case 1:
                lp.leftMargin = width;
                imageView.setLayoutParams(lp);
                break;
            case 2:
                lp.leftMargin = width * 2;
                imageView.setLayoutParams(lp);
                break;
            case 3:
                lp.leftMargin = width * 3;
                imageView.setLayoutParams(lp);
                break;
            case 4:
                lp.leftMargin = width * 4;
                imageView.setLayoutParams(lp);
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * Popup choices set tag first, because initPopWindow and the popup items read it to know
     * whether they serve the school-type or the type filter; the third area opens the month picker
     * instead.
     */
    @OnClick({R.id.layout_choose_1, R.id.layout_choose_2, R.id.layout_choose_3})
    public void onClicks(final View view) {
        switch (view.getId()) {
            case R.id.layout_choose_1:

                tag = 1;
                initPopWindow(new MyTagAdapter(DataUtil.getPopItemStatistical()), iv_tag1);
                // The popup is built fresh for each click and shown below the tapped area.
                pw.showAsDropDown(view, 0, 0);
                break;

            case R.id.layout_choose_2:

                tag = 2;
                initPopWindow(new MyTagAdapter(DataUtil.getPopItemStatisticalType()), iv_tag2);
                pw.showAsDropDown(view, 0, 0);
                break;

            case R.id.layout_choose_3:
                //日期选择器。。。
                timeSelector1.show();
                break;

        }

    }

    /**
     * Filter values sent with each request; all start at and reset to "0", and the popups store a
     * chosen item's id here.
     */
    private String mtype = "0";
    private String mschool_type = "0";
    private String marea_code = "0";
    /**
     * Page requested next: 1 means replace both lists, and anything higher appends to the ranking
     * list.
     */
    private int page = 1;
    /**
     * Which popup is open: 1 for school type, 2 for type.
     */
    private int tag = 1;

    /**
     * Builds a new popup holding the given adapter in a flow layout and dims the window to 70%
     * until it is dismissed. tag 1 gives a full-width popup sized to its content, and tag 2 one 80
     * dp high; each passes the current filter id, parsed as an integer, to setSelectedList.
     */
    public void initPopWindow(MyTagAdapter adapter, final ImageView tagImage) {
        pw = new PopupWindow();
        mainView = LayoutInflater.from(mContext).inflate(R.layout.popwin_statistical_1, null);
        TagFlowLayout flowLayout = (TagFlowLayout) mainView.findViewById(R.id.flowLayout);
        flowLayout.setAdapter(adapter);
        if (tag == 1) {
            pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            adapter.setSelectedList(new int[]{Integer.valueOf(mschool_type)});
        } else if (tag == 2) {
            pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pw.setHeight(ScreenUtil.dip2px(80));
            adapter.setSelectedList(new int[]{Integer.valueOf(mtype)});
        }

        // Focusable plus a background drawable let a touch outside the popup or the back key close
        // it, which runs the dismiss listener.
        pw.setFocusable(true);
        pw.setAnimationStyle(R.style.popwin_top_in);
        pw.setBackgroundDrawable(new ColorDrawable(0xffffff));
        pw.setContentView(mainView);
        Util.backgroundAlpha(this, 0.7f);
        pw.update();
        // Dismissing undoes the dimming and resets the arrow image passed in.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Util.backgroundAlpha(StatisticalActivity.this, 1f);
                tagImage.setImageResource(R.mipmap.ic_zhankai);
            }
        });

    }

    /**
     * 适配器
     */
    public class MyTagAdapter extends TagAdapter<BaseItem> {


        public MyTagAdapter(List<BaseItem> datas) {
            super(datas);
        }

        /**
         * Inflates one checkable item per entry; tapping it stores the entry's id in the filter
         * that tag points at, updates that filter's label, reloads and closes the popup.
         */
        @Override
        public View getView(FlowLayout parent, int position, final BaseItem hotTopic) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_text_check, null);
            FilterCheckedTextView textView = (FilterCheckedTextView) view.findViewById(R.id.tv_item);
            textView.setText(hotTopic.getTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.i("check", hotTopic.getTitle());
                    // tag is read at tap time; any value other than 1 updates the type filter.
                    if (tag == 1) {
                        mschool_type = hotTopic.getId();
                        tv_school.setText(hotTopic.getTitle());
                    } else {
                        mtype = hotTopic.getId();
                        tv_type.setText(hotTopic.getTitle());
                    }
                    // A new filter is loaded from page 1.
                    page = 1;
                    initData();
                    pw.dismiss();
                }
            });
            return view;
        }
    }
}
