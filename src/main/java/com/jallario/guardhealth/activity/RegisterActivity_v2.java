/*
 * Runs the first registration screen: it validates a phone number, SMS code and password pair,
 * then asks the server to check the account. initViews wires the shared click listeners and calls
 * switchStep to show the inflated form. A later switchStep call runs validateInput and, if it
 * passes, requestAccountCheck. sendVerifyCode and startCountdown share the SmsCountdown singleton
 * with other screens, so a countdown still running for type 1 is resumed when the page is rebuilt.
 * Server replies go to the callback objects held in fields.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.KeyboardUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.SmsCountdown;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页面
 */
public class RegisterActivity_v2 extends GlobalActivity
{

	EditText accountInput;

	TextView checkNumText;

	EditText passwordInput;

	EditText rePasswordInput;

	EditText checkNumInput;

	CheckBox agreeCheckBox;

    private Button confirmButton;

	/**
	 * Copied from SmsCountdown when a countdown is resumed; validateInput compares against
	 * SmsCountdown directly instead.
	 */
	String checkCode;

	Dialog loadingDialog;

	private Toast toast;

	/**
	 * While true, sendVerifyCode returns at once, so only one code request can be in flight per
	 * countdown.
	 */
	boolean isCountingDown = false;

	/**
	 * Seconds left before the resend label is usable again; startCountdown shortens it when
	 * resuming an earlier countdown.
	 */
	int countdownSeconds = 60;
	// 注册步骤，目前设为2步
	private int stepIndex;

	// 注册帮助类
	AccountBean registerHelper = new AccountBean();

	/**
	 * Inflated without a parent so switchStep can detach it from contentLayout and attach it
	 * again.
	 */
	private View registerView;

	private int blueColor = Color.parseColor("#4c9ada");

	private int greyColor = Color.parseColor("#9d9d9d");

	private LinearLayout contentLayout;

	// 顶部导航
	private TextView titleLeftText;

	private RelativeLayout backLayout;

	private TextView rightButtonText;

	/**
	 * Both are filled in onCreate, because resources cannot be read before the activity is
	 * created.
	 */
	int themeGreyColor,orangeColor;
	// 判断是否为4.4及以上，来实现沉浸式状态栏
	private boolean translucentStatus = false;

	// 倒计时Handler
	Handler countdownHandler = new CountdownHandler(this);

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private View.OnClickListener confirmListener = new RegisterConfirmClickListener(this);
	/**
	 * 账号检查回调
	 */
	private ApiCallback accountCallback = new RegisterResponseCallback(this);
	/**
	 * 获取验证码回调
	 */
    private ApiCallback smsCallback = new CheckNumResponseCallback(this);
	/**
	 * 各个控件的点击事件监听器
	 */
    private View.OnClickListener clickListener = new RegisterV2ClickListener(this);

	/**
	 * 检查手机号合法性
	 */
	private boolean isValidPhone(String phone) {
		// Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits.
		// A 12-digit string or one starting with 12 fails.
		Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
		Matcher m = p.matcher(phone);
		return m.matches();
	}

	/**
	 * 初始化注册页面控件
	 */
	private void initViews() {
		titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
		// This is only inflated here; switchStep puts it on screen.
		registerView = LayoutInflater.from(this).inflate(R.layout.register_layout1, null);
		contentLayout = (LinearLayout) findViewById(R.id.reg_main);

		backLayout = (RelativeLayout)findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);

		rightButtonText = (TextView)findViewById(R.id.right_btn);
		contentLayout.setOnClickListener(clickListener);

		TextView titleText = (TextView) findViewById(R.id.title_tv);
		titleText.setText("注册");

		rightButtonText.setOnClickListener(clickListener);
		rightButtonText.setText(R.string.login);

		checkNumText = (TextView) registerView.findViewById(R.id.register_dyna_check_numtv);
		checkNumInput = (EditText) registerView.findViewById(R.id.register_check_numet);
		checkNumText.setOnClickListener(clickListener);

		accountInput = (EditText) registerView.findViewById(R.id.reg_username);

