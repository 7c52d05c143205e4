/*
 * Shows safety-education articles grouped by category, in a horizontal scroll menu with one list
 * page per category. During setup, the category id from the launching intent is posted to the
 * category endpoint, and a reply with status 1 becomes SortModel entries that feed a MenuAdapter.
 * That adapter turns the entries into menu titles and one inflated list page each. Whenever a page
 * is shown or a category is picked from a popup grid, the adapter posts that category's id to the
 * article endpoint and fills the page's list. Tapping an article opens WebActivity with its link.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.adapter.MyViewPageAdapter;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.SafetyEducationModel;
import com.velmevo.xyaq.xgbureau.model.SortModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.HorizontalScrollMenu;
import com.velmevo.xyaq.xgbureau.view.MyGridView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SafetyEducationNewActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    @Bind(R.id.hsm_container)
    HorizontalScrollMenu hsm_container;
    /**
     * Set at construction to the activity itself; MenuAdapter uses it to inflate pages and build
     * list adapters.
     */
    private Context mContext = this;
    /**
     * Stays null until the category request succeeds, then holds one entry per returned category
     * in response order; each success replaces it with a fresh list.
     */
    private List<SortModel> ItemData = null;
    /**
     * Category id taken from the launching intent's "id" extra; it is sent as the body parameter
     * of the category request.
     */
    private String sortId;

    /**
     * Passes the layout resource up to BaseActivity; the bound fields refer to views in that
     * layout.
     */
    public SafetyEducationNewActivity() {
        super(R.layout.activity_safety_edcation_new);
    }

    @Override
    public int getTitleName() {
        return R.string.title_safety_education;
    }

    @Override
    public void initView() {
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        //分类
        sortId = getIntent().getExtras().getString("id");
        // The category request starts only after the title bar is set up, and hsm_container gets
        // its adapter only when that request answers, so the menu is empty until then.
        initSort();

    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
    }

    public void initSort() {
        // The id goes in the POST body; the query-string form in the log line is only for reading
        // the log.
        RequestParams rp = new RequestParams(AppShareData.getHost() + "/api/kbm/getCategoryList");
        rp.addBodyParameter("id", sortId);
        LogUtils.i("zsm--->知识分类", AppShareData.getHost() + "/api/kbm/getCategoryList?id=" + sortId);
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    LogUtils.i("zsm--->知识分类", result);
                    JSONObject json = new JSONObject(result);
                    // Only status 1 counts as success; any other status shows the server's msg
                    // text as a toast and leaves the menu as it was.
                    if (json.optInt("status") == 1) {
                        JSONArray arr = json.optJSONArray("data");
                        ItemData = new ArrayList<>();
                        JSONObject ob;
                        for (int i = 0; i < arr.length(); i++) {
                            ob = (JSONObject) arr.opt(i);
                            SortModel model = new SortModel();
                            // The id arrives as a string and is parsed to int here; for example
                            // "12" becomes 12, which later goes back to the server as the
                            // article-list id.
                            model.setId(Integer.valueOf(ob.optString("id")));
                            model.setName(ob.optString("name"));
                            ItemData.add(model);
                        }
                        hsm_container.setSwiped(true);
                        hsm_container.setAdapter(new MenuAdapter(mContext, ItemData));
                    } else {
                        toast(json.optString("msg"));
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed as a stack trace, and the
                    // menu stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Every request failure gets the time-out message, whatever the cause.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Titles, pages and article loads are all indexed by position in menuItem, so position 2 means
     * the third category, its third page and that category's id.
     */
    class MenuAdapter extends MyViewPageAdapter {


        /**
         * Holds the list passed in (ItemData) itself, not a copy.
         */
        private List<SortModel> menuItem;
        /**
         * Filled by getContentViews, and the popup's grid handler reads pages from it, so it must
         * be built before a category is picked there.
         */
        private List<View> contentViews;


        MenuAdapter(Context context, List<SortModel> data) {
            menuItem = data;
        }

        @Override
        public List<String> getMenuItems() {
            // Names come out in menuItem order, so menu title i matches category i.
            List<String> list = new ArrayList<>();
            for (SortModel item : menuItem) {
                list.add(item.getName());
            }
            return list;
        }

        @Override
        public List<View> getContentViews() {
            // Each call inflates a fresh page per menu title and replaces the stored list, so
            // earlier page views are no longer reachable through contentViews.
            contentViews = new ArrayList<>();
            List<String> list = getMenuItems();
            for (int i = 0; i < list.size(); i++) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_education, null);
                ListView lv = (ListView) v.findViewById(R.id.base_listview);
                final EmptyView emptyView = (EmptyView) v.findViewById(R.id.empty_view);
                // The EmptyView shows while the list has no rows, which is until the article
                // request for that page fills it.
                lv.setEmptyView(emptyView);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    }
                });
                contentViews.add(v);
            }
            return contentViews;
        }

        /**
         * Loads one category's articles into the given list. It runs on each page change and each
         * popup pick, so revisiting a page repeats the request and replaces the list's adapter.
         */
        public void init(final ListView lv, int id) {
            RequestParams rp = new RequestParams(AppShareData.getHost() + "/api/kbm/getKbmList");
            // Concatenating with an empty string sends the int id as text; for example 12 becomes
            // "12".
            rp.addBodyParameter("id", "" + id);
            x.http().post(rp, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        LogUtils.i("zsm--->知识", result);
                        JSONObject json = new JSONObject(result);
                        // A status other than 1 leaves the list as it was and shows no message.
                        if (json.optInt("status") == 1) {
                            // optString returns the data array as JSON text, which fastjson maps
                            // element by element onto SafetyEducationModel.
                            final List<SafetyEducationModel> temp = JSON.parseArray(json.optString("data").toString(), SafetyEducationModel.class);
                            lv.setAdapter(new CommonAdapter<SafetyEducationModel>(mContext, temp, R.layout.item_education_content) {
                                @Override
                                public void convert(MyViewHolder holder, final SafetyEducationModel answerItem) {
                                    holder.setText(R.id.tv_title, answerItem.getTitle().toString())
                                            .setText(R.id.tv_date, answerItem.getCreatetime().toString())
                                            .setText(R.id.tv_content, answerItem.getTitle().toString());
                                    final String img_url = answerItem.getImage();
                                    ImageView image = (ImageView) holder.getView(R.id.image);
                                    image.setTag(img_url);
                                    ImageUtils.display(image, img_url, 6);
                                    // Type values other than "0" to "4" set no star image here.
                                    ImageView image_status = (ImageView) holder.getView(R.id.image_status);
                                    //0代表5星，1代表1星，2 代表2星，3代表3星，4代表4星
                                    if (answerItem.getType().equals("1")) {
                                        image_status.setImageResource(R.mipmap.ic_score_1);
                                    } else if (answerItem.getType().equals("2")) {
                                        image_status.setImageResource(R.mipmap.ic_score_2);
                                    } else if (answerItem.getType().equals("3")) {
                                        image_status.setImageResource(R.mipmap.ic_score_3);
                                    } else if (answerItem.getType().equals("4")) {
                                        image_status.setImageResource(R.mipmap.ic_score_4);
                                    } else if (answerItem.getType().equals("0")) {
                                        image_status.setImageResource(R.mipmap.ic_score_5);
                                    }
                                }
                            });
                            // This listener replaces the empty one set when the page was inflated,
                            // so a page only opens articles after its list has loaded.
                            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    Bundle bundle = new Bundle();
                                    // The row position indexes temp directly; for example, tapping
                                    // the first row opens temp.get(0)'s link in WebActivity.
                                    bundle.putSerializable("link", temp.get(i).getLink());
                                    skip(WebActivity.class, bundle, SkipType.RIGHT_IN);
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    toast(R.string.network_error);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }


        @Override
        public void onPageChanged(View view, int position, boolean visitStatus) {
            // A null page view gets a toast and no request.
            if (view != null) {
                ListView lv = (ListView) view.findViewById(R.id.base_listview);
                // Page position matches menuItem position, so page 0 loads the first category's
                // articles.
                init(lv, menuItem.get(position).getId());
            } else {
                toast("没有view");
            }
        }

        @Override
        public void onMenuChanged(View views) {
            // Builds a bottom popup that lists every category in a grid as another way to jump
            // between pages.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_education, null);
            MyGridView gridView = (MyGridView) view.findViewById(R.id.gv_1);
            final CommonAdapter<SortModel> adapter = new CommonAdapter<SortModel>(mContext, menuItem, R.layout.item_text_check) {
                @Override
                public void convert(MyViewHolder holder, SortModel baseItem) {
                    holder.setText(R.id.tv_item, baseItem.getName());
                }
            };
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list of the page being selected.
                    ListView lv = (ListView) contentViews.get(position).findViewById(R.id.base_listview);
                    init(lv, menuItem.get(position).getId());
                    getHorizontalScrollMenu().initCheckItems(menuItem.indexOf(menuItem.get(position)));
                    // Alpha is restored here as well as in the dismiss listener; both set it back
                    // to 1.0.
                    Util.backgroundAlpha(SafetyEducationNewActivity.this, 1.0f);
                    pop.dismiss();
                }
            });
            gridView.setAdapter(adapter);

            // Full screen width, with the height fitted to the grid's content.
            pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Focusable plus outside-touchable lets a tap outside the popup or the back key close
            // it, and closing it runs the dismiss listener.
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.update();
            // The fully transparent background keeps only the popup's own layout visible while
            // giving it a non-null background, which PopupWindow relies on to handle outside
            // touches.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            pop.setBackgroundDrawable(dw);
            pop.setAnimationStyle(R.style.popwin_anim_style);
            // Dims the activity to half opacity while the popup is open; the dismiss listener
            // undoes this however the popup closes.
            Util.backgroundAlpha(SafetyEducationNewActivity.this, 0.5f);
            pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    Util.backgroundAlpha(SafetyEducationNewActivity.this, 1f);
                }
            });
            // Anchored at the bottom centre over the view with id main, with no offset.
            pop.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Reassigned each time the category popup opens; the grid click handler dismisses whichever
     * popup is current.
     */
    PopupWindow pop;


}
