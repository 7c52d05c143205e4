/*
 * Shows a two-level tree of roads and their schools. Each road is a group whose header shows its
 * name, its school count in parentheses and an open or closed arrow. Every group has exactly one
 * child row, which hosts a nested ExpandableListView bound to a new OrganizationalAdapter over
 * that road's schools. One FinalBitmap instance, created in the constructor, is passed to each of
 * those nested adapters.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.RoadVO;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Description:This is OrgFirstAdapter
 */

public class OrgFirstAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<RoadVO> roadVOs;
    private LayoutInflater inflater;
    /**
     * Created once here and handed to every nested OrganizationalAdapter built in getChildView.
     */
    private FinalBitmap fb;

    public OrgFirstAdapter(Context context, List<RoadVO> roadVOs) {
        this.context = context;
        this.roadVOs = roadVOs;
        inflater = LayoutInflater.from(context);
        fb = FinalBitmap.create(context);
    }

    @Override
    public int getGroupCount() {
        return roadVOs.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child: the single child row carries the group's whole school list rather than
        // one row per school.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return roadVOs.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // With childPosition always 0, this returns the road's first school; a road with an empty
        // school list throws IndexOutOfBoundsException here.
        return roadVOs.get(groupPosition).getSchoolVOs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions and hasStableIds is false, so the list does not assume ids survive
        // data changes.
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
            convertView = inflater.inflate(R.layout.explist_item_group, null);
            holder = new ViewHolderGroup();
            holder.imageView = (ImageView) convertView.findViewById(R.id.tv_item_img);
            holder.groupTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.groupCount = (TextView) convertView.findViewById(R.id.tv_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        holder.groupTitle.setText(roadVOs.get(groupPosition).getName());
        // E.g. a road with 4 schools shows "(4)".
        holder.groupCount.setText("(" + roadVOs.get(groupPosition).getSchoolVOs().size() + ")");
        holder.imageView.setTag(groupPosition);
        // isExpanded comes from the ExpandableListView, so the arrow follows the group's current
        // state each time the header is rebound.
        if (isExpanded) {
            holder.imageView.setImageResource(R.mipmap.ic_open);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_close);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ViewHolderChild holderchild;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.org_second_item, null);
            holderchild = new ViewHolderChild();
            holderchild.explist = (ExpandableListView) convertView.findViewById(R.id.org_listview);
            convertView.setTag(holderchild);
        } else {
            holderchild = (ViewHolderChild) convertView.getTag();
        }
        // A new OrganizationalAdapter is built on every bind, even when the row is recycled. Its
        // constructor also replaces that class's static listV with an empty list.
        holderchild.explist.setAdapter(new OrganizationalAdapter(context, roadVOs.get(groupPosition).getSchoolVOs(), fb));

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Stored as the child row's tag, so a recycled row reuses the nested list view found at
     * inflation.
     */
    public static class ViewHolderChild {

        public TextView childTitle;
        public Button addFriend;
        public Button callFriend;
        public TextView childContent;
        public TextView childTime;
        public View itemView;
        public TextView imageViews;
        public ExpandableListView explist;
    }

    /**
     * View cache for getGroupView: arrow image, road name and school count.
     */
    public static class ViewHolderGroup {
        public ImageView imageView;
        public TextView groupTitle;
        public TextView groupCount;
    }

}
