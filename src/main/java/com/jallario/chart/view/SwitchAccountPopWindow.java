/*
 * A popup for switching accounts: it inflates a layout holding an account list and two clickable
 * rows, and gives each of them a listener object built around this popup. setAccounts feeds the
 * list adapter, and setListener stores a callback in a package-visible field. Both show methods
 * open the popup first, then set the selection icon from the login state. logoutAndRestart resets
 * the SMS countdown, clears the stored preferences except a fixed set of device and app values,
 * and relaunches the app's launch activity.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.SmsCountdown;

import java.util.List;

public class SwitchAccountPopWindow extends PopupWindow {
	final static String TAG = SwitchAccountPopWindow.class.getSimpleName();
	/**
	 * These fields are package-private, so other classes in this package that are given this popup
	 * can read them.
	 */
	Context context;
	AccountListAdapter adapter;
	ApiCallback listener;
	private ImageView chooseIcon;
	
	
	public SwitchAccountPopWindow(Context context) {
		// context has to be set before initView, which inflates the layout with it.
		this.context = context;
		initView();
	}


	private void initView() {
        View contentView = View.inflate(context, R.layout.switchaccount, null);
        LinearLayout llAddAccount = (LinearLayout) contentView.findViewById(R.id.addaccount_ll);
        LinearLayout llVisitorLogin = (LinearLayout) contentView.findViewById(R.id.visitorlogin_ll);
        chooseIcon = (ImageView) contentView.findViewById(R.id.chooseicon_iv);
        ListView lvAccount = (ListView) contentView.findViewById(R.id.accountlist_lv);

        adapter = new AccountListAdapter(this);
        lvAccount.setAdapter(adapter);
        
        llVisitorLogin.setOnClickListener(new SwitchAccountConfirmListener(this));
        llAddAccount.setOnClickListener(new AddAccountClickListener(this));
        lvAccount.setOnItemClickListener(new AccountItemClickListener(this));

        
        setContentView(contentView);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a non-null background, even a transparent one, a focusable PopupWindow can be
        // dismissed by touching outside it or pressing back.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}
	
	@SuppressWarnings("rawtypes")
	public void setAccounts(List accounts) {
		if(adapter == null) {
			throw new IllegalArgumentException("adapter is null");
		}
		adapter.setAccounts(accounts);
	}
	
	
	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}
	

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
        // The icon is hidden for a logged-in user and shown otherwise.
        if(UserPrefs.getInstance().isLogin()) {
        	chooseIcon.setVisibility(View.GONE);
        }else {
        	chooseIcon.setVisibility(View.VISIBLE);    //游客登录后需要显示图标
        }			
		
	}

	@Override
	public void showAtLocation(View anchor, int gravity, int x, int y) {
		super.showAtLocation(anchor, gravity, x, y);
        if(UserPrefs.getInstance().isLogin()) {
        	chooseIcon.setVisibility(View.GONE);
        }else {
        	chooseIcon.setVisibility(View.VISIBLE);    //游客登录后需要显示图标
        }	
	}


	// 注销：清空用户数据，保留设备相关的设置，然后重启应用程序
	public void logoutAndRestart() {
		QMJKCloudUtil.getInstance(context).startBluetoothScan();
		// The countdown timer is cancelled only if one exists, then its code, 300 remaining
		// seconds and running flag are reset.
		if(SmsCountdown.getInstance().getTimer() != null) {
			SmsCountdown.getInstance().getTimer().cancel();
		}
		SmsCountdown.getInstance().setCode("");
		SmsCountdown.getInstance().setLeftSeconds(300);
		SmsCountdown.getInstance().setRunning(false);
		// Every value that survives logout is read before clearAll, which would erase it; this
		// list is the full set restored below.
		final String deviceId = UserPrefs.getInstance().getDeviceId();
		final String currentUserAccount = UserPrefs.getInstance().getCurrentUserAccount();
		final String totalMemory = UserPrefs.getInstance().getTotalMemory();
		final String androidVersion = UserPrefs.getInstance().getAndroidVersion();
		final String phoneModel = UserPrefs.getInstance().getPhoneModel();
		final String phoneVersion = UserPrefs.getInstance().getPhoneVersion();
		final String bindedBleDevice = UserPrefs.getInstance().getBindedBleDevice();
		final String bleDeviceId = UserPrefs.getInstance().getBleDeviceId();
		final int lastVersionCode = UserPrefs.getInstance().getLastVersionCode();
		final int fontSize =  UserPrefs.getInstance().getFontSize();
		final String mToken =  UserPrefs.getInstance().getToken();
		final boolean welcomeMsg = UserPrefs.getInstance().isWelcomeMsg();
 		UserPrefs.getInstance().clearAll();
		UserPrefs.getInstance().setDeviceId(deviceId);
		// The first-start flag is not restored from a saved value but set to false outright.
		UserPrefs.getInstance().setFirstStart(false);
		UserPrefs.getInstance().setLastVersionCode(lastVersionCode);
		UserPrefs.getInstance().setFontSize(fontSize);
		UserPrefs.getInstance().setWelcomeMsg(welcomeMsg);
		UserPrefs.getInstance().setTotalMemory(totalMemory);
		UserPrefs.getInstance().setAndroidVersion(androidVersion);
		UserPrefs.getInstance().setPhoneModel(phoneModel);
		UserPrefs.getInstance().setPhoneVersion(phoneVersion);
		UserPrefs.getInstance().setToken(mToken);
		UserPrefs.getInstance().setCurrentUserAccount(currentUserAccount);
		UserPrefs.getInstance().setBindedBleDevice(bindedBleDevice);
		UserPrefs.getInstance().setBleDeviceId(bleDeviceId);
		Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TOP removes activities above an existing launch activity in the task, so the app
		// restarts from its entry screen.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(i);
	}


}
