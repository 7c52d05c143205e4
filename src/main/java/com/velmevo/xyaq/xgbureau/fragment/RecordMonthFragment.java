/*
 * Shows one account's monthly inspection statistics as an expandable list, with the chosen month
 * and a participant count above it. initView reads the account from the arguments, wires the list,
 * the counter and a year-month picker, then calls initData; picking a month resets mDate and calls
 * initData again. initData posts account_id and date to the monthStat endpoint and, on status "1",
 * rebuilds data as nine fixed groups behind a new RecordAdapter. The click listeners index into
 * data by group position, and the same response supplies the people list and count that tv_count's
 * click passes on.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.PatrolCardActivity;
import com.velmevo.xyaq.xgbureau.activity.PatrolRecordNewActivity;
import com.velmevo.xyaq.xgbureau.activity.SearchPeopleActivity;
import com.velmevo.xyaq.xgbureau.adapter.RecordAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseFragment;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.PatrolPeopleModel;
import com.velmevo.xyaq.xgbureau.model.RecordModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 巡检记录（基于月）
 */
public class RecordMonthFragment extends BaseFragment {

    /**
     * The generated view binder assigns this and the other bound views, so they are null before
     * binding and after unbind.
     */
    @Bind(R.id.expandableListView)
    ExpandableListView mListView;
    /**
     * Built by initData and null until the first successful response; the group listeners only
     * fire once an adapter exists, so data is set by then.
     */
    List<RecordModel> data;
    RecordAdapter adapter;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.tv_date)
    TextView tv_date;

    /**
     * Set when a request starts and read in onFinished to log its duration; a second request
     * started before the first finishes overwrites it.
     */
    long startTime;
    TimeSelector timeSelector;

    /**
     * Sent to the server: today's full date at start, later the first ten characters of the picker
     * result.
     */
    String mDate = null;
    /**
     * From the last successful response; zero makes the counter click show a toast instead of
     * opening the search.
     */
    int count = 0;//参与人数
    List<PatrolPeopleModel> peopleModel;
    /**
     * Default to empty strings, but Bundle.getString returns null for a missing key, so arguments
     * without these keys leave them null.
     */
    String mAccountId = "";
    String mAccountName = "";

    public RecordMonthFragment() {
        super(R.layout.fragment_record_month);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initView(View mView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAccountId = bundle.getString("accountId");
            mAccountName = bundle.getString("accountName");
            LogUtils.i("id",mAccountId+"="+mAccountName);
        }
        // While the list has no adapter or no groups, the empty view with the default-data tip is
        // shown in its place.
        mListView.setEmptyView(emptyView);
        emptyView.setEmptyTip(R.string.tv_default_data,0);

        // The request needs a full date, while the label shows only year and month.
        mDate = DateUtils.getToDate(DateFormatEnum.ymd.getType());
        tv_date.setText(DateUtils.getToDate(DateFormatEnum.yymm.getType()));

        // Collapses every other group, so at most one group is open at a time.
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {
                for (int j = 0; j < data.size(); j++) {
                    if (i != j) {
                        mListView.collapseGroup(j);
                    }
                }
            }
        });
        tv_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only opens the people search when the last response reported participants; the
                // search gets the people list, the account and the current mDate.
                if (count>0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag",1);
                    bundle.putSerializable("data", (Serializable) peopleModel);
                    bundle.putString("accountId",mAccountId);
                    bundle.putString("date",mDate);
                    skip(SearchPeopleActivity.class, bundle, SkipType.RIGHT_IN);
                }else {
                    toast("无参与人");
                }
            }
        });
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Only the group titled "已补卡" (index 2) opens the card screen and returns true,
                // consuming the click so the group does not expand; other groups return false and
                // expand normally.
                boolean flag = false;
                if (data.get(groupPosition).getTitle().equals("已补卡")) {
                    //补签开启
                    Bundle bundle = new Bundle();
                    bundle.putString("accountId",mAccountId);
                    bundle.putString("accountName",mAccountName);
                    bundle.putString("date",mDate);
                    // pid is the logged-in user's id, not the account being viewed.
                    bundle.putString("pid",AppShareData.getUserId());
                    bundle.putString("tag","2");
                    skip(PatrolCardActivity.class,bundle,SkipType.RIGHT_IN);
                    flag = true;
                } else {
                    flag = false;
                }
                return flag;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                // cursor is the group index plus one, for example a child of group 0 sends 1;
                // initData gives child lists only to groups 0 and 1.
                bundle.putInt("cursor", groupPosition+1);
                // The date passed is the clicked child's day, not mDate.
                bundle.putString("date", data.get(groupPosition).getChildData().get(childPosition).getDay());
                bundle.putInt("flag", 0);
                bundle.putString("name",AppShareData.getUsername());
                skip(PatrolRecordNewActivity.class, bundle, SkipType.RIGHT_IN);
                return true;
            }
        });
        // The picker only allows times from 2016-01-01 to 2080-12-31.
        timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // Needs a result of at least ten characters whose first part splits on "-", for
                // example "2017-03-01" shows as "2017年03月".
                mDate = time.substring(0, 10);
                String[] dates = mDate.split("-");
                tv_date.setText(dates[0] + "年" + dates[1] + "月");
                // Reloads the statistics for the newly chosen month.
                initData();
            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");
        timeSelector.setMode(TimeSelector.MODE.YM);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSelector.show();
            }
        });
        // Runs after all listeners are set, so the first response can be clicked at once.
        initData();
    }

    /**
     * 网络请求，及数据填充
     */
    private void initData() {
        // Hidden again in onFinished, whatever the outcome.
        loadingView.showLoading();
        startTime = System.currentTimeMillis();
        String url = Constants.Url_TEST+"/api/DailyInspection/monthStat.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id",mAccountId);
        params.addBodyParameter("date",mDate);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("统计Month", s);
                ResponseVO res = HttpUtils.getRes(s);
                try {
                    // Any status other than "1" leaves the previous groups, count and adapter on
                    // screen.
                    if (res.getStatus().equals("1")) {
                        // The host field carries the statistics object as a JSON string.
                        JSONObject obj = new JSONObject(res.getHost());
                        peopleModel = JSON.parseArray(obj.optString("people"), PatrolPeopleModel.class);
                        // optInt yields 0 when peopleNum is missing, which disables the people
                        // search.
                        count = obj.optInt("peopleNum");
                        tv_count.setText("参与人数 " + count + " 人");
                        // Group order is fixed and the click listeners depend on it: 0 done and 1
                        // not done (with lists), 2 resubmitted, then done/not-done pairs for types
                        // 2, 3 and 4.
                        data = new ArrayList<>();
                        RecordModel r = null;
                        List<RecordModel.ChildData> childDatas = null;
                        r = new RecordModel();
                        r.setType(1);
                        r.setTitle("已巡查");
                        // optString yields an empty string when a count key is missing.
                        r.setCountGroup(obj.optString("doNum"));
                        childDatas = new ArrayList<>();
                        // The new ArrayList is replaced at once by the parsed list, which is then
                        // reversed, so [a, b, c] from the server shows as [c, b, a].
                        childDatas = JSON.parseArray(obj.optString("doList"), RecordModel.ChildData.class);
                        Collections.reverse(childDatas);
                        r.setChildData(childDatas);
                        data.add(r);
                        r = new RecordModel();
                        r.setType(1);
                        r.setTitle("未巡查");
                        r.setCountGroup(obj.optString("expireNum"));
                        childDatas = new ArrayList<>();
                        childDatas = JSON.parseArray(obj.optString("expireList"), RecordModel.ChildData.class);
                        Collections.reverse(childDatas);
                        r.setChildData(childDatas);
                        data.add(r);
                        r = new RecordModel();
                        r.setType(1);
                        // Gets no child list; its click is handled by the group listener instead.
                        r.setTitle("已补卡");
                        r.setCountGroup(obj.optString("resubmitNum"));
                        data.add(r);
                        // Types 2, 3 and 4 read the day, week and month counts and carry counts
                        // only.
                        r = new RecordModel();
                        r.setType(2);
                        r.setTitle("已巡查");
                        r.setCountGroup(obj.optString("dayDoNum"));
                        data.add(r);
                        r = new RecordModel();
                        r.setType(2);
                        r.setTitle("未巡查");
                        r.setCountGroup(obj.optString("dayExpireNum"));
                        data.add(r);
                        r = new RecordModel();
                        r.setType(3);
                        r.setTitle("已巡查");
                        r.setCountGroup(obj.optString("weekDoNum"));
                        data.add(r);
                        r = new RecordModel();
                        r.setType(3);
                        r.setTitle("未巡查");
                        r.setCountGroup(obj.optString("weekExpireNum"));
                        data.add(r);
                        r = new RecordModel();
                        r.setType(4);
                        r.setTitle("已巡查");
                        r.setCountGroup(obj.optString("monthDoNum"));
                        data.add(r);
                        r = new RecordModel();
                        r.setType(4);
                        r.setTitle("未巡查");
                        r.setCountGroup(obj.optString("monthExpireNum"));
                        data.add(r);

                        // A new adapter on each success replaces the old one, so the list is shown
                        // afresh for the new data.
                        adapter = new RecordAdapter(getActivity(), data);
                        mListView.setAdapter(adapter);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            // Errors and cancellations do nothing here; the loading view is still hidden in
            // onFinished.
            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancellation, so the spinner always stops and the
                // duration is logged.
                loadingView.hideLoading();
                long endTime = System.currentTimeMillis();
                LogUtils.i("程序运行时间2",(endTime-startTime)+"ms");
            }
        });
    }
}
