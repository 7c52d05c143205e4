/*
 * Shows one account's daily inspection statistics for a date: a circular percentage, the done,
 * undone and expired counts, and a ranked list of people. initView reads the account from the
 * fragment arguments, starts on today's date and calls initData. initData posts the account and
 * date to the server. On success it replaces the counts, percentage and rank list, and
 * initProgress animates the circle and the done count. Picking a date with the selector reruns
 * initData, and tapping a row opens that person's statistics screen with the same date and
 * account.
 */
package com.velmevo.xyaq.xgbureau.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.RecordStatisticalsActivity;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseFragment;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.PatrolUserModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.view.MyCircle;
import com.velmevo.xyaq.xgbureau.view.MyScrollView;
import com.velmevo.xyaq.xgbureau.view.RiseNumberTextView;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RecordDayFragment extends BaseFragment {

    @Bind(R.id.base_listview)
    ListView mListView;
    @Bind(R.id.circleProgressbar)
    MyCircle mCircleBar;
    @Bind(R.id.tv_number)
    RiseNumberTextView tvNumber;

    /**
     * Animation length for the circle in initProgress; AnimaText sets its own literal duration.
     */
    private static final int DURATION = 1000;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    /**
     * Rows currently in the list. A successful response replaces this list with the parsed rank,
     * and the item click handler reads rows by position from whichever list is current.
     */
    List<PatrolUserModel> data=new ArrayList<>();
    /**
     * Done share from 0 to 100, rounded to two decimals in initData and drawn by initProgress.
     */
    float percentage=0;
    TimeSelector timeSelector1;
    //按日完成率
    String text="已巡查";
    /**
     * Counts from the last successful response; doNum is also the value that the number view
     * counts up to.
     */
    int doNum=0;
    int undoNum=0;
    int expireNum=0;
    CommonAdapter<PatrolUserModel> adapter;
    @Bind(R.id.tv_count_inspect)
    TextView mInspect;
    @Bind(R.id.tv_day)
    TextView tv_day;
    @Bind(R.id.tv_count_off)
    TextView mOff;
    /**
     * Date sent with each request and handed to the detail screen. After a pick it holds the first
     * ten characters of the selector's time, which the code splits on '-' into year, month and
     * day.
     */
    String mDate = null;
    String mAccountId = "";
    String mAccountName = "";
    long startTime;

    public RecordDayFragment() {
        super(R.layout.fragment_record_day);
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // The fragment must be created with arguments, since getString is called on the bundle
        // without a null check.
        Bundle bundle = getArguments();
        mAccountId = bundle.getString("accountId");
        mAccountName = bundle.getString("accountName");

        LogUtils.i("--->2",mAccountId+"=="+mAccountName);

       // Draws the circle at the starting percentage with a duration of 0, so nothing animates
       // before data arrives.
       mCircleBar.dodo(percentage,text, 0);

        // The date sent in requests and the date shown in tv_day use two different formats.
        mDate = DateUtils.getToDate(DateFormatEnum.ymd.getType());
        tv_day.setText(DateUtils.getToDate(DateFormatEnum.yymmdd.getType()));
        initData();

        // Tapping the circle replays the animation with the values already held and sends no new
        // request.
        mCircleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initProgress();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped person's fields, plus the current date and account, to the
                // detail screen.
                Bundle bundle = new Bundle();
                bundle.putString("pid",data.get(position).getUser_id());
                bundle.putString("name",data.get(position).getName());
                bundle.putString("job",data.get(position).getJob());
                bundle.putString("avatar",data.get(position).getAvatar());
                bundle.putString("date", mDate);
                bundle.putString("accountId",mAccountId);
                skip(RecordStatisticalsActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });
        timeSelector1 = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
               // Example: "2016-05-09 00:00" becomes "2016-05-09" and then 20160509. That number
               // is compared with today's yyyyMMdd value; only later dates are rejected, so today
               // itself is allowed.
               String date=time.substring(0,10);
                int mdates=Integer.valueOf(date.replace("-", ""));
                int ndate = Integer.valueOf(DateUtils.getToDate("yyyyMMdd"));

                 if (mdates > ndate) {
                    toast("选择日期不能大于当前日期");
                }else{
                     mDate=date;
                     String[] str=mDate.split("-");
                     tv_day.setText(str[0]+"年"+str[1]+"月"+str[2]+"日");
                    initData();
                }
            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");
        // Restricts the picker to year, month and day.
        timeSelector1.setMode(TimeSelector.MODE.YMD);
        tv_day.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                timeSelector1.show();
            }
        });

    }


    private void initData() {
        String url = Constants.Url_TEST + "/Api/DailyInspection/dailyStat.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", mAccountId);
        params.addBodyParameter("date", mDate);
        // Records the start so onFinished can log how long the request took.
        startTime = System.currentTimeMillis();
        LogUtils.i("安全巡查URL=",url+"?account_id="+mAccountId+"&date="+mDate);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("统计day", s);
                ResponseVO res = HttpUtils.getRes(s);

                try {
                    // Any status other than "1" goes to the else branch, which empties the list
                    // and shows zeros.
                    if(res.getStatus().equals("1")){
                    data.clear();
                    JSONObject json=new JSONObject(res.getHost());
                     // optInt yields 0 for a missing or non-numeric key, so absent counts read as
                     // zero.
                     doNum = json.optInt("doNum");
                    undoNum = json.optInt("undoNum");
                    expireNum = json.optInt("expireNum");
                    mInspect.setText(""+undoNum);
                    mOff.setText(""+expireNum);


                        // The percentage of done items out of all items. For example, 3 done, 1
                        // undone and 0 expired gives 75.0. If all three counts are 0, the result
                        // is 0.
                        float b = (doNum +undoNum+expireNum) == 0 ? 0 : ((float) Integer.valueOf(doNum) / Integer.valueOf(doNum +undoNum+expireNum)) *100;
                        // Example: 2 done out of 3 gives 66.666…, formatted as "66.67" and parsed
                        // back to 66.67. Locale.US keeps '.' as the decimal separator that
                        // parseFloat needs.
                        percentage = Float.parseFloat(new Formatter(Locale.US).format("%.2f", (double)b).toString());
                        initProgress();

                   // The rank array replaces data, and a new adapter is built around the new list.
                   data=JSON.parseArray(json.optString("rank"),PatrolUserModel.class);
                     adapter= new CommonAdapter<PatrolUserModel>(getActivity(), data, R.layout.list_item_rank) {
                        @Override
                        public void convert(MyViewHolder holder, PatrolUserModel model) {
                            // An empty job string shows placeholder text instead.
                            holder.setText(R.id.tv_item_title, model.getName())
                                    .setText(R.id.tv_count, model.getNum() + "次")
                                    .setText(R.id.tv_item_content, model.getJob().length()>0 ? model.getJob() : "暂无职位");
                            ImageView iv=((ImageView) holder.getView(R.id.civ_head));
                            TextView head=((TextView) holder.getView(R.id.civ_heads));
                            // With no avatar URL, a text badge replaces the image. The badge gets
                            // a random colour from PrefsHelper.color and the last two characters
                            // of the name, so "ABC" shows "BC" and shorter names show whole.
                            if(model.getAvatar().length()==0){
                                iv.setVisibility(View.GONE);
                                head.setVisibility(View.VISIBLE);
                                String name=model.getName();
                                // The badge background is cast to GradientDrawable so that its
                                // fill colour can be changed.
                                GradientDrawable mGroupDrawable= (GradientDrawable) head.getBackground();
                                mGroupDrawable.setColor(Color.parseColor(PrefsHelper.color[(int) (Math.random() * PrefsHelper.color.length)]));
                                if(name.length()>2){
                                    head.setText(name.substring(name.length()-2,name.length()));
                                }else{
                                    head.setText(name.substring(0,name.length()));
                                }
                            }else{
                                iv.setVisibility(View.VISIBLE);
                                head.setVisibility(View.GONE);
                                ImageUtils.display(iv, model.getAvatar(),true);
                            }
                        }
                    };
                    mListView.setAdapter(adapter);
                    scrollView.smoothScrollBy(0, 0);

                    }else{
                        toast("无统计数据");
                        data.clear();
                        // The adapter exists only after a successful load, so on an earlier
                        // failure there is nothing to refresh.
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                        mInspect.setText("0");
                        mOff.setText("0");

                        percentage = 0;
                        initProgress();
                    }
                } catch (JSONException e) {
                    // A JSONException from the host payload is printed, and the views keep
                    // whatever they already showed.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Integer division by 1000 logs whole seconds, so 1500 ms is logged as 1s.
                LogUtils.i("程序运行时间",(System.currentTimeMillis() - startTime) / 1000+"s");
            }
        });
    }


    public void initProgress() {
        // Animates the circle from its current state to percentage over DURATION, then counts the
        // number view up to doNum.
        mCircleBar.dodo(percentage,"已巡查", DURATION);
        AnimaText(tvNumber, doNum);
    }

    public void AnimaText(RiseNumberTextView tv, int number) {
        // The target number and duration are set before start so that the run uses them.
        tv.withNumber(number,"");
        tv.setDuration(1000);
        tv.start();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the zero-distance scroll made after the list is filled, each time the fragment
        // resumes.
        scrollView.smoothScrollBy(0, 0);
    }
}
