/*
 * Shows whether a WeChat account is bound and lets the user start binding or unbinding it. Taps on
 * the back and WeChat rows go to one WalletBindingClickListener, and the dialogs pass their
 * buttons to further listener classes built with this activity. The bound state and nickname are
 * read from UserPrefs when the views are built and again in onActivityResult. The fromActivity
 * extra sets the title and decides whether finish returns RESULT_OK.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WalletAccountBindingActivity extends GlobalActivity implements IWXAPIEventHandler {
	private TextView titleView;
	private RelativeLayout backLayout;
	private RelativeLayout wxClickLayout;
	private LinearLayout wxLayout;
	private boolean translucentStatus = false;
	private TextView wxNameView;

	IWXAPI wxApi;

	// 按钮监听器
	private View.OnClickListener clickListener = new WalletBindingClickListener(this);

	/**
	 * Two-button dialog: 取消 goes to WalletBindingDismissListener and 解除绑定 goes to
	 * WalletBindingConfirmListener.
	 */
	void showUnbindDialog(String msg) {
		SelfDefineAlertDialog.Builder addBuilder = new SelfDefineAlertDialog.Builder(WalletAccountBindingActivity.this);
		addBuilder.setNegativeButton("取消", new WalletBindingDismissListener(this));
		addBuilder.setPositiveButton("解除绑定", new WalletBindingConfirmListener(this));
		addBuilder.setTitle(null);
		addBuilder.setMessage(msg);
		SelfDefineAlertDialog addDialog = addBuilder.create();
		addDialog.show();
	}

	final void showMessageDialog(String msg) {
		SelfDefineAlertDialog.Builder addBuilder = new SelfDefineAlertDialog.Builder(WalletAccountBindingActivity.this);
		addBuilder.setPositiveButton("确定", new WalletBindingCancelListener(this));
		addBuilder.setTitle(null);
		addBuilder.setMessage(msg);
		SelfDefineAlertDialog addDialog = addBuilder.create();
		addDialog.show();
	}

	// 初始化视图组件
	private void initViews() {
		titleView = (TextView) findViewById(R.id.left_tv);
		// fromActivity 1 gives the title 余额提现; any other value, including a missing extra (default
		// 0), gives 我的钱包.
		switch (getIntent().getIntExtra("fromActivity", 0)) {
		case 1:
			titleView.setText("余额提现");
			break;
		default:
			titleView.setText("我的钱包");
			break;
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);

		wxNameView = (TextView) findViewById(R.id.walletbinding_wxname);
		wxClickLayout = (RelativeLayout) findViewById(R.id.walletbinding_wxclickll);
		wxClickLayout.setOnClickListener(clickListener);
		wxLayout = (LinearLayout) findViewById(R.id.walletbinding_wxll);
		if (UserPrefs.getInstance().isOpenidWx()) {
			wxLayout.setVisibility(View.VISIBLE);
			wxNameView.setText(UserPrefs.getInstance().getNicknameWx());
		} else {
			wxLayout.setVisibility(View.GONE);
		}
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// Hands the launching intent to the WeChat API with this activity as event handler, so any
		// request or response it carries reaches onReq or onResp.
		wxApi.handleIntent(this.getIntent(), this);
	}

	// 返回处理
	@Override
	public void finish() {
		// Only fromActivity 1 sets RESULT_OK; other values leave the result as it already is.
		switch (getIntent().getIntExtra("fromActivity", 0)) {
		case 1:
			setResult(RESULT_OK);
			break;
		default:
			break;
		}
		super.finish();
	}

	// 返回到页面调用
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code does not say which action happened, so UserPrefs is re-read: a bound
		// openid means binding, otherwise unbinding.
		if (resultCode == RESULT_OK) {
			if (UserPrefs.getInstance().isOpenidWx()) {
				wxLayout.setVisibility(View.VISIBLE);
				wxNameView.setText(UserPrefs.getInstance().getNicknameWx());
				Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
				// After a binding on the withdrawal path (fromActivity 1) the page closes, and the
				// overridden finish returns RESULT_OK to the caller.
				if (getIntent().getIntExtra("fromActivity", 0) == 1) {
					finish();
				}
			} else {
				wxLayout.setVisibility(View.GONE);
				Toast.makeText(this, "解绑成功", Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On KitKat and above the margintopll view is made visible once the layout is set.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_walletbinding);
		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// 将该activity加入到容器中
		GeneralHealthApplication.getInstance().addActivity(this);
		// 初始化视图组件
		initViews();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes the new extras visible to later getIntent calls in finish and
		// onActivityResult.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
	}

}
