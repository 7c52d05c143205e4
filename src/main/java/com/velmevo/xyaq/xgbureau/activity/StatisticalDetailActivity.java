/*
 * Screen that lists statistical rows in a MyListView and lets the user pick a month. initView
 * builds a TimeSelector whose handler rejects dates after today and otherwise calls initData
 * again. initData rebuilds the list adapter from DataUtil.getPopItemStatistical(). mDate holds the
 * chosen date and starts at today. Tapping linear_date opens the selector.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.StatisticsModel;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.view.MyListView;
import com.velmevo.xyaq.xgbureau.view.TimeSelector;

import java.util.List;

public class StatisticalDetailActivity extends BaseActivity{

    private Context mContext=this;
    @Bind(R.id.base_listview)
    MyListView base_listview;
    private int width=0;

    CommonAdapter<StatisticsModel> adapter=null;
    List<StatisticsModel> data;
    TimeSelector timeSelector1;

    /**
     * Starts as today's date in the ymd format and is overwritten by each accepted or rejected
     * pick, since it is assigned before the future-date check.
     */
    String mDate=DateUtils.getToDate(DateFormatEnum.ymd.getType());
    public StatisticalDetailActivity() {
        super(R.layout.activity_statistical);
    }

    @Override
    public int getTitleName() {
        return R.string.title_20;
    }

    @Override
    public void initView() {

        // The bounds are passed as yyyy-MM-dd HH:mm strings, and the handler takes the first ten
        // characters of its result as the date.
        timeSelector1=new TimeSelector(mContext, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                LogUtils.i("time",time);
                mDate=time.substring(0, 10);
                // Removing the dashes turns the date into a comparable integer: 2016-05-01 becomes
                // 20160501 and is checked against today's yyyyMMdd value, so any later day shows
                // the tv_check_time toast instead of reloading. Integer.valueOf throws
                // NumberFormatException if anything but digits remains.
                int mdates = Integer.valueOf(mDate.replace("-", ""));
                int ndate=Integer.valueOf(DateUtils.getToDate("yyyyMMdd"));
                if (mdates>ndate){
                    StatisticalDetailActivity.this.toast(R.string.tv_check_time);
                }else{
                    mDate.substring(0, 7);
                    StatisticalDetailActivity.this.initData();
                }

            }
        }, "2016-01-01 00:00", "2080-12-31 00:00");
        // 不显示时和分
        timeSelector1.setMode(TimeSelector.MODE.YM);

    }

    @Override
    public void initData() {

        // Each call sets a new adapter, so reloading after a date pick replaces the rows rather
        // than appending to them. Every row shows the item id as its index and its up value, and
        // in the title after the 学校 prefix.
        base_listview.setAdapter(new CommonAdapter<BaseItem>(mContext, DataUtil.getPopItemStatistical(),R.layout.item_sta_school) {
            @Override
            public void convert(MyViewHolder holder, BaseItem baseItem) {
                holder.setText(R.id.tv_index,baseItem.getId())
                .setText(R.id.tv_title,"学校"+baseItem.getId())
                        .setText(R.id.tv_up,baseItem.getId());

            }
        });
    }
    /**
     *
     * @param index  0,1,2,3,4
     */
    private void setCursor(int index, ImageView imageView) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        switch (index) {
            case 0:
                lp.leftMargin = 0;
                imageView.setLayoutParams(lp);
                break;
            case 1:
                lp.leftMargin =  width;
                imageView.setLayoutParams(lp);
                break;
            case 2:
                lp.leftMargin = width*2;
                imageView.setLayoutParams(lp);
                break;
            case 3:
                lp.leftMargin = width*3;
                imageView.setLayoutParams(lp);
                break;
            case 4:
                lp.leftMargin = width*4;
                imageView.setLayoutParams(lp);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // timeSelector1 is only created in initView, so this tap handler depends on initView
            // having run first.
            case R.id.linear_date:
                timeSelector1.show();
                break;
        }
    }
}