		passwordInput = (EditText) registerView.findViewById(R.id.reg_pwd);
		rePasswordInput = (EditText) registerView.findViewById(R.id.reg_re_pwd);

		agreeCheckBox = (CheckBox) registerView.findViewById(R.id.service_agree);

        confirmButton = (Button) registerView.findViewById(R.id.register_confirm);
        confirmButton.setOnClickListener(confirmListener);

		// stepIndex starts at 0, so this first call moves to step 1 and attaches the form.
		switchStep();

		// Type 1 is the same value sendVerifyCode sends. A countdown started for another purpose
		// is therefore not resumed on this page.
		if (SmsCountdown.getInstance().isRunning() && SmsCountdown.getInstance().getType() == 1) {
			startCountdown();
		}
	}

	/**
	 * 启动验证码倒计时
	 */
	private void startCountdown() {
		checkCode = SmsCountdown.getInstance().getCode();
		// 计算倒计时从哪里开始
		int countTime = 300 - SmsCountdown.getInstance().getLeftSeconds();
		// With 280 seconds left, 20 have passed, so the countdown resumes at 40. With 200 left,
		// 100 have passed, which is over 60, so it resumes at 0.
		countdownSeconds = countTime > 60 ? 0 : 60
				- countTime;
		// Starts the one-second ticks handled by CountdownHandler.
		countdownHandler.sendEmptyMessageDelayed(0, 1000);
		isCountingDown = true;
		runOnUiThread(new RefreshAccountViewRunnable(this));
	}

	/**
	 * 当前注册流程，共分为两步，从第一步切换到第二步
	 */
	private void switchStep() {
		// Clears first so that each branch below leaves at most one copy of the form attached.
		contentLayout.removeAllViews();

		++stepIndex;
		switch (stepIndex) {
		case 1:
			contentLayout.addView(registerView);
			break;
		case 2:
			// 提交账号密码前，先检测账号格式及合法性
			if(validateInput())
			{
				requestAccountCheck();
				KeyboardUtil.hideKeyboard(RegisterActivity_v2.this, accountInput);
			}
			else
			{
				contentLayout.addView(registerView);
				--stepIndex;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 请求服务器，检查账号合法性
	 */
	final void requestAccountCheck() {
		String account = accountInput.getText().toString();

		// The number is checked again because this method is not final-guarded by validateInput at
		// every call site.
		if (isValidPhone(account)) {
			if (!HttpUtil.isNetworkConnected(this)) {
				Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			} else {
				loadingDialog = LoadingDialogHelper.createLoadingDialog(RegisterActivity_v2.this, "正在验证账号......");
				// The dialog is kept in a field so onDestroy can dismiss it if the page closes
				// before the reply arrives.
				loadingDialog.show();
				JSONObject checkAccount = new JSONObject();
				try {
					checkAccount.put("userAccount", account);
				} catch (JSONException e) {
					Log.e("GlobalActivity", e.toString());
				}
				// The request body is {"userAccount": account}; the result goes to
				// accountCallback.
				UserSession.getInstance().getUserAccount(checkAccount, accountCallback);
			}
		} else {
			this.runOnUiThread(new ShowWrongAccountRunnable(this));
		}

	}

	/**
	 * 校验输入框中的用户账号，密码
	 */
    final boolean validateInput() {
		boolean result = false;
		// Checks run in order and stop at the first failure, so the user sees one toast. The order
		// is network, account empty, length 11, phone pattern, SMS code, password empty, password
		// characters, length 6 to 16, then the confirmation match.
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(accountInput.getText().toString())) {
			Toast.makeText(this, getString(R.string.register_empty_account), Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(accountInput.getText().toString())
				&& accountInput.getText().toString().length() != 11) {
			Toast.makeText(this, getString(R.string.register_wrong_account), Toast.LENGTH_SHORT).show();
		}else if (!isValidPhone(accountInput.getText().toString())) {//校验手机合法性
			Toast.makeText(this, getString(R.string.phone_num_error), Toast.LENGTH_SHORT).show();
		} else {
			String checkInput = checkNumInput.getEditableText().toString();
			if (TextUtils.isEmpty(checkInput)) {
				Toast.makeText(this, getString(R.string.register_empty_checknum), Toast.LENGTH_SHORT).show();
			} else if (!checkInput.equals(SmsCountdown.getInstance().getCode())) {
				Toast.makeText(this, getString(R.string.register_wrong_checknum), Toast.LENGTH_SHORT).show();
			} else {
				String pwdString = passwordInput.getText().toString();
				if (TextUtils.isEmpty(pwdString)) {
					Toast.makeText(this, getString(R.string.register_empty_password), Toast.LENGTH_SHORT).show();
				} else if (!isValidPassword(pwdString)) {
					Toast.makeText(this, "密码含有非法字符(不可输入汉字,空格,中文标点)", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(pwdString)) {
					Toast.makeText(this, getString(R.string.register_empty_password), Toast.LENGTH_SHORT).show();
				} else if (!TextUtils.isEmpty(passwordInput.getText().toString())
						&& (passwordInput.getText().toString().length() < 6 || passwordInput.getText().toString()
								.length() > 16)) {
					Toast.makeText(this, getString(R.string.register_wrong_password), Toast.LENGTH_SHORT).show();
				} else if (!rePasswordInput.getText().toString().equals(passwordInput.getText().toString())) {
					Toast.makeText(this, getString(R.string.pwd_two_incorrect), Toast.LENGTH_SHORT).show();
				}else {
					result = true;
				}
			}
		}
		return result;

	}

	/**
	 * 发送验证码
	 */
    final void sendVerifyCode() {
		if (!isCountingDown) {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在发送验证码....");
			loadingDialog.show();
		} else {
			return;
		}
		// The label stays unclickable until something restores it; only the invalid-number branch
		// below does so here.
		checkNumText.setClickable(false);
		JSONObject checkParam = new JSONObject();
		String photoNumber = accountInput.getEditableText().toString().trim();
		if (isValidPhone(photoNumber)) {
			try {
				checkParam.put("phone", photoNumber);
				// Type 1 is the value initViews checks in SmsCountdown.
				checkParam.put("type", 1);
				UserSession.getInstance().getValidCode(checkParam, smsCallback);
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
				showToast(getString(R.string.jsonpreparefail));
			}
		} else {
			// The dialog was already shown above, so this path must dismiss it and re-enable the
			// label itself.
			loadingDialog.dismiss();
			checkNumText.setClickable(true);
			showToast(getString(R.string.register_wrong_account));
		}
	}

	/**
	 * 验证密码是否合法, 密码只能包含字母和数字，以及部分符号
	 * 
	 * @param password
	 *            密码
	 */
	public boolean isValidPassword(String password) {

		if (null == password) {
			return false;
		}
		// Inside brackets, the parentheses and | are literal members of the allowed set. matches()
		// requires every character to be in the set, and + rejects an empty string.
		Pattern p = Pattern.compile("[(a-zA-Z)|(0-9)|(,./<>?;‘:“)]+");
		Matcher m = p.matcher(password);

		return m.matches();
	}

	/**
	 * 显示toast
	 *
	 * @param content
	 *            显示内容
	 */
	@Override
	protected void showToast(String content) {
		// Cancelling the previous toast stops quick repeated messages from queuing up one after
		// another.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * 跳转到注册服务条例
	 * 
	 * @param v 点击的控件
	 */
	public void doServerTip(View v) {
		Intent intent = new Intent(RegisterActivity_v2.this, ServiceTipActivity.class);
		// ServiceTipActivity looks only at whether "from" is non-empty when it chooses its back
		// label.
		intent.putExtra("from", "register");
		startActivity(intent);
	}

	/**
	 * 生命周期
	 * @param savedInstanceState 保存的状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On KITKAT and later the spacer view margintopll is shown so content sits below a
		// translucent status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_register_v2);
		// Registers the activity with the application-wide activity list.
		GeneralHealthApplication.getInstance().addActivity(this);
		themeGreyColor = getResources().getColor(R.color.maingrey);
		orangeColor = Color.parseColor("#ffad03");

		if(translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// Must run after setContentView, because initViews looks up views in that layout.
		initViews();

	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps a dialog from outliving its window once the activity is gone.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
