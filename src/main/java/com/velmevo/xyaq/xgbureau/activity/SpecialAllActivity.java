/*
 * Lists the schools of one special inspection task, split into unchecked and checked groups.
 * initData takes the task id and title from the launching intent and posts the task id to the
 * server. On a status of "1" it turns the response's two arrays into AccidentModel lists, writes
 * their counts into the section headers and hands each list to setAdapters. setAdapters builds a
 * row adapter whose look depends on the group tag and attaches a click listener that opens the
 * school detail screen with the task id, title and the row's account name and id. When the request
 * ends, any empty group has its section hidden.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MechanismAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.AccidentModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpecialAllActivity extends BaseActivity {
    @Bind(R.id.base_listview)
    MyListView base_listview;
    @Bind(R.id.base_my_listview)
    MyListView base_my_listview;
    @Bind(R.id.layout_1)
    LinearLayout layout_1;
    @Bind(R.id.layout_2)
    LinearLayout layout_2;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_title_ok)
    TextView tv_title_ok;

    private Context mContext = this;
    MechanismAdapter adapter;
    /**
     * Unchecked schools from "nochecklist", shown in base_listview with tag 1.
     */
    List<AccidentModel> dataNo = new ArrayList<>();
    /**
     * Checked schools from "checklist", shown in base_my_listview with tag 2.
     */
    List<AccidentModel> dataOk = new ArrayList<>();
    /**
     * Task id and title from the launching intent, kept so item clicks can pass them on to the
     * detail screen.
     */
    private String parameter1;
    private String title;

    public SpecialAllActivity() {
        super(R.layout.activity_special_all);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_28;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
    }

    @Override
    public void initData() {
        // getExtras is dereferenced directly, so the activity must be started with a bundle
        // carrying special_task_id and title.
        Bundle bundle = getIntent().getExtras();
        parameter1 = bundle.getString("special_task_id");
        title = bundle.getString("title");
        String url = Constants.Url_TEST + "/Api/SpecialInspection/edu_school_list.html";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("special_task_id", parameter1);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                try {
                    // The host field is parsed as a JSON object before the status check, so a host
                    // that is not valid JSON ends in the JSONException branch, which only prints
                    // the trace.
                    JSONObject ress = new JSONObject(res.getHost());
                    if (res.getStatus().equals("1")) {
                        JSONArray arrOk = ress.optJSONArray("checklist");
                        // If the response has no "checklist" array, optJSONArray returns null and
                        // this loop is skipped.
                        for (int i = 0; arrOk != null && i < arrOk.length(); i++) {
                            JSONObject ob = (JSONObject) arrOk.opt(i);
                            // Each entry maps area_name to title, AccountName to content and
                            // AccountID to id; optString yields an empty string for a missing key.
                            AccidentModel model = new AccidentModel();
                            model.setTitle(ob.optString("area_name"));
                            model.setContent(ob.optString("AccountName"));
                            model.setId(ob.optString("AccountID"));
                            dataOk.add(model);
                        }

                        JSONArray arrNo = ress.optJSONArray("nochecklist");
                        for (int i = 0; arrNo != null && i < arrNo.length(); i++) {
                            JSONObject ob = (JSONObject) arrNo.opt(i);
                            AccidentModel model = new AccidentModel();
                            model.setTitle(ob.optString("area_name"));
                            model.setContent(ob.optString("AccountName"));
                            model.setId(ob.optString("AccountID"));
                            dataNo.add(model);
                        }
                        // Counts go in parentheses after each header: 3 checked and 0 unchecked
                        // entries give "(3)" on tv_title_ok and "(0)" on tv_title.
                        tv_title.setText("未检查学校(" + dataNo.size() + ")");
                        tv_title_ok.setText("已检查学校(" + dataOk.size() + ")");

                        // Tag 1 marks the unchecked list and tag 2 the checked list; setAdapters
                        // uses the tag to choose the row styling and whether the list is enabled.
                        setAdapters(base_listview, dataNo, 1);
                        setAdapters(base_my_listview, dataOk, 2);

                    } else {
                        // Any status other than "1" shows the server message and leaves both lists
                        // empty.
                        toast(res.getMsg());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // On a failed request a timeout message is shown, and onFinished then hides both
                // sections because both lists are still empty.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {//隐藏的是父布局
                // Runs after either success or error, so the 3-and-0 example above hides layout_1
                // and keeps layout_2.
                if (dataOk.size() == 0) {
                    layout_2.setVisibility(View.GONE);
                }
                if (dataNo.size() == 0) {
                    layout_1.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * data and tag are final because the adapter's convert and the click listener capture them.
     */
    public void setAdapters(MyListView dataView, final List<AccidentModel> data, final int tag) {
        CommonAdapter<AccidentModel> adapter = new CommonAdapter<AccidentModel>(mContext, data, R.layout.item_special_check) {
            @Override
            public void convert(MyViewHolder holder, AccidentModel model) {
                // Every row shows the title in tv_1 and the content in tv_2. For the checked list,
                // tv_count_tag repeats the content and the layout is colored; for the unchecked
                // list, the layout is hidden.
                holder.setText(R.id.tv_1, model.getTitle()).setText(R.id.tv_2, model.getContent());
                TextView school = holder.getView(R.id.tv_2);
                TextView tags = holder.getView(R.id.tv_count_tag);
                LinearLayout layout = holder.getView(R.id.layout);
                school.setTextColor(ContextCompat.getColor(mContext, R.color.tv_color));
                if (tag == 2) {
                    tags.setTextColor(ContextCompat.getColor(mContext, R.color.tv_color));
                    layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tv_color));
                    holder.setText(R.id.tv_count_tag, model.getContent());
                } else {
                    layout.setVisibility(View.GONE);
                }
            }
        };
        dataView.setAdapter(adapter);
        // The unchecked list view is disabled, yet the click listener below is still set on both
        // lists.
        if (tag == 1) {
            dataView.setEnabled(false);
        }
        dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("special_task_id", parameter1);
                bundle.putString("title", title);
                // position indexes data directly, so the list rows must map one to one onto data.
                bundle.putString("AccountName", data.get(position).getContent());
                bundle.putString("AccountID", data.get(position).getId());
                skip(SpecialDetailSchoolActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });

    }
}
