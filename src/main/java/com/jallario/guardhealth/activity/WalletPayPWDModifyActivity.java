/*
 * Changes the pay password through a PwdEditText fed by a custom keyboard. The old password is
 * checked with checkPayPWD.do and the new one saved with updatePayPWD.do. Input completion and
 * length changes go to two listener classes, taps to WalletPayPwdModifyClickListener, and server
 * replies to the check and update handlers. The package-access fields oldPwd, newPwd, step and
 * modifyStep are open to those classes, and a receiver for com.jallario.gh.forgetpaypwd is held
 * from initViews to onDestroy.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.content.Context;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class WalletPayPWDModifyActivity extends GlobalActivity {
	String oldPwd;
	String newPwd;
	PwdEditText pwdEditText;
	SecureKeyboardManager keyboardHelper;
	Button nextButton;
	private LinearLayout addLayout;
	private ImageView flipView;
	private boolean translucentStatus = false;
	Dialog loadingDialog;
	TextView titleView;

	// 当前输入步骤
	int step = 1;

	// 修改流程步骤
	int modifyStep = 1;

	// 按钮监听器
	private View.OnClickListener clickListener = new WalletPayPwdModifyClickListener(this);

	// 模拟弹出框
	void showForgotDialog(String msg) {
		// Positive 忘记密码 goes to WalletPayPwdModifyForgetDialogListener, negative 重试 to
		// WalletPayPwdModifyClearDialogListener.
		SelfDefineAlertDialog.Builder addBuilder = new SelfDefineAlertDialog.Builder(WalletPayPWDModifyActivity.this);
		addBuilder.setPositiveButton("忘记密码", new WalletPayPwdModifyForgetDialogListener(this));
		addBuilder.setNegativeButton("重试", new WalletPayPwdModifyClearDialogListener(this));
		addBuilder.setTitle(null);
		addBuilder.setMessage(msg);
		SelfDefineAlertDialog addDialog = addBuilder.create();
		addDialog.show();
	}

	// 校验原密码请求回调
	private Handler checkHandler = new WalletPayPwdModifyCheckHandler(this);

	/**
	 * With no network only a toast is shown: no loading dialog and no request. Each call replaces
	 * loadingDialog, so only the latest dialog stays reachable for dismissal.
	 */
	final void checkOldPwd() {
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
				// oldPwd must be set before this call; the server reply goes to checkHandler
				// rather than being returned.
				params.put("payPassword", oldPwd);
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
			}
			HttpUtil.postJsonWithHandler(this.getApplicationContext(), params, "checkPayPWD.do", checkHandler);
		}
	}

	// 修改密码请求回调
	private Handler updateHandler = new WalletPayPwdModifyUpdateHandler(this);

	/**
	 * Same flow as checkOldPwd but sends newPwd to updatePayPWD.do and answers on updateHandler.
	 * With no network only the toast appears, and loadingDialog is overwritten on each call.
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
				params.put("payPassword", newPwd);
			} catch (JSONException e) {
				Log.e("GlobalActivity", e.toString());
			}
			HttpUtil.postJsonWithHandler(this.getApplicationContext(), params, "updatePayPWD.do", updateHandler);
		}
	}

	// 模拟弹出框
	final void showMessageDialog(String msg) {
		// Single 确定 button handled by WalletPayPwdModifyResetDialogListener.
		SelfDefineAlertDialog.Builder addBuilder = new SelfDefineAlertDialog.Builder(WalletPayPWDModifyActivity.this);
		addBuilder.setPositiveButton("确定", new WalletPayPwdModifyResetDialogListener(this));
		addBuilder.setTitle(null);
		addBuilder.setMessage(msg);
		SelfDefineAlertDialog addDialog = addBuilder.create();
		addDialog.show();
	}

	private void initViews() {
		// 注册广播接收器
		// from target SDK 34 on, a receiver registered at run time must say whether it is exported; the broadcasts all come from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// forgetReceiver is declared further down but initialized with the other fields at
			// construction, before onCreate, so it is already non-null here.
			registerReceiver(forgetReceiver, new IntentFilter("com.jallario.gh.forgetpaypwd"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(forgetReceiver, new IntentFilter("com.jallario.gh.forgetpaypwd"));
		}
		addLayout = (LinearLayout) findViewById(R.id.add_ll);
		addLayout.setOnClickListener(clickListener);
		flipView = (ImageView) findViewById(R.id.et_flip3);
		flipView.setOnClickListener(clickListener);
		pwdEditText = (PwdEditText) findViewById(R.id.pet_pwd);
		pwdEditText.setOnCompleteListener(new WalletPayPwdModifyInputListener(this));
		pwdEditText.setOnTextChangeListener(new WalletPayPwdModifyLengthListener(this));
		nextButton = (Button) findViewById(R.id.walletpwdmodify_next);
		nextButton.setOnClickListener(clickListener);
		titleView = (TextView) findViewById(R.id.walletpwdmodify_tv);

		// Next starts disabled, and nothing in this class enables it.
		disableView(nextButton);

		// The keyboard manager is tied to the keyboardview and et_flip3 views and the hexkbd key
		// layout, then bound to the password field.
		keyboardHelper = new SecureKeyboardManager(this, R.id.keyboardview, R.id.et_flip3, R.xml.hexkbd);
		keyboardHelper.bindEditText(R.id.pet_pwd);
		// Runs after bindEditText, so the simulated tap lands on a field the keyboard manager
		// already handles.
		pwdEditText.performClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_walletpwdmodify);
		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// 将该activity加入到容器中
		GeneralHealthApplication.getInstance().addActivity(this);
		// 初始化视图组件
		initViews();
	}

	// 广播接收器
	private BroadcastReceiver forgetReceiver = new WalletPayPwdModifyReceiver(this);

	@Override
	protected void onDestroy() {
		// The receiver is released after super.onDestroy here; initViews must have run, or
		// unregisterReceiver throws IllegalArgumentException.
		super.onDestroy();
		unregisterReceiver(forgetReceiver);
	}

}
