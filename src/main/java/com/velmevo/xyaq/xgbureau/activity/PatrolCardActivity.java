/*
 * Lists the daily-inspection make-up records for one person and date, and opens a record's detail
 * on tap. initView reads pid, date, tag and the account id from the intent extras, sizes the
 * loading and empty views to the screen, and binds an adapter over data. initData posts those
 * values to resubmitList, fills data from the response and registers the row click listener. When
 * tag is "1", only rows whose user_id equals pid are kept. Rows without an avatar show up to the
 * last two characters of the name on a coloured background.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.PatrolUserModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PatrolCardActivity extends BaseActivity {

    private Context mContext = this;

    private static final String TAG = "日常检查-补卡列表";

    /**
     * Both come from the intent extras and are posted unchanged as the pid and date parameters.
     */
    private String pid, date;
    private String tag;

    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.base_listview)
    ListView listView;

    CommonAdapter<PatrolUserModel> adapter;

    public PatrolCardActivity() {
        super(R.layout.activity_safe_person);
    }

    /**
     * Taken from the extras when the stored identity is "1", and from AppShareData otherwise. It
     * is posted with the request and passed on to the detail screen.
     */
    String mAccountId = "";//账号ID
    /**
     * Rows shown by the adapter and read by the click listener and getPositionForSection, so row
     * indexes in all three refer to this list.
     */
    List<PatrolUserModel> data = new ArrayList<>();


    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_patrol_card;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        pid = bundle.getString("pid");
        date = bundle.getString("date");
        tag = bundle.getString("tag", "1");//"1": 只显示 pid 本人的记录
        if (AppShareData.getIdentity().equals("1")) {
            mAccountId = bundle.getString("accountId");
        } else {
            mAccountId = AppShareData.getAccountId();
        }

        mTitleBarView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.common_bg_w));
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        emptyView.setEmptyTip(R.string.tv_default_patrol_card, 0);
        // The list shows emptyView whenever data is empty, including before the response arrives.
        listView.setEmptyView(emptyView);

        // Both overlay views are stretched to the full screen size taken from ScreenUtil.
        ViewGroup.LayoutParams params = loadingView.getLayoutParams();
        params.width = ScreenUtil.width;
        params.height = ScreenUtil.height;
        loadingView.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = emptyView.getLayoutParams();
        params2.width = ScreenUtil.width;
        params2.height = ScreenUtil.height;
        emptyView.setLayoutParams(params2);


        adapter = new CommonAdapter<PatrolUserModel>(mContext, data, R.layout.item_card) {
            @Override
            public void convert(MyViewHolder holder, PatrolUserModel model) {
                holder.setText(R.id.tv_item_title, model.getName())
                        .setText(R.id.tv_count, model.getTime())
                        .setText(R.id.tv_item_content, model.getJob().length() > 0 ? model.getJob() : "暂无职位")
                        .setText(R.id.address, TextUtil.isEmptyText(model.getPosition_name()));

                ImageView iv = holder.getView(R.id.civ_head);
                TextView head = holder.getView(R.id.civ_heads);
                // With no avatar, the text head replaces the image. Its background colour is drawn
                // at random from PrefsHelper.color each time the row is bound, so the colour can
                // change when rows are recycled. A name longer than two characters shows its last
                // two, so ABCD shows CD; shorter names are shown whole.
                if (model.getAvatar().length() == 0) {
                    iv.setVisibility(View.GONE);
                    head.setVisibility(View.VISIBLE);
                    String name = model.getName();
                    GradientDrawable mGroupDrawable = (GradientDrawable) head.getBackground();
                    mGroupDrawable.setColor(Color.parseColor(PrefsHelper.color[(int) (Math.random() * PrefsHelper.color.length)]));
                    if (name.length() > 2) {
                        head.setText(name.substring(name.length() - 2, name.length()));
                    } else {
                        head.setText(name.substring(0, name.length()));
                    }
                } else {
                    iv.setVisibility(View.VISIBLE);
                    head.setVisibility(View.GONE);
                    ImageUtils.display(iv, model.getAvatar(), true);
                }

            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Starts the request, then sets the row click listener. The listener reads data at tap time,
     * so it sees whatever the response has filled in.
     */
    @Override
    public void initData() {
        loadingView.showLoading();

        String url = Constants.Url_TEST + "/Api/DailyInspection/resubmitList.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", mAccountId);
        params.addBodyParameter("pid", pid);
        params.addBodyParameter("job", AppShareData.getJobID());
        params.addBodyParameter("date", date);

        LogUtils.i("日常检查-补卡列表", url + "?account_id=" + mAccountId + "&pid=" + pid + "&job=" + AppShareData.getJobID() + "&date=" + date);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                LogUtils.i("日常检查-补卡列表", s);
                ResponseVO res = HttpUtils.getRes(s);
                // Only status "1" is parsed. Any other status toasts the server message and leaves
                // data as it was, though the list is still refreshed.
                if (res.getStatus().equals("1")) {
                    List<PatrolUserModel> datatemp = JSON.parseArray(res.getHost(), PatrolUserModel.class);

                    // Rows are appended to whatever data already holds. When tag is "1", data is
                    // then cleared and refilled with the matching rows. Example: user_ids p, q, p
                    // with pid p leave two rows.
                    data.addAll(datatemp);
                    if (tag.equals("1")) {
                        List<PatrolUserModel> temp = new ArrayList<>();
                        for (int i = 0; i < datatemp.size(); i++) {
                            PatrolUserModel model = datatemp.get(i);
                            if (model.getUser_id().equals(pid)) {
                                temp.add(model);
                            }
                        }
                        data.clear();
                        data.addAll(temp);
                    }
                } else {
                    toast(res.getMsg());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("Info[]=", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            // Runs after success, error or cancel, so the loading view is hidden in each case.
            @Override
            public void onFinished() {
                loadingView.hideLoading();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bd = new Bundle();
                bd.putString("address", data.get(i).getPosition_name());
                bd.putString("flow_id", data.get(i).getFlow_id());
                bd.putString("User", data.get(i).getName());
                bd.putString("Time", data.get(i).getTime());
                bd.putString("accountId", mAccountId);

                // Each tap sends is_valid as "3", together with the row's address, flow id, name
                // and time and the account id.
                bd.putString("is_valid", "3");
                skip(RecordDetailActivity.class, bd, SkipType.RIGHT_IN);
            }
        });
    }

    /**
     * Scans for the first row whose name equals section and returns its index, or -1 if none
     * matches. The scan also stops with -1 at the first row with an empty name, so searching names
     * A, empty, B for B gives -1.
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < data.size(); i++) {
            String sortStr = data.get(i).getName();
            if (sortStr.isEmpty())
                return -1;
            if (sortStr.equals(section))
                return i;
        }
        return -1;
    }

}
