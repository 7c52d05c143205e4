/*
 * Shows a pageable list of hazard reports filtered by tab, and lets the user open, remind about or
 * upload them. initView wires up the title bar, pull-to-refresh, the four tab views and the list
 * adapter. initData then calls RequestData, which fetches one page for the current tab
 * (currentIndex) and page number, appends the parsed DangerListModel rows to the data list and
 * notifies the adapter. Tab clicks, refresh and a RESULT_OK return from a screen started with NEW
 * all reset page to 1 first, so a first page replaces the list and later pages add to it. Row
 * buttons open a popup whose choices onItemClickListener handles using the dangerId and dangerUrl
 * stored when the button was tapped.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.DangerListModel;
import com.velmevo.xyaq.xgbureau.model.LocalDangerModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.IntentUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.PopWinShare;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;
import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DangerManageActivity extends BaseActivity {

    /**
     * Request code for DangerDetailActivity and DangerUploadActivity; onActivityResult reloads
     * page 1 when a screen started with it returns RESULT_OK.
     */
    private static final int NEW = 10001;
    @Bind(R.id.base_listview)
    MyListView lv;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout layout;
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.rb_call)
    TextView tv1;
    @Bind(R.id.rb_cal2)
    TextView tv2;
    @Bind(R.id.rb_cal3)
    TextView tv3;
    @Bind(R.id.rb_cal4)
    TextView tv4;
    private Context mContext = this;
    List<DangerListModel> data = new ArrayList<>();
    CommonAdapter<DangerListModel> adapter = null;
    /**
     * 1-based page number. onLoadMore increments it before requesting, and onFailure steps it
     * back, so it advances only past pages that arrived.
     */
    private int page = 1;
    /**
     * Sent to the server as the status filter. It starts at 1 to match tv1 being highlighted in
     * initView, and onClick sets it to 1–4 for tv1–tv4.
     */
    private int currentIndex = 1;
    /**
     * Whether a row popup is open. All rows share this flag, so while it is true the next tap on
     * any row's button takes the closing branch. The popup's dismiss listener resets it.
     */
    private boolean isOpen = false;
    private FinalHttp fh = new FinalHttp();
    PopupWindow pw = null;
    // 提示的id
    String dangerId;
    // 提示的url
    String dangerUrl;
    @Override
    public int getTitleName() {
        return R.string.title_18;
    }

    public DangerManageActivity() {
        super(R.layout.activity_danger_manage);
    }


    /**
     * The adapter is built last, after lv has its divider and empty view, and it renders the data
     * list that RequestData fills later.
     */
    @Override
    public void initView() {
        mTitleBarView.setCommonTitle(0, 0, 0);
        mTitleBarView.setBtnRight(R.string.title_upload_danger);
        mTitleBarView.setBtnRightOnclickListener(this);
        MobclickAgent.onEvent(mContext, "DangerManageActivity");
        // The divider is 10dp converted to pixels for the current screen density.
        lv.setDividerHeight(ScreenUtil.dip2px(mContext, 10));
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(this);
        // Refresh and load-more both wait 1000 ms on the layout's handler, then request and mark
        // the gesture finished with code 0 at once. The finish call does not wait for the reply,
        // which arrives later in RequestData's callback.
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                layout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Resetting to page 1 makes onSuccess clear data before adding the new
                        // rows.
                        page = 1;
                        RequestData();
                        layout.refreshFinish(0);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                layout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // page is incremented before the request; onFailure decrements it again so
                        // the next pull asks for the same page.
                        page++;
                        RequestData();
                        layout.loadmoreFinish(0);
                    }
                }, 1000);
            }
        });
        emptyView.setEmptyTip(R.string.tv_default_hidden, 0);
        // The list shows emptyView whenever the adapter has no rows.
        lv.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 100);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        // tv1 starts highlighted because currentIndex starts at 1; resetTab removes this style
        // when another tab is chosen.
        tv1.setBackgroundResource(R.drawable.share_textview_bg);
        tv1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        setAdapters();
    }

    /**
     * Builds the one adapter over the data field. RequestData changes data in place and calls
     * notifyDataSetChanged rather than rebuilding the adapter.
     */
    public void setAdapters() {
        adapter = new CommonAdapter<DangerListModel>(mContext, data, R.layout.list_item_danger_manage) {
            @Override
            public void convert(MyViewHolder holder, final DangerListModel model) {
                try {
                    ImageView iv = holder.getView(R.id.civ_head);
                    TextView head = holder.getView(R.id.civ_heads);
                    final ImageView iv_do = holder.getView(R.id.iv_do);
                    // With identity "1", the row shows the street as a text badge and names the
                    // account and reporter. Otherwise it shows the reporter's photo, or, when
                    // there is no avatar, a text badge made from the reporter name.
                    if (AppShareData.getIdentity().equals("1")) {
                        String name = model.getStreet();
                        iv.setVisibility(View.GONE);
                        head.setVisibility(View.VISIBLE);
                        GradientDrawable mGroupDrawable = (GradientDrawable) head.getBackground();
                        // The badge gets a random entry of PrefsHelper.color on every bind, so a
                        // row's color can change each time it is redrawn.
                        mGroupDrawable.setColor(Color.parseColor(PrefsHelper.color[(int) (Math.random() * PrefsHelper.color.length)]));
                        // The badge shows the last two characters, so a four-character name "ABCD"
                        // gives "CD". Names of two or fewer characters are shown whole.
                        if (name.length() > 2) {
                            head.setText(name.substring(name.length() - 2, name.length()));
                        } else {
                            head.setText(name.substring(0, name.length()));
                        }
                        holder.setText(R.id.tv_name, model.getAccountName())
                                .setText(R.id.tv_identity, model.getReportusername() + "(" + DataUtil.GetIdentityIndex(model.getJob()) + ")上报")
                                .setText(R.id.tv_title, TextUtil.isEmptyText(model.getDescription(), "暂无描述"));

                    } else {
                        // When the reporter name is empty, the badge text comes from the fallback
                        // string instead.
                        String name = TextUtil.isEmptyText(model.getReportusername(), "用户");
                        if (model.getAvatar() == null || model.getAvatar().length() == 0) {
                            iv.setVisibility(View.GONE);
                            head.setVisibility(View.VISIBLE);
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
                        holder.setText(R.id.tv_name, model.getReportusername())
                                .setText(R.id.tv_identity, DataUtil.GetIdentityIndex(model.getJob()))
                                .setText(R.id.tv_title, model.getDescription());
                    }
                    TextView tv_danger_state = holder.getView(R.id.tv_danger_state);
                    // The degree label is looked up from DataUtil.getDegree() by danger_degree.
                    // Colors b1 to b3 match degrees "1" to "3", and b4 covers every other value.
                    tv_danger_state.setText("严重程度：" + DataUtil.getAccidentIndex(DataUtil.getDegree(), model.getDanger_degree()));
                    if (model.getDanger_degree().equals("1")) {
                        tv_danger_state.setTextColor(ContextCompat.getColor(mContext, R.color.b1));
                    } else if (model.getDanger_degree().equals("2")) {
                        tv_danger_state.setTextColor(ContextCompat.getColor(mContext, R.color.b2));
                    } else if (model.getDanger_degree().equals("3")) {
                        tv_danger_state.setTextColor(ContextCompat.getColor(mContext, R.color.b3));
                    } else {
                        tv_danger_state.setTextColor(ContextCompat.getColor(mContext, R.color.b4));
                    }
                    holder.setText(R.id.tv_date, model.getReporttime());
                    GridView layout_image = holder.getView(R.id.layout_image);
                    // Collects up to four thumbnails. Ids "0" to "2" mark the three photos and "3"
                    // marks the video cover; ImageAdapter uses the id to choose between the photo
                    // viewer and the video player. Empty image fields are skipped, so a row with
                    // only img2 gets one item, with id "1".
                    List<BaseItem> list = new ArrayList<>();
                    if (model.getImg().length() > 0) {
                        BaseItem item = new BaseItem();
                        item.setTitle(model.getImg());
                        item.setId("0");
                        list.add(item);
                    }
                    if (model.getImg2().length() > 0) {
                        BaseItem item = new BaseItem();
                        item.setTitle(model.getImg2());
                        item.setId("1");
                        list.add(item);
                    }
                    if (model.getImg3().length() > 0) {
                        BaseItem item = new BaseItem();
                        item.setTitle(model.getImg3());
                        item.setId("2");
                        list.add(item);
                    }
                    if (model.getVideo_img().length() > 0) {
                        BaseItem item = new BaseItem();
                        item.setTitle(model.getVideo_img());
                        item.setId("3");
                        list.add(item);
                    }
                    layout_image.setAdapter(new ImageAdapter(list, model.getVideo_url()));
                    final TextView btn_call = holder.getView(R.id.btn_call);
                    final ImageButton btn_call_check = holder.getView(R.id.btn_call_check);
                    // iv_do is hidden first, so it is visible only when a status case below
                    // matches the current user.
                    iv_do.setVisibility(View.GONE);
                    String detail = null;
                    TextView status = holder.getView(R.id.homepage_state);
                    // When is_notice is "1", the dropdown button is shown. need_remind "1" then
                    // offers both popup items; otherwise only the first item from
                    // getPopWinItemDanger is offered. When is_notice is not "1", only btn_call can
                    // appear, and only if need_remind is "1".
                    if (model.getIs_notice().equals("1")) {
                        if (model.getNeed_remind().equals("1")) {
                            btn_call_check.setVisibility(View.VISIBLE);
                            btn_call.setVisibility(View.GONE);
                            btn_call_check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opening stores this row's id and notice URL in activity
                                    // fields, because the shared onItemClickListener reads them
                                    // after a popup item is tapped.
                                    if (!isOpen) {
                                        isOpen = true;
                                        btn_call_check.setImageResource(R.mipmap.btn_zhankai2);
                                        dangerId = model.getId();
                                        dangerUrl = model.getNotice_url();
                                        show(btn_call_check, DataUtil.getPopWinItemDanger());
                                    } else {
                                        isOpen = false;
                                        btn_call_check.setImageResource(R.mipmap.btn_zhankai);
                                        if (popWinShare != null) {
                                            popWinShare.dismiss();
                                        }

                                    }
                                }
                            });
                        } else {
                            btn_call_check.setVisibility(View.VISIBLE);
                            btn_call.setVisibility(View.GONE);
                            btn_call_check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isOpen) {
                                        isOpen = true;
                                        btn_call_check.setImageResource(R.mipmap.btn_zhankai2);
                                        dangerId = model.getId();
                                        dangerUrl = model.getNotice_url();
                                        List<BaseItem> list = new ArrayList<>();
                                        // Only index 0 is offered here, which onItemClickListener
                                        // handles by opening the notice URL.
                                        list.add(DataUtil.getPopWinItemDanger().get(0));
                                        show(btn_call_check, list);
                                    } else {
                                        isOpen = false;
                                        btn_call_check.setImageResource(R.mipmap.btn_zhankai);
                                        if (popWinShare != null) {
                                            popWinShare.dismiss();
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        btn_call_check.setVisibility(View.GONE);
                        if (model.getNeed_remind().equals("1")) {
                            btn_call.setVisibility(View.VISIBLE);
                        } else {
                            btn_call.setVisibility(View.GONE);
                        }
                    }
                    // The status color is reset for each row, so only the revoked case ("5") turns
                    // red.
                    status.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
                    // Status codes handled: "0" reported, "1" assigned, "3" processed, "5" revoked
                    // and "6" accepted. Any other value leaves detail null, and that null is set
                    // as the status text.
                    switch (model.getStatus()) {
                        case "0":
                            detail = "已报告";
                            break;
                        case "1":
                            // The handle icon appears only for the assigned user (acceptpid) on
                            // status "1". The acceptance icon appears only for the reporter
                            // (reportpid) on status "3".
                            if (model.getAcceptpid().equals(AppShareData.getUserId())) {
                                iv_do.setImageResource(R.mipmap.ic_chuli);
                                iv_do.setVisibility(View.VISIBLE);
                            }
                            detail = "已指派；类别:" + model.getType_name() + "；要求处理时间:" + TextUtil.isEmptyText(model.getDo_time(), "0") + "小时";
                            break;
                        case "3":
                            if (model.getReportpid().equals(AppShareData.getUserId())) {
                                iv_do.setImageResource(R.mipmap.icon_xuyanshou);
                                iv_do.setVisibility(View.VISIBLE);
                            }
                            detail = model.getAcceptusername() + "已处理；类别:" + model.getType_name() + "；完成时间:" + TextUtil.isEmptyText(model.getProcess_time(), "0") + "小时";
                            break;
                        case "5":
                            detail = "已撤销";
                            status.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                            break;
                        case "6":
                            detail = "已验收；类别:" + model.getType_name() + "；总耗时:" + TextUtil.isEmptyText(model.getDone_time(), "0") + "小时";
                            break;
                        default:
                            break;
                    }
                    status.setText(detail);
                    // btn_call sends a remind request for this row's id directly, without opening
                    // the popup.
                    holder.getView(R.id.btn_call).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hiddenRemind(model.getId());
                        }
                    });
                    holder.getView(R.id.homepage_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                            Bundle bundle = new Bundle();
                            LocalDangerModel models = new LocalDangerModel();
                            // Integer.valueOf throws NumberFormatException for a non-numeric id or
                            // rate_score; the catch turns that into a no-op click. A null or
                            // non-positive rate_score gives is_rate "0" and a positive one gives
                            // "1", so "4" gives "1".
                            models.setId(Integer.valueOf(model.getId()));
                            if (model.getRate_score() == null || Integer.valueOf(model.getRate_score()) <= 0) {
                                models.setIs_rate("0");
                            } else {
                                models.setIs_rate("1");
                            }
                            bundle.putSerializable("data", models);
                            // Started with NEW, so a RESULT_OK return reloads page 1.
                            skip(DangerDetailActivity.class, NEW, bundle, SkipType.RIGHT_IN);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        lv.setAdapter(adapter);
    }

    /**
     * Creates a new PopWinShare on each call and shows it below the button, shifted 13dp. Its
     * dismiss listener resets isOpen and the button icon, so any dismissal, not just the toggle,
     * restores the closed state.
     */
    private void show(ImageButton view, List<BaseItem> list) {
        onItemClickListener itemClickListener = new onItemClickListener();
        popWinShare = new PopWinShare(mContext, this, itemClickListener, list);
        popWinShare.setFocusable(true);
        popWinShare.showAsDropDown(view, ScreenUtil.dip2px(13), 0);
        popWinShare.update();
        popWinShare.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isOpen = false;
                view.setImageResource(R.mipmap.btn_zhankai);
            }
        });
    }

    @Override
    public void initData() {
        RequestData();
    }


    /**
     * 数据请求
     */
    public void RequestData() {
        // The loading view is hidden again in both the success and failure callbacks.
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/api/danger/getlist";
        AjaxParams map = new AjaxParams();
        map.put("pid", AppShareData.getUserId());
        map.put("account_id", AppShareData.getAccountId());
        // status carries the selected tab (1–4) and page the 1-based page number, both sent as
        // strings.
        map.put("status", currentIndex + "");
        map.put("page", page + "");
        fh.get(url, map, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.i("dbg--->隐患列表", s);
                // Clearing happens before parsing, so a page-1 reply that fails to parse or has a
                // status other than 1 still empties the list.
                if (page == 1) {
                    data.clear();
                }
                try {
                    JSONObject obt = new JSONObject(s);
                    int status = obt.optInt("status");
                    if (status == 1) {
                        JSONObject obj = obt.optJSONObject("data");
                        JSONArray arrNum = obj.optJSONArray("num_arr");
                        // num_arr holds a count per status. Entries with status "2", "3" and "4"
                        // relabel tv2 to tv4; for example {status:"3", number:"7"} ends tv3's
                        // label with "(7)". tv1's label is not changed here.
                        for (int i = 0; i < arrNum.length(); i++) {
                            JSONObject b = (JSONObject) arrNum.opt(i);
                            if (b.optString("status").equals("2")) {
                                tv2.setText("整改中(" + b.optString("number") + ")");
                            } else if (b.optString("status").equals("3")) {
                                tv3.setText("已整改(" + b.optString("number") + ")");
                            } else if (b.optString("status").equals("4")) {
                                tv4.setText("逾期(" + b.optString("number") + ")");
                            }
                        }
                        // fastjson parses data_arr into DangerListModel rows, which are appended
                        // so that later pages extend the list.
                        List<DangerListModel> datatemp = JSON.parseArray(obj.optString("data_arr"), DangerListModel.class);
                        data.addAll(datatemp);
                    } else {
                        // A status other than 1 shows the server's msg. The adapter is still
                        // notified, so a list cleared for page 1 is redrawn.
                        toast(obt.optString("msg"));
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    loadingView.hideLoading();
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingView.hideLoading();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtils.e("error", t.toString() + "\n" + strMsg);
                toast(R.string.time_out);
                loadingView.hideLoading();
                // Undoes the load-more increment so the next pull asks for the same page again;
                // page 1 stays at 1.
                if (page > 1)
                    page--;
            }
        });
    }

    /**
     * 图片显示
     */
    class ImageAdapter extends BaseAdapter {
        /**
         * data holds the thumbnails built in convert, each with an id from "0" to "3". videoUrl is
         * the row's video link and is used only by the item with id "3".
         */
        List<BaseItem> data;
        String videoUrl;

        ImageAdapter(List<BaseItem> data, String videoUrl) {
            this.data = data;
            this.videoUrl = videoUrl;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new item view is inflated for every position; the view passed in is not reused.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
            ImageView image = (ImageView) view.findViewById(R.id.iv_image);
            ImageView play = (ImageView) view.findViewById(R.id.iv_play);
            ImageUtils.display(image, data.get(i).getTitle(), 0);
            final BaseItem item = data.get(i);
            if (item.getId().equals("3")) {
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.GONE);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Id "3" opens the video player with videoUrl. Any other item opens
                    // PhotoActivity on the row's images.
                    if (item.getId().equals("3")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", videoUrl);
                        skip(MyVideoPlayer.class, bundle, SkipType.RIGHT_IN);
                    } else {
                        try {
                            // PhotoActivity's static lists are cleared and refilled with every
                            // thumbnail URL of this row, video cover included. ID is position i in
                            // that same order, so tapping the second thumbnail passes 1.
                            PhotoActivity.bitmap.clear();
                            PhotoActivity.bitmapUrl.clear();
                            for (BaseItem items : data) {
                                PhotoActivity.bitmapUrl.add(items.getTitle());
                            }
                            Intent intent = new Intent(DangerManageActivity.this, PhotoActivity.class);
                            intent.putExtra("ID", i);
                            intent.putExtra("isUrl", true);
                            startActivity(intent);
                        }catch (Exception e){
                            toast("图片加载失败");
                        }
                    }
                }
            });
            return view;
        }
    }


    /**
     * Each tab click calls resetTab, highlights the clicked tab, sets currentIndex to its number
     * and page to 1, then reloads. The title buttons either leave the screen or start an upload.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_cal2:
                resetTab();
                tv2.setBackgroundResource(R.drawable.share_textview_bg);
                tv2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                currentIndex = 2;
                page = 1;
                RequestData();
                break;
            case R.id.rb_cal3:
                resetTab();
                tv3.setBackgroundResource(R.drawable.share_textview_bg);
                tv3.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                currentIndex = 3;
                page = 1;
                RequestData();
                break;
            case R.id.rb_cal4:
                resetTab();
                tv4.setBackgroundResource(R.drawable.share_textview_bg);
                tv4.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                currentIndex = 4;
                page = 1;
                RequestData();
                break;
            case R.id.rb_call:
                resetTab();
                tv1.setBackgroundResource(R.drawable.share_textview_bg);
                tv1.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                currentIndex = 1;
                page = 1;
                RequestData();
                break;
            case R.id.title_btn_left:
                defaultFinish(SkipType.RIGHT_OUT);
                break;
            // Identity "1" sends tag 6 to the upload screen, and any other identity sends tag 0.
            // The screen is started with NEW, so a successful upload refreshes the list.
            case R.id.title_btn_right:
                Bundle bundle = new Bundle();
                if (AppShareData.getIdentity().equals("1")) {
                    bundle.putInt("tag", 6);
                } else {
                    bundle.putInt("tag", 0);
                }
                skip(DangerUploadActivity.class, NEW, bundle, SkipType.RIGHT_IN);
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. Codes 1 and 2 pass a file path to DangerUploadActivity with isNew
     * set to true: for 1 the path comes from the returned Uri, for 2 from IntentUtils.filePath.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Bundle bundle = new Bundle();
            String filePath;
            switch (requestCode) {
                case 1:
                    if (pw != null)
                        pw.dismiss();
                    filePath = IntentUtils.getPathFromUri(mContext, data.getData());
                    bundle.putBoolean("isNew", true);
                    bundle.putString("path", filePath);
                    skip(DangerUploadActivity.class, NEW, bundle, SkipType.RIGHT_IN);
                    break;
                case 2:
                    if (pw != null)
                        pw.dismiss();
                    filePath = IntentUtils.filePath;
                    bundle.putString("path", filePath);
                    bundle.putBoolean("isNew", true);
                    skip(DangerUploadActivity.class, NEW, bundle, SkipType.RIGHT_IN);
                    break;
                case NEW:
                    if (pw != null)
                        pw.dismiss();
                    if (resultCode == RESULT_OK) {
                        page = 1;
                        RequestData();
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Sends a remind request for the given hazard id and shows the server's msg whatever its
     * status. A network failure shows the server-error string instead.
     */
    private void hiddenRemind(String id) {
        AjaxParams map = new AjaxParams();
        map.put("id", id + "");
        String url = Constants.Url_TEST + "/api/danger/remind";
        fh.get(url, map, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                LogUtils.i("提醒结果", s);
                try {
                    JSONObject obt = new JSONObject(s);
                    if (obt.optInt("status") == 1) {

                    }
                    toast(obt.optString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                toast(R.string.server_error);
            }
        });
    }

    /**
     * mBitmap's exit-early flag follows the activity: false on resume, true on pause, and its
     * cache is closed on destroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBitmap != null)
            mBitmap.setExitTasksEarly(false);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mBitmap != null)
            mBitmap.setExitTasksEarly(true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBitmap != null)
            mBitmap.closeCache();
    }

    /**
     * Handles taps in the row popup. Position 0 opens dangerUrl in WebActivity, and any other
     * position sends a remind for dangerId; both values were stored by the row's button. The popup
     * is then dismissed, and its dismiss listener resets isOpen.
     */
    class onItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (position == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("link", dangerUrl);
                skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
            } else {
                hiddenRemind(dangerId);
            }
            popWinShare.dismiss();
        }
    }

    /**
     * Gives all four tabs the unselected background and text color; each caller then restyles the
     * chosen tab.
     */
    private void resetTab() {
        tv1.setBackgroundResource(R.color.transparent_sina);
        tv2.setBackgroundResource(R.color.transparent_sina);
        tv3.setBackgroundResource(R.color.transparent_sina);
        tv4.setBackgroundResource(R.color.transparent_sina);
        tv1.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
        tv2.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
        tv3.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
        tv4.setTextColor(ContextCompat.getColor(mContext, R.color.common_bg));
    }

}
