/*
 * Shows one contact's profile, taken from an IMUserVO passed in the launching Intent, and offers
 * messaging and phoning. initView reads that object into fields and checks the login name against
 * the shared FriendshipInfo list. It then wires the action button either to open a one-to-one
 * ChatActivity or to send a friend request first and then open the chat. The call button asks for
 * confirmation in a dialog before opening the dialer. initData fills the profile text and avatar
 * from the same object, so it depends on initView having set imuser and name first, and results of
 * friend requests come back through the FriendshipManageView callbacks.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.im.model.FriendshipInfo;
import com.velmevo.xyaq.xgbureau.im.ui.ChatActivity;
import com.velmevo.xyaq.xgbureau.model.IMUserVO;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.ScreenUtil;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.tencent.TIMConversationType;
import com.tencent.TIMFriendStatus;
import com.tencent.qcloud.presentation.presenter.FriendshipManagerPresenter;
import com.tencent.qcloud.presentation.viewfeatures.FriendshipManageView;

import net.tsz.afinal.FinalHttp;

/****
 * 好友详情
 */
public class FriendsDetailActivity extends BaseActivity implements View.OnClickListener, FriendshipManageView {

    /**
     * Filled by FriendsDetailActivity$$ViewBinder from the layout given to the constructor, and
     * set back to null by that binder on unbind.
     */
    @Bind(R.id.fdetail_tv)
    TextView fdetail_tv;
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.add_friend)
    TextView add_friend;
    @Bind(R.id.tv_sex)
    TextView tv_sex;//性别
    @Bind(R.id.tv_post)
    TextView tv_post;//职位
    @Bind(R.id.tv_email)
    TextView tv_email;//邮箱
    @Bind(R.id.tv_machine)
    TextView tv_machine;//电话
    @Bind(R.id.tv_phone)
    TextView tv_phone;//手机
    @Bind(R.id.fdetail_img)
    ImageView fdetail_img;
    @Bind(R.id.civ_heads)
    TextView civ_heads;
    @Bind(R.id.call_friend)
    TextView call_friend;

    /**
     * Contact data read from the Intent in initView; initData reads the profile fields from it
     * again.
     */
    private IMUserVO imuser;
    /**
     * Kept so the anonymous click listeners can pass the activity as the Intent context.
     */
    private Context mContext = this;

    /**
     * Built in initView with this activity as its view, so the outcome of addFriend arrives in
     * onAddFriend.
     */
    private FriendshipManagerPresenter presenter;

    /**
     * Login name of the contact, used both as the friendship lookup key and as the chat
     * identifier.
     */
    private String id;
    private String name;
    private String job;
    private String sex;
    private String email;
    private String phone;
    private String avatar;
    private String iphone;

    /**
     * Stays false when the contact has no login name, which routes the action button to the
     * add-friend branch.
     */
    private boolean isfriend = false;

    private FinalHttp fh = new FinalHttp();


    public FriendsDetailActivity() {
        super(R.layout.activity_friend_detail);
    }

    @Override
    public int getTitleName() {
        return R.string.title_friend_detail;
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        // The whole IMUserVO travels under the extra key "name". Without that extra, imuser is
        // null and the next line throws.
        imuser = (IMUserVO) getIntent().getSerializableExtra("name");
        name = imuser.getUserName();
        id = imuser.getLoginName();
        iphone = imuser.getIphone();

        fdetail_tv.setText(name);
        LogUtils.i("imuser", "id=" + id + "  name=" + name + "  iphone=" + iphone);

        if (id != null) {
            isfriend = FriendshipInfo.getInstance().isFriend(id);
        }
        // Created before the branch because the add-friend listener calls it later, on click.
        presenter = new FriendshipManagerPresenter(this);
        if (isfriend) {
            add_friend.setText("发送信息");
            add_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches start the chat with the same three extras: the login name as
                    // identify, a C2C conversation type, and the display name as title.
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("identify", id);
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("title", name);
                    FriendsDetailActivity.this.startActivity(intent);
                }
            });
        } else {
            add_friend.setText("加为好友");
            add_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request carries the contact's name, an empty third argument and a fixed
                    // greeting. The toast and the chat start happen right away, while the real
                    // result arrives later through onAddFriend.
                    presenter.addFriend(id, name, "", "你好");
                    toast("已加为好友，开始聊天吧！");
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("identify", id);
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("title", name);
                    FriendsDetailActivity.this.startActivity(intent);
                }
            });
        }
        call_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When TextUtil reports the number empty, only a toast is shown and no dialog
                // opens.
                if (TextUtil.isEmpty(iphone)) {
                    toast("该人员暂无电话信息");
                } else {

                    // The dialog is shown before its window content is replaced, so the custom
                    // view_dialog layout takes the place of the content AlertDialog sets up when
                    // shown. The findViewById calls below depend on that layout.
                    final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(FriendsDetailActivity.this).create();
                    dialog.show();
                    dialog.getWindow().setContentView(R.layout.view_dialog);


                    TextView txt_title = (TextView) dialog.getWindow()
                            .findViewById(R.id.txt_title);
                    LinearLayout dialog_layout = (LinearLayout) dialog
                            .getWindow().findViewById(R.id.dialog_layout);
                    // Hides the dialog_layout section of view_dialog, so only what lies outside
                    // it, including the title set below, stays visible.
                    dialog_layout.setVisibility(View.GONE);

                    txt_title.setText("拨打" + iphone + "电话");

                    // Window attributes are changed after show(), widening the dialog to
                    // ScreenUtil.width.
                    WindowManager.LayoutParams params;
                    params = dialog.getWindow().getAttributes();
                    params.width = ScreenUtil.width;
                    dialog.getWindow().setAttributes(params);

                    dialog.getWindow().findViewById(R.id.txt_sure)
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // ACTION_DIAL only opens the dialer with the number filled in,
                                    // for example "tel:12345" for iphone "12345". The user still
                                    // has to place the call.
                                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + iphone));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });
                    dialog.getWindow().findViewById(R.id.txt_cancel)
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                }
            }

        });
    }

    @Override
    public void initData() {
        // Runs on data set in initView, so imuser and name must already be non-null.
        tv_phone.setText(imuser.getIphone());
        tv_machine.setText(imuser.getIphone());
        tv_email.setText(email);
        tv_post.setText(imuser.getJob());
        tv_sex.setText(imuser.getSex());

        // Initials replace the picture in two cases: an empty avatar, or one equal to the fixed
        // URL string below. Any other value is loaded into fdetail_img.
        avatar = imuser.getAvatar();
        if (!TextUtil.isEmpty(avatar)) {
            if (avatar.equals("http://login.server.example/uploads/")) {
                fdetail_img.setVisibility(View.GONE);
                civ_heads.setVisibility(View.VISIBLE);
                // Takes the last two characters. A five-character name "ABCDE" gives substring(3,
                // 5) = "DE", while names of two or fewer characters are shown whole.
                if (name.length() > 2) {
                    civ_heads.setText(name.substring(name.length() - 2, name.length()));
                } else {
                    civ_heads.setText(name);
                }
            } else {
                civ_heads.setVisibility(View.GONE);
                ImageUtils.display(fdetail_img, avatar, true);
            }
        } else {
            fdetail_img.setVisibility(View.GONE);
            civ_heads.setVisibility(View.VISIBLE);
            if (name.length() > 2) {
                civ_heads.setText(name.substring(name.length() - 2, name.length()));
            } else {
                civ_heads.setText(name);
            }
        }
    }

    /**
     * Left empty because each clickable view gets its own listener in initView.
     */
    @Override
    public void onClick(View view) {
    }

    @Override
    public void onAddFriend(TIMFriendStatus status) {
        // Pending, blocked by the other side, refused by the other side's settings and success
        // each show a message and close the screen. The self-blacklist status does nothing, and
        // any other status shows an error but keeps the screen open.
        switch (status) {
            case TIM_ADD_FRIEND_STATUS_PENDING:
                Toast.makeText(this, getResources().getString(R.string.add_friend_succeed), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_IN_SELF_BLACK_LIST:
                break;
            case TIM_ADD_FRIEND_STATUS_IN_OTHER_SIDE_BLACK_LIST:
                Toast.makeText(this, getResources().getString(R.string.add_friend_to_blacklist), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_ADD_FRIEND_STATUS_FRIEND_SIDE_FORBID_ADD:
                Toast.makeText(this, getResources().getString(R.string.add_friend_refuse_all), Toast.LENGTH_SHORT).show();
                finish();
                break;
            case TIM_FRIEND_STATUS_SUCC:
                Toast.makeText(this, getResources().getString(R.string.add_friend_added), Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                Toast.makeText(this, getResources().getString(R.string.add_friend_error), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Required by FriendshipManageView; deletion and group changes are not handled here.
     */
    @Override
    public void onDelFriend(TIMFriendStatus status) {

    }

    @Override
    public void onChangeGroup(TIMFriendStatus status, String s) {

    }
}
