/*
 * Runs a password reset screen: the user asks for an SMS code for a phone number, then submits
 * that code with a new password. send posts the number and, when the server answers with status
 * "1", starts a 60-second countdown on the code button and stores the returned "auth" value in the
 * shared Constants.SmsCpde field. The submit branch of onClick checks the chao flag, the phone
 * format, a six-character minimum password and that the typed code equals the stored value, and
 * only then calls submit, which posts phone, password and code and closes the screen on success.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {

    /**
     * Countdown started by send; a new one is created after each successful send.
     */
    private TimeCount time;
    /**
     * Set true only by the outer catch in send, and reset to false whenever the "auth" parse runs
     * or fails; while true, the submit branch is refused.
     */
    private boolean chao = false;
    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_pwd)
    EditText et_pwd;
    @Bind(R.id.btn_code)
    TextView code;
    @Bind(R.id.btn_submit)
    TextView btn_submit;
    /**
     * Code typed into et_tel, read on submit and sent to the server by submit.
     */
    String mCode;

    @Override
    public int getTitleName() {
        return R.string.title_23;
    }

    public ForgetPwdActivity() {
        super(R.layout.activity_forget_pwd);
    }

    @Override
    public void initView() {
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        // Clicks from the back button, the code button and the submit button all reach onClick,
        // which dispatches by view id.
        mTitleBarView.setBtnLeftOnclickListener(this);
        code.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_left:
                defaultFinish(SkipType.RIGHT_OUT);
                break;
            case R.id.btn_code:
                // Trimmed here, but the submit checks and the submit request read the phone text
                // untrimmed.
                String phone = et_phone.getText().toString().trim();
                if (!Util.isMatchered(phone)) {
                    toast("请输入合法手机号码");
                }else {
                    send(phone);
                }
                break;
            case R.id.btn_submit:
                mCode = et_tel.getText().toString();
                if (chao){
                    toast("同号码验证码超出发送上限5条");
                }else {
                    if (!Util.isMatchered(et_phone.getText().toString())){
                        toast("请输入合法手机号码");
                    }else {
                        // The return leaves onClick at once; for example "12345", with length 5,
                        // is rejected.
                        if(et_pwd.getText().toString().length() < 6){
                            toast("密码不能少于六位");
                            return;
                        }
                        // Compared with the value the latest successful send stored; if the reply
                        // lacked "auth", optInt yields 0, so the stored code is "0".
                        if (mCode.equals(Constants.SmsCpde)){
                            submit();
                        }else {
                            toast("验证码不匹配");
                        }
                    }
                }
                break;
        }
    }
    /**
     * 获取验证码
     */
    public void send(final String phone) {
        String url = Constants.Url_TEST + "/api/tool/sendSms";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("iphone", phone);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // Any status other than "1" shows the server's message and starts no countdown.
                if (res.getStatus().equals("1")) {
                    try {
                        // 60000 ms total at 1000 ms ticks gives 60 updates of the button label.
                        time = new TimeCount(60000, 1000);
                        time.start();
                        toast("发送短信成功,请接收");
                        try {
                            // A JSONException here is caught by the inner block, so
                            // Constants.SmsCpde keeps its previous value.
                            JSONObject json = new JSONObject(res.getHost());
                            chao = false;
                            Constants.SmsCpde ="" + json.optInt("auth");
                        } catch (JSONException e) {
                            chao = false;
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        chao = true;
                        toast("同号码验证码超出发送上限5条");
                        e.printStackTrace();
                    }
                } else {
                    toast(res.getMsg());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                // Every request failure shows the same timeout text.
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void submit() {
        String url = Constants.Url_TEST + "/api/user/forgetPassword";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("iphone", et_phone.getText().toString());
        params.addBodyParameter("password", et_pwd.getText().toString());
        params.addBodyParameter("code", mCode);
        LogUtils.i("忘记密码", mCode + "==");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i(TAG, s);
                ResponseVO res = HttpUtils.getRes(s);
                // On success the screen closes with the right-out transition; any other status
                // only shows a failure toast.
                if (res.getStatus().equals("1")) {
                    toast("密码已修改，请重新登录！");
                    defaultFinish(SkipType.RIGHT_OUT);
                } else{
                    toast("密码修改失败，请重试！");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                LogUtils.i("error", throwable.toString());
                toast(R.string.time_out);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Drives the code button: disabled and recoloured on each tick, clickable again when the time
     * runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // After the countdown the button can request a new code.
            code.setText("重新验证");
            code.setClickable(true);
            code.setBackgroundResource(R.drawable.item_click_layout);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            code.setClickable(false);
            code.setBackgroundResource(R.color.base_color);
            // Integer division drops the fraction, so 59400 ms left shows "(59)重新获取".
            code.setText("(" + millisUntilFinished / 1000 + ")重新获取");
        }
    }
}
