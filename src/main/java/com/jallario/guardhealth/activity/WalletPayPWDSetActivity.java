/*
 * Sets a new pay password through a PwdEditText fed by a custom keyboard and saves it with
 * updatePayPWD.do, with the reply going to WalletPayPwdSetUpdateHandler. Entry completion and
 * length changes are handled by two listener classes and taps by WalletPayPwdSetClickListener. The
 * package-access fields newPwd, step and loadingDialog are open to those classes. When launched
 * with actionForget true, finishing broadcasts com.jallario.gh.forgetpaypwd, which
 * WalletPWDManageActivity and WalletPayPWDModifyActivity register for.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class WalletPayPWDSetActivity extends GlobalActivity {
	String newPwd;
	PwdEditText pwdEditText;
	SecureKeyboardManager keyboardHelper;
	Button nextButton;
	private RelativeLayout backLayout;
	private ImageView flipView;
	private boolean translucentStatus = false;
	Dialog loadingDialog;
	TextView titleView;
	private TextView leftTitleView;

	// 当前输入步骤
	int step = 1;

	// 按钮监听器
	private View.OnClickListener clickListener = new WalletPayPwdSetClickListener(this);

	// 模拟弹出框
	void showConfirmDialog(String msg) {
		// The positive slot is labeled 否 and goes to WalletPayPwdSetDialogListener. The negative
		// slot is labeled 是 and goes to WalletPayPwdSetExitDialogListener, so 是 is wired to the
		// listener named Exit.
		SelfDefineAlertDialog.Builder addBuilder = new SelfDefineAlertDialog.Builder(WalletPayPWDSetActivity.this);
		addBuilder.setPositiveButton("否", new WalletPayPwdSetDialogListener(this));
		addBuilder.setNegativeButton("是", new WalletPayPwdSetExitDialogListener(this));
		addBuilder.setTitle(null);
		addBuilder.setMessage(msg);
		SelfDefineAlertDialog addDialog = addBuilder.create();
		addDialog.show();
	}

	// 设置密码请求回调
	private Handler updateHandler = new WalletPayPwdSetUpdateHandler(this);

	/**
	 * With no network only a toast is shown. Otherwise loadingDialog is replaced on each call
	 * and the request goes to updateHandler. newPwd must already be set.
	 */
	final void updatePwd() {
		// 判断网络
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else {
			// 展示等待框
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
			loadingDialog.show();
			// 组装参数，提交请求
			JSONObject params = new JSONObject();
			try {
				params.put("userId", UserPrefs.getInstance().getUserId());
				// The JSON carries userId and newPwd; if put fails the error is logged and the
				// request still goes out.
				params.put("payPassword", newPwd);
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
			}
			HttpUtil.postJsonWithHandler(this.getApplicationContext(), params, "updatePayPWD.do", updateHandler);
		}
	}

	// 返回处理
	@Override
	public void finish() {
		// Any call to finish, by any path, sends the broadcast when actionForget was true, so the
		// registered pages react however this page is closed.
		if (getIntent().getBooleanExtra("actionForget", false)) {
			sendBroadcast(new Intent("com.jallario.gh.forgetpaypwd"));
		}
		super.finish();
	}

	// 模拟弹出框
	final void showMessageDialog(String msg) {
		// Single 确定 button handled by WalletPayPwdSetRestartDialogListener.
		SelfDefineAlertDialog.Builder addBuilder = new SelfDefineAlertDialog.Builder(WalletPayPWDSetActivity.this);
		addBuilder.setPositiveButton("确定", new WalletPayPwdSetRestartDialogListener(this));
		addBuilder.setTitle(null);
		addBuilder.setMessage(msg);
		SelfDefineAlertDialog addDialog = addBuilder.create();
		addDialog.show();
	}

	private void initViews() {
		leftTitleView = (TextView) findViewById(R.id.left_tv);
		// A missing leftTv extra falls back to 我的, since TextUtils.isEmpty treats null as empty.
		leftTitleView.setText(TextUtils.isEmpty(getIntent().getStringExtra("leftTv"))?"我的":getIntent().getStringExtra("leftTv"));
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		flipView = (ImageView) findViewById(R.id.et_flip3);
		flipView.setOnClickListener(clickListener);
		pwdEditText = (PwdEditText) findViewById(R.id.pet_pwd);
		pwdEditText.setOnCompleteListener(new WalletPayPwdSetInputListener(this));
		pwdEditText.setOnTextChangeListener(new WalletPayPwdSetLengthListener(this));
		titleView = (TextView) findViewById(R.id.walletpwdset_tv);
		nextButton = (Button) findViewById(R.id.walletpwdset_next);
		nextButton.setOnClickListener(clickListener);

		// Next starts disabled, and nothing in this class enables it.
		disableView(nextButton);

		// The keyboard manager ties the keyboardview and et_flip3 views and the hexkbd layout to
		// the password field before performClick simulates the first tap on it.
		keyboardHelper = new SecureKeyboardManager(this, R.id.keyboardview, R.id.et_flip3, R.xml.hexkbd);
		keyboardHelper.bindEditText(R.id.pet_pwd);
		pwdEditText.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_walletpaypwdset);
		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// 将该activity加入到容器中
		GeneralHealthApplication.getInstance().addActivity(this);
		// 初始化视图组件
		initViews();
	}

}
