/*
 * Runs a wallet withdrawal to a bound WeChat account. onCreate builds the views, reads the
 * available balance from the withdrawSum extra and registers a receiver for the
 * forget-pay-password broadcast, which onDestroy unregisters. As the user types, onTextChanged
 * clamps the amount to two decimals and at most 99999.99. It enables the withdraw button only for
 * a nonzero amount within the balance while WeChat is bound. The pay frame and two secure
 * keyboards collect the pay password. checkPayPassword, withdrawByWx and addBalance each post JSON
 * to the server and pass the reply to their own handler, which can reach this activity through its
 * package-visible fields and methods.
 */
package com.jallario.guardhealth.activity;

import android.content.Context;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.PwdEditText;
import com.jallario.chart.view.SecureKeyboardManager;
import com.jallario.chart.view.SelfDefineAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletWithdrawActivity extends GlobalActivity implements
		TextWatcher {

	private RelativeLayout backLayout;
	private TextView valueView;
	private TextView valueSubView;
	Button withdrawButton;
	private LinearLayout valueBindLayout;
	private TextView nicknameView;
	private RadioButton wxRadio;
	private LinearLayout withdrawLayout;
	EditText amountEdit;
	private ImageView validTipView;
	private TextView beyondTipView;
	private LinearLayout unbeyondLayout;

	private RelativeLayout payFrame;
	private LinearLayout mainLayout;

	PwdEditText pwdEditText;
	/** 校验支付密码是否正确 */
	private Handler checkPwdHandler = new WithdrawHandler(this);

	/**
	 * Receives the reply to the withdrawByWX.do request sent by withdrawByWx.
	 */
	private Handler withdrawHandler = new WalletWithdrawHandler(this);

	private ImageView flipView2;
	private ImageView flipView1;
	/**
	 * keyboard2 serves the password field and keyboard1 the amount field; onKeyDown calls
	 * isShowing on both, so they must be built in initViews before any key arrives.
	 */
	SecureKeyboardManager keyboard2;
	SecureKeyboardManager keyboard1;
	TextView verifyValueView;
	private RelativeLayout verifyCloseLayout;
	/**
	 * The available balance is parsed once from the withdrawSum extra, and onTextChanged compares
	 * every typed amount against it.
	 */
	double maxAmount;

	/** 校验支付密码是否正确 */
	void checkPayPassword(String pwd) {
		// With no network the toast is the only effect; otherwise the loading dialog is kept in
		// the loadingDialog field rather than a local variable, so code outside this method can
		// reach it.
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
					getString(R.string.network_save_data));
			loadingDialog.show();
			// The password is sent as typed, together with the stored user id; a JSONException is
			// only logged, and the request is still posted.
			JSONObject JSOs = new JSONObject();
			try {
				JSOs.put("userId", UserPrefs.getInstance().getUserId());
				JSOs.put("payPassword", pwd);
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
			}
			HttpUtil.postJsonWithHandler(this.getApplicationContext(), JSOs,
					"checkPayPWD.do", checkPwdHandler);
		}
	}

	/** 增加余额 */
	void addBalance(int payFlag) {
		// Unlike checkPayPassword, this method shows no loading dialog before posting.
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			JSONObject JSOs = new JSONObject();
			try {
				JSOs.put("userId", UserPrefs.getInstance().getUserId());
				// The amount is negated so the record is a deduction, and it stays in the typed
				// units rather than cents: an entry of 12.5 is sent as -12.5.
				JSOs.put("orderPrice",
						-Double.parseDouble(amountEdit.getText().toString()));
				JSOs.put("payType", 1);
				// payFlag is passed through unchanged as payResult, while payType 1 and tradeType
				// 3 are the same on every call.
				JSOs.put("payResult", payFlag);
				JSOs.put("tradeType", 3);
			} catch (JSONException e) {
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(), JSOs,
					"addBalance.do", addBalanceHandler);
		}
	}

	/**
	 * Only onTextChanged does any work; the other two TextWatcher callbacks are empty.
	 */
	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * Registered in initViews and unregistered in onDestroy, so each created activity holds
	 * exactly one registration.
	 */
	private BroadcastReceiver forgetPwdReceiver = new WalletWithdrawClearReceiver(this);
	private boolean topMarginEnabled = false; // 是否有顶部留白
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return is acted on, and requestCode is not checked. The WeChat binding
		// is read again from UserPrefs to choose between the bind row and the withdraw row, and
		// the nickname is cleared when no binding exists.
		if (Activity.RESULT_OK == resultCode) {

			if (!UserPrefs.getInstance().isOpenidWx()) {
				valueBindLayout.setVisibility(View.VISIBLE);
				withdrawLayout.setVisibility(View.GONE);
				nicknameView.setText("");
			} else {
				valueBindLayout.setVisibility(View.GONE);
				withdrawLayout.setVisibility(View.VISIBLE);
				nicknameView.setText(UserPrefs.getInstance().getNicknameWx());
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and later the margintopll spacer is shown; this has to come after
		// setContentView, because findViewById needs the layout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本
			topMarginEnabled = true;
		}
		setContentView(R.layout.activity_walletwithdraw);
		if (topMarginEnabled) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);		
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration in initViews; unregisterReceiver throws
		// IllegalArgumentException for a receiver that was never registered.
		unregisterReceiver(forgetPwdReceiver);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			boolean ret = false;
	        // Back first closes whichever secure keyboard is open and returns false without
	        // passing the key on, so the activity stays. Only when both keyboards are hidden does
	        // super handle back.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            if (keyboard2.isShowing()) {
	                keyboard2.hideKeyboard();
	                return ret;
	            }
	            if (keyboard1.isShowing()) {
	                keyboard1.hideKeyboard();
	                return ret;
	            }
	        }
	        ret = super.onKeyDown(keyCode, event);
	        return ret;
	}

	/** 微信提现 */
	final void withdrawByWx() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
			return;
		} else {
			JSONObject JSOs = new JSONObject();
			try {
				JSOs.put("userId", UserPrefs.getInstance().getUserId());
				JSOs.put("ip", UserPrefs.getInstance().getIp());
				// The amount is turned into cents and rounded: 12.34 becomes 1234, and rounding
				// also absorbs binary error, as when 0.29 * 100 gives 28.999999999999996, which
				// rounds to 29.
				JSOs.put("amount",
						Math.round(Double.parseDouble(amountEdit.getText().toString()) * 100));
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(), JSOs,
					"withdrawByWX.do", withdrawHandler);
		}
	}

	private void initViews() {
		// from target SDK 34 on, a receiver registered at run time must say whether it is exported; the broadcasts all come from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(forgetPwdReceiver, new IntentFilter("com.jallario.gh.forgetpaypwd"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(forgetPwdReceiver, new IntentFilter("com.jallario.gh.forgetpaypwd"));
		}
		
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		
		amountEdit = (EditText) findViewById(R.id.walletwithdraw_edit);
		amountEdit.addTextChangedListener(this);
		
		valueView = (TextView) findViewById(R.id.walletwithdraw_value);
		valueSubView = (TextView) findViewById(R.id.walletwithdraw_value_sub);
		withdrawButton = (Button) findViewById(R.id.walletwithdraw_btn);
		valueBindLayout = (LinearLayout) findViewById(R.id.walletwithdraw_value_bind);
		beyondTipView = (TextView) findViewById(R.id.walletwithdraw_beyond_tip);
		nicknameView = (TextView) findViewById(R.id.walletwithdraw_nickname);
		wxRadio = (RadioButton) findViewById(R.id.walletwithdraw_wx);
		withdrawLayout = (LinearLayout) findViewById(R.id.walletwithdraw_withdraw_ll);
		unbeyondLayout = (LinearLayout) findViewById(R.id.walletwithdraw_unbeyond);
		validTipView = (ImageView) findViewById(R.id.walletwithdraw_valid_tip);
		
		mainLayout = (LinearLayout)findViewById(R.id.walletwithdraw_main);
		payFrame = (RelativeLayout) findViewById(R.id.walletwithdraw_payframe);
		verifyCloseLayout = (RelativeLayout)findViewById(R.id.withdrawverify_close);
		verifyValueView = (TextView)findViewById(R.id.withdrawverify_value);
		
		flipView1 = (ImageView)findViewById(R.id.et_flip1);
		flipView2 = (ImageView)findViewById(R.id.et_flip2);
		flipView1.setOnClickListener(clickListener);
		flipView2.setOnClickListener(clickListener);
		
		valueSubView.setOnClickListener(clickListener);
		withdrawButton.setOnClickListener(clickListener);
		valueBindLayout.setOnClickListener(clickListener);
		validTipView.setOnClickListener(clickListener);
		verifyCloseLayout.setOnClickListener(clickListener);
		
		// Exactly one of the bind row and the withdraw row is visible, chosen by whether a WeChat
		// openid is stored.
		if (!UserPrefs.getInstance().isOpenidWx()) {
			valueBindLayout.setVisibility(View.VISIBLE); // 微信绑定栏
			withdrawLayout.setVisibility(View.GONE); // 微信提现主栏
		} else {
			valueBindLayout.setVisibility(View.GONE);
			withdrawLayout.setVisibility(View.VISIBLE);
		}
		
		nicknameView.setText(UserPrefs.getInstance().getNicknameWx());
		// The balance and its displayed text both come from the withdrawSum extra, which must hold
		// a number; Double.parseDouble throws on a missing or non-numeric value.
		maxAmount = Double.parseDouble(getIntent().getStringExtra(
				"withdrawSum"));
		valueView.setText("¥" + getIntent().getStringExtra("withdrawSum"));
		// The button starts disabled, and only onTextChanged can enable it.
		disableView(withdrawButton);

		pwdEditText = (PwdEditText) findViewById(R.id.pet_pwd);
		// A completed password entry is passed to WalletWithdrawValueListener.
		pwdEditText.setOnCompleteListener(new WalletWithdrawValueListener(this));
		
		// Each secure keyboard is bound to its field and then hidden at once, so both start
		// hidden.
		keyboard2 = new SecureKeyboardManager(this, R.id.keyboardview2, R.id.et_flip2, R.xml.hexkbd);
		keyboard2.bindPwdEditText(R.id.pet_pwd);
		keyboard2.hideKeyboard();

		keyboard1 = new SecureKeyboardManager(this, R.id.keyboardview1, R.id.et_flip1, R.xml.hexkbd1);
		keyboard1.bindEditText(R.id.walletwithdraw_edit);
		keyboard1.hideKeyboard();
	}

	/** 显示支付界面 */
	final void showPayFrame() {
		// Amount entry and the main layout are disabled while the frame is up, so the amount
		// cannot change during password entry; hidePayFrame reverses each of these settings.
		valueSubView.setEnabled(false);
		valueSubView.setClickable(false);
		amountEdit.setEnabled(false);
		amountEdit.setClickable(false);
		mainLayout.setEnabled(false);
		mainLayout.setClickable(false);

		payFrame.setVisibility(View.VISIBLE);
		
		// The password field gets focus and a synthetic click, so its input is active as soon as
		// the frame appears.
		pwdEditText.setFocusable(true);
		pwdEditText.setFocusableInTouchMode(true);
		pwdEditText.requestFocus();
		pwdEditText.performClick();
	}
	
	private View.OnClickListener clickListener = new WithdrawClickListener(this);

	Dialog loadingDialog;

	
	/**退出支付界面*/
	final void hidePayFrame(){
		valueSubView.setEnabled(true);
		valueSubView.setClickable(true);
		amountEdit.setEnabled(true);
		amountEdit.setClickable(true);
		mainLayout.setEnabled(true);
		mainLayout.setClickable(true);

		payFrame.setVisibility(View.GONE);
		// The password is cleared, so the next time the frame opens it starts empty.
		pwdEditText.setText("");
	}

	private Handler addBalanceHandler = new WalletWithdrawSuccessHandler(this);
	/**弹出提示框*/
	final void showTipDialog(String tip) {
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this);
		builder.setPositiveButton("知道了", new WalletWithdrawDismissListener(this));
		builder.setTitle(null);
		builder.setMessage(tip);
		builder.create().show();
	}

	/**添加忘记密码弹出框*/
	final void showForgetPwdDialog(String tip) {
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(this);
		// After a failed check the dialog offers two exits, 忘记密码 and 重试, each handled by its own
		// listener.
		builder.setPositiveButton("忘记密码",new WalletWithdrawForgetPwdListener(this));
		builder.setNegativeButton("重试", new WalletWithdrawClearClickListener(this));
		builder.setTitle(null);
		builder.setMessage(tip);
		builder.create().show();
	}
	 

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Calling setText inside this callback runs onTextChanged again with the new text, so a
		// nested call checks each correction below once more. doubleEdit stays 0 for the two
		// special inputs.
		double doubleEdit = 0;
		// A lone dot becomes 0. with the cursor after it, and six zeros are cut back to five.
		if (s.toString().equals(".")) {
			amountEdit.setText("0.");
			amountEdit.setSelection(2);
		} else if (s.toString().equals("000000")) {
			amountEdit.setText(s.toString()
					.substring(0, s.toString().length() - 1));
			amountEdit.setSelection(5);
		} else {
			// Empty text counts as 0, so clearing the field disables the button.
			String strEdit = TextUtils.isEmpty(s.toString()) ? "0" : s
					.toString();
			doubleEdit = Double.parseDouble(strEdit);
		}
		if (s.toString().contains(".")) {
			// An amount above 99999.99 loses its last character, so 99999.999 becomes 99999.99.
			if (doubleEdit > 99999.99) {
				amountEdit.setText(s.toString().substring(0,
						s.toString().length() - 1));
				amountEdit.setSelection(8);
			}
			// The digits after the dot are cut to two, so 12.345 becomes 12.34 with the cursor at
			// the end; an empty fraction counts as 0.
			String small = TextUtils.isEmpty(s.toString().substring(
					s.toString().indexOf(".") + 1)) ? "0" : s.toString()
					.substring(s.toString().indexOf(".") + 1);
			if (Double.parseDouble(small) > 99 || small.length() > 2) {
				String truncated = s.toString().substring(0,
						s.toString().indexOf(".") + 1)
						+ s.toString().substring(s.toString().indexOf(".") + 1)
								.substring(0, 2);
				amountEdit.setText(truncated);
				amountEdit.setSelection(truncated.length());
			}
			// The amount is read again from the field, because the steps above may have replaced
			// the text.
			doubleEdit = Double.parseDouble(amountEdit.getText().toString());
		} else {
			// Without a dot the cap is 99999, so 123456 is cut to 12345.
			if (doubleEdit > 99999) {
				amountEdit.setText(s.toString().substring(0,
						s.toString().length() - 1));
				amountEdit.setSelection(5);
				doubleEdit = Double.parseDouble(amountEdit.getText().toString());
			}
		}

		// Above the balance, the over-limit tip replaces the normal row and the button is
		// disabled. Otherwise the button is enabled only when WeChat is bound and the amount is
		// nonzero, so 0.00 keeps it disabled.
		if (doubleEdit > maxAmount) {
			beyondTipView.setVisibility(View.VISIBLE);
			unbeyondLayout.setVisibility(View.GONE);
			disableView(withdrawButton);
		} else {
			beyondTipView.setVisibility(View.GONE);
			unbeyondLayout.setVisibility(View.VISIBLE);
			if (!UserPrefs.getInstance().isOpenidWx()) {
				disableView(withdrawButton);
			} else if (doubleEdit == 0) {
				disableView(withdrawButton);
			} else {
				enableView(withdrawButton);
			}
		}
	}
}
