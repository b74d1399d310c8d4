/*
 * Password management page that shows one of two layouts depending on whether UserPrefs reports a
 * verified pay password. It listens for the com.jallario.gh.forgetpaypwd broadcast that
 * WalletPayPWDSetActivity sends when it finishes with actionForget set. Taps go to
 * WalletPwdManageClickListener and the broadcast goes to WalletPwdManageReceiver, which stays
 * registered from initViews until onDestroy.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

public class WalletPWDManageActivity extends GlobalActivity {
	private RelativeLayout backLayout;
	private TextView goPwdView;
	private RelativeLayout verifyLayout;
	private RelativeLayout forgetLayout;
	/**
	 * noPwdLayout and pwdLayout have package access, unlike the other views here.
	 */
	LinearLayout noPwdLayout;
	LinearLayout pwdLayout;

	private boolean translucentStatus = false;
	
	// 按钮监听器
	private View.OnClickListener clickListener = new WalletPwdManageClickListener(this);
	
	// 广播接收器
	private BroadcastReceiver forgetReceiver = new WalletPwdManageReceiver(this);

	// 初始化视图组件
	private void initViews() {
		// 注册广播接收器
		// from target SDK 34 on, a receiver registered at run time must say whether it is exported; the broadcasts all come from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// forgetReceiver is built at construction, before onCreate, so it is non-null when
			// registered here.
			registerReceiver(forgetReceiver, new IntentFilter("com.jallario.gh.forgetpaypwd"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(forgetReceiver, new IntentFilter("com.jallario.gh.forgetpaypwd"));
		}
		
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		goPwdView = (TextView) findViewById(R.id.pwdmanage_gopwd);
		goPwdView.setOnClickListener(clickListener);
		noPwdLayout = (LinearLayout) findViewById(R.id.pwdmanage_nopwd_ll);
		pwdLayout = (LinearLayout) findViewById(R.id.pwdmanage_pwd_ll);
		verifyLayout = (RelativeLayout) findViewById(R.id.pwdmanage_verify);
		forgetLayout = (RelativeLayout) findViewById(R.id.pwdmanage_forget);
		verifyLayout.setOnClickListener(clickListener);
		forgetLayout.setOnClickListener(clickListener);

		// Exactly one of the two layouts is visible: the password layout when verified, the
		// no-password layout otherwise.
		if (UserPrefs.getInstance().isPayPwdVerify()) {
			noPwdLayout.setVisibility(View.GONE);
			pwdLayout.setVisibility(View.VISIBLE);
		} else {
			noPwdLayout.setVisibility(View.VISIBLE);
			pwdLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_walletpwdmanage);
		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// 将该activity加入到容器中
		GeneralHealthApplication.getInstance().addActivity(this);
		// 初始化视图组件
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, pairing with the registration in initViews;
		// unregistering a receiver that was never registered throws IllegalArgumentException.
		unregisterReceiver(forgetReceiver);
		super.onDestroy();
	}

}
