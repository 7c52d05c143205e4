/*
 * Shows one merged list of notices, activities and two kinds of expiry alerts fetched from the
 * server, with an unread marker for each item kept on the device. The constructor hands the list
 * layout to the base screen. initView wires the title bar, the empty view and item clicks.
 * initData posts the user's ids and runs the request. On success the response arrays become
 * NewsModel items in the shared data list, and only then is the adapter created and attached, so
 * item clicks that use it can only come after it exists. Read state lives in the "Notice"
 * preferences file: it is written on click and read each time a row is bound.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
import com.velmevo.xyaq.xgbureau.model.NewsModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 通知公告
 */
public class NewsNoticeActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.base_listview)
    ListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    /**
     * Kept as a field so the anonymous listeners and the request callback below can reach this
     * activity as a Context.
     */
    private Context mContext = this;
    /**
     * Filled by the request callback in the order notice, activity, appliance, firefighting.
     * Positions from item clicks index straight into this list.
     */
    private List<NewsModel> data = new ArrayList<>();
    /**
     * Stays null until a response has been handled, then is created in onSuccess over data.
     */
    CommonAdapter<NewsModel> adapter;

    @Override
    public int getTitleName() {
        return R.string.title_notification;
    }

    public NewsNoticeActivity() {
        super(R.layout.common_listview_activity);
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // While the list has no adapter or no items, it shows emptyView in its place with the
        // default no-data tip.
        emptyView.setEmptyTip(R.string.tv_default_data, 0);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //保存标为已读
                SharedPreferences sp = mContext.getSharedPreferences("Notice", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();
                // Marks the clicked item read by storing false under "Nid" plus its id; for
                // example, id 42 gives the key Nid42. Rows treat a missing key as unread.
                ed.putBoolean("Nid" + data.get(i).getId(), false);
                // commit writes synchronously, so the refresh below already sees the new flag and
                // hides the row's new tag.
                ed.commit();  // 数据提交
                adapter.notifyDataSetChanged();

                // Only items with a non-empty link open a web page, passed as the "link" extra.
                // Expiry alerts always get an empty link, and optString yields an empty string for
                // a missing key, so such rows are only marked read.
                if (data.get(i).getLink().length() != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("link", data.get(i).getLink());
                    skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
                }
            }
        });
    }


    @Override
    public void initData() {
        // Shown here and hidden again in onFinished, which runs at the end of the request.
        loadingView.showLoading();
        final String url = AppShareData.getHost() + "/api/notice/noticeActivityList";
        RequestParams params = new RequestParams(url);

        // The user id, account id and identity are sent as form body fields. The log line below
        // shows only the uid, as a query string.
        params.addBodyParameter("uid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("isLead", AppShareData.getIdentity());
        LogUtils.i("通知公告url=", url + "?uid=" + AppShareData.getUserId());

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("通知公告", s);
                try {
                    JSONObject object = new JSONObject(s);
                    // Any status other than 1 skips parsing and shows the server's msg, but the
                    // adapter is still built below over whatever data holds.
                    if (object.optInt("status") == 1) {
                        JSONObject obt = object.optJSONObject("data");

                        //notice表 通知公告
                        JSONArray noticeArr = obt.optJSONArray("notice");
                        for (int i = 0; i < noticeArr.length(); i++) {
                            JSONObject json = (JSONObject) noticeArr.opt(i);
                            NewsModel model = new NewsModel();
                            // Ids arrive as strings and are parsed to integers; this id is what
                            // keys the read flag.
                            model.setId(Integer.valueOf(json.optString("id")));
                            model.setTitle(json.optString("title"));
                            // Type codes drive row rendering: "1" is a notice, "2" an activity,
                            // and "3" is used for both kinds of expiry alert. The two leading tabs
                            // indent the content text.
                            model.setType("1");
                            model.setContent("\t\t" + json.optString("content"));
                            model.setTime(json.optString("created_at"));
                            model.setAuthor(json.optString("pubName"));
                            model.setLink(json.optString("link"));
                            data.add(model);
                        }

                        //activity表 活动接口
                        JSONArray activityArr = obt.optJSONArray("activity");
                        for (int i = 0; i < activityArr.length(); i++) {
                            JSONObject json = (JSONObject) activityArr.opt(i);
                            NewsModel model = new NewsModel();
                            model.setType("2");
                            model.setId(Integer.valueOf(json.optString("id")));
                            model.setTitle(json.optString("title"));
                            model.setContent("\t\t" + json.optString("content"));
                            model.setTime(json.optString("created_at"));
                            model.setAuthor(json.optString("pubName"));
                            model.setLink(json.optString("link"));
                            data.add(model);
                        }

                        //消防档案
                        JSONArray applianceArr = obt.optJSONArray("appliance");
                        for (int i = 0; i < applianceArr.length(); i++) {
                            JSONObject json = (JSONObject) applianceArr.opt(i);
                            NewsModel model = new NewsModel();
                            model.setType("3");
                            // Expiry alerts take app_id or fire_id as their id and build a fixed
                            // title and text around the record code, with a system author and no
                            // link.
                            model.setId(Integer.valueOf(json.optString("app_id")));
                            model.setAuthor("系统消息");
                            model.setTitle("消防档案即将过期");
                            model.setContent("\t\t学校消防档案【" + json.optString("app_code") + "】于3天后过期，请及时更换设备并更新档案，如已更新相关档案则无需理会此消息");
                            model.setTime(json.optString("created_at"));
                            model.setLink("");
                            data.add(model);
                        }
                        //消防器械档案
                        JSONArray firefightingArr = obt.optJSONArray("firefighting");
                        for (int i = 0; i < firefightingArr.length(); i++) {
                            JSONObject json = (JSONObject) firefightingArr.opt(i);
                            NewsModel model = new NewsModel();
                            model.setType("3");
                            model.setId(Integer.valueOf(json.optString("fire_id")));
                            model.setAuthor("系统消息");
                            model.setTitle("器械档案即将过期");
                            model.setContent("\t\t学校器械档案【" + json.optString("fire_code") + "】于3天后过期，请及时更换设备并更新档案，如已更新相关档案则无需理会此消息");
                            model.setTime(json.optString("created_at"));
                            model.setLink("");
                            data.add(model);
                        }

                    } else {
                        toast(object.optString("msg"));
                    }

                    // A fresh adapter is made for each response. convert fills a row from its
                    // model and runs again for the shown rows on every notifyDataSetChanged.
                    adapter = new CommonAdapter<NewsModel>(mContext, data, R.layout.list_item_notice) {
                        @Override
                        public void convert(MyViewHolder holder, NewsModel model) {
                            holder.setText(R.id.tv_item_title, model.getTitle())
                                    .setText(R.id.tv_item_time, model.getTime())
                                    .setText(R.id.tv_item_content, model.getContent())
                                    .setText(R.id.tv_author, model.getAuthor());
                            ImageView iv = (ImageView) holder.getView(R.id.iv_new_tag);
                            ImageView iv_type = (ImageView) holder.getView(R.id.iv_type);
                            TextView btn = (TextView) holder.getView(R.id.button2);
                            // Notices and activities show the first character of the author as a
                            // badge, so they need a non-empty author. Type 3 shows the logo with
                            // no text.
                            if (model.getType().equals("1")) {
                                btn.setText(model.getAuthor().substring(0, 1));
                                btn.setBackgroundResource(R.drawable.share_button_bg);
                                iv_type.setImageResource(R.mipmap.ic_notice);
                            } else if (model.getType().equals("2")) {
                                btn.setText(model.getAuthor().substring(0, 1));
                                btn.setBackgroundResource(R.drawable.share_button_bg);
                                iv_type.setImageResource(R.mipmap.ic_activity);
                            } else {
                                btn.setText("");
                                btn.setBackgroundResource(R.mipmap.ic_logo);
                                iv_type.setImageResource(R.mipmap.ic_system);
                            }
                            //判断是否是未读信息
                            SharedPreferences sp = context.getSharedPreferences("Notice", Context.MODE_PRIVATE);
                            // A missing key defaults to true, so each item counts as new until it
                            // is clicked.
                            boolean isNew = sp.getBoolean("Nid" + model.getId(), true);
                            if (isNew) {
                                iv.setVisibility(View.VISIBLE);
                            } else {
                                iv.setVisibility(View.GONE);
                            }
                        }
                    };
                    listView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("数据解析失败");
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
                loadingView.hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

}
