/*
 * Shows the schools of one supervision task in three tabs (in progress, finished, own); for some
 * users the first two tabs are further split into four area pages with a sliding cursor. initData
 * posts the user and task ids, parses three lists from the reply and puts their sizes on the tab
 * buttons. initGouup1 then turns the current tab's list into pages in mViewList, shown through the
 * pager adapter, and setCount labels the area buttons. Tab clicks, area clicks and page swipes all
 * feed into initGouup1, setCursor and the pager, and tapping a school opens
 * SupervisionCheckActivity, whose OK result reloads everything.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.adapter.SupervisionAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.SupervisionStateModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.CustomViewPager;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SupervisionStateActivityOld extends BaseActivity {
    public static final String TAG = "督查状态";

    /**
     * Request code for SupervisionCheckActivity; onActivityResult reloads only when a result comes
     * back under this code with RESULT_OK.
     */
    public static final int REQUEST_CODE = 100;

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.viewPager)
    CustomViewPager viewPager;
    @Bind(R.id.rg_state)
    RadioGroup rg_state;
    @Bind(R.id.rg_school)
    RadioGroup rg_school;
    @Bind(R.id.rb_1)
    RadioButton rb_1;
    @Bind(R.id.rb_2)
    RadioButton rb_2;
    @Bind(R.id.rb_3)
    RadioButton rb_3;
    @Bind(R.id.rb_danger1)
    RadioButton rb_danger1;
    @Bind(R.id.rb_danger2)
    RadioButton rb_danger2;
    @Bind(R.id.rb_danger3)
    RadioButton rb_danger3;
    @Bind(R.id.rb_danger4)
    RadioButton rb_danger4;
    @Bind(R.id.cursor)
    ImageView cursor;

    @Bind(R.id.layout_school)
    LinearLayout layout_school;
    /**
     * Read from the launching intent's extras in initView and passed on unchanged to
     * SupervisionCheckActivity on each item tap; taskId is also sent with the list request.
     */
    private String taskId, task_title, edu_isLeader;
    private Context mContext = this;

    SupervisionAdapter mAdapter;
    /**
     * Area names in page order: index k is page k, area button k and cursor slot k. setCount reads
     * exactly four entries to match rb_danger1 to rb_danger4, so the array must keep at least
     * four.
     */
    private String[] school = {"张槎街道", "石湾街道", "南庄镇", "祖庙街道"};
    /**
     * Each of the three lists is replaced by the parsed reply on every successful load; before
     * that they are empty, so pages built earlier show empty lists.
     */
    List<SupervisionStateModel> doing_list = new ArrayList<>();
    List<SupervisionStateModel> finish_list = new ArrayList<>();
    List<SupervisionStateModel> my_list = new ArrayList<>();
    /**
     * Overwritten from the extras in initView; compared with "0" and "1" to decide whether area
     * pages are used.
     */
    private String isLeader = "1"; //0 不是 1是

    private int currorIndex = 0;//0正在督查 1完成督查  2我的
    private int currorKey = 0;//点击学校
    /**
     * Per-area counts stored as strings, rebuilt by setCount in the same order as school.
     */
    private List listCount = new ArrayList<>();
    /**
     * Holds the full list of the current tab when that tab is split by area, and is empty
     * otherwise; setCount counts from it, so the own tab always shows zero per area.
     */
    List<SupervisionStateModel> temp = new ArrayList<>();
    /**
     * Pages of the pager. Every SupervisionAdapter gets this same list object, so clearing and
     * refilling it and then calling notifyDataSetChanged changes what the pager shows.
     */
    List<View> mViewList = new ArrayList<>();

    /**
     * Width of one cursor step in pixels, returned by Util.initTabLineWidth for a quarter of the
     * screen width; setCursor multiplies it by the area index.
     */
    private int width = 0;

    public SupervisionStateActivityOld() {
        super(R.layout.activity_home_10);
    }

    @Override
    public int getTitleName() {
        return R.string.tv_home_6;
    }

    @Override
    public void initView() {
        // getExtras is dereferenced at once, so the activity must be started with a bundle holding
        // these keys.
        Bundle b = getIntent().getExtras();
        task_title = b.getString("task_title");
        isLeader = b.getString("is_leader");
        edu_isLeader = b.getString("edu_isLeader");
        taskId = b.getString("supervision_task_id");
        width = Util.initTabLineWidth(cursor, ScreenUtil.width / 4);
        mAdapter = new SupervisionAdapter(mViewList);
        viewPager.setAdapter(mAdapter);
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnRight(R.string.title_upload_danger);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(task_title);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        // Only identity "1" with is_leader other than "1" gets the area strip; these users also
        // lose the own tab, so rb_3 is hidden for them.
        if (AppShareData.getIdentity().equals("1")) {
            if (isLeader.equals("1")) {
                layout_school.setVisibility(View.GONE);
            } else {
                layout_school.setVisibility(View.VISIBLE);
                rb_3.setVisibility(View.GONE);
            }
        } else {
            layout_school.setVisibility(View.GONE);
        }

        // On a tab switch, the position of the checked button among rg_state's children becomes
        // currorIndex, so the buttons must stay in the layout in the order doing, finished, own.
        RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                int tag = rg_state.indexOfChild(rb);
                currorIndex = tag;
                // Rebuilds the pages for the newly chosen tab. It uses mAdapter, which initView
                // sets up before any data arrives.
                initGouup1();

                // Always goes back to the first page, since the previous tab may have had four
                // pages and the new one only one.
                viewPager.setCurrentItem(0);

                // For users with the area strip, the strip is hidden on the own tab (index 2),
                // because that tab's single page is not split by area.
                if (AppShareData.getIdentity().equals("1") && isLeader.equals("0")) {
                    if (tag == 2) {
                        layout_school.setVisibility(View.GONE);
                    } else {
                        layout_school.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        // On an area switch, the child index in rg_school becomes both the cursor slot and the
        // page index, so the area buttons must be the group's only children, in the order of
        // school.
        RadioGroup.OnCheckedChangeListener listener1 = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                int tag = rg_school.indexOfChild(rb);
                currorKey = tag;
                setCursor(tag, cursor);
                viewPager.setCurrentItem(currorKey);
            }
        };

        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the cursor and area button in step. Checking the button runs the
                // area listener, which selects the same page again, and the loop stops because
                // checking a button that is already checked raises no change.
                setCursor(position, cursor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        rg_state.setOnCheckedChangeListener(listener);
        rg_school.setOnCheckedChangeListener(listener1);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Rebuilds the pages for currorIndex from the loaded lists. On the first two tabs, users with
     * the area strip get four pages, one per entry of school in order, each holding the items
     * whose area name matches; items from any other area appear on no page. Everyone else gets one
     * page with the whole list, and the own tab is never split. Example: a doing list with areas
     * school[1], school[1], school[3] gives pages of sizes 0, 2, 0, 1.
     */
    public void initGouup1() {
        // Cleared first so that setCount at the end sees only this tab's items; it stays empty in
        // the unsplit cases.
        temp.clear();
        mViewList.clear();
        if (currorIndex == 0) {
            //分类处理
            if (AppShareData.getIdentity().equals("1") && isLeader.equals("0")) {
                temp.addAll(doing_list);
                mViewList.clear();
                for (int k = 0; k < school.length; k++) {
                    // This local temp shadows the field and collects one area's items for a single
                    // page.
                    List<SupervisionStateModel> temp = new ArrayList<>();
                    for (int i = 0; i < doing_list.size(); i++) {
                        if (doing_list.get(i).getArea_name().equals(school[k])) {
                            temp.add(doing_list.get(i));
                        }
                    }
                    addViewPage(temp);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                addViewPage(doing_list);
                mAdapter.notifyDataSetChanged();
            }
        } else if (currorIndex == 1) {
            //分类处理
            if (AppShareData.getIdentity().equals("1") && isLeader.equals("0")) {
                temp.addAll(finish_list);
                for (int k = 0; k < school.length; k++) {
                    List<SupervisionStateModel> temp = new ArrayList<>();
                    for (int i = 0; i < finish_list.size(); i++) {
                        if (finish_list.get(i).getArea_name().equals(school[k])) {
                            temp.add(finish_list.get(i));
                        }
                    }
                    addViewPage(temp);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                addViewPage(finish_list);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            addViewPage(my_list);
            mAdapter.notifyDataSetChanged();
        }
        setCount();
    }

    /**
     * For each area in school, counts the items of temp whose area name equals it and writes
     * "name(count)" on the four area buttons. Example: temp holding two items of school[0] and one
     * of school[2] gives counts 2, 0, 1, 0. When temp is empty, every button reads (0) without
     * counting.
     */
    public void setCount() {
        listCount.clear();
        if (temp.size() > 0) {
            for (int i = 0; i < school.length; i++) {
                int count = 0;
                for (SupervisionStateModel model : temp) {
                    if (model.getArea_name().equals(school[i])) {
                        count++;
                    }
                }
                listCount.add(count + "");
            }
            rb_danger1.setText(school[0] + "(" + listCount.get(0) + ")");
            rb_danger2.setText(school[1] + "(" + listCount.get(1) + ")");
            rb_danger3.setText(school[2] + "(" + listCount.get(2) + ")");
            rb_danger4.setText(school[3] + "(" + listCount.get(3) + ")");
        } else {
            rb_danger1.setText(school[0] + "(0)");
            rb_danger2.setText(school[1] + "(0)");
            rb_danger3.setText(school[2] + "(0)");
            rb_danger4.setText(school[3] + "(0)");
        }
    }


    @Override
    public void initData() {
        // loading is dismissed in onFinished, which runs after success, error or cancel alike.
        loading.show();
        final String url = Constants.Url_TEST + "/Api/SafetySupervision/get_school_list.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("job", AppShareData.getJobID());
        params.addBodyParameter("is_leader", isLeader);
        params.addBodyParameter("supervision_task_id", taskId);
        LogUtils.i("督查状态url", url + "?pid=" + AppShareData.getUserId() + "&account_id=" + AppShareData.getAccountId() + "&job=" + AppShareData.getJobID() + "&is_leader=" + isLeader + "&supervision_task_id=" + taskId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("督查状态", result);
                ResponseVO res = HttpUtils.getRes(result);
                // Only status "1" is treated as data; any other status shows the server message
                // and leaves the lists and pages as they were.
                if (res.getStatus().equals("1")) {
                    try {
                        // The host field holds a JSON object whose doing_list, finish_list and
                        // my_list entries are arrays of SupervisionStateModel; a host string that
                        // cannot be parsed lands in the catch below and changes nothing.
                        JSONObject object = new JSONObject(res.getHost());
                        doing_list = JSON.parseArray(object.optString("doing_list"), SupervisionStateModel.class);
                        finish_list = JSON.parseArray(object.optString("finish_list"), SupervisionStateModel.class);
                        my_list = JSON.parseArray(object.optString("my_list"), SupervisionStateModel.class);

                        // The tab labels show the full list sizes, regardless of the area split.
                        rb_1.setText("正在督查(" + doing_list.size() + ")");
                        rb_2.setText("督查完成(" + finish_list.size() + ")");
                        rb_3.setText("我的(" + my_list.size() + ")");

                        mViewList.clear();
                        if (AppShareData.getIdentity().equals("1") && isLeader.equals("0")) {
                            temp.clear();
                            temp.addAll(doing_list);
                            // setCount runs here directly before the pages are built.
                            setCount();
                            for (int k = 0; k < school.length; k++) {
                                List<SupervisionStateModel> temp = new ArrayList<>();
                                for (int i = 0; i < doing_list.size(); i++) {
                                    if (doing_list.get(i).getArea_name().equals(school[k])) {
                                        temp.add(doing_list.get(i));
                                    }
                                }
                                addViewPage(temp);
                            }
                            // A fresh adapter over the same mViewList is set on the pager.
                            // initGouup1 below then rebuilds mViewList for the tab currently
                            // selected, so a reload made while the finished tab is open ends up
                            // showing the finished pages, not the doing pages built here.
                            mAdapter = new SupervisionAdapter(mViewList);
                            viewPager.setAdapter(mAdapter);
                        } else {
                            addViewPage(doing_list);
                            mAdapter = new SupervisionAdapter(mViewList);
                            viewPager.setAdapter(mAdapter);
                        }
                        initGouup1();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else toast(res.getMsg());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("error", ex.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                loading.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds one pager page for data and appends it to mViewList. The page's own title bar is
     * hidden, its loading view is dismissed at once, and the empty view shows when data has no
     * items. The click handler and the adapter both hold this same list, so a tapped position maps
     * to the item in that row.
     */
    public void addViewPage(final List<SupervisionStateModel> data) {
        View view = LayoutInflater.from(this).inflate(R.layout.common_listview_activity, null);
        TitleBarView titlebar = (TitleBarView) view.findViewById(R.id.title_bar);
        titlebar.setVisibility(View.GONE);
        ListView listView = (ListView) view.findViewById(R.id.base_listview);
        EmptyView emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        LoadingView loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        listView.setEmptyView(emptyView);
        loadingView.hideLoading();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bundle repeats this activity's extras plus the tapped school's account id
                // and name; an OK result under REQUEST_CODE triggers a reload.
                Bundle b = new Bundle();
                b.putString("task_title", task_title);
                b.putString("supervision_task_id", taskId);
                b.putString("is_leader", isLeader);
                b.putString("edu_isLeader", edu_isLeader);
                b.putString("account_id", data.get(position).getAccount_id());
                b.putString("accountName", data.get(position).getSchool_name());
                skip(SupervisionCheckActivity.class, REQUEST_CODE, b, SkipType.RIGHT_IN);
            }
        });

        CommonAdapter<SupervisionStateModel> adapter = new CommonAdapter<SupervisionStateModel>(mContext, data, R.layout.item_text_next) {
            @Override
            public void convert(MyViewHolder helper, SupervisionStateModel item) {
                helper.setText(R.id.tv_1, item.getSchool_name());
                TextView state = helper.getView(R.id.tv_2);
                // Statuses "0", "1", "2" and "4" each get their own label and colour; every other
                // value, "3" among them, falls through to the last label.
                if (item.getStatus().equals("0")) {
                    state.setText("未检查");
                    state.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else if (item.getStatus().equals("1")) {
                    state.setText("已检查,待审核");
                    state.setTextColor(ContextCompat.getColor(mContext, R.color.tv_org));
                } else if (item.getStatus().equals("2")) {
                    state.setText("小组已审核");
                    state.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
                } else if (item.getStatus().equals("4")) {
                    state.setText("逾期提交,待审核");
                    state.setTextColor(ContextCompat.getColor(mContext, R.color.tv_org));
                } else {
                    state.setText("督查完成");
                    state.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_bg));
                }

            }
        };
        listView.setAdapter(adapter);
        mViewList.add(view);
    }

    /**
     * Moves the cursor to an area index and checks the matching area button. The left margin is
     * width times the index, so with width 270, index 3 gives 810. Indices outside 0 to 3 change
     * nothing.
     */
    private void setCursor(int index, ImageView iv) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
        switch (index) {
            case 0:
                rb_danger1.setChecked(true);
                lp.leftMargin = 0;
                iv.setLayoutParams(lp);
                break;
            case 1:
                rb_danger2.setChecked(true);
                lp.leftMargin = width;
                iv.setLayoutParams(lp);
                break;
            case 2:
                rb_danger3.setChecked(true);
                lp.leftMargin = width * 2;
                iv.setLayoutParams(lp);
                break;
            case 3:
                rb_danger4.setChecked(true);
                lp.leftMargin = width * 3;
                iv.setLayoutParams(lp);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the lists only for RESULT_OK under REQUEST_CODE; any other result returns
        // without action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    initData();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
