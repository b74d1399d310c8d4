/*
 * Drives a two-step password reset: the first panel takes a phone number and an SMS code, and the
 * second takes and confirms a new password. sendCheckCode asks UserDataUploader for a code tagged
 * type 2. The entered code is checked against the code held by the shared SmsCountdown singleton,
 * whose timer and remaining seconds outlive this screen. After a match, verifyCheckNum locks the
 * phone field, swaps panels and resets that singleton; submitNewPassword then validates and posts
 * the new password. Network replies come back through the callback and handler objects created as
 * fields, each given this activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.SmsCountdown;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPWDActivity extends GlobalActivity {

	private Button nextStepButton;

	private Button completeButton;

	TextView checkNumTv;

	EditText phoneEt;

	private TextView checkTv;
	TextView titleBackTv;
	TextView titleTv;

	private EditText newPwdEt;

	private EditText confirmPwdEt;

	Dialog loadingDialog;

	private EditText checkNumEt;
	LinearLayout checkLayout;

	/**
	 * Seconds left before another code may be requested. restoreCountdown recalculates it from the
	 * shared countdown, and verifyCheckNum sets it to zero.
	 */
	int countdown = 60;
	boolean counting = false;
	int greyColor;
	int highlightColor = Color.parseColor("#ffad03");
	/**
	 * Copy of the code taken from SmsCountdown when a running countdown is restored.
	 */
	String checkCode;

	private Toast toast;
	private RelativeLayout backRl;

	private RelativeLayout checkRl;
	LinearLayout forgetLayout;
	/**
	 * Panel state: 100 while the phone and code panel is in use, set to 101 once the code is
	 * verified and the password panel is shown.
	 */
	int mode = 100;

	private View.OnClickListener clickListener = new ForgetPwdClickListener(
			this);

	private boolean hasStatusPadding = false;
	private ApiCallback smsCallback = new CodeResponseHandler(this);

	// 60s验证码倒计时定时器
	Handler timerHandler = new ForgetPasswordCountdownHandler(this);

	// 帐号检测
	private ApiCallback accountCallback = new ResetResponseHandler(this);

	// 密码重置回调
	private ApiCallback passwordCallback = new ModifyPwdResponseHandler(
			this);

	/**
	 * Accepts exactly eleven digits: a 1, then a digit from 3 to 9, then nine more. matches()
	 * needs the whole string, so "13812345678" passes while "12812345678" fails, as does a number
	 * with a trailing space.
	 */
	final boolean isPhoneValid(String en) {
		Pattern p = Pattern
				.compile("^1[3-9]\\d{9}$");
		return p.matcher(en).matches();
	}

	/**
	 * 获得验证码
	 */
	final void sendCheckCode() {
		String number = phoneEt.getEditableText().toString();

		// An invalid number only shows a toast; no request is made.
		if (isPhoneValid(number)) {
			JSONObject object = new JSONObject();
			try {
				object.put("phone", number);
				// 2代表忘记密码
				object.put("type", 2);

				UserDataUploader m = UserDataUploader
						.getInstance(getApplicationContext());
				// The reply, including a failure, is handled by smsCallback.
				m.getValidCode(object, smsCallback);
			} catch (JSONException e) {
				showToast(getString(R.string.jsonpreparefail));
				Log.e("GlobalActivity", e.toString());
			}
		} else {
			showToast(getString(R.string.register_wrong_account));
		}

	}

	private void initViews() {

		checkNumTv = ((TextView) this
				.findViewById(R.id.register_dyna_check_numtv));
		titleTv = ((TextView) this.findViewById(R.id.title_tv));
		titleBackTv = ((TextView) this.findViewById(R.id.title_back_tv));
		checkNumTv.setText(getString(R.string.register_check_num));
		checkNumEt = ((EditText) this
				.findViewById(R.id.register_check_numet));
		phoneEt = ((EditText) this.findViewById(R.id.forget_account));
		nextStepButton = (Button) this.findViewById(R.id.nextstep_btn);

		nextStepButton.setOnClickListener(clickListener);

		forgetLayout = ((LinearLayout) this
				.findViewById(R.id.forget_pwd_layout));
		checkLayout = ((LinearLayout) this
				.findViewById(R.id.forget_pwd_check_ll));
		newPwdEt = ((EditText) this.findViewById(R.id.forget_new_pwd));

		confirmPwdEt = ((EditText) this
				.findViewById(R.id.forget_confirm_new_pwd));

		checkNumTv.setOnClickListener(clickListener);
		checkTv = ((TextView) this.findViewById(R.id.check_tv));
		backRl = (RelativeLayout) this.findViewById(R.id.back_rl);
		checkRl = (RelativeLayout) this.findViewById(R.id.check_rl);
		completeButton = ((Button) this.findViewById(R.id.complete_btn));
		completeButton.setOnClickListener(clickListener);
		backRl.setOnClickListener(clickListener);
		checkRl.setOnClickListener(clickListener);

		// The countdown is restored only when one is running and it was started with type 2, the
		// type sendCheckCode sends. A countdown of another type is left alone here.
		if (SmsCountdown.getInstance().isRunning()) {

			if (SmsCountdown.getInstance().getType() == 2) {
				restoreCountdown();
			}

		}

	}

	private void restoreCountdown() {
		// 有倒计时正在跑
		checkCode = SmsCountdown.getInstance().getCode();

		// The shared countdown runs from 300 seconds, but this screen waits only 60 between
		// requests. For example, 280 left gives 20 passed and countdown 40, while 200 left gives
		// 100 passed and countdown 0.
		int secondsPassed = 300 - SmsCountdown.getInstance().getLeftSeconds();

		countdown = (secondsPassed) > 60 ? 0 : 60 - (300 - SmsCountdown
				.getInstance().getLeftSeconds());

		// Restarts the one-second tick that timerHandler uses to count down.
		timerHandler.sendEmptyMessageDelayed(0, 1000);

		counting = true;

		// Refreshes the code view on the UI thread once the restored state is in place.
		runOnUiThread(new UpdateCodeViewRunnable(this));
	}

	/**
	 * 校验动态验证码
	 */
	final void verifyCheckNum() {
		if (HttpUtil.isNetworkConnected(this)) {
			String checknum = checkNumEt.getEditableText().toString();
			// An empty entry and a mismatch each show their own toast. The entry must equal the
			// code stored in SmsCountdown exactly, with no trimming.
			if (TextUtils.isEmpty(checknum)) {
				Toast.makeText(ForgetPWDActivity.this,
						getString(R.string.register_empty_checknum),
						Toast.LENGTH_SHORT).show();
			} else if (!checknum.equals(SmsCountdown.getInstance().getCode())) {
				Toast.makeText(ForgetPWDActivity.this,
						getString(R.string.register_wrong_checknum),
						Toast.LENGTH_SHORT).show();
			} else {
				// On a match the phone field is locked, so the number that received the code is
				// the account whose password gets reset.
				phoneEt.setEnabled(false);
				checkNumEt.getEditableText().clear();
				checkTv.setText(getString(R.string.common_confirm));
				checkLayout.setVisibility(View.GONE);
				forgetLayout.setVisibility(View.VISIBLE);
				titleBackTv.setText("找回密码");
				titleTv.setText("重置密码");
				// Zeroing the countdown and resetting the shared state (no timer, empty code, 300
				// seconds, not running) means the used code cannot match again. A later visit also
				// finds no countdown to restore.
				countdown = 0;
				mode = 101;
				if (SmsCountdown.getInstance().getTimer() != null) {
					SmsCountdown.getInstance().getTimer().cancel();
				}
				SmsCountdown.getInstance().setCode("");
				SmsCountdown.getInstance().setLeftSeconds(300);
				SmsCountdown.getInstance().setRunning(false);
			}

		} else {
			Toast.makeText(ForgetPWDActivity.this,
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 检测帐号-提交网络请求
	 */
	final void checkAccountExists() {

		// The loading dialog is shown before the request. If building the JSON fails, the error is
		// only logged and the request is still posted.
		if (HttpUtil.isNetworkConnected(this)) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
					getString(R.string.network_check));
			loadingDialog.show();
			JSONObject object = new JSONObject();
			try {
				object.put("userAccount", phoneEt.getText().toString());
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
			}
			HttpUtil.postJsonWithCallback(this, object, "getUserAccount.do",
					accountCallback);

		} else {
			Toast.makeText(ForgetPWDActivity.this,
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 提交新密码
	 */
	final void submitNewPassword() {
		if (HttpUtil.isNetworkConnected(this)) {

			// The checks run in order, and only the first failing one shows a toast: phone
			// present, allowed characters, length of at least 6 after trimming, then equality with
			// the confirmation. For example, "abc12" passes the character check but fails the
			// length check.
			if (TextUtils.isEmpty(phoneEt.getText().toString())) {
				Toast.makeText(ForgetPWDActivity.this,
						getString(R.string.account_empty), Toast.LENGTH_SHORT)
						.show();

			} else {
				String newpwdStr = newPwdEt.getText().toString().trim();
				String confirm = confirmPwdEt.getText().toString().trim();
				if (!isPasswordValid(newpwdStr)) {
					Toast.makeText(ForgetPWDActivity.this, "密码含有非法字符(不可输入汉字,空格,中文标点)",
							Toast.LENGTH_SHORT).show();

				} else if (TextUtils.isEmpty(newpwdStr)
						|| (newpwdStr.length() < 6)) {
					Toast.makeText(ForgetPWDActivity.this,
							getString(R.string.valid_password),
							Toast.LENGTH_SHORT).show();
				} else if (!newpwdStr.equals(confirm)) {
					Toast.makeText(ForgetPWDActivity.this,
							getString(R.string.pwd_two_incorrect),
							Toast.LENGTH_SHORT).show();
				} else {

					loadingDialog = LoadingDialogHelper
							.createLoadingDialog(
									this,
									getString(R.string.network_modify_pwd));
					loadingDialog.show();
					JSONObject object = new JSONObject();
					try {
						// The phone text names the account whose password is replaced;
						// passwordCallback receives the result.
						object.put("userAccount", phoneEt.getText().toString());
						object.put("password", newpwdStr);
					} catch (JSONException e) {
						Log.e("GlobalActivity", e.toString());
					}
					HttpUtil.postJsonWithCallback(this, object,
							"updatePassword.do", passwordCallback);

				}

			}

		} else {
			Toast.makeText(ForgetPWDActivity.this,
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * 密码是否有效
	 */
	public boolean isPasswordValid(String pw) {
		// Null is rejected before any matching.
		if (pw == null) {
			return false;
		}
		// Inside the brackets, the parentheses and | are literal members of the set, alongside
		// letters, digits and the listed punctuation. matches() needs at least one character and
		// every character in the set, so "abc123" passes and "abc 123" fails on the space.
		Pattern pattern = Pattern
				.compile("[(a-zA-Z)|(0-9)|(,./<>?;‘:“)]+");
		Matcher matcher = pattern.matcher(pw);
		return matcher.matches();
	}

	@Override
	protected void showToast(String message) {
		// One Toast is reused: cancelling it and changing its text makes a new message replace the
		// current one instead of queuing behind it.
		if (toast != null) {
			toast.cancel();
			toast.setText(message);
		} else {
			toast = Toast.makeText(getApplicationContext(), message,
					Toast.LENGTH_SHORT);
		}
		// 再显示Toast
		toast.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On KitKat and later the margintopll view is made visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasStatusPadding = true;
		} else {
			hasStatusPadding = false;
		}
		setContentView(R.layout.activity_forget_pwd);
		greyColor = getResources().getColor(R.color.maingrey);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasStatusPadding) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		// initViews runs last because it looks up views in the layout set above and may restart a
		// running countdown.
		initViews();
	}
}
