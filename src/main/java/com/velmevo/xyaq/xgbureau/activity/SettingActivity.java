/*
 * Shows the signed-in user's profile header and a menu of settings rows, and handles logout. The
 * binder fills the view fields and sends every row click to onclick, which switches on the view id
 * to open a sub-screen or confirm logout. initData reads the avatar, name and job from shared app
 * state and preferences, and it also runs from onResume, so the header is re-read each time the
 * screen returns to the foreground. initShare builds a share configuration from the content, title
 * and url fields.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.AppManager;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.ImageUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.civ_head)
    ImageView iv_head;
    @Bind(R.id.civ_heads)
    TextView iv_heads;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_job)
    TextView tv_job;

    /**
     * Social share controller; it is assigned only inside initShare.
     */
    private UMSocialService mController;
    private Context mContext = this;
    /**
     * content, title and url feed the share handlers in initShare: content becomes the QQ
     * handler's title, title goes to both UMWXHandler instances, and url is the target link for
     * all four handlers.
     */
    String content = "分享";//内容
    String title = "我发现了一款很好的软件,很不错！关注校园安全！赶快来试试吧！";
    String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.velmevo.xyaq.school";//跳转地址


    /**
     * The layout passed to the superclass must contain every id the binder looks up.
     */
    public SettingActivity() {
        super(R.layout.activity_setting);
    }

    @Override
    public int getTitleName() {
        return R.string.title_2;
    }

    @Override
    public void initView() {
        // The left button and title are visible and the third element is hidden; the left button
        // finishes the screen with the right-out transition.
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });
    }

    @Override
    public void initData() {
        // Without a stored avatar URL, the image is hidden and the text badge is shown with a
        // random background color and the tail of the username. length() is called on the result,
        // so getAvatarUrl must not return null.
        if (AppShareData.getAvatarUrl().length() == 0) {
            iv_head.setVisibility(View.GONE);
            iv_heads.setVisibility(View.VISIBLE);
            String name = AppShareData.getUsername();
            GradientDrawable mGroupDrawable = (GradientDrawable) iv_heads.getBackground();
            // Math.random() is in [0,1), so the product cast to int lands in 0..length-1; with
            // five colors, 0.99 gives 4.95 and index 4. The badge background must already be a
            // GradientDrawable or the cast throws.
            mGroupDrawable.setColor(Color.parseColor(PrefsHelper.color[(int) (Math.random() * PrefsHelper.color.length)]));
            // Keeps the last two characters: the five-character name "ABCDE" gives substring(3,5)
            // = "DE". Names of two or fewer characters, including an empty one, are shown whole.
            if (name.length() > 2) {
                iv_heads.setText(name.substring(name.length() - 2, name.length()));
            } else {
                iv_heads.setText(name.substring(0, name.length()));
            }
        } else {
            iv_head.setVisibility(View.VISIBLE);
            iv_heads.setVisibility(View.GONE);
            // With an avatar URL, the badge is hidden and the image is loaded from that URL
            // through ImageUtils.
            ImageUtils.display(iv_head, AppShareData.getAvatarUrl(), true);
        }
        tv_name.setText(AppShareData.getUsername());

        // The job is read from preferences under the key "job" and cast to String, so a value of
        // another type there would throw.
        String job = (String) PrefsHelper.getPrefsHelper(mContext).getPref("job");
        tv_job.setText(job);
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.layout_setting_1, R.id.layout_setting_2, R.id.layout_setting_3,
            R.id.layout_setting_4, R.id.layout_setting_5, R.id.layout_setting_6, R.id.layout_setting_7, R.id.btn_submit})
    public void onclick(View view) {
        // Most rows open their sub-screen with the right-in transition. The share row only shows a
        // toast, and the submit button asks for confirmation before logging out.
        switch (view.getId()) {
            case R.id.layout_setting_1://个人信息
                skip(MyDataActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_setting_2://账号安全
                skip(AccountActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_setting_3://消息通知
                skip(NoticeActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_setting_4://调色板
                skip(PaletteActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_setting_5://意见反馈
                skip(FeedBackActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_setting_6://分享应用
                toast("暂无分享");
                break;
            case R.id.layout_setting_7://关于
                skip(AboutActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.btn_submit://退出登录
                AlertDialog alertDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("退出当前账号？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Logout runs in this order: preferences and login config are
                                // cleared first, then AppManager's killAllActivity is called, and
                                // only then is the login screen started.
                                toast("退出成功!");
                                PrefsHelper.clearAll();
                                AppShareData.clearLoginConfig();
                                AppManager.getInstance().killAllActivity();
                                skip(LoginActivity.class, SkipType.RIGHT_IN);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only shows a toast and changes no state.
                                toast("取消退出！");
                            }
                        }).create();

                alertDialog.show();

                break;


        }
    }

    /**
     * 分享功能初始化
     **/
    private void initShare() {
        // Sets the shared text and the logo bitmap on the controller, then builds one handler per
        // target with the app ids from Constants and registers each with addToSocialSDK. The two
        // UMWXHandler instances get the same title and url and differ only by setToCircle(true).
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        // 设置分享内容
        mController.setShareContent("校园安全领导者");
        // 设置分享图片
        Bitmap bt = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_logo);
        mController.setShareMedia(new UMImage(mContext, bt));

        // 设置微信平台的分享内容
        UMWXHandler wxHandler = new UMWXHandler(mContext, Constants.WxAppId, Constants.WxAppSecret);
        wxHandler.setTitle(title);//悬浮框标题
        wxHandler.setTargetUrl(url);//跳转地址
        wxHandler.addToSocialSDK();
        wxHandler.showCompressToast(false);

        // 分享到朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, Constants.WxAppId, Constants.WxAppSecret);
        wxCircleHandler.setTitle(title);//悬浮框标题
        wxCircleHandler.setTargetUrl(url);//跳转地址
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
        wxCircleHandler.showCompressToast(false);

        // QQ
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, Constants.QQAppId, Constants.QQAppSecret);
        qqSsoHandler.setTitle(content);
        qqSsoHandler.setTargetUrl(url);//跳转地址
        qqSsoHandler.addToSocialSDK();

        // QQ空间
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, Constants.QQAppId, Constants.QQAppSecret);
        qZoneSsoHandler.setTargetUrl(url);//跳转地址
        qZoneSsoHandler.addToSocialSDK();

        // Drops two platforms from the controller's share configuration.
        mController.getConfig().removePlatform(SHARE_MEDIA.SINA);
        mController.getConfig().removePlatform(SHARE_MEDIA.TENCENT);


    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the avatar, name and job each time the activity resumes, after super.onResume.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
