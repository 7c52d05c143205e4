/*
 * Lists schools as groups and their users as children of an ExpandableListView. Group headers show
 * the school name, the user count and an open or closed arrow. Each child row shows the user's
 * name and job, plus either the avatar image or, when no avatar address is present, a colored text
 * badge made from the name. Child rows wire three clicks: the row opens FriendsDetailActivity with
 * the user, the add button shows a toast, and the call button forwards the child and group
 * positions to the CallFriend callback registered through setCallFriend.
 */
package com.velmevo.xyaq.xgbureau.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.activity.FriendsDetailActivity;
import com.velmevo.xyaq.xgbureau.model.IMUserVO;
import com.velmevo.xyaq.xgbureau.model.SchoolVO;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * The type Organizational adapter.
 */
public class OrganizationalAdapter extends BaseExpandableListAdapter {
    /**
     * School list held by reference; counts and every bind read it directly.
     */
    List<SchoolVO> data;
    private Context context;
    private LayoutInflater inflater;
    private FinalBitmap bitmap;
    /**
     * Static, so it is shared by every instance, and each constructor call replaces it with a new
     * empty list.
     */
    public static List<View> listV;
    /**
     * Set in the constructor to 180dp converted to pixels for the current device.
     */
    public int xToMove = 0;


    /**
     * Instantiates a new Organizational adapter.
     *
     * @param context   the context
     * @param mailModel the school list
     * @param fb        the fb
     */
    public OrganizationalAdapter(Context context, List<SchoolVO> mailModel, FinalBitmap fb) {
        this.data = mailModel;
        this.context = context;
        bitmap = fb;
        xToMove = ScreenUtil.dip2px(context, 180);
        listV = new ArrayList<View>();

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children of a school are its users, so a school with no users has an empty group.
        return data.get(groupPosition).getImUserVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getImUserVOs().get(childPosition);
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
            convertView = inflater.inflate(R.layout.explist_item_group2, null);
            holder = new ViewHolderGroup();
            holder.imageView = (ImageView) convertView.findViewById(R.id.tv_item_img);
            holder.groupTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.groupCount = (TextView) convertView.findViewById(R.id.tv_item_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderGroup) convertView.getTag();
        }

