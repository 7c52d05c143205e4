/*
 * Builds list rows that each show a colored title with a table of people under it. getView
 * inflates a fresh row on every call and colors the titles of the first two positions differently
 * from the rest. It then appends one white 50dp line for each entry in the item's child list, each
 * line split into three equal cells for account name, user name and job.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.MeetingListModel;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;

import java.util.List;

/**
 * Description:This is StatisticsAdapter
 */

public class StatisticsAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference; each item's getList supplies the people shown in its row, and an empty
     * list gives a title with no lines.
     */
    List<MeetingListModel> data;

    public StatisticsAdapter(Context context, List<MeetingListModel> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        holder viewHolder = null;

        // Always inflates a fresh row, since rows get child views appended below
        if (viewHolder == null) {
            viewHolder = new holder();
            // A new row is inflated on every call, so its container starts empty and the lines
            // appended below never repeat.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_detail, null);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.layout_item);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (holder) convertView.getTag();
        }

        MeetingListModel model = data.get(position);

        viewHolder.title.setText(model.getTitle());
        // Position 0 uses the late color, position 1 uses tv_address, and every later row uses
        // common_bg.
        if (position == 0) {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.late));
        } else if (position == 1) {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.tv_address));
        } else {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.common_bg));
        }
        List<MeetingListModel> childList = model.getList();

        // One line per child entry: e.g. 4 entries give four 50dp lines, each followed by a 1dp
        // gap from its bottom margin.
        for (int i = 0; i < childList.size(); i++) {
            LinearLayout layoutItem = new LinearLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 50));
            layoutItem.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            lp.setMargins(0, 0, 0, ScreenUtil.dip2px(context, 1));
            layoutItem.setLayoutParams(lp);

            // Three cells with weight 1 each share the line width equally; k picks the field: 0
            // for account name, 1 for user name, 2 for job.
            for (int k = 0; k < 3; k++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams textViewlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                textView.setLayoutParams(textViewlp);
                if (k == 0) {
                    textView.setText(childList.get(i).getAccountName());
                } else if (k == 1) {
                    textView.setText(childList.get(i).getUser_name());
                } else {
                    textView.setText(childList.get(i).getJob());
                }
                textView.setTextSize(14);
                textView.setTextColor(ContextCompat.getColor(context, R.color.tv_color));
                textView.setGravity(Gravity.CENTER);
                layoutItem.addView(textView);
            }
            // Added to this call's newly inflated container.
            viewHolder.layout.addView(layoutItem);
        }

        return convertView;
    }

    /**
     * Caches the container and title lookups and is stored as the row's tag.
     */
    public class holder {
        LinearLayout layout;
        TextView title;
    }
}
