/*
 * Lets the user switch three notification options on and off, each kept as a string preference of
 * "1" or "0". initView first sets each check box from its stored value and only afterwards
 * attaches the listeners, so restoring the saved state writes nothing and triggers no vibration.
 * Each later toggle saves the new value at once. Turning on the third option also gives a
 * one-second test vibration when the device has a vibrator.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

/**
 * 通知设置
 */
public class NoticeActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView titleBarView;
    @Bind(R.id.cb_content)
    CheckBox cb_content;
    @Bind(R.id.cb_content2)
    CheckBox cb_content2;
    @Bind(R.id.cb_content3)
    CheckBox cb_content3;
    @Bind(R.id.iv_1)
    ImageView iv_1;
    @Bind(R.id.iv_2)
    ImageView iv_2;
    /**
     * Held so the listeners can pass this activity to PrefsHelper.
     */
    private Context mContext = this;

    @Override
    public int getTitleName() {
        return R.string.title_6;
    }

    public NoticeActivity() {
        super(R.layout.activity_notice);
    }

    @Override
    public void initView() {
        titleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
        titleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        titleBarView.setTitleText(getTitleName());
        titleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                defaultFinish(SkipType.RIGHT_OUT);
            }
        });

        // All three options read as "0" when never saved. Only "1" checks the first box, whereas
        // the other two boxes are checked by any value other than "0".
        String open_news = (String) PrefsHelper.getPrefsHelper().getPref("open_news", "0");
        if (open_news.equals("1"))
            cb_content.setChecked(true);
        else
            cb_content.setChecked(false);

        String open_voice = (String) PrefsHelper.getPrefsHelper().getPref("open_voice", "0");
        if (open_voice.equals("0"))
            cb_content2.setChecked(false);
        else
            cb_content2.setChecked(true);

        String open_chatter = (String) PrefsHelper.getPrefsHelper().getPref("open_chatter", "0");
        if (open_chatter.equals("0"))
            cb_content3.setChecked(false);
        else
            cb_content3.setChecked(true);

        //新闻动态，通知公告，打卡提醒是否开启
        cb_content.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Saves "1" under open_news when checked and "0" when unchecked; the open_voice and
            // open_chatter listeners below follow the same rule.
            public void onCheckedChanged(CompoundButton bt, boolean isChecked) {
                if (isChecked == true) {
                    //保存1
                    PrefsHelper.getPrefsHelper(mContext).savePref("open_news", "1");
                } else {
                    //保存0
                    PrefsHelper.getPrefsHelper(mContext).savePref("open_news", "0");
                }
            }
        });
        //声音提示是否开启
        cb_content2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton bt, boolean isChecked) {
                if (isChecked == true) {
                    //保存1
                    PrefsHelper.getPrefsHelper(mContext).savePref("open_voice", "1");
                } else {
                    //保存0
                    PrefsHelper.getPrefsHelper(mContext).savePref("open_voice", "0");
                }
            }
        });

        //震动提示是否开启
        cb_content3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton bt, boolean isChecked) {
                if (isChecked == true) {
                    // The preference is saved before the test vibration, so it is stored even when
                    // the device cannot vibrate.
                    PrefsHelper.getPrefsHelper(mContext).savePref("open_chatter", "1");

                    //振动 打开震动
                    Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    boolean hasVibrator = mVibrator.hasVibrator(); // 判断手机硬件是否有振动器
                    if (!hasVibrator) {
                        toast("当前设备未找到震动器");
                    } else {
                        mVibrator.vibrate(1000); // 单次震动
                    }

                } else {
                    //保存0
                    PrefsHelper.getPrefsHelper(mContext).savePref("open_chatter", "0");
                }
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
