/*
 * Adapts a list of supervision groups into an expandable list of checkable items, with group rows
 * showing a title and an open or closed icon. Each child row shows its title and a checkbox that
 * reflects the child's status. The adapter handles a checkbox click itself: it flips the status
 * between "0" and "1" in the data list and then refreshes. No listener is involved, and getData
 * returns the same list, so the caller can read back the changed statuses.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.SupervisionGroupModel;

import java.util.ArrayList;
import java.util.List;

public class SupervisionCheckNewAdapter extends BaseExpandableListAdapter {
	/**
	 * Groups as passed to the constructor; checkbox clicks change the status of children inside
	 * this list.
	 */
	List<SupervisionGroupModel> data;
	private Context context;
	private LayoutInflater inflater;
	public static List<View> listV;

	public SupervisionCheckNewAdapter(Context context, List<SupervisionGroupModel> data) {
		super();
		this.data = data;
		this.context = context;
		listV = new ArrayList<>();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return data.get(groupPosition).getChilditem().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(groupPosition).getChilditem().get(childPosition);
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
	public View getGroupView(int groupPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		ViewHolderGroup holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ext_item_group, null);
			holder = new ViewHolderGroup();
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.tv_item_img);
			holder.groupTitle = (TextView) convertView
					.findViewById(R.id.tv_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderGroup) convertView.getTag();
		}
		// The title and icon are set on every bind, because a recycled row may still show values
		// from another group.
		holder.groupTitle.setText(data.get(groupPosition).getItem_title());
		holder.imageView.setTag(groupPosition);
		if (isExpanded){
			holder.imageView.setImageResource(R.mipmap.ic_open);
		}else{
			holder.imageView.setImageResource(R.mipmap.ic_close);
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolderChild holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ext_item_child, null);
			holder = new ViewHolderChild();
			holder.imageView = (CheckBox) convertView
					.findViewById(R.id.checkbox);
			holder.title = (TextView) convertView
					.findViewById(R.id.tv_item_title);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}
		// Children are read as SupervisionGroupModel objects, the same type as their groups.
		final SupervisionGroupModel model = (SupervisionGroupModel) data.get(groupPosition).getChilditem().get(childPosition);
		holder.title.setText(model.getItem_title());
		// Only the exact status "0" leaves the box unchecked; any other value checks it.
		if (model.getStatus().equals("0")) {
			holder.imageView.setChecked(false);
		} else {
			holder.imageView.setChecked(true);
		}
		// The layout block is visible only on the first child of each group.
		if (childPosition == 0) {
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.GONE);
		}
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The status is flipped in place, so "0" becomes "1" and any other value becomes
				// "0", for example "2" becomes "0". notifyDataSetChanged then binds the rows again
				// from the new statuses.
				if(model.getStatus().equals("0")){
					data.get(groupPosition).getChilditem().get(childPosition).setStatus("1");
				}else{
					data.get(groupPosition).getChilditem().get(childPosition).setStatus("0");
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	/**
	 * Returns the live list, which holds the statuses as the user has toggled them.
	 */
	public List<SupervisionGroupModel> getData() {
		return data;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public static class ViewHolderChild {
		public CheckBox imageView;
		public TextView title;
		public LinearLayout layout;
	}


	public static class ViewHolderGroup {
		public ImageView imageView;

		public TextView groupTitle;

	}

}
