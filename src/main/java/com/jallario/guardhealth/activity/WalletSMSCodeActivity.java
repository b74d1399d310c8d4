/*
 * Screen where the user enters an SMS code for a wallet step. On create it shows the account phone
 * number with its middle masked and disables the next button. It then either resumes the countdown
 * already running in the shared SmsCountdown singleton or asks the server, through UserSession, to
 * send a new code, with the reply going to smsCallback. Typing four or more characters enables the
 * next button. Clicks, countdown ticks and the server reply are handled by helper objects that are
 * each given this activity when they are built.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.SmsCountdown;
import com.jallario.chart.view.SelfDefineAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletSMSCodeActivity extends GlobalActivity implements
		TextWatcher {
	private boolean isStatusBarPadded = false;
	private RelativeLayout backLayout;
	private TextView noSmsText;
	TextView leftText, countdownText;
	Dialog dialog;
	private Button nextButton;
	EditText codeEdit;
	private TextView phoneText;
	/**
	 * Gets message 0 one second after startCountdown runs; what each tick does is decided by
	 * WalletSmsCountdownHandler.
	 */
	Handler countdownHandler = new WalletSmsCountdownHandler(this);
	boolean isCounting = false;
	String sessionToken;
	/**
	 * Seconds left before a code can be sent again: 60 by default, recomputed by startCountdown.
	 */
	int secondsLeft = 60;

	private View.OnClickListener clickListener = new WalletSmsCodeClickListener(
			this);

	private ApiCallback smsCallback = new SmsCodeResponseListener(this);

	/**
	 * Builds and shows a new one-button dialog on every call; the `dialog` field is not set here.
	 */
	void showAlert(String message) {
		SelfDefineAlertDialog.Builder customBuilder = new SelfDefineAlertDialog.Builder(
				this);
		customBuilder.setPositiveButton("知道了", new DismissDialogListener(this));
		customBuilder.setTitle(null);
		customBuilder.setMessage(message);
		Dialog d = customBuilder.create();
		d.show();
	}

	private void initViews() {
		leftText = (TextView) findViewById(R.id.left_tv);
		// Falls back to "我的" when the extra is absent or empty.
		String txt = getIntent().getStringExtra("leftTv");
		if (TextUtils.isEmpty(txt)) {
			leftText.setText("我的");
		} else {
			leftText.setText(getIntent().getStringExtra("leftTv"));
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		codeEdit = (EditText) findViewById(R.id.walletsms_edit);
		codeEdit.addTextChangedListener(this);
		noSmsText = (TextView) findViewById(R.id.walletsms_nosms);
		noSmsText.setOnClickListener(clickListener);
		phoneText = (TextView) findViewById(R.id.walletsms_phone);
		countdownText = (TextView) findViewById(R.id.walletsms_countdown);
		countdownText.setOnClickListener(clickListener);

		nextButton = (Button) findViewById(R.id.walletsms_next);
		nextButton.setOnClickListener(clickListener);

		// Keeps the first three characters and everything from index 7 on, so "12345678901"
		// becomes "123****8901"; an account shorter than 7 characters makes substring throw.
		String phone = UserPrefs.getInstance().getUserAccount();
		StringBuilder sb = new StringBuilder();
		sb.append(phone.substring(0, 3)).append("****")
				.append(phone.substring(7));
		phoneText.setText(sb.toString());

		// Stays disabled until onTextChanged sees at least four characters.
		disableView(nextButton);
		// A countdown still running from an earlier request is reused, so no second SMS is sent.
		if (SmsCountdown.getInstance().isRunning()) {
			startCountdown();
		} else {
			requestSmsCode();
		}
	}

	private void startCountdown() {
		sessionToken = SmsCountdown.getInstance().getCode();
		// 剩余的重发等待秒数
		if ((300 - SmsCountdown.getInstance().getLeftSeconds()) > 60)
			secondsLeft = 0;
		else
			secondsLeft = 60
					- (300 - SmsCountdown.getInstance()
							.getLeftSeconds());
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
		isCounting = true;
		this.runOnUiThread(new ResetCodeButtonTask(this));
	}

	/**
	 * Sends the account phone with type 3; if building the JSON throws, getValidCode is never
	 * reached and only a log line is written.
	 */
	final void requestSmsCode() {
		// 向服务器请求发送验证码
		JSONObject tJObj = new JSONObject();

		try {
			tJObj.put("phone", UserPrefs.getInstance().getUserAccount());
			tJObj.put("type", 3);
			UserSession.getInstance().getValidCode(tJObj, smsCallback);
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isStatusBarPadded = true;
		}

		setContentView(R.layout.activity_walletsmscode);

		// Must come after setContentView, because the spacer view is looked up in the inflated
		// layout.
		if (isStatusBarPadded) {
			View margintopll = findViewById(R.id.margintopll);
			margintopll.setVisibility(View.VISIBLE);
		}

		GeneralHealthApplication.getInstance().addActivity(this);

		initViews();

	}

	/**
	 * Checks only the length: "123" disables the button and "1234" enables it, and no upper limit
	 * is applied here.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String input = s.toString();
		if (input.length() < 4) {

			disableView(nextButton);
		} else {
			enableView(nextButton);
		}

	}

}
