/*
 * Shows a paged list of accident records for the current account, with a popup to filter them.
 * initView sets up the title bar, the list adapter and the pull-to-refresh handlers. Each refresh,
 * load-more or filter submit sets page and calls initData, which posts the account, the three
 * filter ids and the page to the server. The response either replaces or extends the shared data
 * list behind the adapter. The popup's three grids write their chosen positions and ids into
 * fields that the next initData reads, and those choices stay set across popup openings.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ListAccidentModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.FilterCheckedTextView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.MyGridView;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.velmevo.xyaq.xgbureau.view.pullableview.PullToRefreshLayout;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AccidentRecordActivity extends BaseActivity {
    /**
     * The activity itself, used as the context for inflating layouts and building adapters and
     * formatted strings.
     */
    private Context mContext = this;

    @Bind(R.id.base_listview)
    MyListView base_list_view;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout layout;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    //适配器
    List<ListAccidentModel> data = new ArrayList<>();
    /**
     * Assigned in initView and read by the request callback, so initData must not run before
     * initView.
     */
    CommonAdapter<ListAccidentModel> adapter = null;
    //字典数据
    List<BaseItem> mAccidentType = DataUtil.getAccidentType();
    /**
     * These lists are loaded once, when the activity is built, and are used only to turn each
     * record's status, grade and type codes into display text.
     */
    List<BaseItem> mStatus = DataUtil.getStatus();
    List<BaseItem> mGradeType = DataUtil.getGradeType();
    //筛选id
    private String mTypeId = "";
    /**
     * Each filter id stays an empty string until an item in its grid is picked, and Cancel sets it
     * back to empty.
     */
    private String mNatureId = "";
    private String mGradeId = "";
    /**
     * The 1-based page requested next. A value of 1 makes a successful response replace the list
     * instead of appending to it.
     */
    private int page = 1;

    @Override
    public int getTitleName() {
        return R.string.title_10;
    }

    public AccidentRecordActivity() {
        super(R.layout.activity_accident_record);
    }


    @Override
    public void initView() {
        loadingView.showLoading();
        // The list shows emptyView whenever the adapter has no items, for example after a page-1
        // response with no records.
        emptyView.setEmptyTip("暂无事故记录", 0);
        base_list_view.setEmptyView(emptyView);
        setLayoutParams(AccidentRecordActivity.this, loadingView, emptyView, 0);
        titleBarView.setCommonTitle(0, 0, 0);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnRight("筛选");
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopWindow();
            }
        });
        // The adapter holds the same data list that the request callback fills, so calling
        // notifyDataSetChanged there is enough to redraw the rows.
        adapter = new CommonAdapter<ListAccidentModel>(mContext, data, R.layout.item_accident) {
            @Override
            public void convert(MyViewHolder holder, ListAccidentModel model) {
                // The grade, type and status codes are passed to DataUtil.getAccidentIndex along
                // with the matching dictionary list, and its result is shown as that row's text.
                holder.setText(R.id.tv_title, model.getAccident_name())
                        .setText(R.id.tv_1, DataUtil.TextFromt(mContext, R.string.tv_accident_7, model.getAccount_name()))
                        .setText(R.id.tv_2, DataUtil.TextFromt(mContext, R.string.tv_accident_1, model.getPlace()))
                        .setText(R.id.tv_3, DataUtil.TextFromt(mContext, R.string.tv_accident_2, model.getHappen_time()))
                        .setText(R.id.tv_4, DataUtil.TextFromt(mContext, R.string.tv_accident_8, model.getDeath()))
                        .setText(R.id.tv_5, DataUtil.TextFromt(mContext, R.string.tv_accident_9, model.getInjure()))
                        .setText(R.id.tv_6, DataUtil.TextFromt(mContext, R.string.tv_accident_10, DataUtil.getAccidentIndex(mGradeType, model.getGrade())))
                        .setText(R.id.tv_7, DataUtil.TextFromt(mContext, R.string.tv_accident_11, DataUtil.getAccidentIndex(mAccidentType, model.getType())))
                        .setText(R.id.tv_8, DataUtil.TextFromt(mContext, R.string.tv_accident_3, DataUtil.getAccidentIndex(mStatus, model.getStatus())));
            }
        };
        base_list_view.setAdapter(adapter);
        base_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The tapped record is handed to AccidentDetailActivity under the key "data". The
                // position indexes data directly, so it must match the adapter's order.
                bundle.putSerializable("data", data.get(position));
                skip(AccidentDetailActivity.class, bundle, SkipType.RIGHT_IN);
            }
        });

        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting page to 1 makes the next successful response clear the old rows before
                // adding the new ones.
                page = 1;
                initData();
                // initData only starts an asynchronous request, so this line runs before the
                // response arrives. The request's onFinished reports the final state again later.
                layout.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request and rolled back on error; it is not
                // rolled back on an empty page, so the next load-more then skips ahead one page.
                page++;
                initData();
                layout.loadmoreFinish(0);
            }
        });

    }

    @Override
    public void initData() {
        loadingView.showLoading();
        // Every request sends the account id, all three filter ids (empty ones included) and the
        // current page as form parameters.
        String url = Constants.Url_TEST + "/api/safeaccident/index";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("type", mTypeId);
        params.addBodyParameter("nature", mNatureId);
        params.addBodyParameter("grade", mGradeId);
        params.addBodyParameter("page", page + "");
        x.http().post(params, new Callback.CommonCallback<String>() {
            boolean error = false;

            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // The list is cleared on page 1 before the status is checked. A page-1 reply that
                // is not "1" therefore leaves an empty list, and the empty view appears.
                if (page == 1) {
                    data.clear();
                }
                if (res.getStatus().equals("1")) {
                    // When the status is "1", the host field is parsed as a JSON array of records
                    // and appended to the list.
                    List<ListAccidentModel> datatemp = JSON.parseArray(res.getHost(), ListAccidentModel.class);
                    data.addAll(datatemp);
                    adapter.notifyDataSetChanged();
                } else {
                    // A status other than "1" on a later page means there is nothing more to load.
                    // On page 1, the server's own message is shown instead.
                    if (page > 1) {
                        toast("已加载全部");
                    } else
                        toast(res.getMsg());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                // The flag set here is read in onFinished. It is what decides whether onFinished
                // reports a failure and steps the page back.
                error = true;
                if (page == 1)
                    layout.refreshFinish(0);
                else
                    layout.loadmoreFinish(0);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {
                // On error, the finished state is reported as 1 instead of 0, and page is stepped
                // back so that a failed page 3 will be asked for again as page 3. Page 1 is never
                // decremented.
                if (error) {
                    if (page == 1)
                        layout.refreshFinish(1);
                    else
                        layout.loadmoreFinish(1);
                    if (page > 1)
                        page--;

                } else {
                    if (page == 1)
                        layout.refreshFinish(0);
                    else
                        layout.loadmoreFinish(0);
                }
                // The loading view is hidden here on every path that reaches onFinished, whether
                // the request succeeded or failed.
                loadingView.hideLoading();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A new popup and three new grid adapters are built on every call. The chosen positions live
     * in fields rather than in the adapters, so earlier choices are still shown as checked when
     * the popup opens again.
     */
    private void initPopWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_accident, null);
        MyGridView gv_1 = (MyGridView) view.findViewById(R.id.gv_1);
        MyGridView gv_2 = (MyGridView) view.findViewById(R.id.gv_2);
        MyGridView gv_3 = (MyGridView) view.findViewById(R.id.gv_3);
        TextView tvCancel = (TextView) view.findViewById(R.id.btn_cancel);
        TextView tvSubmit = (TextView) view.findViewById(R.id.btn_submit);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears all three choices and redraws the grids, but it leaves the popup
                // open and does not reload the list. Submit is still needed to fetch the
                // unfiltered records.
                check1 = -1;
                check2 = -1;
                check3 = -1;
                checkText1 = "";
                checkText2 = "";
                checkText3 = "";
                mTypeId = "";
                mNatureId = "";
                mGradeId = "";
                // The indices follow the order of the setAdapters calls below: 0 is the type grid,
                // 1 the nature grid and 2 the grade grid.
                adapters.get(0).notifyDataSetChanged();
                adapters.get(1).notifyDataSetChanged();
                adapters.get(2).notifyDataSetChanged();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit goes back to page 1 so that the filtered results replace the current
                // list.
                page = 1;
                pop.dismiss();
                initData();
                LogUtils.i("选择", checkText1 + "-" + checkText2 + "-" + checkText3);
            }
        });
        // The flag values 1, 2 and 3 tie each grid to its own choice, filter id and title fields
        // in setAdapters.
        setAdapters(gv_1, DataUtil.getAccidentType(), 1);
        setAdapters(gv_2, DataUtil.getNatureType(), 2);
        setAdapters(gv_3, DataUtil.getGradeType(), 3);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
        // A fully transparent background drawable lets outside touches close the popup while
        // drawing nothing behind its content.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        // The window is dimmed to half opacity while the popup is open. The dismiss listener below
        // restores full opacity.
        Util.backgroundAlpha(this, 0.5f);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The adapters list is cleared on dismiss so that, while a popup is open, it holds
                // exactly that popup's three adapters in the order Cancel expects.
                adapters.clear();
                Util.backgroundAlpha(AccidentRecordActivity.this, 1.0f);
            }
        });
        pop.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Holds the popup that is currently open. Submit uses it to dismiss the popup.
     */
    PopupWindow pop;
    /**
     * 筛选项选中位置及文字
     */
    private int check1 = -1;
    /**
     * A value of -1 matches no position, so nothing in that grid is drawn as checked.
     */
    private int check2 = -1;
    private int check3 = -1;
    private String checkText1 = "";
    private String checkText2 = "";
    private String checkText3 = "";

    /**
     * Refilled by setAdapters each time initPopWindow runs.
     */
    List<CommonAdapter<BaseItem>> adapters = new ArrayList<>();

    private void setAdapters(MyGridView gridView, final List<BaseItem> data, final int flag) {
        final CommonAdapter<BaseItem> adapter = new CommonAdapter<BaseItem>(mContext, data,
                R.layout.item_text_check) {
            @Override
            public void convert(MyViewHolder holder, BaseItem baseItem) {
                holder.setText(R.id.tv_item, baseItem.getTitle());
                FilterCheckedTextView textView = (FilterCheckedTextView) holder.getView(R.id
                        .tv_item);
                // flag chooses which stored choice this grid compares against. Any flag other than
                // 1 to 3 leaves -1, so no item is checked.
                int checkText = -1;
                switch (flag) {
                    case 1:
                        checkText = check1;
                        break;
                    case 2:
                        checkText = check2;
                        break;
                    case 3:
                        checkText = check3;
                        break;
                }
                // Only the item at the stored position is checked. With check2 = 1, for example,
                // just the second item of the nature grid is drawn as checked.
                if (checkText == holder.getPosition()) {
                    textView.setChecked(true);
                } else {
                    textView.setChecked(false);
                }
            }
        };
        gridView.setAdapter(adapter);
        adapters.add(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an item replaces that grid's single choice with its position, id and
                // title. Tapping the same item again leaves it selected.
                switch (flag) {
                    case 1:
                        check1 = position;
                        mTypeId = data.get(position).getId();
                        checkText1 = data.get(position).getTitle();
                        break;
                    case 2:
                        check2 = position;
                        mNatureId = data.get(position).getId();
                        checkText2 = data.get(position).getTitle();
                        break;
                    case 3:
                        check3 = position;
                        mGradeId = data.get(position).getId();
                        checkText3 = data.get(position).getTitle();
                        break;
                }
                // Only this grid's adapter is redrawn, since the other two grids' choices are
                // unchanged.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
