/*
 * Shows a searchable list of members grouped by school, loaded from the server, with a popup that
 * switches between searching by user name and by school. initData fills datatemp with all members,
 * lsSchoolVOAll with all schools, and the displayed list data. The search box and the popup's
 * radio group both filter those sources into temp, copy temp into data and refresh the adapter. In
 * school mode, index tracks depth: it is 1 while school rows are listed and 2 after a school row
 * is opened to list its members. The back key steps from 2 back to the school rows kept in temp.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.model.IMUserVO;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.RoadVO;
import com.velmevo.xyaq.xgbureau.model.SchoolVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.ed_search)
    SearchEditText edSearch;
    @Bind(R.id.base_listview)
    ListView listView;
    @Bind(R.id.empty_view)
    EmptyView empty_view;
    @Bind(R.id.check_state)
    TextView check_state;
    @Bind(R.id.iv_change)
    ImageButton iv_change;
    /**
     * Renders data; each row's look and click action depend on the mode text in check_state and on
     * index.
     */
    CommonAdapter<IMUserVO> adapter;
    /**
     * Every school parsed in initData; the school-mode search scans it.
     */
    List<SchoolVO> lsSchoolVOAll = new ArrayList<>();
    /**
     * Schools matching the last school-mode search; a school row's click looks its title up here
     * by exact name.
     */
    List<SchoolVO> lsSchoolVOTemp = new ArrayList<>();
    /**
     * 0 until the first school-mode search, 1 while school rows are listed, 2 while one school's
     * members are listed; read by the adapter and the back key.
     */
    private int index = 0;
    /**
     * List given to the adapter; every update clears and refills it in place before calling
     * notifyDataSetChanged.
     */
    private List<IMUserVO> data = new ArrayList<>();
    /**
     * All members from initData; the source for user-name searches.
     */
    private List<IMUserVO> datatemp = new ArrayList<>();
    /**
     * Rows from the last search, kept so the back key can put the school rows back after a school
     * was opened.
     */
    List<IMUserVO> temp = new ArrayList<>();
    /**
     * Mode popup, built on the first checkDay call and reused on later calls.
     */
    PopupWindow pw = null;

    public SearchActivity() {
        super(R.layout.activity_search);
    }

    @Override
    public int getTitleName() {
        return 0;
    }

    @Override
    public void initView() {
        // pw is still null here, so this call only builds the popup and nothing is shown when the
        // screen opens.
        checkDay();
        // The empty view appears while data is empty, for example before the request returns or
        // after a search with no match.
        listView.setEmptyView(empty_view);
        adapter = new CommonAdapter<IMUserVO>(this,
                data, R.layout.explist_item_child) {
            // One layout serves both member rows and school rows; the branches below tell them
            // apart by the mode text and index.
            @Override
            public void convert(MyViewHolder holder,
                                final IMUserVO model) {
                LinearLayout layout = holder.getView(R.id.list_item_friends);
                RelativeLayout layout_head = holder.getView(R.id.layout_head);
                ImageView iv_next = holder.getView(R.id.iv_next);
                ImageView iv = holder.getView(R.id.civ_head);
                TextView head = holder.getView(R.id.civ_heads);
                final TextView tv_item_title = holder.getView(R.id.tv_item_title);
                final TextView tv_item_content = holder.getView(R.id.tv_item_content);
                tv_item_title.setText(TextUtil.isEmptyText(model.getUserName(), "用户"));

                String name = model.getUserName();
                // Without an avatar URL, a colored circle with text stands in for the image.
                if (TextUtil.isEmpty(model.getAvatar())) {
                    iv.setVisibility(View.GONE);
                    head.setVisibility(View.VISIBLE);
                    //颜色设置
                    GradientDrawable mGroupDrawable = (GradientDrawable) head.getBackground();
                    // A random entry of PrefsHelper.color is picked on every bind, so a row's
                    // color can differ after each refresh.
                    mGroupDrawable.setColor(Color.parseColor(PrefsHelper.color[(int) (Math.random() * PrefsHelper.color.length)]));
                    //内容设置
                    if (TextUtil.isEmpty(name)) {
                        name = "用户";
                    }
                    // Keeps only the last two characters: a five-character name "abcde" shows
                    // "de", while a name of one or two characters is shown whole.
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

                //根据单选框状态设置隐藏和显示
                if (check_state.getText().equals(getString(R.string.tv_user_name))) {
                    layout_head.setVisibility(View.VISIBLE);
                    iv_next.setVisibility(View.GONE);
                    String text = TextUtil.isEmptyText(model.getJob(), "暂无职位");
                    tv_item_content.setText(text);
                    tv_item_content.setVisibility(View.VISIBLE);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchActivity.this, FriendsDetailActivity.class);
                            intent.putExtra("name", model);
                            startActivity(intent);
                        }
                    });
                }else{
                    // School mode after a school was opened: rows are that school's members and
                    // act like user-name rows, except that a failure to start the detail screen
                    // shows a toast.
                    if (index == 2) {
                        layout_head.setVisibility(View.VISIBLE);
                        iv_next.setVisibility(View.GONE);
                        tv_item_content.setVisibility(View.VISIBLE);
                        String text = TextUtil.isEmptyText(model.getJob(), "暂无职位");
                        tv_item_content.setText(text);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(SearchActivity.this, FriendsDetailActivity.class);
                                    intent.putExtra("name", model);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    toast("暂无数据");
                                }

                            }
                        });

                    } else {
                        // School mode listing schools: these rows are placeholders whose user name
                        // holds the school name, so only the title and the arrow are shown.
                        layout_head.setVisibility(View.GONE);
                        tv_item_content.setVisibility(View.GONE);
                        iv_next.setVisibility(View.VISIBLE);
                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Finds the first school in lsSchoolVOTemp whose name equals
                                    // the row title, sets index to 2 and replaces the list with
                                    // that school's members. With no match, nothing changes.
                                    for (int i = 0; i < lsSchoolVOTemp.size(); i++) {
                                        if (lsSchoolVOTemp.get(i).getName().equals(tv_item_title.getText().toString())) {
                                            index = 2;
                                            data.clear();
                                            data.addAll(lsSchoolVOTemp.get(i).getImUserVOs());
                                            adapter.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    toast("暂无数据");
                                }
                            }
                        });

                    }
                }
            }
        };

        listView.setAdapter(adapter);

        // Runs on the search action; an empty box leaves the list as it is.
        edSearch.setOnSearchClickListener(new SearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View view) {
                String ed = edSearch.getText().toString();
                if (ed.length() != 0) {
                    data.clear();
                    temp.clear();
                    // User-name mode: substring match on each member's user name; index is not
                    // changed on this path.
                    if (check_state.getText().equals(getString(R.string.tv_user_name))) {
                        for (int i = 0; i < datatemp.size(); i++) {
                            if (datatemp.get(i).getUserName().indexOf(ed) != -1) {
                                temp.add(datatemp.get(i));
                            }
                        }
                    } else {
                        // School mode: substring match on school names. For schools "North A",
                        // "South" and "North B", the query "North" gives two placeholder rows, and
                        // the same two schools go into lsSchoolVOTemp for the row clicks.
                        lsSchoolVOTemp.clear();
                        index = 1;
                        for (int i = 0; i < lsSchoolVOAll.size(); i++) {
                            if (lsSchoolVOAll.get(i).getName().contains(ed)) {
                                lsSchoolVOTemp.add(lsSchoolVOAll.get(i));
                                IMUserVO iv = new IMUserVO();
                                iv.setUserName(lsSchoolVOAll.get(i).getName());
                                temp.add(iv);
                            }
                        }
                    }
                    // data was cleared above, so it now holds exactly the entries in temp.
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                }
            }
        });



    }

    @Override
    public void initData() {
        // Posts the current user id as PID. onSuccess uses adapter, so initView must have created
        // the adapter before the reply arrives.
        AjaxParams ap = new AjaxParams();
        ap.put("PID", AppShareData.getUserId());
        final FinalHttp fh = new FinalHttp();
        fh.post(Constants.Url_TEST + "/api/enterprise/getEnterpriseList", ap, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ResponseVO res = HttpUtils.getRes(s);
                // Only status "1" is parsed; any other status adds nothing and just dismisses the
                // loading dialog.
                if (res.getStatus().equals("1")) {
                    try {
                        //解析json
                        JSONArray jarry = new JSONArray(res.getHost());
                        for (int i = 0; i < jarry.length(); i++) {
                            JSONObject json = jarry.getJSONObject(i);
                            //分类
                            RoadVO road = new RoadVO();
                            road.setName(json.optString("type"));
                            //分类下面的学校list
                            JSONArray jarry2 = json.optJSONArray("school");
                            List<SchoolVO> lsSchoolVO = new ArrayList<>();
                            // optJSONArray returns null when "school" is absent, and the loop
                            // then adds no schools. The same applies to "member" below.
                            // JSONException is the only exception caught.
                            for (int j = 0; jarry2 != null && j < jarry2.length(); j++) {
                                JSONObject json2 = jarry2.getJSONObject(j);
                                //具体某一个的学校
                                SchoolVO school = new SchoolVO();
                                school.setName(json2.optString("name"));
                                JSONArray jarry3 = json2.optJSONArray("member");
                                List<IMUserVO> lsIMUserVO = new ArrayList<>();
                                for (int k = 0; jarry3 != null && k < jarry3.length(); k++) {
                                    //具体某一个的人员
                                    JSONObject json3 = jarry3.getJSONObject(k);
                                    IMUserVO imUser = new IMUserVO();
                                    imUser.setAvatar(json3.optString("avatar"));//头像
                                    imUser.setLoginName(json3.optString("LoginName"));//账号
                                    imUser.setUserName(json3.optString("UserName"));//name
                                    imUser.setIphone(json3.optString("iphone"));//iphone

                                    // Job and school name are joined with two tabs, so the row
                                    // subtitle shows both; job "Teacher" at school "North" becomes
                                    // "Teacher\t\tNorth".
                                    imUser.setJob(json3.optString("job")+"\t\t"+json2.optString("name"));//职位和学校
                                    imUser.setPID(json3.optString("PID"));
                                    imUser.setSex(json3.optString("sex"));

                                    lsIMUserVO.add(imUser);
                                    // Each member is shown at once through data and kept in
                                    // datatemp for later user-name searches.
                                    data.add(imUser);
                                    datatemp.add(imUser);
                                }
                                school.setImUserVOs(lsIMUserVO);
                                lsSchoolVO.add(school);
                                lsSchoolVOAll.add(school);
                            }
                            road.setSchoolVOs(lsSchoolVO);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adapter.notifyDataSetChanged();

                }
                // Runs on success whatever the status; onFailure dismisses it as well.
                loading.dismiss();
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                loading.dismiss();
            }
        });
    }



    @Override
    public void onClick(View v) {
    }

    /**
     * 点击显示切换搜索类型的弹窗
     *
     * @param view
     */
    @OnClick({R.id.home_layout_0}) public void onClicks(View view) {
        // Switches to the expanded arrow icon and opens the popup; the popup's dismiss listener
        // puts the collapsed icon back.
        switch (view.getId()) {
            case R.id.home_layout_0:
                iv_change.setImageResource(R.mipmap.btn_xiala_2);
                checkDay();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_cancel)
    public void tvCancel(View view) {
        defaultFinish(null);
    }

    /**
     * Builds the popup on the first call and shows it on every later call, dimming the window
     * behind it.
     */
    public void checkDay() {
        if (pw == null) {
            View view = LayoutInflater.from(SearchActivity.this).inflate(
                    R.layout.pop_home_item, null);
            RadioGroup radioGroup = (RadioGroup) view
                    .findViewById(R.id.radioGroup);
            radioGroup
                    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group,
													 int checkedId) {
                            RadioButton rb = (RadioButton) group.findViewById(checkedId);
                            // Reacts only while the button is pressed, so check changes made
                            // without a touch are skipped.
                            if (rb.isPressed()) {
                                // The label doubles as the mode flag: the adapter and the search
                                // handler compare it with the tv_user_name string.
                                check_state.setText(rb.getText());
                                //切换的时候重新显示数据
                                String ed = edSearch.getText().toString();
                                if (!TextUtil.isEmpty(ed)){
                                    data.clear();
                                    temp.clear();
                                    if (check_state.getText().equals(getString(R.string.tv_user_name))) {
                                        for (int i = 0; i < datatemp.size(); i++) {
                                            if (datatemp.get(i).getUserName().indexOf(ed) != -1) {
                                                temp.add(datatemp.get(i));
                                            }
                                        }
                                    } else {
                                        lsSchoolVOTemp.clear();
                                        index = 1;
                                        for (int i = 0; i < lsSchoolVOAll.size(); i++) {
                                            if (lsSchoolVOAll.get(i).getName().contains(ed)) {
                                                lsSchoolVOTemp.add(lsSchoolVOAll.get(i));
                                                IMUserVO iv = new IMUserVO();
                                                iv.setUserName(lsSchoolVOAll.get(i).getName());
                                                temp.add(iv);
                                            }
                                        }
                                    }
                                    data.addAll(temp);
                                    adapter.notifyDataSetChanged();
                                }
                                // Closes after any pressed choice, even when the box is empty and
                                // nothing was re-filtered.
                                pw.dismiss();
                            }
                        }
                    });
            // 80 dp wide, converted to pixels, and as tall as its content.
            pw = new PopupWindow(view, ScreenUtil.dip2px(80), ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setFocusable(true);
            // With focus and outside touches enabled, a touch outside the popup closes it.
            pw.setOutsideTouchable(true);
            pw.update();
            // The literal is zero, so the background is a fully transparent color.
            ColorDrawable dw = new ColorDrawable(0000000000);
            pw.setBackgroundDrawable(dw);
            pw.setAnimationStyle(R.style.pullup_top_int);
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Undoes the 0.8 dimming applied when the popup was shown and restores the
                    // collapsed arrow.
                    Util.backgroundAlpha(SearchActivity.this, 1f);
                    iv_change.setImageResource(R.mipmap.btn_xiala_1);
                }
            });

        } else {
            Util.backgroundAlpha(SearchActivity.this, 0.8f);
            // Anchored below home_layout_0, shifted 10 px right and 20 px up.
            pw.showAsDropDown(findViewById(R.id.home_layout_0), 10, -20);

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean flag = true;
        // Back is handled on any action other than key up. After searching "North" and opening
        // "North A", it shows the two school rows from temp again and sets index to 1. At any
        // other depth it closes the screen. Other keys, and the back key's up event, go to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && (event.getAction() != KeyEvent.ACTION_UP)) {
            if (index == 2) {
                data.clear();
                data.addAll(temp);
                adapter.notifyDataSetChanged();
                index = 1;
            } else {
                defaultFinish(null);
            }
        } else {
            flag = super.dispatchKeyEvent(event);
        }
        return flag;
    }
}
