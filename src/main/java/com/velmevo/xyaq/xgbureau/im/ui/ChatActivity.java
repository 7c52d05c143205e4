/*
 * Shows one IM conversation and sends text messages into it. initData looks up the conversation
 * from the "type" and "identify" extras and fills the list with its stored messages. Each
 * successful send appends the message that comes back and scrolls to it. The rows come from a
 * CommonAdapter that reads this same data list, so every change to data is followed by
 * notifyDataSetChanged.
 */
package com.velmevo.xyaq.xgbureau.im.ui;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;
import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.adapter.CommonAdapter;
import com.velmevo.xyaq.xgbureau.adapter.MyViewHolder;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateFormatUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the conversation with extra "identify" (IM identifier), titled with extra "title"; sends
 * and shows text messages.
 */
public class ChatActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.chat_listview)
    ListView listView;
    @Bind(R.id.et_chat_input)
    EditText etInput;

    private TIMConversation conversation;
    /**
     * The adapter holds this list by reference, so add messages here and then notify.
     */
    private List<TIMMessage> data = new ArrayList<>();
    private CommonAdapter<TIMMessage> adapter;

    public ChatActivity() {
        super(R.layout.activity_chat);
    }

    @Override
    public int getTitleName() {
        return R.string.title_message;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setTitleText(TextUtil.isEmptyText(getIntent().getStringExtra("title"), getString(getTitleName())));
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
        // The adapter is built in initView because BaseActivity.onCreate calls initView before
        // initData, and initData already uses the adapter.
        adapter = new CommonAdapter<TIMMessage>(this, data, R.layout.item_chat_msg) {
            @Override
            public void convert(MyViewHolder holder, TIMMessage msg) {
                LinearLayout layout = holder.getView(R.id.layout_chat_msg);
                // Own messages sit at the end edge on the chat_self colour; other people's sit at
                // the start edge on the common white background.
                layout.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
                TextView content = holder.getView(R.id.tv_item_content);
                content.setBackgroundResource(msg.isSelf() ? R.color.chat_self : R.color.common_bg_w);
                content.setText(msg.getText());
                // timestamp() counts seconds and the formatter takes milliseconds, so 1,500 s
                // becomes 1,500,000 ms.
                holder.setText(R.id.tv_item_time, DateFormatUtil.format(msg.timestamp() * 1000, DateFormatEnum.ymdhm));
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The notification path passes C2C here; TIMManager returns the conversation for this type
        // and identifier.
        TIMConversationType type = (TIMConversationType) getIntent().getSerializableExtra("type");
        conversation = TIMManager.getInstance().getConversation(type, getIntent().getStringExtra("identify"));
        data.addAll(conversation.getMessages());
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_send)
    public void send(View view) {
        // The text is trimmed, so input of only spaces counts as empty and shows the tv_chat_empty
        // toast.
        String text = etInput.getText().toString().trim();
        if (text.length() == 0) {
            toast(R.string.tv_chat_empty);
            return;
        }
        TIMMessage msg = new TIMMessage();
        msg.setText(text);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                toast(desc);
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                // The input is cleared only on success, so a failed send keeps the text for
                // another try.
                etInput.setText("");
                data.add(sent);
                adapter.notifyDataSetChanged();
                // This scrolls to the message just added: with 5 messages, position 4.
                listView.setSelection(data.size() - 1);
            }
        });
    }
}
