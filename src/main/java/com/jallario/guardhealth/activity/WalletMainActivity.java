/*
 * Wallet home page that wires seven views to one shared WalletMainClickListener. On each onResume
 * it refreshes the notice in noVerifyView from UserPrefs and posts a getPayInfo.do request whose
 * reply goes to WalletMainPayInfoHandler. Package-access fields such as the two balance TextViews
 * are open to those helper classes in the same package.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.SelfDefineAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletMainActivity extends GlobalActivity {
	TextView sumBalanceView;
	TextView validBalanceView;
	private TextView noVerifyView;
	private RelativeLayout backLayout;
	private Button withdrawButton;
	private Button rechargeButton;
	private RelativeLayout bindingLayout;
	private RelativeLayout recordLayout;
	private RelativeLayout pwdLayout;
	private ImageView validTipView;

	private boolean translucentStatus = false;

	// 按钮监听器
	private View.OnClickListener clickListener = new WalletMainClickListener(this);

	// 模拟弹出框
	void showKnownDialog(String msg) {
		// One-button dialog whose 知道了 button is handled by WalletMainDialogListener.
		SelfDefineAlertDialog.Builder addBuilder = new SelfDefineAlertDialog.Builder(WalletMainActivity.this);
		addBuilder.setPositiveButton("知道了", new WalletMainDialogListener(this));
		addBuilder.setTitle(null);
		addBuilder.setMessage(msg);
		SelfDefineAlertDialog addDialog = addBuilder.create();
		addDialog.show();
	}

	// 初始化视图组件
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);

		sumBalanceView = (TextView) findViewById(R.id.wallet_sum_balance);
		validBalanceView = (TextView) findViewById(R.id.wallet_valid_balance);
		noVerifyView = (TextView) findViewById(R.id.wallet_no_verify);
		withdrawButton = (Button) findViewById(R.id.wallect_withdraw);
		rechargeButton = (Button) findViewById(R.id.wallet_recharge);
		bindingLayout = (RelativeLayout) findViewById(R.id.wallet_banding);
		recordLayout = (RelativeLayout) findViewById(R.id.wallet_record);
		pwdLayout = (RelativeLayout) findViewById(R.id.wallet_pwd);
		validTipView = (ImageView) findViewById(R.id.wallet_valid_tip);

		// The same listener instance serves all seven clickable views.
		withdrawButton.setOnClickListener(clickListener);
		rechargeButton.setOnClickListener(clickListener);
		bindingLayout.setOnClickListener(clickListener);
		recordLayout.setOnClickListener(clickListener);
		pwdLayout.setOnClickListener(clickListener);
		noVerifyView.setOnClickListener(clickListener);
		validTipView.setOnClickListener(clickListener);

	}

	// 支付信息请求回调
	private Handler payInfoHandler = new WalletMainPayInfoHandler(this);

	/*
	 * 加载支付信息
	 */
	private void loadPayInfo() {
		JSONObject params = new JSONObject();
		try {
			// If put fails the error is only logged, and the request is still posted without
			// userId.
			params.put("userId", UserPrefs.getInstance().getUserId());
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
		// Uses the application context; the reply arrives later on payInfoHandler, which is built
		// at construction like clickListener, so it exists before the first onResume.
		HttpUtil.postJsonWithHandler(this.getApplicationContext(), params, "getPayInfo.do", payInfoHandler);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_walletmain);
		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// 将该activity加入到容器中
		GeneralHealthApplication.getInstance().addActivity(this);
		// 初始化视图组件
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-checked on every resume, so coming back from another page updates the notice without
		// recreating the activity.
		if (UserPrefs.getInstance().isPayPwdVerify())
			noVerifyView.setVisibility(View.GONE);
		else
			noVerifyView.setVisibility(View.VISIBLE);
		// Loading here rather than in onCreate fetches pay info on first show and again each time
		// the page returns to the foreground.
		loadPayInfo();
	}
}
