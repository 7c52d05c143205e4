/*
 * Adapts a list of supervision groups into an expandable list in which each group row shows a
 * title and an open or closed icon, and each child row shows a check item with its hazard details.
 * For a child, getChildView reads the model's status, degree and up to three entries of its danger
 * list, and from them decides which labels and buttons are visible. Every click on a child row is
 * handed to the ImageStateInterface listener registered through setListener, which receives group
 * and child positions or a danger id. The isShow flag, set through setGone, hides the upload
 * button on all rows at once.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.model.SupervisionGroupModel;

import java.util.ArrayList;
import java.util.List;

public class SupervisionCheckAdapter extends BaseExpandableListAdapter {
	/**
	 * Groups as passed to the constructor, each holding its children in getChilditem(); getData
	 * returns this same list, so changes made through it show up on the next refresh.
	 */
	List<SupervisionGroupModel> data;
	private Context mContext;
	private LayoutInflater inflater;
	private String accountId;
	/**
	 * When true, the upload button is hidden on every child row, whatever the row's status or
	 * degree.
	 */
	private boolean isShow = false;
	public static List<View> listV;

	public SupervisionCheckAdapter(Context mContext, List<SupervisionGroupModel> data, String accountId) {
		super();
		this.data = data;
		this.mContext = mContext;
		this.accountId = accountId;
		listV = new ArrayList<>();
		this.inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Stores the flag and calls notifyDataSetChanged so rows already on screen are bound again and
	 * pick up the new button visibility.
	 */
	public void setGone(boolean isShow) {
		this.isShow = isShow;
		notifyDataSetChanged();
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

	/**
	 * Ids are plain positions, so hasStableIds reports false and the list cannot rely on ids
	 * staying with the same row when data shifts.
	 */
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
		// A null convertView means a new row: it is inflated once and its views are cached in a
		// holder kept as the tag, so recycled rows skip the findViewById calls.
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
		holder.groupTitle.setText(data.get(groupPosition).getItem_title());
		holder.imageView.setTag(groupPosition);
		// The icon follows the expansion state on every bind, because a recycled row may still
		// show the icon from a group in the other state.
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
			holder.tv_danger_state = (TextView) convertView
					.findViewById(R.id.tv_danger_state);
			holder.tv_danger_state1 = (TextView) convertView
					.findViewById(R.id.tv_danger_state1);
			holder.tv_danger_state2 = (TextView) convertView
					.findViewById(R.id.tv_danger_state2);
			holder.tv_danger_state3 = (TextView) convertView
					.findViewById(R.id.tv_danger_state3);
			holder.ibn_delete = (ImageButton) convertView
					.findViewById(R.id.ibn_delete);
			holder.btn_danger = (Button)convertView.findViewById(R.id.btn_danger);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolderChild) convertView.getTag();
		}
		// Children are read as SupervisionGroupModel objects, the same type as the groups, so
		// child models carry their own danger list, status and degree.
		final SupervisionGroupModel model = (SupervisionGroupModel) data.get(groupPosition).getChilditem().get(childPosition);
		//重点隐患
		List<SupervisionGroupModel> dangerarr = model.getDangerarr();
		if(dangerarr!=null&&dangerarr.size()>0) {
			if (dangerarr.size() == 1) {
				SupervisionGroupModel m1 = dangerarr.get(0);
				holder.tv_danger_state1.setVisibility(View.VISIBLE);
				holder.tv_danger_state2.setVisibility(View.GONE);
				holder.tv_danger_state3.setVisibility(View.GONE);
				// Each line joins the danger code and the uploader with two tab characters between
				// them.
				holder.tv_danger_state1.setText("隐患:" + m1.getDanger_code() + "\t\t上传人:" + m1.getCreate_user());
				holder.tv_danger_state1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The id is read from the model when the click happens, so the click
						// reports the first danger entry as it stands at that moment.
						oninterface.setOnShow(model.getDangerarr().get(0).getDanger_id());
					}
				});
			} else if (dangerarr.size() == 2) {
				holder.tv_danger_state1.setVisibility(View.VISIBLE);
				holder.tv_danger_state2.setVisibility(View.VISIBLE);
				holder.tv_danger_state3.setVisibility(View.GONE);

				SupervisionGroupModel m1 = dangerarr.get(0);
				holder.tv_danger_state1.setText("隐患:" + m1.getDanger_code() + "\t\t上传人:" + m1.getCreate_user());
				SupervisionGroupModel m2 = dangerarr.get(1);
				holder.tv_danger_state2.setText("隐患:" + m2.getDanger_code() + "\t\t上传人:" + m2.getCreate_user());
				holder.tv_danger_state1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							oninterface.setOnShow(model.getDangerarr().get(0).getDanger_id());
						}
					});
				holder.tv_danger_state2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						oninterface.setOnShow(model.getDangerarr().get(1).getDanger_id());
					}
				});
			} else {
				// With four or more entries, only the first three are displayed and clickable.
				holder.tv_danger_state1.setVisibility(View.VISIBLE);
				holder.tv_danger_state2.setVisibility(View.VISIBLE);
				holder.tv_danger_state3.setVisibility(View.VISIBLE);

				SupervisionGroupModel m1 = dangerarr.get(0);
				holder.tv_danger_state1.setText("隐患:" + m1.getDanger_code() + "\t\t上传人:" + m1.getCreate_user());
				SupervisionGroupModel m2 = dangerarr.get(1);
				holder.tv_danger_state2.setText("隐患:" + m2.getDanger_code() + "\t\t上传人:" + m2.getCreate_user());
				SupervisionGroupModel m3 = dangerarr.get(2);
				holder.tv_danger_state3.setText("隐患:" + m3.getDanger_code() + "\t\t上传人:" + m3.getCreate_user());
				holder.tv_danger_state1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							oninterface.setOnShow(model.getDangerarr().get(0).getDanger_id());
						}
					});
					holder.tv_danger_state2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							oninterface.setOnShow(model.getDangerarr().get(1).getDanger_id());
						}
					});
					holder.tv_danger_state3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							oninterface.setOnShow(model.getDangerarr().get(2).getDanger_id());
						}
					});
			}
		}else{
			// A null or empty danger list hides all three lines, which also clears any that a
			// recycled row left visible.
			holder.tv_danger_state1.setVisibility(View.GONE);
			holder.tv_danger_state2.setVisibility(View.GONE);
			holder.tv_danger_state3.setVisibility(View.GONE);
		}
		holder.title.setText(model.getItem_title());
		// Only the exact status "0" leaves the box unchecked; any other value, for example "1",
		// checks it.
		if (model.getStatus().equals("0")) {
			holder.imageView.setChecked(false);
		} else {
			holder.imageView.setChecked(true);
		}
		// The extra layout block is shown only on the first child of each group; for example,
		// child 0 shows it and child 2 does not.
		if (childPosition == 0) {
			holder.layout.setVisibility(View.VISIBLE);
		} else {
			holder.layout.setVisibility(View.GONE);
		}
		// The upload, delete and degree-label handlers pass the row's group and child positions,
		// captured when the row is bound, to the listener.
		holder.btn_danger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				oninterface.setOnUpload(groupPosition,childPosition,view);
			}
		});
		holder.ibn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				oninterface.setOnDelete(groupPosition,childPosition,view);
			}
		});
		holder.tv_danger_state.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				oninterface.setOnShowDanger(groupPosition,childPosition);
			}
		});
		// For an unchecked item, a non-empty degree shows the degree label and the delete button
		// and hides the upload button. An empty degree shows only the upload button. A checked
		// item hides all three.
		if(!holder.imageView.isChecked()){
			if(model.getDegree().length()>0){
				holder.tv_danger_state.setVisibility(View.VISIBLE);
				// The label colour depends on the degree text: "重大" uses b1, "较大" b2, "一般" b3, and
				// any other value b4.
				if(model.getDegree().equals("重大")){
					holder.tv_danger_state.setTextColor(ContextCompat.getColor(mContext,R.color.b1));
				}else if(model.getDegree().equals("较大")){
					holder.tv_danger_state.setTextColor(ContextCompat.getColor(mContext,R.color.b2));
				}else if(model.getDegree().equals("一般")){
					holder.tv_danger_state.setTextColor(ContextCompat.getColor(mContext,R.color.b3));
				}else{
					holder.tv_danger_state.setTextColor(ContextCompat.getColor(mContext,R.color.b4));
				}
				holder.tv_danger_state.setText("严重程度：" + model.getDegree());
				holder.ibn_delete.setVisibility(View.VISIBLE);
				holder.btn_danger.setVisibility(View.GONE);
			}else{
				holder.tv_danger_state.setVisibility(View.GONE);
				holder.ibn_delete.setVisibility(View.GONE);
				holder.btn_danger.setVisibility(View.VISIBLE);
			}

		}else{
			holder.tv_danger_state.setVisibility(View.GONE);
			holder.btn_danger.setVisibility(View.GONE);
			holder.ibn_delete.setVisibility(View.GONE);
		}
		// This runs after the status and degree logic, so a true isShow overrides any earlier
		// decision to show the upload button.
		if(isShow){
			holder.btn_danger.setVisibility(View.GONE);
		}
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The listener is expected to update the child's status. notifyDataSetChanged
					// then binds the row again and sets the checkbox from that status, so if the
					// status stays the same the box returns to its earlier state.
					oninterface.setOnChange(groupPosition,childPosition,v);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public List<SupervisionGroupModel> getData() {
		return data;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Cached views of a child row; the upload and delete buttons are private but can still be
	 * reached from the enclosing adapter.
	 */
	public static class ViewHolderChild {
		public CheckBox imageView;
		public TextView title ,tv_danger_state1,tv_danger_state2,tv_danger_state3,tv_danger_state;
		public LinearLayout layout;
		private Button btn_danger;
		private ImageButton ibn_delete;
	}


	public static class ViewHolderGroup {
		public ImageView imageView;

		public TextView groupTitle;

	}

	/**
	 * Every click handler calls this listener directly, so it has to be registered through
	 * setListener before the user can click any row.
	 */
	private ImageStateInterface oninterface;


	public void setListener(ImageStateInterface listener) {
		this.oninterface= listener;
	}

	/**
	 * 此接口是调用实现，所以用public修饰
	 * 定义此接口是当点击CheckBox时，由于点击过后CheckBox的背景发生变化
	 * 所以回调接口更改数据
	 */

	public interface ImageStateInterface {
		/**
		 * Called when the checkbox of a child is clicked; it gets the clicked view along with the
		 * positions.
		 */
		void setOnChange(int groupPosition,int childPosition,View v);

		/**
		 * Receives the id of the danger entry behind the clicked danger line.
		 */
		void setOnShow(String danger_id);
		void setOnShowDanger(int groupPosition,int childPosition);
		void setOnUpload(int groupPosition,int childPosition,View view);
		void setOnDelete(int groupPosition,int childPosition,View view);
	}

}
