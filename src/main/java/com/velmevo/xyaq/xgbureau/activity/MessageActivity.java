/*
 * The adapter over the shared data list is created in initView and refreshed in onResume, so
 * onResume relies on initView having run first. initView also sets up the title bar buttons and
 * inserts a notices row into the layout above the list. Each row shows the peer's display name
 * from FriendshipInfo, the last message and its time, and a text badge in place of an avatar
 * image. Tapping a row starts ChatActivity with the conversation's peer, type and name as extras.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.tencent.TIMConversation;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.im.model.FriendshipInfo;
import com.velmevo.xyaq.xgbureau.im.ui.ChatActivity;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateFormatUtil;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.view.EmptyView;
import com.velmevo.xyaq.xgbureau.view.LoadingView;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the IM conversations, the latest first; a row opens the chat. Reloaded each time the screen
 * shows, so a message sent in a chat is listed on return. The title bar's right button opens the
 * contacts, the row above the conversations the notices.
 */
public class MessageActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.base_listview)
    ListView listView;
    @Bind(R.id.empty_view)
    EmptyView emptyView;
    @Bind(R.id.loading_view)
    LoadingView loadingView;

    /**
     * Shared by the adapter and the item-click handler. The notices row is added to the layout
     * rather than as a list header, so a click position indexes this list directly.
     */
    private List<TIMConversation> data = new ArrayList<>();
    private CommonAdapter<TIMConversation> adapter;

    public MessageActivity() {
        super(R.layout.common_listview_activity);
    }

    @Override
    public int getTitleName() {
        return R.string.title_message;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnRight(R.string.tv_organizational);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        titleBarView.setBtnRightOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip(OrganizationalActivity.class, SkipType.RIGHT_IN);
            }
        });
        // Reuses the list row layout so the notices entry looks like a conversation row. It is
        // inflated with a null parent, so the row's own root layout params from XML are not
        // applied; addView at index 1 places it directly after the layout's first child.
        View notices = getLayoutInflater().inflate(R.layout.explist_item_child, null);
        ((TextView) notices.findViewById(R.id.tv_item_title)).setText(R.string.title_notification);
        notices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skip(NewsNoticeActivity.class, SkipType.RIGHT_IN);
            }
        });
        ((LinearLayout) findViewById(R.id.main)).addView(notices, 1);
        // The conversation list is read synchronously in onResume, with no network wait, so the
        // loading view is hidden at once.
        loadingView.hideLoading();
        emptyView.setEmptyTip(R.string.tv_default_message, 0);
        // With data empty, for example before any chat exists, the list shows the default-message
        // tip instead.
        listView.setEmptyView(emptyView);
        adapter = new CommonAdapter<TIMConversation>(this, data, R.layout.explist_item_child) {
            @Override
            public void convert(MyViewHolder holder, TIMConversation conversation) {
                String name = FriendshipInfo.getInstance().getName(conversation.getPeer());
                TIMMessage last = conversation.getLastMsg();
                // A conversation with no last message gets blank content and time. timestamp() is
                // in seconds and the formatter takes milliseconds, so 1500000000 becomes
                // 1500000000000.
                holder.setText(R.id.tv_item_title, name)
                        .setText(R.id.tv_item_content, last == null ? "" : last.getText())
                        .setText(R.id.tv_item_time, last == null ? "" : DateFormatUtil.format(last.timestamp() * 1000, DateFormatEnum.ymdhm));
                ImageView iv = holder.getView(R.id.civ_head);
                iv.setVisibility(View.GONE);
                TextView head = holder.getView(R.id.civ_heads);
                head.setVisibility(View.VISIBLE);
                // Names longer than two characters keep their last two, so "张三丰" shows "三丰"; names
                // of two characters or fewer are shown whole.
                head.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
                ((GradientDrawable) head.getBackground().mutate()).setColor(Color.parseColor(
                        PrefsHelper.color[Math.abs(name.hashCode()) % PrefsHelper.color.length]));
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the peer id, conversation type and display name under these extra keys.
                TIMConversation conversation = data.get(position);
                Intent intent = new Intent(MessageActivity.this, ChatActivity.class);
                intent.putExtra("identify", conversation.getPeer());
                intent.putExtra("type", conversation.getType());
                intent.putExtra("title", FriendshipInfo.getInstance().getName(conversation.getPeer()));
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is replaced rather than appended to, so conversations are not duplicated when
        // the screen is resumed several times.
        data.clear();
        data.addAll(TIMManager.getInstance().getConversationList());
        adapter.notifyDataSetChanged();
    }
}
