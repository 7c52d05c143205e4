/*
 * Dropdown menu popup. The constructor inflates a list layout and fills it from a list of BaseItem
 * through an adapter that shows each title in white. Row clicks go to an optional listener. The
 * window has a fixed width and a height that wraps its content.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;

import java.util.List;

/**
 * 弹出框 - 右上角菜单
 */

public class PopWinShare
        extends PopupWindow {

    private View mainView;
    private ListView listView;

    public PopWinShare(Context context, Activity paramActivity, AdapterView.OnItemClickListener paramOnClickListener, List<BaseItem> data) {
        super(paramActivity);
        this.mainView = LayoutInflater.from(paramActivity).inflate(R.layout.popwin_share, null);
        this.listView = ((ListView) this.mainView.findViewById(R.id.base_listview));
        // The adapter uses the Context argument both to inflate rows and to resolve the text
        // color. The window and its layout use the Activity instead.
        @SuppressWarnings("NullableProblems") CommonAdapter<BaseItem> adapter = new CommonAdapter<BaseItem>(context, data, R.layout.item_title) {
            public void convert(MyViewHolder holder, BaseItem baseItem) {
                holder.setText(R.id.tv_item_title, baseItem.getTitle());
                TextView tv_item_title = (TextView) holder.getView(R.id.tv_item_title);
                tv_item_title.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        };
        this.listView.setAdapter(adapter);
        // When the listener is null, no item click handler is set and tapping a row does nothing.
        if (paramOnClickListener != null) {
            this.listView.setOnItemClickListener(paramOnClickListener);
        }
        setContentView(this.mainView);
        // Width is 120 dp converted to pixels. A height of -2 is WRAP_CONTENT, so the window grows
        // with the number of rows.
        setWidth(ScreenUtil.dip2px(120));
        setHeight(-2);
        setAnimationStyle(R.style.popwin_anim_in);
        // A ColorDrawable built from 0 gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
