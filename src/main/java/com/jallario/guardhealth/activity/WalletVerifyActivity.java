/*
 * Wallet identity check: the user types the pay password on an in-app secure keyboard bound to a
 * PwdEditText. checkPayPassword posts it to checkPayPWD.do and payPwdHandler gets the reply;
 * showForgotPasswordDialog offers "忘记密码" or "重试". A broadcast receiver, registered in initViews
 * and unregistered in onDestroy, listens for three app actions about WeChat login and pay-password
 * reset. updateWxInfo posts the stored WeChat open id and nickname to updateWxInfo.do. Incoming
 * intents, including new ones, are handed to the WeChat API with this activity as the event
 * handler.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.PwdEditText;
import com.jallario.chart.view.SecureKeyboardManager;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletVerifyActivity extends GlobalActivity implements
		IWXAPIEventHandler {

	private boolean isStatusBarPadded = false;
	private RelativeLayout backLayout;
	PwdEditText passwordEdit;
	private ImageView flipImage;
	SecureKeyboardManager keyboard;
	IWXAPI wxApi;
	/**
	 * Sent by updateWxInfo as openidWx and nicknameWx; they must be set before that call, and this
	 * file never assigns them.
	 */
	String wxOpenId, wxNickname;
	/**
	 * Shared by both requests; each request replaces it with a new loading dialog.
	 */
	Dialog dialog;

	private View.OnClickListener flipClickListener = new VerifyClickListener(this);

	private BroadcastReceiver wxReceiver = new WxAuthReceiver(this);

	private Handler wxInfoHandler = new VerifyResultHandler(this);
	private Handler payPwdHandler = new PayPasswordHandler(this);

	/**
	 * With no network it shows a toast and returns; otherwise it posts userId and the password,
	 * and the result, including closing the dialog, is left to payPwdHandler.
	 */
	void checkPayPassword(String password) {

		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		dialog = LoadingDialogHelper.createLoadingDialog(WalletVerifyActivity.this,
				getString(R.string.network_save_data));// 有进度对话框
		dialog.show();

		JSONObject param = new JSONObject();
		try {
			param.put("userId", UserPrefs.getInstance().getUserId());
			param.put("payPassword", password);
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
		HttpUtil.postJsonWithHandler(getApplicationContext(), param,
				"checkPayPWD.do", payPwdHandler);

	}

	/**
	 * Builds a new dialog on each call: the positive button goes to ForgetPasswordClickListener
	 * and the negative to ClearPasswordClickListener.
	 */
	final void showForgotPasswordDialog(String message) {
		SelfDefineAlertDialog.Builder customBuilder = new SelfDefineAlertDialog.Builder(
				this);
		customBuilder.setPositiveButton("忘记密码", new ForgetPasswordClickListener(this));
		customBuilder.setNegativeButton("重试", new ClearPasswordClickListener(this));
		customBuilder.setTitle(null);
		customBuilder.setMessage(message);
		Dialog d = customBuilder.create();
		d.show();
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(new FinishClickListenerVerify(this));

		passwordEdit = (PwdEditText) findViewById(R.id.pet_pwd);
		passwordEdit.setOnCompleteListener(new ErrorMessageListener(this));
		// The keyboard uses the same et_flip4 view that onCreate also gives flipClickListener.
		keyboard = new SecureKeyboardManager(this, R.id.keyboardview4,
				R.id.et_flip4, R.xml.hexkbd);
		keyboard.bindEditText(R.id.pet_pwd);
		// Fires the field's click handling at once, without waiting for a tap.
		passwordEdit.performClick();

		// 注册接收广播
		IntentFilter intentFilter = new IntentFilter();
		// WxAuthReceiver handles all three actions; a sender must use one of these exact strings.
		intentFilter.addAction("com.jallario.gh.wxopenid");
		intentFilter.addAction("com.jallario.gh.forgetpaypwd");
		intentFilter.addAction("com.jallario.gh.wxusercancle");
		// From API 33 on, RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
		// Older versions take no flag, so there a signature permission limits the senders.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(wxReceiver, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(wxReceiver, intentFilter, "com.jallario.gh.permission.WX_BROADCAST", null);
		}
		wxApi = WXAPIFactory
				.createWXAPI(this,
						"YOUR_WECHAT_APP_ID", true);
		// Passes the starting intent to the SDK, which reports to onReq or onResp of this
		// activity.
		wxApi.handleIntent(this.getIntent(), this);
	}

	/**
	 * Same pattern as checkPayPassword: check the network, show the dialog, post, and leave the
	 * reply to wxInfoHandler.
	 */
	final void updateWxInfo() {

		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
			return;
		}

		dialog = LoadingDialogHelper.createLoadingDialog(WalletVerifyActivity.this,
				getString(R.string.network_save_data));// 有进度对话框
		dialog.show();

		JSONObject param = new JSONObject();
		try {
			param.put("userId", UserPrefs.getInstance().getUserId());
			param.put("openidWx", wxOpenId);
			param.put("nicknameWx", wxNickname);
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
		HttpUtil.postJsonWithHandler(getApplicationContext(), param,
				"updateWxInfo.do", wxInfoHandler);

	}

	// 微信的两个回调,暂无用处
	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isStatusBarPadded = true;
		}

		setContentView(R.layout.activity_walletverify);

		if (isStatusBarPadded) {
			View margintopll = findViewById(R.id.margintopll);
			margintopll.setVisibility(View.VISIBLE);
		}

		GeneralHealthApplication.getInstance().addActivity(this);

		// Bound before initViews, which builds the keyboard on the same view id.
		flipImage = (ImageView) findViewById(R.id.et_flip4);
		flipImage.setOnClickListener(flipClickListener);

		initViews();
	}

	@Override
	protected void onDestroy() {
		// Paired with registration in initViews; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		this.unregisterReceiver(wxReceiver);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one before it goes to
		// the WeChat API.
		this.setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
}
