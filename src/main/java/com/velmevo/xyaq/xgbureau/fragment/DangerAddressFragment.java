/*
 * Shows hidden-danger statistics grouped by location for the year passed in the fragment
 * arguments. On view setup it wires the letter slide bar and both lists, then posts the account id
 * and year to the position endpoint. A successful reply fills the full list and copies at most its
 * first three entries into the top-ranking list. initAdapter then tags every entry with a
 * first-letter index, sorts the full list and attaches both adapters. The slide bar scrolls the
 * full list to the first entry whose spelling starts with the touched letter.
 */
package com.velmevo.xyaq.xgbureau.fragment;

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
import com.velmevo.xyaq.xgbureau.base.BaseFragment;
import com.velmevo.xyaq.xgbureau.model.RecordModel;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.CharacterParser;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PinyinComparator;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.SlideBar;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DangerAddressFragment extends BaseFragment {


    private static final String TAG = "隐患分析-地点";
    @Bind(R.id.listview)
    MyListView listView;
    @Bind(R.id.base_listview)
    ListView base_listview;
    private String year;
    /**
     * Top entries shown in the ranked list, filled with up to three items from the full list after
     * a successful load.
     */
    List<RecordModel> mRankData = new ArrayList<>();
    /**
     * Every location returned by the server; the parsed array replaces it and is then sorted in
     * place, so its order is the row order of base_listview.
     */
    List<RecordModel> mRankDataAll = new ArrayList<>();
    CommonAdapter<RecordModel> adapter;
    CommonAdapter<RecordModel> adapterAll;
    /**
     * Both helpers are created only when the full-list adapter is first built, so they stay null
     * until data has loaded.
     */
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    @Bind(R.id.slideBar)
    SlideBar slideBar;
    @Bind(R.id.float_letter)
    TextView float_letter;

    public DangerAddressFragment() {
        super(R.layout.fragment_danger_address);
    }

    @Override
    protected void initView(View view) {
        // getArguments() is null when the fragment was created without arguments, so callers must
        // supply a Bundle holding "year".
        year = getArguments().getString("year");
        slideBar.setOnTouchLetterChangeListenner(new SlideBar.OnTouchLetterChangeListenner() {
            @Override
            public void onTouchLetterChange(boolean isTouched, String s) {
                float_letter.setText(s);
                if (isTouched) {
                    float_letter.setVisibility(View.VISIBLE);
                } else {
                    // Hiding is delayed by 100 ms so the floating letter stays briefly visible
                    // after the finger lifts.
                    float_letter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            float_letter.setVisibility(View.GONE);
                        }
                    }, 100);
                }
                // Defaults to the top row: if no spelling starts with s, the list jumps to
                // position 0. Before loading, the list is empty, so the loop body and the
                // still-null characterParser are never reached.
                int position = 0;
                for (int i = 0; i < mRankDataAll.size(); i++) {
                    String target = characterParser.getSelling(mRankDataAll.get(i).getPosition());
                    // Compares the uppercased first character of the trimmed spelling with the
                    // touched letter; for example, a spelling "beijing" gives "B".
                    String sortString = target.trim().substring(0, 1).toUpperCase();
                    if (sortString.equals(s)) {
                        position = i;
                        break;
                    }
                }
                // Index i refers to mRankDataAll after sorting, which is the same list the full
                // adapter displays, so the scroll lands on the matching row.
                base_listview.setSelection(position);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                bundle.putString("title", mRankData.get(i).getPosition());
                bundle.putString("position", mRankData.get(i).getPosition());
            }
        });
        base_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 1);
                bundle.putString("title", mRankDataAll.get(i).getPosition());
                bundle.putString("position", mRankDataAll.get(i).getPosition());
            }
        });
        initData();
    }

    private void initData() {
        String api = "/Api/dangerv3/position";
        String url = Constants.Url_TEST + api;
        // Parameters are sent as a POST form body, not in the URL.
        RequestParams  params = new RequestParams(url);
        params.addBodyParameter("account_id", AppShareData.getAccountId());
        params.addBodyParameter("year", year);
        LogUtils.i(TAG, url + "?account_id=" + AppShareData.getAccountId() + "&year=2017");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(TAG, result);
                ResponseVO responseVO = HttpUtils.getRes(result);
                // Only status "1" counts as success; any other status shows the server message and
                // leaves both lists unchanged.
                if (responseVO.getStatus().equals("1")) {
                    // 解析内容
                    mRankDataAll = JSON.parseArray(responseVO.getHost(), RecordModel.class);
                    // 取前三名
                    for (int i = 0; i < mRankDataAll.size(); i++) {
                        // Copies indexes 0, 1 and 2 and then stops, so a reply of five entries
                        // gives three and a reply of two gives both; the entries are the same
                        // objects held in the full list.
                        mRankData.add(mRankDataAll.get(i));
                        if (i == 2)
                            break;
                    }
                    LogUtils.i(TAG, mRankData.size()+"");
                    // 填充
                    initAdapter();
                } else {
                    toast(responseVO.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request logs the throwable and shows the time-out message; no data is
                // loaded.
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected int getTitleName() {
        return 0;
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Builds each adapter only once and afterwards just notifies it. This matters for
     * mRankDataAll: the parse replaced its reference, and adapterAll captures whichever list
     * exists when it is first created.
     */
    public void initAdapter() {
        // 固定
        if (adapter == null) {
            adapter = new CommonAdapter<RecordModel>(mContext, mRankData, R.layout.list_item_content) {
                @Override
                public void convert(MyViewHolder holder, RecordModel s) {
                    holder.setText(R.id.tv_title_group, s.getPosition())
                            .setText(R.id.tv_count, s.getNum());
                    ImageView img = (ImageView) holder.getView(R.id.iv_type);
                    img.setVisibility(View.VISIBLE);
                    // The row index picks a medal image for the first three rows; with at most
                    // three entries, every row gets one.
                    switch (holder.getPosition()) {
                        case 0:
                            img.setImageResource(R.mipmap.pic_no1);
                            break;
                        case 1:
                            img.setImageResource(R.mipmap.pic_no2);
                            break;
                        case 2:
                            img.setImageResource(R.mipmap.pic_no3);
                            break;
                    }
                }
            };
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // 全局
        if (adapterAll == null) {
            //实例化汉字转拼音类
            characterParser = CharacterParser.getInstance();
            pinyinComparator = new PinyinComparator();
            for (int i = 0; i < mRankDataAll.size(); i++) {
                // 汉字转换成拼音
                RecordModel  model = mRankDataAll.get(i);
                mRankDataAll.get(i).setPosition(model.getPosition());
                String pinyin = characterParser.getSelling(model.getPosition());
                // Uses the uppercased first character of the spelling as the index key; for
                // example, a spelling starting with "s" gives "S".
                String sortString = pinyin.substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    mRankDataAll.get(i).setFirstA(sortString.toUpperCase());
                } else {
                    // Any first character outside A–Z, such as a digit, is grouped under "#".
                    mRankDataAll.get(i).setFirstA("#");
                }
            }
            // Sorting must come before the adapter is built and before any slide-bar lookup, since
            // both rely on positions in this list.
            Collections.sort(mRankDataAll, pinyinComparator);
            // The full list shows only the name and count; unlike the top list, it sets no rank
            // image.
            adapterAll = new CommonAdapter<RecordModel>(mContext, mRankDataAll, R.layout.list_item_content) {
                @Override
                public void convert(MyViewHolder holder, RecordModel s) {
                    holder.setText(R.id.tv_title_group, s.getPosition())
                            .setText(R.id.tv_count, s.getNum());
                }
            };
            base_listview.setAdapter(adapterAll);
        } else {
            adapterAll.notifyDataSetChanged();
        }
    }
}
