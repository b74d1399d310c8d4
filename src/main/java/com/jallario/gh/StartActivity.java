/*
 * Launch screen that shows a four-page guide in a GuideViewPager and starts background work
 * shortly after it is created. onCreate builds the pages, attaches StartPageListener to keep
 * currentPage up to date, and launches StartDelayTask. That task waits 500 ms on its own thread
 * and then calls startTrackService. startTrackService starts TrackModeService and makes sure
 * UserPrefs holds a device token. The back key is consumed, so it does not close this screen.
 */
package com.jallario.gh;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jallario.gh.adapter.BaseFragmentAdapter;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.fragment.Launcher01Fragment;
import com.jallario.gh.fragment.Launcher02Fragment;
import com.jallario.gh.fragment.Launcher03Fragment;
import com.jallario.gh.fragment.Launcher04Fragment;
import com.jallario.gh.service.TrackModeService;
import com.jallario.gh.util.ProcessUtil;
import com.jallario.chart.view.GuideViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StartActivity extends FragmentActivity {


	private GuideViewPager guideViewPager;

	private BaseFragmentAdapter fragmentAdapter;

	private Toast toast;

	/**
	 * Index of the selected guide page, written by StartPageListener.
	 */
	int currentPage;

	public static boolean started = false;

	private SimpleDateFormat dateFormat = new SimpleDateFormat("");
	List fragments = new ArrayList();

	/**
	 * Cancels any toast still on screen, so quick repeated calls replace it instead of queuing
	 * behind it.
	 */
	void showToast(String msg) {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}

		toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	private ApiCallback managerListener = new StartResponseHandler(this);

	/**
	 * Called from StartDelayTask's background thread, not from the main thread.
	 */
	final void startTrackService() {
		startService(new Intent(this, TrackModeService.class));
		ensureDeviceId();
		Log.i("StartActivity",
				"top activity= " + ProcessUtil.getTopActivityName(this));
	}

	/**
	 * 启动延时任务
	 */
	private void scheduleStartup() {
		new Thread(new StartDelayTask(this)).start();
	}

	/**
	 * Only the placeholder token "unknowntoken" is replaced, using the telephony device id; any
	 * other stored token is left as it is.
	 */
	private void ensureDeviceId() {
		String token = UserPrefs.getInstance(this).getToken();
		if (token.equals("unknowntoken")) {
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			UserPrefs.getInstance(this).setToken(tm.getDeviceId());
			Log.i("StartActivity",
					"deviceId = " + UserPrefs.getInstance(this).getToken());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_start);
		guideViewPager = (GuideViewPager) findViewById(R.id.viewpager_launcher);

		Launcher01Fragment launcher01 = new Launcher01Fragment();
		Launcher02Fragment launcher02 = new Launcher02Fragment();
		Launcher03Fragment launcher03 = new Launcher03Fragment();
		Launcher04Fragment launcher04 = new Launcher04Fragment();
		fragments.add(launcher01);
		fragments.add(launcher02);
		fragments.add(launcher03);
		fragments.add(launcher04);
		fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
		guideViewPager.setAdapter(fragmentAdapter);
		// Keeps up to two pages on each side of the current one built; for example, on page 0,
		// pages 1 and 2 are kept.
		guideViewPager.setOffscreenPageLimit(2);
		guideViewPager.setCurrentItem(0);

		// Field initializers run before onCreate, so pageChangeListener is already set here.
		guideViewPager.setOnPageChangeListener(pageChangeListener);
		// Called last, so the pager is fully set up before the delayed task runs.
		scheduleStartup();
	}

	ViewPager.OnPageChangeListener pageChangeListener = new StartPageListener(this);

	// 实现定位接口
	public LocationClient locationClient = null;
	/**
	 * CityLocationListener saves the city and coordinates to UserPrefs and then stops
	 * locationClient once a result with a city arrives.
	 */
	public BDLocationListener locationListener = new CityLocationListener(
			StartActivity.this);
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;// 捞取地理位置

	@Override
	protected void onDestroy() {
		// The listener is unregistered only if a client exists; locationClient starts out null.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);

		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for BACK swallows the key; every other key gets the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(
				keyCode, event);
	}

}
