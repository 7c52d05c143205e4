/*
 * Shows one person's patrol statistics for a month in an ExpandableListView. initView reads the
 * person (pid, accountId, avatar, name, job) and the date from the arguments, falling back to the
 * logged-in user from AppShareData and today's date. It then fills the header, wires the list
 * listeners and the month picker, and calls initData. initData posts pid, date and account_id to
 * personStat, rebuilds data as a fixed sequence of RecordModel groups from the response, and sets
 * a new RecordAdapter. The listeners read data, mDate, mPid, mAccountId and mName, so each click
 * uses whatever the last successful load and the last picked month left there.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.PatrolCardActivity;
import com.velmevo.xyaq.xgbureau.activity.PatrolRecordNewActivity;
import com.velmevo.xyaq.xgbureau.adapter.RecordAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseFragment;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.RecordModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RecordMeFragment extends BaseFragment {
    @Bind(R.id.expandableListView)
    ExpandableListView mListView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.tv_item_title)
    TextView tv_item_title;
    @Bind(R.id.tv_item_content)
    TextView tv_item_content;
    @Bind(R.id.civ_head)
    ImageView civ_head;
    @Bind(R.id.civ_heads)
    TextView civ_heads;
    /**
     * Groups from the last successful response, in the fixed order built by initData. The list is
     * replaced whole on each success, and the listeners index it by group position.
     */
    List<RecordModel> data;
    /**
     * Sent as the date parameter and forwarded to the opened activities. initView sets it from the
     * "date" argument or today, and the month picker overwrites it with its result string.
     */
    String mDate = null;
    /**
     * The person shown: from the arguments when given, else the logged-in user.
     */
    String mPid, mAccountId, mName;
    /**
     * 请求开始时间，用于统计耗时
     */
    long startTime;

    /**
     * Rebuilt and set on mListView after every successful load.
     */
    RecordAdapter adapter;
    public RecordMeFragment() {
        super(R.layout.fragment_record_me);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    protected void initView(View view) {

        // The list shows emptyView while its adapter is missing or empty, which includes the time
        // before the first load succeeds.
        mListView.setEmptyView(emptyView);
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        // With no arguments, the empty Bundle makes every getString below return the logged-in
        // user's AppShareData value.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mPid = args.getString("pid", AppShareData.getUserId());
        mAccountId = args.getString("accountId", AppShareData.getAccountId());
        String head = args.getString("avatar", AppShareData.getAvatarUrl());
        String name = mName = args.getString("name", AppShareData.getUsername());
        String job = args.getString("job", AppShareData.getJob());
        tv_item_title.setText(name);
        // An empty job shows the fallback text "暂无职位" instead of a blank line.
        tv_item_content.setText(job.length() > 0 ? job : "暂无职位");

        // With an avatar URL, the image is loaded and the text avatar is hidden. Otherwise the
        // text avatar shows the last two characters of the name. For example, a five-character
        // name shows its characters 4 and 5, and a name of one or two characters is shown whole.
        if (head.length() > 0){
            civ_heads.setVisibility(View.GONE);
            ImageUtils.display(civ_head, head, true);
        }else{
            civ_head.setVisibility(View.GONE);
            civ_heads.setVisibility(View.VISIBLE);
            if (name.length() > 2 ){
                civ_heads.setText(name.substring(name.length()-2,name.length()));
            }else{
                civ_heads.setText(name);
            }
        }
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Only the "已补卡" group is handled here. It opens PatrolCardActivity with the
                // person, the current mDate and tag "1", and returning true keeps the list from
                // expanding it. Every other group returns false and expands normally.
                if (data.get(groupPosition).getTitle().equals("已补卡")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("accountId", mAccountId);
                    bundle.putString("date",mDate);
                    bundle.putString("pid", mPid);
                    bundle.putString("tag","1");
                    skip(PatrolCardActivity.class, bundle, SkipType.RIGHT_IN);
                    return true;
                }
                return false;
            }
        });
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group, so at most one group is open at a time.
                for (int i = 0; i < data.size(); i++) {
                    if (groupPosition != i) {
                        mListView.collapseGroup(i);
                    }
                }
            }
        });
        mDate = args.getString("date", DateUtils.getToDate(DateFormatEnum.ymd.getType()));
        // The substrings take the year from characters 0 to 3 and the month from characters 5 and
        // 6, as laid out in a yyyy-MM-dd string. Such a date shows as yyyy年MM月.
        tv_date.setText(mDate.substring(0, 4) + "年" + mDate.substring(5, 7) + "月");
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Opens PatrolRecordNewActivity for the tapped child's day. cursor carries the
                // group position, flag is 1, and name is the shown person's name.
                Bundle bundle=new Bundle();
                bundle.putInt("cursor",groupPosition);
                bundle.putString("date",data.get(groupPosition).getChildData().get(childPosition).getDay());
                bundle.putInt("flag",1);
                bundle.putString("name",mName);
                skip(PatrolRecordNewActivity.class,bundle,SkipType.RIGHT_IN);
                return true;
            }
        });
        // The picker's result is cut to its first 10 characters and split on '-', so its first two
        // parts give the year and month for the label. mDate keeps the full result string, and
        // initData reloads with it.
        timeSelector1=new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                mDate=time;
                String[] str=time.substring(0,10).split("-");
                tv_date.setText(str[0] + "年" + str[1] + "月");
                initData();
            }
        },"2016-01-01 00:00","2080-12-31 00:00");
        // Limits the picker to choosing a year and a month.
        timeSelector1.setMode(TimeSelector.MODE.YM);
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeSelector1.show();
            }
        });
        // First load, using the person and mDate set above.
        initData();

    }
