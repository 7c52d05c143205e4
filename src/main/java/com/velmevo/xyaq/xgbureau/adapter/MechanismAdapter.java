/*
 * Builds list rows that each show a title and a stack of generated sub-rows. getView inflates a
 * fresh row layout on every call and colors the first row's title differently. It then parses the
 * item's id as an integer and appends that many white 45dp sub-rows, each holding two equal-width
 * labels.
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
import com.velmevo.xyaq.xgbureau.model.AccidentModel;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;

import java.util.List;

/**
 * Description:This is MechanismAdapter
 */

public class MechanismAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied; getCount, getItem and getView read it on every call.
     */
    List<AccidentModel> data;

    public MechanismAdapter(Context context, List<AccidentModel> data) {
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
            // Inflating with a null parent means the root's XML layout params are not applied from
            // a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mechanism_detail, null);
            viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.layout_item);
            viewHolder.title = (TextView)convertView.findViewById(R.id.tv_title);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (holder) convertView.getTag();
        }

        viewHolder.title.setText(data.get(position).getTitle());
        // Only the row at position 0 gets the red title; every other row uses common_bg.
        if (position == 0) {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            viewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.common_bg));
        }


        //测试数据
        for (int i = 0; i < Integer.valueOf(data.get(position).getId()); i++) {
            // This loop runs Integer.valueOf(getId()) times: an id of "3" yields three sub-rows
            // and "0" yields none. A non-numeric id throws NumberFormatException.
            LinearLayout layoutItem = new LinearLayout(context);
            // Each sub-row is full width and 45dp tall; the 1dp bottom margin leaves a gap between
            // consecutive white sub-rows.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 45));
            layoutItem.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            lp.setMargins(0, 0, 0, ScreenUtil.dip2px(context, 1));
            layoutItem.setLayoutParams(lp);

            // Two cells with equal weight 1 split the sub-row's width in half.
            for (int k = 0; k < 2; k++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams textViewlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                textView.setLayoutParams(textViewlp);
                if (k == 0) {
                    // Labels are built from the loop counters, e.g. i=2 gives "深圳片区2-0" for k=0
                    // and "深圳小学2-1" for k=1.
                    textView.setText("深圳片区" + i + "-" + k);
                } else if (k == 1) {
                    textView.setText("深圳小学" + i + "-" + k);
                }
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
                layoutItem.addView(textView);
            }
            // Appended to the freshly inflated container, so sub-rows do not pile up across calls.
            viewHolder.layout.addView(layoutItem);
        }



        return convertView;
    }

    /**
     * Caches the container and title lookups and is stored as the row's tag.
     */
    public class holder{
        LinearLayout layout;
        TextView title;
    }
}
