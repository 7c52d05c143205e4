/*
 * Shows a paged list of photo reports from the server, with a radio group that switches between
 * two status values. initView wires the title bar, pull-to-refresh, radio group and row adapter.
 * initData posts the current status and page to /api/pat/index and fills the shared data list that
 * the adapter displays. The fields currentIndex and page are the shared state. A refresh, a tab
 * change or a return from a row's detail screen resets page to 1 before reloading. A load-more
 * increments page. Each row draws up to three photos and a video thumbnail through ImageAdapter,
 * and taps open detail, photo or video screens.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.TakePicturesModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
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

/**
 * 拍照 Activity
 *
 */
public class TakePicturesActivity extends BaseActivity {
    /**
     * Holds the activity itself and serves as the context for views, colors and inflation.
     */
    private Context mContext = this;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout layout;
    @Bind(R.id.base_listview)
    MyListView listView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Built in initView over the same data list instance, so changes made by initData show after
     * notifyDataSetChanged.
     */
    CommonAdapter<TakePicturesModel> adapter;
    public static final int REQUEST_CODE = 200;
    /**
     * Sent as the status parameter. It is 2 while the first radio button is checked and 1 for any
     * other button. It starts at 2 to match the first tab.
     */
    int currentIndex=2;
    /**
     * One-based page number sent with each request.
     */
    int page=1;
    /**
     * initData clears this list only on page 1 and otherwise appends to it.
     */
    List<TakePicturesModel> data = new ArrayList<>();
    public TakePicturesActivity() {
        // Passes the layout id to BaseActivity, which inflates it.
        super(R.layout.activity_home_5);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getTitleName() {
        return R.string.title_16;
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

        // Converts a 10dp row gap into pixels for this screen.
        listView.setDividerHeight(ScreenUtil.dip2px(mContext, 10));
        listView.setEmptyView(emptyView);
        setLayoutParams(mContext, loadingView, emptyView, 126);

        //刷新加载
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Waits one second, then reloads from page 1. refreshFinish here runs as soon as
                // the request is started, and onFinished calls it again when the response arrives.
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        initData();
                        layout.refreshFinish(0);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page before loading. onError moves page back if that
                        // request fails.
                        page++;
                        initData();
                    }
                }, 1000);
            }
        });

        /**
         * 当前拍照单选按钮点击回调
         */
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button, so that button is looked up by id.
                RadioButton rb = (RadioButton) findViewById(i);
                rb.setChecked(true);//将按钮设置为选中状态
                // The position within the group picks the status. Index 0 gives status 2 and any
                // other index gives status 1. Both branches restart at page 1.
                if (radioGroup.indexOfChild(rb) == 0) {
                    currentIndex=2;
                    //未分派
                    page=1;

                } else {
                    currentIndex=1;
                    page=1;
                    //已分派
                }
                initData();
            }

        });

        adapter = new CommonAdapter<TakePicturesModel>(mContext, data, R.layout.item_take_pictures) {
            @Override
            public void convert(MyViewHolder holder, final TakePicturesModel model) {
                holder.getView(R.id.homepage_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", model);
                        // Opens the detail screen for a result, and onActivityResult reloads the
                        // list when it returns RESULT_OK.
                        skip(TakeDetailActivity.class, REQUEST_CODE,bundle, SkipType.RIGHT_IN);
                    }
                });

                holder.setText(R.id.tv_title, model.getPat_content()
                ).setText(R.id.tv_date, model.getCreate_time()
                );
                TextView tvstate = (TextView) holder.getView(R.id.tv_state);
                // The label follows the tab checked when the row is drawn, not a field of the
                // model.
                if (currentIndex == 2) {
                    tvstate.setText("未分派;");
                    tvstate.setTextColor(ContextCompat.getColor(mContext,R.color.red));
                } else {
                    tvstate.setText("已分派给:"+ model.getAccount_name());
                    tvstate.setTextColor(ContextCompat.getColor(mContext,R.color.text_bg));
                }

               //九宫格图片显示
               MyGridView layout_image = (MyGridView) holder.getView(R.id.layout_image);
                // Collects up to four grid cells. Each slot i is added only when its string is
                // non-empty, and its id is i as text. For example, if only pat_img1 and video_img
                // are set, the list holds ids "0" and "3" and the grid shows two cells.
                // ImageAdapter treats id "3" as the video.
                List<BaseItem> list = new ArrayList<BaseItem>();
                for (int i=0;i<4;i++){
                    if (i==0){
                        if (model.getPat_img1().length()>0){
                            BaseItem item = new BaseItem();
                            item.setTitle(model.getPat_img1());
                            item.setId(i+"");
                            list.add(item);
                        }
                    }

                    if (i==1){
                        if (model.getPat_img2().length()>0){
                            BaseItem item = new BaseItem();
                            item.setTitle(model.getPat_img2());
                            item.setId(i+"");
                            list.add(item);
                        }
                    }

                    if (i==2){
                        if (model.getPat_img3().length()>0){
                            BaseItem item = new BaseItem();
                            item.setTitle(model.getPat_img3());
                            item.setId(i+"");
                            list.add(item);
                        }
                    }

                    if (i==3){
                        if (model.getVideo_img().length()>0){
                            BaseItem item = new BaseItem();
                            item.setTitle(model.getVideo_img());
                            item.setId(i+"");
                            list.add(item);
                        }
                    }

                }
                // Gives the grid its cells plus the row's video URL, which only the id "3" cell
                // uses.
                layout_image.setAdapter(new ImageAdapter(list,model.getVideo_url()));
                //点击九宫格空白处进入详情
                layout_image.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
                    @Override
                    public boolean onTouchInvalidPosition(int motionEvent) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", model);
                        skip(TakeDetailActivity.class, REQUEST_CODE,bundle, SkipType.RIGHT_IN);
                        // Returning true marks the touch as handled after opening the same detail
                        // screen as a row tap.
                        return true;
                    }
                });

            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The loading view is hidden again in onFinished.
        loadingView.showLoading();
        String url = Constants.Url_TEST + "/api/pat/index";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", AppShareData.getUserId());
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("status", currentIndex + "");
        params.addBodyParameter("page", page + "");
        // Keeps the page this request was sent for, so the callbacks act on it even if page
        // changes while the request is pending.
        final int requestPage = page;

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // A first-page response replaces the list. The list is cleared even when status is
                // not "1", so a failed first page leaves the list empty.
                if (page == 1) {
                    data.clear();
                }

                // Status "1" means the host field holds a JSON array of models, and that array is
                // appended to data.
                if (res.getStatus().equals("1")) {
                    List<TakePicturesModel> temp = JSON.parseArray(res.getHost(), TakePicturesModel.class);
                    data.addAll(temp);
                    adapter.notifyDataSetChanged();
                } else {
                    toast(res.getMsg());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
                // Undoes the increment from onLoadMore. For example, if loading page 3 fails, page
                // returns to 2, so the next load-more asks for page 3 again. Page 1 is left as it
                // is.
                if (requestPage > 1) {
                    page = requestPage - 1;
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after the success or error callback. Page 1 ends the pull-to-refresh
                // gesture and any later page ends the load-more gesture.
                loadingView.hideLoading();
                // The requested page decides which gesture to finish, so a tab change or a return
                // from the detail screen also calls refreshFinish.
                if (requestPage == 1) {
                    layout.refreshFinish(0);
                } else {
                    layout.loadmoreFinish(0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i("resultCode1", resultCode + "");
        // The list reloads only when the detail screen returns RESULT_OK, and it goes back to the
        // unassigned status; the first radio button is checked to match.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    page=1;
                    currentIndex = 2;
                    // check() fires the radio group listener, which already resets page and calls
                    // initData. So initData is called directly only when the first button is
                    // already checked, and either way the list loads once.
                    if (radioGroup.getCheckedRadioButtonId() != radioGroup.getChildAt(0).getId()) {
                        radioGroup.check(radioGroup.getChildAt(0).getId());
                    } else {
                        initData();
                    }
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
            LogUtils.i("resultCode2", resultCode + "");
        }
    }

    //图片适配器
    class ImageAdapter extends BaseAdapter {
        /**
         * The cells for one row, in slot order.
         */
        List<BaseItem> data ;
        /**
         * Opened by the video cell. Photo cells do not use it.
         */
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
            // Uses the position itself as the item id.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a new cell on every call instead of reusing the recycled view.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_image, null);
            ImageView image = (ImageView) view.findViewById(R.id.iv_image);
            ImageView play = (ImageView) view.findViewById(R.id.iv_play);
            ImageUtils.display(image, data.get(i).getTitle(),0);
            final BaseItem item = data.get(i);
            // Id "3" marks the video thumbnail built in convert, so only that cell shows the play
            // overlay.
            if (item.getId().equals("3")){   //获取视频时使用了后添加 获取ID 3 为图片插入视频图片的
                play.setVisibility(View.VISIBLE);
            }else {
                play.setVisibility(View.GONE);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //当ID为3 是视频  否则是图片
                    if (item.getId().equals("3")){
                        Bundle bundle = new Bundle();
                        bundle.putString("url", videoUrl);
                        skip(MyVideoPlayer.class, bundle, SkipType.RIGHT_IN);
                    }else {
                        try {
                            // Clears the static URL list first, so URLs from a previously tapped
                            // row don't remain. It then copies every cell's URL in grid order, so
                            // the position i passed as "ID" points at the tapped image.
                            PhotoActivity.bitmapUrl.clear();
                            for (BaseItem items : data) {
                                PhotoActivity.bitmapUrl.add(items.getTitle());
                            }
                            Intent intent = new Intent(TakePicturesActivity.this, PhotoActivity.class);
                            intent.putExtra("ID", i);
                            intent.putExtra("isUrl", true);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while preparing the viewer is logged and reported with
                            // a toast, and no screen is opened.
                            toast("图片加载失败");
                        }
                    }
                }
            });
            return view;
        }
    }
}
