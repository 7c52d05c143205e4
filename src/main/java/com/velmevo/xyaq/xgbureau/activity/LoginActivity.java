/*
 * Runs the school login screen. The constructor hands the layout id to BaseActivity, and initView
 * wires the click handlers, refills both fields from saved preferences and logs in at once when a
 * name and a password were both saved. checkMethod posts the username, the DES-encrypted password
 * and device details to the login endpoint. On status "1" it saves the returned profile fields,
 * maps the job id to a title, records an analytics sign-in and moves to MainActivity; otherwise it
 * shows the server message. The fields name and pwd are shared by initView and checkMethod, and
 * pwd is left holding the encrypted form.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.BaseItem;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.DataUtil;
import com.velmevo.xyaq.xgbureau.utils.Des;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_user)
    EditText login_user;

    @Bind(R.id.login_pwd)
    EditText login_pwd;


    @Bind(R.id.login_forget)
    TextView login_forget;

    @Bind(R.id.login)
    TextView login;


    /**
     * The activity itself, passed as the Context to the preference, device-id and version helpers.
     */
    private Context mContext = this;
    public static final String TAG = "LoginActivity";
    String name,pwd;
    /**
     * Built once per activity instance; checkMethod scans this list to turn the server's job id
     * into a display title.
     */
    List<BaseItem> mGetIdentity = DataUtil.GetIdentity();

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    @Override
    public int getTitleName() {
        return 0;
    }
    @Override
    public void initView() {
        login_forget.setOnClickListener(this);
        login.setOnClickListener(this);
        // Both defaults are empty strings, so on a first launch the fields stay blank and no
        // automatic login happens.
        name = PrefsHelper.getPrefsHelper().getPref("login_name", "");
        pwd = PrefsHelper.getPrefsHelper().getPref("login_pwd", "");
        if (!TextUtil.isEmpty(name)) {
            login_user.setText(name);
        }

        if (!TextUtil.isEmpty(pwd)) {
            login_pwd.setText(pwd);
        }

        // Saved credentials: log in automatically
        if (!TextUtil.isEmpty(name) && !TextUtil.isEmpty(pwd)) {
            LogUtils.i("login",name);
            // checkMethod reads the EditTexts rather than these fields, so the saved values must
            // be put into the views first, as done above.
            checkMethod();
        }

    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Only emptiness is checked here; if either field is blank no request is sent and
                // a toast is shown instead.
                if (!TextUtil.isEmpty(login_user.getText().toString()) && !TextUtil.isEmpty(login_pwd.getText().toString())) {
                    checkMethod();
                } else {
                    toast(R.string.tv_null_login);
                }
                break;
            case R.id.login_forget:
                skip(ForgetPwdActivity.class, SkipType.RIGHT_IN);
                break;
        }
    }

    public void checkMethod() {
        // Sets the text of the loading dialog inherited from BaseActivity; onFinished dismisses it
        // however the request ends.
        loading.setText("登录中...");
        String url = Constants.Url_TEST + "/api/user/schoolLogin";
        RequestParams params = new RequestParams(url);
        // Re-reads the username from the view, so an edit by the user replaces the value loaded
        // from preferences.
        name = login_user.getText().toString();
        params.addBodyParameter("username", name);
        try{
            // If encryption throws, the exception is only printed and the request is sent without
            // a password parameter.
            pwd = Des.encryptDES(login_pwd.getText().toString(),"YOUR_KEY");
            params.addBodyParameter("password",pwd);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        params.addBodyParameter("platform", "1");
        params.addBodyParameter("deviceid", Util.getDeviceId(mContext));
        params.addBodyParameter("version", Util.getVerName(mContext));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String res) {
                LogUtils.i(TAG, res);
                ResponseVO vo = HttpUtils.getRes(res);

                if (vo.getStatus().equals("1")) {
                    try {
                        // The profile arrives as a JSON string in the host field; optString
                        // returns an empty string for a missing key instead of throwing.
                        JSONObject data = new JSONObject(vo.getHost());
                        PrefsHelper.getPrefsHelper().savePref("xg_IPhost", "http://login.sample-host.example");
                        PrefsHelper.getPrefsHelper(mContext).savePref("login_name", data.optString("LoginName"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("im_sign", data.optString("sign"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("xg_avatar_url", data.optString("avatar"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("phone", data.optString("iphone"));
                        // Saves the text typed into the view, not the encrypted pwd, so the next
                        // initView can put it back into login_pwd and log in again.
                        PrefsHelper.getPrefsHelper(mContext).savePref("login_pwd", login_pwd.getText().toString());
                        PrefsHelper.getPrefsHelper(mContext).savePref("user_id", data.optString("PID"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("user_name", data.optString("UserName"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("sex", data.optString("sex"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("AccountName", data.optString("AccountName"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("AccountId", data.optString("AccountID"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("identity_type", data.optString("type"));
                        PrefsHelper.getPrefsHelper(mContext).savePref("jobid", data.optString("job"));
                        // Resolve the job id to its display title
                        for (int i = 0; i < mGetIdentity.size(); i++) {
                            if (data.optString("job").equals(mGetIdentity.get(i).getId())) {
                                PrefsHelper.getPrefsHelper(mContext).savePref("job", mGetIdentity.get(i).getTitle());
                                break;
                            }
                        }

                        MobclickAgent.onProfileSignIn(AppShareData.getLoginName());

                        skip(MainActivity.class, SkipType.RIGHT_IN);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    toast(vo.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i("error", ex.toString());
                // Every failure reported to onError shows this same timeout message.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loading.dismiss();
            }
        });
    }
}
