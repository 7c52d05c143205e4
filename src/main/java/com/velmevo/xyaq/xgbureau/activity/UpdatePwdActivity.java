/*
 * Lets a logged-in user change their password. The generated binder injects the views, initView
 * sets up the title bar and aligns the label widths, and three checkboxes toggle whether each
 * password field shows its text. submit validates the input locally, including comparing the old
 * password with the copy kept in preferences under "login_pwd". Only when every check passes does
 * uploadData post the three values to the user-centre endpoint. A status of "1" replaces the
 * stored password and closes the screen.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.JustifyTextView;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.PrefsHelper;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UpdatePwdActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBarView mTitleBarView;

    @Bind(R.id.et_old_pwd)
    EditText oldPwd;

    @Bind(R.id.et_new_pwd)
    EditText newPwd;

    @Bind(R.id.et_new_pwd_check)
    EditText checkPwd;

    @Bind(R.id.tv1)
    JustifyTextView tv1;
    @Bind(R.id.tv2)
    JustifyTextView tv2;
    @Bind(R.id.tv3)
    JustifyTextView tv3;


    /**
     * Holds the activity itself; it is used for the PrefsHelper lookups, including the one inside
     * the anonymous HTTP callback.
     */
    private Context mContext = this;

    public UpdatePwdActivity() {
        // This layout must contain every id bound by the view binder, or binding fails.
        super(R.layout.activity_update_password);
    }

    @Override
    public int getTitleName() {
        return R.string.title_8;
    }

    @Override
    public void initView() {
        mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
        mTitleBarView.setTitleText(getTitleName());
        mTitleBarView.setBtnLeftOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closes with the same RIGHT_OUT transition that onClick uses for the title bar's
                // left button id.
                defaultFinish(SkipType.RIGHT_OUT);
            }

        });
        // Each of the three labels receives tv3 as the reference for setTitleWidth, tv3 included,
        // so all three are given the same reference.
        tv1.setTitleWidth(tv3);
        tv2.setTitleWidth(tv3);
        tv3.setTitleWidth(tv3);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        String mOld = oldPwd.getText().toString();
        String mNew = newPwd.getText().toString();
        String mCheck = checkPwd.getText().toString();
        // Checks run in order and stop at the first failure, so only one toast appears. Example:
        // old "abc123" matching the stored value and new "12345" passes the old-password check but
        // fails the length check at 5 characters, so no request is sent.
        if (TextUtil.isEmpty(mOld)) {
            toast("旧密码不能为空");
        } else if (TextUtil.isEmpty(mNew)) {
            toast("新密码不能为空");
        } else if (TextUtil.isEmpty(mCheck)) {
            toast("新密码不能为空");
        } else if (!oldPwdVerify(mOld)) {
            // The old password is checked against the locally stored copy before any length
            // checks. A wrong old password is reported even when the new one is also too short.
            toast("旧密码不匹配");
        } else if (mNew.length() < 6||mNew.length()>12) {
            // Both bounds are inclusive, so 6 and 12 characters pass while 5 and 13 fail.
            toast("新密码须6-12位");
        } else if (mCheck.length() < 6||mCheck.length()>12) {
            toast("新密码须6-12位");
        } else if (!mNew.equals(mCheck)) {
            // String.equals is case-sensitive, so "Abc123" and "abc123" count as different.
            toast("新密码不匹配");
        } else {
            // uploadData reads these three values by position: index 0 is the old password, index
            // 1 the new one and index 2 the confirmation.
            uploadData(mOld,mNew,mCheck);
        }
    }

    @OnCheckedChanged(R.id.cb_1)
    public void onChecked1(boolean isChecked) {
        if (isChecked) {
            // The checked state sets one fixed input type on the field and the unchecked state
            // sets another.
            oldPwd.setInputType(144);
        } else {
            oldPwd.setInputType(129);
        }
        Editable etable = oldPwd.getText();
        // Moves the cursor to the end of the existing text so typing continues after it once the
        // input type has changed.
        Selection.setSelection(etable, etable.length());
    }

    @OnCheckedChanged(R.id.cb_2)
    public void onChecked2(boolean isChecked) {
        if (isChecked) {
            // Same toggle as onChecked1, applied to the new-password field.
            newPwd.setInputType(144);
        } else {
            newPwd.setInputType(129);
        }
        Editable etable = newPwd.getText();
        Selection.setSelection(etable, etable.length());
    }

    @OnCheckedChanged(R.id.cb_3)
    public void onChecked3(boolean isChecked) {
        if (isChecked) {
            // Same toggle as onChecked1, applied to the confirmation field.
            checkPwd.setInputType(144);
        } else {
            checkPwd.setInputType(129);
        }
        Editable etable = checkPwd.getText();
        Selection.setSelection(etable, etable.length());
    }

    private boolean pwdVerify(String pwd) {
        String re = "^(?![a-zA-Z0-9]+$)(?![^a-zA-Z/D]+$)(?![^0-9/D]+$).{6,12}$";
        return pwd.matches(re);
    }

    private boolean oldPwdVerify(String pwd) {
        // If nothing is stored under "login_pwd", equals gets null and returns false, so submit
        // reports the old password as a mismatch.
        return pwd.equals(PrefsHelper.getPrefsHelper(mContext).getPref("login_pwd"));
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left button id is handled; any other id falls through with no
        // action.
        switch (view.getId()) {
            case R.id.title_btn_left:
                defaultFinish(SkipType.RIGHT_OUT);
                break;
        }
    }
    private void uploadData(final String ...values) {
        String url = Constants.Url_TEST + "/api/user/user_center";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("user_id", AppShareData.getUserId());
        params.addBodyParameter("old_password", values[0]);
        params.addBodyParameter("new_password", values[1]);
        params.addBodyParameter("cof_password", values[2]);
        params.addBodyParameter("type", "4");
        // The post is asynchronous: submit returns at once, and onSuccess runs later with the raw
        // response body.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtils.i("zsm--->修改密码", s);
                ResponseVO vo = HttpUtils.getRes(s);
                // On status "1" the confirmation value is saved as the stored password. submit has
                // already ensured it equals the new password, so the next old-password check
                // compares against it.
                if (vo.getStatus().equals("1")){
                    PrefsHelper.getPrefsHelper(mContext).savePref("login_pwd",values[2]);
                    defaultFinish(SkipType.RIGHT_OUT);
                }
                // Runs for success and for any other status, so the server's message is shown in
                // either case, even after defaultFinish on success.
                toast(vo.getMsg());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
