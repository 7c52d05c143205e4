/*
 * Collects feedback text and a phone number, validates both, and posts them together with the
 * stored account details. The title bar's left button closes the screen and its right button
 * clears the content. The submit button goes through onclick, which validates the input and then
 * calls uploadData. On a success status the activity finishes, and the server's message is toasted
 * in either case.
 */
package com.velmevo.xyaq.xgbureau.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.velmevo.xyaq.xgbureau.R;
import com.velmevo.xyaq.xgbureau.base.BaseActivity;
import com.velmevo.xyaq.xgbureau.core.SkipType;
import com.velmevo.xyaq.xgbureau.model.ResponseVO;
import com.velmevo.xyaq.xgbureau.utils.AppShareData;
import com.velmevo.xyaq.xgbureau.utils.Constants;
import com.velmevo.xyaq.xgbureau.utils.HttpUtils;
import com.velmevo.xyaq.xgbureau.utils.LogUtils;
import com.velmevo.xyaq.xgbureau.utils.TextUtil;
import com.velmevo.xyaq.xgbureau.utils.Util;
import com.velmevo.xyaq.xgbureau.view.TitleBarView;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FeedBackActivity extends BaseActivity {

	private static final String TAG = "";
	@Bind(R.id.title_bar)
	TitleBarView mTitleBarView;
	@Bind(R.id.feedback_content)
	EditText feedback_content;

	@Bind(R.id.et_tel)
	EditText et_tel;

	/**
	 * Copied from the fields by onclick just before uploadData reads them, so uploadData relies on
	 * a validated onclick running first.
	 */
	private String mContent;
	private String mPhone;

	@Override
	public int getTitleName() {
		return R.string.title_7;
	}

	public FeedBackActivity() {
		super(R.layout.activity_feed_back);
	}

	@Override
	public void initView() {
		mTitleBarView.setCommonTitle(View.VISIBLE, View.VISIBLE, View.VISIBLE);
		mTitleBarView.setBtnLeft(R.mipmap.back, TitleBarView.Orientation.LEFT);
		mTitleBarView.setTitleText(getTitleName());
		mTitleBarView.setBtnRight(R.string.tv_clear);

		// Both title buttons share this activity as their listener, so onClick tells them apart by
		// view id.
		mTitleBarView.setBtnLeftOnclickListener(FeedBackActivity.this);
		mTitleBarView.setBtnRightOnclickListener(FeedBackActivity.this);
	}

	/**
	 * Nothing is loaded when the screen opens. The only request is the submit.
	 */
	@Override
	public void initData() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_btn_left:
			defaultFinish(SkipType.RIGHT_OUT);
			break;
		case R.id.title_btn_right:
			// Clears only the content. The phone field keeps its text.
			feedback_content.setText("");
			break;
		}
	}

	@OnClick(R.id.btn_submit)
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			mContent = feedback_content.getText().toString();
			mPhone = et_tel.getText().toString();
			// The checks stop at the first failure. Empty content toasts the default hint, then a
			// phone that fails Util.isMatchered toasts a format message. The request is sent only
			// when both checks pass.
			if (TextUtil.isEmpty(mContent)) {
				toast(R.string.tv_default_feedback);
				break;
			}
			if (!Util.isMatchered(mPhone)) {
				toast("请输入正确的手机号码！");
				break;
			}
			uploadData();
			break;
		default:
			break;
		}
	}

	public void uploadData() {
		String url = Constants.Url_TEST + "/api/suggestion/addsuggestion";
		RequestParams params = new RequestParams(url);
		params.addBodyParameter("content", mContent);
		params.addBodyParameter("iphone", mPhone);
		params.addBodyParameter("account_id",AppShareData.getAccountId());
		params.addBodyParameter("account_name",AppShareData.getAccountName());
		params.addBodyParameter("pid",AppShareData.getUserId());
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				LogUtils.i(TAG, s);

				ResponseVO res = HttpUtils.getRes(s);

				// Any other status keeps the screen open with the entered text intact, so the user
				// can submit again.
				if (res.getStatus().equals("1")) {
					defaultFinish(SkipType.RIGHT_OUT);
				}
				toast(res.getMsg());
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				LogUtils.i("error", throwable.toString());
				// Every error shows the time-out message and leaves the input in place.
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
}
