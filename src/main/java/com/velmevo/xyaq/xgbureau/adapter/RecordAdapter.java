/*
 * Shows monthly record summaries grouped under section labels. Each group row shows a title and a
 * count followed by "次". The first group of each type also shows a label for that type: types 1, 2
 * and 3 have their own labels, and any other value gets the monthly-task label. Groups with child
 * data expand into day rows that show the date, the string DateUtils.getDayWeeks returns for it,
 * and a count.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.RecordModel;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;

import java.util.List;

public class RecordAdapter extends BaseExpandableListAdapter{
    /**
     * Held by reference; a group whose child data is null counts as having no children.
     */
    List<RecordModel> data;
    private Context context;
    private LayoutInflater inflater;

    public RecordAdapter(Context context, List<RecordModel> mailModel) {
        this.data = mailModel;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null child data gives 0 children, so such groups have nothing to expand.
        return data.get(groupPosition).getChildData() == null ? 0 : data.get(groupPosition).getChildData().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for groups with children, since a null child list reports a count of 0.
        return data.get(groupPosition).getChildData().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        ViewHolderGroup holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_group, null);
            holder = new ViewHolderGroup();
            holder.groupType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.groupTitle = (TextView) convertView.findViewById(R.id.tv_title_group);
            holder.groupCount = (TextView) convertView.findViewById(R.id.tv_count);
            holder.groupImage = (ImageView) convertView.findViewById(R.id.iv_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        holder.groupTitle.setText(data.get(groupPosition).getTitle());
        // E.g. a group count of 5 shows "5次".
        holder.groupCount.setText(data.get(groupPosition).getCountGroup() + "次");
        holder.groupImage.setTag(groupPosition);
        int tag = data.get(groupPosition).getType();


        // A label appears only on the first group of its type. With types [1,1,2,4], labels show
        // on group 0 (patrol), group 2 (daily) and group 3 (monthly). Groups of one type must sit
        // next to each other for each label to head its run.
        if (groupPosition == getPositionForSection(tag)) {
            holder.groupType.setVisibility(View.VISIBLE);
            if (tag == 1) {
                holder.groupType.setText("巡查月度汇总");
            } else if (tag == 2) {
                holder.groupType.setText("日任务月度汇总");
            } else if (tag == 3) {
                holder.groupType.setText("周任务月度汇总");
            } else {
                // Type 4, and any type other than 1, 2 or 3, falls through to the monthly label.
                holder.groupType.setText("月任务月度汇总");
            }
        } else {
            // Hiding explicitly matters because a recycled header may still show a label from an
            // earlier group.
            holder.groupType.setVisibility(View.GONE);
        }

        if (data.get(groupPosition).getChildData() == null) {
            // INVISIBLE, unlike GONE, keeps the arrow's space, so titles line up with those of
            // expandable groups.
            holder.groupImage.setVisibility(View.INVISIBLE);
        } else {
            holder.groupImage.setVisibility(View.VISIBLE);
            // Down arrow when expanded, right arrow when collapsed.
            if (isExpanded) {
                holder.groupImage.setImageResource(R.mipmap.ic_down);
            } else {
                holder.groupImage.setImageResource(R.mipmap.ic_next);
            }
        }


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolderChild holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_child, null);
            holder = new ViewHolderChild();
            holder.childCount = (TextView) convertView.findViewById(R.id.tv_count_child);
            holder.childTime = (TextView) convertView.findViewById(R.id.tv_day);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }

        RecordModel.ChildData model = data.get(groupPosition).getChildData().get(childPosition);
        String dateTime = DateUtils.getDayWeeks(model.getDay());
        // Shows the day, two spaces, then the getDayWeeks result in parentheses.
        holder.childTime.setText(model.getDay() + "  (" + dateTime + ")");
        holder.childCount.setText(model.getNum() + "次");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Scans from the top and returns the index of the first group whose type matches, or -1 if
     * none. getGroupView calls it on every header bind, so each bind can cost a full pass over the
     * list.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getGroupCount(); i++) {
            int sortStr = data.get(i).getType();

            if (sortStr == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * View cache for day rows: date text and count.
     */
    public static class ViewHolderChild {
        public TextView childTime;
        public TextView childCount;
    }

    /**
     * View cache for group headers: arrow, type label, title and count.
     */
    public static class ViewHolderGroup {
        public ImageView groupImage;
        public TextView groupType;
        public TextView groupTitle;
        public TextView groupCount;
    }

}
