/*
 * Loads the user's organization tree from the server and shows it in an expandable list, with a
 * search hint that opens the search screen. initView sets up the title bar and two rotation
 * animations. initData posts the user id and turns the returned JSON array into RoadVO, SchoolVO
 * and IMUserVO objects: groups hold schools, and schools hold members. It then builds the adapter
 * from the result. Each parsed member is also kept in a flat people list, and the loading dialog
 * is shown before the request and closed on both success and failure.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.OrgFirstAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.IMUserVO;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.RoadVO;
import com.velmevo.xyaq.xgbureau.model.SchoolVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组织
 */
public class OrganizationalActivity extends BaseActivity {

    /**
     * Kept so the anonymous HTTP callback can hand the activity to the adapter, since this inside
     * the callback refers to the callback itself.
     */
    private Context mContext = this;

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.org_listview)
    ExpandableListView expListView;

    /**
     * A quarter-turn from 0 to 90 degrees that pivots on the view's centre; reverseAnimation turns
     * back from 90 to 0.
     */
    private RotateAnimation animation;
    private RotateAnimation reverseAnimation;
    private FinalHttp fh = new FinalHttp();
    /**
     * Top-level groups built by initData and passed to the adapter. Each successful response adds
     * to this list without clearing it first.
     */
    private List<RoadVO> data = new ArrayList<>();
    /**
     * Members from every school of every group, in parse order. The same objects also sit in their
     * own school's list.
     */
    private List<IMUserVO> people = new ArrayList<IMUserVO>();
    private OrgFirstAdapter adapter;


    public OrganizationalActivity() {
        super(R.layout.activity_organizational);
    }

    @Override
    public int getTitleName() {
        return R.string.tv_organizational;
    }

    @Override
    public void initView() {
        initAnimation();
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setTitleText(getTitleName());
            titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
    }

    /**
     * Posts the user id as PID to getEnterpriseList. The response host must be a JSON array
     * string. For example, [{"type":"A","school":[{"name":"S","member":[{}]}]}] yields one RoadVO
     * named A with one SchoolVO named S holding one IMUserVO.
     */
    @Override
    public void initData() {
        loading.show();
        AjaxParams ap = new AjaxParams();
        ap.put("PID", AppShareData.getUserId());
        fh.post(Constants.Url_TEST + "/api/enterprise/getEnterpriseList", ap, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                LogUtils.i("", o);
                ResponseVO res = HttpUtils.getRes(o);
                try {
                    JSONArray jarry = new JSONArray(res.getHost());
                    for (int i = 0; i < jarry.length(); i++) {
                        JSONObject json = jarry.getJSONObject(i);
                        RoadVO road = new RoadVO();
                        // optString returns an empty string, not null, when a key is missing, so
                        // the names and member fields set here are never null.
                        road.setName(json.optString("type"));
                        // optJSONArray returns null when "school" is missing; that is read as an
                        // empty array.
                        JSONArray jarry2 = json.optJSONArray("school");
                        if (jarry2 == null) {
                            jarry2 = new JSONArray();
                        }
                        List<SchoolVO> lsSchoolVO = new ArrayList<>();
                        for (int j = 0; j < jarry2.length(); j++) {
                            JSONObject json2 = jarry2.getJSONObject(j);
                            SchoolVO school = new SchoolVO();
                            school.setName(json2.optString("name"));

                            // Same for "member": a school without that key gets no members.
                            JSONArray jarry3 = json2.optJSONArray("member");
                            if (jarry3 == null) {
                                jarry3 = new JSONArray();
                            }
                            List<IMUserVO> lsIMUserVO = new ArrayList<>();
                            for (int k = 0; k < jarry3.length(); k++) {
                                JSONObject json3 = jarry3.getJSONObject(k);
                                IMUserVO imUser = new IMUserVO();
                                imUser.setAvatar(json3.optString("avatar"));
                                imUser.setLoginName(json3.optString("LoginName"));
                                imUser.setUserName(json3.optString("UserName"));
                                imUser.setIphone(json3.optString("iphone"));
                                imUser.setJob(json3.optString("job"));
                                imUser.setPID(json3.optString("PID"));
                                imUser.setSex(json3.optString("sex"));
                                lsIMUserVO.add(imUser);
                                people.add(imUser);
                            }
                            school.setImUserVOs(lsIMUserVO);
                            lsSchoolVO.add(school);

                        }
                        road.setSchoolVOs(lsSchoolVO);
                        data.add(road);
                    }
                    // Reached only if the whole array parsed. A JSONException part-way leaves the
                    // earlier groups in data and people but sets no adapter.
                    adapter = new OrgFirstAdapter(mContext, data);
                    expListView.setAdapter(adapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed outside the try so the loading dialog also closes after a parse error.
                loading.dismiss();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                loading.dismiss();
            }
        });
    }

    /**
     * Both animations last 100 ms at constant speed and, because of fillAfter, keep their final
     * angle instead of snapping back.
     */
    private void initAnimation() {
        animation = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(100);
        animation.setFillAfter(true);

        reverseAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        reverseAnimation.setInterpolator(new LinearInterpolator());
        reverseAnimation.setDuration(100);
        reverseAnimation.setFillAfter(true);
    }


    /**
     * Called through the binder's debounced listener on the hint view. Asks skip to open
     * SearchActivity with 100 and SkipType.RIGHT_IN.
     */
    @OnClick(R.id.layout_hint)
    public void layoutHint(View view) {
        skip(SearchActivity.class, 100, SkipType.RIGHT_IN);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
