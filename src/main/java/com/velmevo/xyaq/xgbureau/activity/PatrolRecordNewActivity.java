/*
 * Lists a day's patrol records for one of three statuses, grouped by location or by person, with a
 * record count shown for each group. initView reads the start extras and sets up the date picker,
 * the status tabs, the grouping tabs and the list. Changing the date or the status calls initData,
 * which posts a request and rebuilds dataAll and the two grouped lists from the reply. The
 * grouping tab (tag) decides which grouped list is copied into data, the list the adapter shows.
 * Tapping a group passes its matching records to PatrolRecordNewsActivity; for status 2 that
 * launch uses request code 101, and a RESULT_OK reply under that code reloads the data.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.PatrolRecordChildModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PatrolRecordNewActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    @Bind(R.id.base_listview)
    ListView expListView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.cursor)
    ImageView imageView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.rg_check)
    RadioGroup rg_check;

    private Context mContext = this;

    CommonAdapter<BaseItem> adapter;

    /**
     * Each list holds one BaseItem per distinct user name or task title, with the name as title
     * and its record count, as a string, in id.
     */
    List<BaseItem> mlistName = new ArrayList<>();
    List<BaseItem> mlistAddress = new ArrayList<>();
    /**
     * Each list holds one raw entry per accepted record, duplicates kept, so Collections.frequency
     * over it gives each group's count.
     */
    List<String> listName = new ArrayList<>();
    List<String> listAddress = new ArrayList<>();

    /**
     * Recreated from each successful response and null until the first one.
     */
    HashSet<String> hashSetName = null;
    HashSet<String> hashSetAddress = null;

    /**
     * Only ever cleared and refilled in place, never reassigned.
     */
    List<BaseItem> data = new ArrayList<>();
    /**
     * Holds every accepted record for the current date and status; an item click filters it by the
     * tapped group's title.
     */
    List<PatrolRecordChildModel> dataAll = new ArrayList<>();

    private int screenWidth = 0;
    /**
     * Half the screen width in pixels, set by initTabLineWidth; setCursor moves the underline in
     * steps of this size.
     */
    private int width = 0;
    private int cursor = 0;//区分状态：0 待巡查，1 已巡查，2 未巡查
    /**
     * When it is 1, initData keeps only the records whose user_name equals mName.
     */
    private int flag = 0;
    /**
     * Index of the checked child in rg_check; 0 groups by task title, and any other value groups
     * by user name.
     */
    private int tag = 0;
    /**
     * Sent as static_date; it comes from the extras or from the date picker.
     */
    private String mDate = null;
    private String mName = null;
    TimeSelector timeSelector1;
    /**
     * Set at each request so that onFinished can log how long the request took.
     */
    long startTime;
    public PatrolRecordNewActivity() {
        super(R.layout.activity_patrol_record_new);
    }

    @Override
    public int getTitleName() {
        return R.string.title_patrol_record;
    }

    /**
     * Status 0, 1 and 2 select the three buttons in order; any other value leaves the selection as
     * it is.
     */
    public void setCheck(int check) {
        switch (check) {
            case 0:
                radioGroup.check(R.id.rb_call);
                break;
            case 1:
                radioGroup.check(R.id.rb_broadcast);

                break;
            case 2:
                radioGroup.check(R.id.rb_recording);

                break;
        }
    }

    @Override
    public void initView() {
        // Must run before setCursor is used, because it sets width.
        initTabLineWidth();
        // Without extras, bundle is null and the first getInt throws; the catch then leaves cursor
        // and flag at 0 and mDate and mName null.
        try {
            Bundle bundle = this.getIntent().getExtras();
            cursor = bundle.getInt("cursor");
            mDate = bundle.getString("date");
            flag = bundle.getInt("flag", 0);
            mName = bundle.getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs before the radioGroup listener is attached, so this first check does not itself
        // call initData.
        setCheck(cursor);

        timeSelector1 = new TimeSelector(PatrolRecordNewActivity.this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The dashes are stripped from the first ten characters to form a yyyyMMdd
                // integer, which grows with the date, so a plain integer comparison with today
                // works. Any other non-digit in that part would make Integer.valueOf throw.
                String date = time.substring(0, 10);
                int mdates = Integer.valueOf(date.replace("-", ""));
                int ndate = Integer.valueOf(DateUtils.getToDate("yyyyMMdd"));
                if (mdates > ndate) {
                    // A future date is refused, and mDate and the list stay as they were.
                    toast("选择日期不能大于当前日期");
                } else {
                    mDate = date;
                    mTitleBarView.setTitleText(getString(getTitleName()) + " (" + mDate + ")");
                    initData();
                }
            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");
        // Only year, month and day can be picked, which matches the ten-character date taken
        // above.
        timeSelector1.setMode(TimeSelector.MODE.YMD);

        mTitleBarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_bg_w));
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        // If no date extra arrived, string concatenation puts the text "null" in the title.
        mTitleBarView.setTitleText(getString(getTitleName()) + " (" + mDate + ")");
        mTitleBarView.setBtnLeftOnclickListener(this);

        // Tapping the title text opens the date picker.
        mTitleBarView.setTextOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelector1.show();
            }
        });

        // The list shows emptyView whenever the adapter has no rows.
        expListView.setEmptyView(emptyView);
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                // The status code is the button's position in the group, so the child order must
                // match the ids used in setCheck.
                cursor = group.indexOfChild(rb);
                initData();
            }
        });
        // Switching the grouping only recopies lists already loaded; no request is sent.
        rg_check.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                rb.setChecked(true);
                tag = rg_check.indexOfChild(rb);
                setCursor(tag);
                // Tab 0 shows the locations; any other tab shows the people.
                if (tag == 0) {
                    data.clear();
                    data.addAll(mlistAddress);
                    adapter.notifyDataSetChanged();
                } else {
                    data.clear();
                    data.addAll(mlistName);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        adapter = new CommonAdapter<BaseItem>(this, data, R.layout.item_patrol) {
            @Override
            public void convert(MyViewHolder holder, BaseItem model) {
                // Each row shows the group title and, from id, the number of records in that
                // group.
                holder.setText(R.id.tv_title, model.getTitle())
                        .setText(R.id.tv_count, model.getId());
            }
        };
        expListView.setAdapter(adapter);
        expListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bd = new Bundle();
                List<PatrolRecordChildModel> temp = new ArrayList<>();
                // Records match on patrolAddress for tag 0 and on patrolUser otherwise. Both are
                // filled from the same fields that built the counts, so the number of records
                // passed on equals the count shown in the row.
                String params = data.get(position).getTitle();
                for (int i = 0; i < dataAll.size(); i++) {
                    if (tag == 0) {
                        if (dataAll.get(i).getPatrolAddress().equals(params)) {
                            temp.add(dataAll.get(i));
                        }
                    } else {
                        if (dataAll.get(i).getPatrolUser().equals(params)) {
                            temp.add(dataAll.get(i));
                        }
                    }
                }
                // temp is an ArrayList, which implements Serializable, so the cast succeeds.
                bd.putSerializable("data", (Serializable) temp);
                bd.putInt("cursor", cursor);
                bd.putInt("tag", tag);
                // Only the status 2 list is opened with request code 101, which onActivityResult
                // watches for.
                if (cursor == 2) {
                    skip(PatrolRecordNewsActivity.class, 101, bd, SkipType.RIGHT_IN);
                } else {
                    skip(PatrolRecordNewsActivity.class, bd, SkipType.RIGHT_IN);
                }

            }
        });
    }

    /**
     * 移动标签下划线的位置
     */
    private void setCursor(int tag) {
        // The left margin becomes tag times width; with a 1080 px screen, width is 540, so tag 1
        // moves the underline to 540. Any tag other than 0, 1 or 2 leaves it where it is. The cast
        // requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)
                imageView.getLayoutParams();
        switch (tag) {
            case 0:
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
        }
    }

    @Override
    public void initData() {
        // Shown here and hidden again in onFinished.
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/Api/DailyInspection/inspectionflow.html";
        RequestParams params = new RequestParams(url);
        startTime =  System.currentTimeMillis();
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("static_date", mDate);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("job", AppShareData.getJobID());
        // The status tab index is sent as a decimal string.
        params.addBodyParameter("status", cursor + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("巡查数据", result);
                ResponseVO res = HttpUtils.getRes(result);
                // Every list is cleared before the status is checked, so a reply whose status is
                // not "1" leaves the list empty and the empty view appears.
                data.clear();
                dataAll.clear();
                listName.clear();
                listAddress.clear();
                mlistName.clear();
                mlistAddress.clear();
                if (res.getStatus().equals("1")) {
                    try {
                        // The host field holds a JSON array string. If parsing fails partway, the
                        // records already added stay and are still counted below.
                        JSONArray jarry = new JSONArray(res.getHost());
                        for (int i = 0; i < jarry.length(); i++) {
                            PatrolRecordChildModel model = new PatrolRecordChildModel();
                            JSONObject json2 = jarry.getJSONObject(i);
                            if (flag == 1) {//跳转过来的，筛选数据
                                // With flag set to 1, mName must not be null, or this equals call
                                // throws.
                                if (mName.equals(json2.optString("user_name"))) {
                                    String time = json2.optString("start_time") + " - " + json2.optString("end_time");
                                    model.setTitle(json2.optString("task_title"));
                                    model.setPatrolAddress(json2.optString("task_title"));
                                    model.setTimeRange(time);
                                    // The status label comes from the requested cursor, not from
                                    // the reply, so every record in one reply gets the same label.
                                    if (cursor == 0) {
                                        model.setPatrolStatus("待巡查");
                                    } else if (cursor == 1) {
                                        model.setPatrolStatus("已巡查");
                                    } else {
                                        model.setPatrolStatus("未巡查");
                                    }
                                    model.setPatrolUser(json2.optString("user_name"));
                                    model.setPatrolTime(json2.optString("check_time"));
                                    model.setRecordId(json2.optString("task_id"));
                                    model.setFlowid(json2.optString("flow_id"));
                                    model.setIs_valid(json2.optString("is_valid"));
                                    listName.add(json2.optString("user_name"));
                                    listAddress.add(json2.optString("task_title"));
                                    dataAll.add(model);
                                }
                            } else {
                                String time = json2.optString("start_time") + " - " + json2.optString("end_time");
                                model.setTitle(json2.optString("task_title"));
                                model.setPatrolAddress(json2.optString("task_title"));
                                model.setTimeRange(time);
                                if (cursor == 0) {
                                    model.setPatrolStatus("待巡查");
                                } else if (cursor == 1) {
                                    model.setPatrolStatus("已巡查");
                                } else {
                                    model.setPatrolStatus("未巡查");
                                }
                                model.setIs_valid(json2.optString("is_valid"));
                                model.setPatrolUser(json2.optString("user_name"));
                                model.setPatrolTime(json2.optString("check_time"));
                                model.setRecordId(json2.optString("task_id"));//task_id
                                model.setFlowid(json2.optString("flow_id"));//flow_id
                                listName.add(json2.optString("user_name"));
                                listAddress.add(json2.optString("task_title"));
                                dataAll.add(model);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    //去重后统计每个人员和部位出现的次数
                    List<String> templistName = new ArrayList<>();
                    // The HashSets remove duplicates, and frequency counts the original entries.
                    // For example, listAddress A, B, A gives group A a count of "2" and B a count
                    // of "1". Groups appear in HashSet iteration order, not in reply order.
                    List<String> templistAddress = new ArrayList<>();
                    templistName.addAll(listName);
                    templistAddress.addAll(listAddress);
                    hashSetAddress = new HashSet<>(templistAddress);
                    hashSetName = new HashSet<>(templistName);

                    templistName.clear();
                    templistAddress.clear();

                    templistName.addAll(hashSetName);
                    templistAddress.addAll(hashSetAddress);

                    for (int i = 0; i < templistName.size(); i++) {
                        BaseItem item = new BaseItem();
                        item.setTitle(templistName.get(i).toString());
                        item.setId(Collections.frequency(listName, templistName.get(i).toString()) + "");
                        mlistName.add(item);
                    }
                    for (int i = 0; i < templistAddress.size(); i++) {
                        BaseItem item = new BaseItem();
                        item.setTitle(templistAddress.get(i).toString());
                        item.setId(Collections.frequency(listAddress, templistAddress.get(i).toString()) + "");
                        mlistAddress.add(item);
                    }


                }
                // Puts the underline back and fills data from whichever grouping is currently
                // selected.
                setCursor(tag);
                if (tag == 0) {
                    data.addAll(mlistAddress);
                    adapter.notifyDataSetChanged();
                } else {
                    data.addAll(mlistName);
                    adapter.notifyDataSetChanged();
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // listName and listAddress are left as they were here; onSuccess clears them
                // before they are used again.
                data.clear();
                dataAll.clear();
                mlistName.clear();
                mlistAddress.clear();
                adapter.notifyDataSetChanged();
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Logs the elapsed time in seconds; 1500 ms is logged as 1.5s.
                loadingView.hideLoading();
                LogUtils.i("程序运行时间",(System.currentTimeMillis() - startTime)/1000.0+"s");
            }
        });
    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        // Takes the pixel width of the default display; the underline gets half of it, for example
        // 540 on a 1080 px screen.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;

//下划线宽度设为屏幕宽度的一半
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = screenWidth / 2;
        width = screenWidth / 2;
        imageView.setLayoutParams(lp);
    }


    @Override
    public void onClick(View view) {
        // The left title button, registered in initView, closes the screen with the right-out
        // transition.
        switch (view.getId()) {
            case R.id.title_btn_left:
                defaultFinish(SkipType.RIGHT_OUT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the child opened with code 101 comes back with RESULT_OK.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            toast("刷新");
            initData();
        }
    }
}