        holder.groupTitle.setText(data.get(groupPosition).getName());
        // E.g. a school with 12 users shows "(12)".
        holder.groupCount.setText("(" + data.get(groupPosition).getImUserVOs().size() + ")");
        holder.imageView.setTag(groupPosition);
        if (isExpanded) {
            holder.imageView.setImageResource(R.mipmap.ic_open);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_close);
        }


        return convertView;
    }

    /**
     * 设置好友列表item
     *
     * @param groupPosition 组的位置
     * @param childPosition 子项的位置
     * @param isLastChild   是否是最后一个子项
     * @param convertView   所需要显示的布局
     * @param parent        父布局
     * @return view
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast holds because ExpandableListView extends ListView.
        final ListView view1 = (ListView) parent;
        final ViewHolderChild holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.explist_item_child, null);
            holder = new ViewHolderChild();
            holder.imageView = (ImageView) convertView.findViewById(R.id.civ_head);
            holder.imageViews = (TextView) convertView.findViewById(R.id.civ_heads);
            holder.childTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.childContent = (TextView) convertView.findViewById(R.id.tv_item_content);
            holder.childTime = (TextView) convertView.findViewById(R.id.tv_item_time);
            holder.addFriend = (Button) convertView.findViewById(R.id.btn_add_friend);
            holder.callFriend = (Button) convertView.findViewById(R.id.btn_call_friend);
            holder.itemView = convertView.findViewById(R.id.list_item_friends);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolderChild) convertView.getTag();
        }

        IMUserVO model = data.get(groupPosition).getImUserVOs().get(childPosition);
        holder.childTitle.setText(model.getUserName());
        // An empty job string shows the placeholder "暂无职称" instead.
        holder.childContent.setText(model.getJob().length() > 0 ? model.getJob() : "暂无职称");


        // Both avatar views are tagged with the avatar address before the check below compares
        // their tags with it.
        holder.imageView.setTag(model.getAvatar());

        holder.imageViews.setTag(model.getAvatar());
        // Because both tags were just set to this same address, equals succeeds for any non-null
        // avatar and the body runs.
        if (holder.imageView.getTag().equals(data.get(groupPosition).getImUserVOs().get(childPosition).getAvatar()) ||
                holder.imageViews.getTag().equals(data.get(groupPosition).getImUserVOs().get(childPosition).getAvatar())) {
            // An empty address or the bare uploads prefix counts as no avatar and switches to the
            // text badge.
            if (model.getAvatar().length() == 0 || model.getAvatar().equals("http://login.app.example/uploads/")) {
                holder.imageView.setVisibility(View.GONE);
                holder.imageViews.setVisibility(View.VISIBLE);
                String name = model.getUserName();

                GradientDrawable mGroupDrawable = (GradientDrawable) holder.imageViews.getBackground();
                // Badge color cycles through PrefsHelper.color by child index: with 5 colors,
                // child 7 gets entry 2.
                mGroupDrawable.setColor(Color.parseColor(PrefsHelper.color[childPosition % PrefsHelper.color.length]));
                // A name longer than two characters shows its last two, e.g. "abcde" shows "de";
                // shorter names are shown whole.
                if (name.length() > 2) {
                    holder.imageViews.setText(name.substring(name.length() - 2, name.length()));
                } else {
                    holder.imageViews.setText(name.substring(0, name.length()));
                }

            } else {
                // Both visibilities are set in each branch, so a recycled row never keeps the
                // other branch's view showing.
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageViews.setVisibility(View.GONE);

                ImageUtils.display(holder.imageView, model.getAvatar(), true);

            }
        }


        //进入人员详情点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                // This listener is rebuilt on every bind with the current positions, so a recycled
                // row opens the user it now shows.
                Intent intent = new Intent(context, FriendsDetailActivity.class);
                // The user is looked up again at click time and passed under the key "name"; the
                // cast throws ClassCastException if IMUserVO is not Serializable.
                intent.putExtra("name", (Serializable) data.get(groupPosition).getImUserVOs().get(childPosition));
                context.startActivity(intent);
            }
        });

        //添加好友点击事件
        holder.addFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only shows a toast with the child and group positions, e.g. "3===1添加好友".
                Toast.makeText(context, childPosition + "===" + groupPosition + "添加好友", Toast.LENGTH_SHORT).show();
            }
        });

        //语音通话点击事件
        holder.callFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing if setCallFriend was never called.
                if (call != null) {
                    call.Call(childPosition, groupPosition);
                }
            }
        });

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The type View holder child.
     */
    public static class ViewHolderChild {

        /**
         * The Child title.
         */
        public TextView childTitle;
        /**
         * The Add friend.
         */
        public Button addFriend;
        /**
         * The Call friend.
         */
        public Button callFriend;
        /**
         * The Child content.
         */
        public TextView childContent;
        /**
         * The Child time.
         */
        public TextView childTime;
        /**
         * The Item view.
         */
        public View itemView;
        /**
         * The Image view.
         */
        public ImageView imageView;
        /**
         * Text badge shown instead of imageView when the user has no avatar.
         */
        public TextView imageViews;
    }

    /**
     * The type View holder group.
     */
    public static class ViewHolderGroup {
        /**
         * The Image view.
         */
        public ImageView imageView;
        /**
         * The Group title.
         */
        public TextView groupTitle;
        /**
         * The Group count.
         */
        public TextView groupCount;
    }

    /**
     * 语音通话回调
     */
    private CallFriend call;

    /**
     * Registers the receiver of call-button taps; clicks read the field when they happen, so a
     * later call replaces the receiver for rows already bound.
     */
    public void setCallFriend(CallFriend call) {
        this.call = call;
    }

    /**
     * Arguments come child position first, then group position.
     */
    public interface CallFriend {
        void Call(int childPosition, int groupPosition);
    }

}
