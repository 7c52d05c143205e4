/*
 * Home screen shown after login, built from activity_main through the BaseActivity constructor.
 * initView asks for runtime permissions, fills the header with date, user name and job, and starts
 * an update check. initData registers push aliases and logs into instant messaging. A grid of
 * tiles runs through onclick, which picks the next screen from the stored identity and job id. The
 * back key exits only when pressed twice within two seconds, and a forced IM logout sends the user
 * back to LoginActivity.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.AppManager;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.im.utils.PushUtil;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.model.VersionModel;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.AppUpdateUtils;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DateFormatEnum;
import com.velmevo.xyaq.xgbureau.utils.DateUtils;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PermissionUtil;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MainActivity extends BaseActivity implements PermissionUtil.OnRequestPermissionsResultCallbacks {
    /**
     * Holds the activity so the anonymous callbacks below can pass it as a Context.
     */
    private Context mContext = this;
    @Bind(R.id.textView10)
    TextView textView10;
    /**
     * Only logged next to the current time in initView.
     */
    int start = 1800;
    @Bind(R.id.imageView2)
    ImageView imageView2;
    /**
     * Request code sent with the whole batch of permissions, not only the camera one; it comes
     * back in the permission callbacks.
     */
    private final int REQUEST_CODE_CAMERA = 101;
    /**
     * Time of the last back press that showed the exit prompt; it starts at 0, so the first press
     * always prompts.
     */
    private long nowtime;

    public MainActivity() {
        // Hands the layout resource to BaseActivity, which inflates it.
        super(R.layout.activity_main);
    }

    @Override
    public int getTitleName() {
        return 0;
    }

    @Override
    public void initView() {
        // The permission request returns at once; results arrive later through
        // onRequestPermissionsResult.
        requestPermisson();
        // Header reads as "<date>,<user name>(<job>)" from the values stored at login.
        textView10.setText(DateUtils.getDateSx() + "," + AppShareData.getUsername() + "(" + AppShareData.getJob() + ")");
        String time = DateUtils.getToDate(DateFormatEnum.hm_.getType());
        // The hm_ formatted time must be all digits, otherwise Integer.valueOf throws
        // NumberFormatException and initView stops here.
        int millisecond = Integer.valueOf(time);
        LogUtils.i("time", start + "|" + millisecond);
        // The avatar image and the header text both open SettingActivity.
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(SettingActivity.class, SkipType.RIGHT_IN);
            }
        });
        textView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip(SettingActivity.class, SkipType.RIGHT_IN);
            }
        });
        //检查版本升级
        checkVersion();
    }

    @Override
    public void initData() {
        // Push registration starts before the IM login; each only reads stored user data.
        initUmeng();
        initIM();
    }

    //多重友盟推送注册
    private void initUmeng() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Success is ignored and failure is only logged, so the screen works even if push cannot
        // be enabled.
        mPushAgent.enable(new IUmengCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s, String s1) {
                LogUtils.i("注册推送失败", s + "===" + s1);
            }
        });
        // Lets the push agent record that the app started.
        mPushAgent.onAppStart();
        String pid = AppShareData.getUserId();
        String accountid = AppShareData.getAccountId();
        String jobid = AppShareData.getJobID();
        LogUtils.i("注册推送", pid+"**" + accountid + "==" + jobid);
        // Registers three aliases of types "school", "job" and "pid" (account id, job id, user
        // id), so pushes can target any of them; the results are ignored.
        mPushAgent.addAlias(accountid, "school", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
        mPushAgent.addAlias(jobid, "job", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
        mPushAgent.addAlias(pid, "pid", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {

            }
        });
    }

    private void initIM() {
        String identify = AppShareData.getLoginName();
        // Signature saved under "im_sign"; when none is saved, an empty default is sent to the
        // login.
        String sign = PrefsHelper.getPrefsHelper(mContext).getPref("im_sign", "");
        // Friendship and group event handlers are set up before login so they exist when the
        // session starts.
        FriendshipEvent.getInstance().init();
        GroupEvent.getInstance().init();
        LogUtils.i("", identify);
        LoginBusiness.loginIm(identify, sign, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.i("", i + s);
            }

            @Override
            public void onSuccess() {
                // After a successful login, the push and message singletons are created by calling
                // getInstance.
                LogUtils.i("", "imok");
                PushUtil.getInstance();
                MessageEvent.getInstance();
            }
        });
        // Clearing the saved password on forced logout means the next login has no stored password
        // to fill in.
        TIMManager.getInstance().setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                toast("账号已在其他地方登录，请重新登录");
                PrefsHelper.getPrefsHelper().savePref("login_pwd", "");
                // Closes this screen before opening LoginActivity with the right-out transition.
                defaultFinish(null);
                skip(LoginActivity.class, SkipType.RIGHT_OUT);
            }

            @Override
            public void onUserSigExpired() {
                // An expired signature only shows a toast; the user stays on this screen.
                toast("IM票据过期，请重新登录");
            }
        });
    }

    /**
     * Keeps a window of the last two tap times; two taps less than 500 ms apart switch the stored
     * identity_type between "1" and "2".
     */
    private void doubleClick_2() {
        //连续点击2下间隔
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //开机至今的毫秒数
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Example: taps at uptime 1000 and 1300 give 300 < 500, so the value switches; any value
        // other than "1" becomes "1".
        if (mHits[mHits.length - 1] - mHits[0] < 500) {
            if (PrefsHelper.getPrefsHelper(mContext).getPref("identity_type").equals("1")) {
                toast("2");
                PrefsHelper.getPrefsHelper(mContext).savePref("identity_type", "2");
            } else {
                toast("1");
                PrefsHelper.getPrefsHelper(mContext).savePref("identity_type", "1");
            }

        }
    }

    /**
     * Two zeroed timestamps; arraycopy shifts the older one out before the newest is written.
     */
    private long[] mHits = new long[2];

    /**
     * Each id here must match the binder's registrations, since the binder, not this annotation at
     * run time, attaches the listeners.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5, R.id.layout_6,
            R.id.layout_7, R.id.layout_8, R.id.layout_9, R.id.layout_10, R.id.layout_11, R.id.layout_12,
            R.id.imageView, R.id.textView})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.layout_1://隐患列表
                skip(DangerManageActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_2://事故录入
                // An identity of "1" opens the record screen; any other value opens the upload
                // screen. Layouts 3 and 4 follow the same split.
                if (AppShareData.getIdentity().equals("1")) {
                    skip(AccidentRecordActivity.class, SkipType.RIGHT_IN);
                } else {
                    skip(AccidentUploadActivity.class, SkipType.RIGHT_IN);
                }
                break;
            case R.id.layout_3://专项检查
                if (AppShareData.getIdentity().equals("1")) {
                    skip(SpecialInspectionActivity.class, SkipType.RIGHT_IN);
                } else {
                    skip(SpecialInspectionSchoolActivity.class, SkipType.RIGHT_IN);
                }
                break;
            case R.id.layout_4://安全巡查
                if (AppShareData.getIdentity().equals("1")) {
                    //日常检查
                    skip(DailyCheckActivity.class, SkipType.RIGHT_IN);
                } else {
                    skip(SafetyPatrolSchoolActivity.class, SkipType.RIGHT_IN);
                }
                break;
            case R.id.layout_5://随手拍
                if (AppShareData.getIdentity().equals("1")) {
                    skip(TakePicturesActivity.class, SkipType.RIGHT_IN);
                } else {
                    // Layout 5 opens only for identity "1"; any other identity gets a toast
                    // instead.
                    toast("非教育局账号！");
                }
                break;
            case R.id.layout_6:
                // Job id "6" is refused access; any other job id opens the supervision screen.
                if (AppShareData.getJobID().equals("6")) {
                    toast("无权限访问！");
                } else {
                    skip(SafetySupervisionActivity.class, SkipType.RIGHT_IN);
                }
                break;
            case R.id.layout_7://隐患登记
                Bundle bundle7 = new Bundle();
                // The "tag" extra is 6 for identity "1" and 0 otherwise, and DangerUploadActivity
                // reads it.
                if (AppShareData.getIdentity().equals("1")) {
                    bundle7.putInt("tag", 6);
                } else {
                    bundle7.putInt("tag", 0);
                }
                skip(DangerUploadActivity.class, bundle7, SkipType.RIGHT_IN);
                break;
            case R.id.layout_8://定位上报
                skip(LocationSourceActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_9://数据统计
                skip(StatisticalActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_10:
                skip(DataDeliveryActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_11://会议考勤
                skip(MeetingAttendanceActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.layout_12://安全教育/答题
                skip(SafetyEducationAllActivity.class, SkipType.RIGHT_IN);
                break;
            case R.id.imageView://消息
                skip(MessageActivity.class, SkipType.RIGHT_IN);
                break;
            // textView is bound but does nothing on click.
            case R.id.textView:
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    //返回按钮事件
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only back events that are not ACTION_UP count as presses; the key-up goes on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent
                .ACTION_UP) {
            long curtime = System.currentTimeMillis();
            // Example: a press at 10000 ms with nowtime 0 prompts and stores 10000; a press at
            // 11500 (1500 ms later) exits; a press at 12500 (2500 ms) prompts again.
            if (curtime - nowtime > 2000) {
                nowtime = System.currentTimeMillis();
                toast("再次点击退出应用");
            } else {
                AppManager.getInstance().AppExit(this);
            }
            // Consuming the event stops the default back handling from finishing the activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }


    //下面是动态权限注册
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted) {
        // Granted permissions are only logged; nothing here depends on them.
        LogUtils.i(TAG, "同意:" + perms.size() + "个权限,isAllGranted=" + isAllGranted);
        for (String perm : perms) {
            LogUtils.i(TAG, "同意:" + perm);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied) {
        LogUtils.i(TAG, "拒绝:" + perms.size() + "个权限,isAllDenied=" + isAllDenied);
        for (String perm : perms) {
            LogUtils.i(TAG, "拒绝:" + perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        // The activity's own handling runs first, then the raw result goes to PermissionUtil with
        // this activity as the callbacks object.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将结果转发给工具类
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void goPermissionsSettings(View view) {
        // Opens the app's system settings page with request code 123, which nothing here checks.
        PermissionUtil.startApplicationDetailsSettings(this, 123);
    }

    /**
     * 请求必要的权限
     */
    public void requestPermisson() {
        // Asks for seven permissions (location, phone state, camera, SMS, storage) in a single
        // request.
        PermissionUtil.requestPerssions(this, REQUEST_CODE_CAMERA, Manifest.permission
                        .ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_SMS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    //版本检查升级
    private void checkVersion() {
        // Plain GET through xUtils; the callbacks run when the response or an error arrives.
        RequestParams params = new RequestParams(Constants.URL_CHECK_VERSION);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResponseVO res = HttpUtils.getRes(result);
                // Only status "1" carries version data, which is read as JSON text from the host
                // field.
                if (res.getStatus().equals("1")) {
                    try {
                        JSONObject tag = new JSONObject(res.getHost());
                        VersionModel model = new VersionModel();
                        model.setVersion(tag.optString("version_name"));
                        // version_code must be numeric text, because the NumberFormatException
                        // from Integer.valueOf is not caught by the JSONException handler.
                        model.setVersionCode(Integer.valueOf(tag.optString("version_code")));
                        model.setUpgrade_url(tag.optString("app_url"));
                        // Every update found is marked as forced.
                        model.setIs_force(1);
                        // The update dialog text is the app name, a newline, then the changelog.
                        model.setTips(tag.optString("app_name") + "\n" + tag.optString("changelog"));
                        // init must run before update, so update works on this model and context.
                        AppUpdateUtils.init(mContext, model, true, true);
                        AppUpdateUtils.update();
                        LogUtils.i("version", AppUpdateUtils.getAppProcessName(mContext));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.i("version", "无版本信息");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are logged and leave the screen in use.
                LogUtils.i("version", "无版本信息");
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