TimeSelector timeSelector1;
    /**
     * 获取数据
     */
    private void initData() {
        loadingView.showLoading();
        // Read back in onFinished to log how long the request took.
        startTime = System.currentTimeMillis();
        final String url = Constants.Url_TEST + "/api/DailyInspection/personStat.html";
        RequestParams params = new RequestParams(url);
        // Both the person's ids and mDate are sent as they stand; after a picker choice the date
        // is the picker's full string.
        params.addBodyParameter("pid", mPid);
        params.addBodyParameter("date", mDate);
        params.addBodyParameter("account_id", mAccountId);
        LogUtils.i("统计ME", url + "?pid=" + mPid + "&account_id=" + mAccountId + "&date=" + mDate);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("统计ME", result);
                ResponseVO res = HttpUtils.getRes(result);
                try {
                    // Only status "1" rebuilds data. Any other status leaves the previous list and
                    // adapter in place, and onFinished still hides the loading view.
                    if (res.getStatus().equals("1")) {
                        // The host payload is parsed as a JSON object. optString returns an empty
                        // string for a missing key, so a missing count becomes "" rather than
                        // throwing.
                        JSONObject json = new JSONObject(res.getHost());
                        data=new ArrayList<>();

                        RecordModel m2=new RecordModel();
                        m2.setType(1);
                        m2.setTitle("待巡查");
                        m2.setCountGroup(json.optString("undoNum"));
                        List<RecordModel.ChildData> childDatas2=new ArrayList<>();
                        List<RecordModel.ChildData> da2=new ArrayList<>();
                        da2 = JSON.parseArray(json.optString("undoList"),
                                RecordModel.ChildData.class);
                        if (da2 == null) da2 = new ArrayList<>();
                        // 待巡查只保留今天的记录
                        for (int i=0;i<da2.size();i++){
                            if (da2.get(i).getDay().equals(DateUtils.getToDate(DateFormatEnum.ymd.getType()))){
                                childDatas2.add(da2.get(i));
                            }
                        }
                        // The kept rows are shown in the reverse of the server's order, as is also
                        // done for the 已巡查 and 未巡查 child lists below.
                        Collections.reverse(childDatas2);
                        m2.setChildData(childDatas2);
                        data.add(m2);


                        RecordModel m1=new RecordModel();
                        m1.setType(1);
                        m1.setTitle("已巡查");
                        m1.setCountGroup(json.optString("doNum"));
                        List<RecordModel.ChildData> childDatas=new ArrayList<>();
                        // parseArray can return null for a missing field; an empty list is used
                        // then.
                        childDatas = JSON.parseArray(json.optString("doList"),
                                RecordModel.ChildData.class);
                        if (childDatas == null) childDatas = new ArrayList<>();
                        Collections.reverse(childDatas);
                        m1.setChildData(childDatas);
                        data.add(m1);

                        RecordModel m3=new RecordModel();
                        m3.setType(1);
                        m3.setTitle("未巡查");
                        m3.setCountGroup(json.optString("expireNum"));
                        List<RecordModel.ChildData> childDatas3=new ArrayList<>();
                        childDatas3 = JSON.parseArray(json.optString("expireList"),
                                RecordModel.ChildData.class);
                        if (childDatas3 == null) childDatas3 = new ArrayList<>();
                        Collections.reverse(childDatas3);
                        m3.setChildData(childDatas3);
                        data.add(m3);

                        // Only the first three groups carry child rows. 已补卡 and all the count
                        // groups after it have just a title and a count.
                        RecordModel m4=new RecordModel();
                        m4.setType(1);
                        m4.setTitle("已补卡");
                        m4.setCountGroup(json.optString("resubmitNum"));
                        data.add(m4);

                        // Types 2, 3 and 4 hold the day, week and month counts, three groups per
                        // type. Each type's groups are added in the order done, pending, then
                        // resubmitted.
                        RecordModel m4d=new RecordModel();
                        m4d.setType(2);
                        m4d.setTitle("已巡查");
                        m4d.setCountGroup(json.optString("dayDoNum"));
                        data.add(m4d);

                        RecordModel m6d=new RecordModel();
                        m6d.setType(2);
                        m6d.setTitle("待巡查");
                        m6d.setCountGroup(json.optString("dayUndoNum"));
                        data.add(m6d);

                        RecordModel m5d=new RecordModel();
                        m5d.setType(2);
                        m5d.setTitle("日补卡");
                        m5d.setCountGroup(json.optString("dayResubmitNum"));
                        data.add(m5d);

                        RecordModel m3w=new RecordModel();
                        m3w.setType(3);
                        m3w.setTitle("已巡查");
                        m3w.setCountGroup(json.optString("weekDoNum"));
                        data.add(m3w);

                        RecordModel m8w=new RecordModel();
                        m8w.setType(3);
                        m8w.setTitle("待巡查");
                        m8w.setCountGroup(json.optString("weekUndoNum"));
                        data.add(m8w);

                        RecordModel m4w=new RecordModel();
                        m4w.setType(3);
                        m4w.setTitle("周补卡");
                        m4w.setCountGroup(json.optString("weekResubmitNum"));
                        data.add(m4w);

                        RecordModel m2m=new RecordModel();
                        m2m.setType(4);
                        m2m.setTitle("已巡查");
                        m2m.setCountGroup(json.optString("monthDoNum"));
                        data.add(m2m);

                        RecordModel m9m=new RecordModel();
                        m9m.setType(4);
                        m9m.setTitle("待巡查");
                        m9m.setCountGroup(json.optString("monthUndoNum"));
                        data.add(m9m);

                        RecordModel m5m=new RecordModel();
                        m5m.setType(4);
                        m5m.setTitle("月补卡");
                        m5m.setCountGroup(json.optString("monthResubmitNum"));
                        data.add(m5m);
                        // A new adapter is created over the rebuilt list each time, rather than
                        // the old one being updated.
                        adapter=new RecordAdapter(getActivity(),data);
                        mListView.setAdapter(adapter);

                    }


                } catch (JSONException e) {
                    // Thrown when host is not a JSON object, before data is replaced, so the
                    // previous list stays on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Errors are only logged; the list keeps its previous content.
                LogUtils.i("error", throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the loading view is hidden in every
                // case. The logged time is measured from the startTime set when the request began.
                loadingView.hideLoading();
                long endTime = System.currentTimeMillis();
                LogUtils.i("程序运行时间3", endTime - startTime + "ms");


            }
        });
    }


    @Override
    public void onClick(View v) {

    }

}
