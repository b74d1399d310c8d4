/*
 * Application class that sets up the app's SDKs and managers once in the main process, and keeps a
 * static list of open activities so they can be finished together. onCreate stores the instance,
 * runs initSdks only when the current process name equals the package name, and then initializes
 * the Baidu map SDK in every process. initSdks starts the alarm service, creates the manager
 * singletons and registers QQ, Weibo, WeChat and JPush. It also configures the image loader, fills
 * device details in UserPrefs, posts a phone model check and flags a first start after an upgrade.
 */
package com.jallario.gh;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.speechsynthesizer.SpeechSynthesizerListener;
import com.jallario.guardhealth.activity.MainActivity;
import com.jallario.gh.base.DeviceIdHelper;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.ApiClient;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceInfoUtil;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.service.MeasureAlarmService;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.ShareUtil;
import com.jallario.gh.util.VibratorUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralHealthApplication extends Application {

	/**
	 * Set in onCreate before initSdks runs, which depends on it when it calls
	 * UserPrefs.getInstance(instance).
	 */
	private static GeneralHealthApplication instance;
	private static Tencent tencent;
	public static IWeiboShareAPI weiboShareApi;
	private static final String externalStorageDir = Environment.getExternalStorageDirectory() + "";
	static final String TAG = GeneralHealthApplication.class.getSimpleName();

	/**
	 * Raw static list holding Activity objects in the order addActivity received them; it is
	 * shared by every user of this class.
	 */
	private static List activities = new java.util.ArrayList<Activity>();
	public static long timestamp;
	private IWXAPI wxApi;

	private SpeechSynthesizerListener speechListener = new SpeechCallback(this);

	/**
	 * Finds this process's name by matching its pid against the running processes. When nothing
	 * matches it returns an empty string, so the check in onCreate fails and initSdks is skipped.
	 */
	private String getProcessName(Context cxt) {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo procInfo : am.getRunningAppProcesses()) {
			if (procInfo.pid == pid) {
				return procInfo.processName;
			}
		}
		return "";
	}

	public static GeneralHealthApplication getInstance() {
		if (null == instance) {
			instance = new GeneralHealthApplication();
		}
		return instance;
	}

	public static IWeiboShareAPI getWeiboShareApi() {
		return weiboShareApi;
	}

	public static Tencent getTencent() {
		return tencent;
	}

	public List getActivities() {
		return activities;
	}

	public void addActivity(Activity activity) {
		Log.i(TAG, activity.getComponentName().getClassName() + "  add");
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Must run after onCreate has assigned instance. The managers receive the application context,
	 * not an activity.
	 */
	public void initSdks() {

		ShareUtil.setAppContext(this);

		CacheManager.getInstance(this);

		startService(new Intent(this, MeasureAlarmService.class));

		VibratorUtil.getInstance(this);

		ApiClient.getInstance(getApplicationContext());
		DeviceManager.getInstance(getApplicationContext());
		MonitorDataManager.getInstance(getApplicationContext());
		UserSession.init(getApplicationContext());

		tencent = Tencent.createInstance("", this);

		weiboShareApi = WeiboShareSDK.createWeiboAPI(this, "");

		weiboShareApi.registerApp();
		wxApi = WXAPIFactory.createWXAPI(this, "");
		wxApi.registerApp("");

		// 初始化推送sdk
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);

		// Images show emptyheandphoto while loading and empty_photo when loading fails, and are
		// cached both in memory and on disk.
		DisplayImageOptions mOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.emptyheandphoto)
				.showImageOnFail(R.drawable.empty_photo).cacheInMemory(true).cacheOnDisk(true).build();

		// The disk cache is capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, and only
		// one size of each image is kept in memory.
		ImageLoaderConfiguration mImageLoaderConfiguration = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).defaultDisplayImageOptions(mOptions).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).denyCacheImageMultipleSizesInMemory().build();
		ImageLoader.getInstance().init(mImageLoaderConfiguration);

		QMJKCloudUtil.getInstance(this);

		// The token is rewritten on every main-process start as "114" followed by the device id
		// from DeviceInfoUtil.
		UserPrefs.getInstance(this).setToken(
				"114" + DeviceInfoUtil.getDeviceId(this));
		DeviceInfoUtil deviceInfoUtil = new DeviceInfoUtil();
		String[] systemInfo = deviceInfoUtil.getSystemInfo();
		// Each device field is written only while it is still empty, so the first values recorded
		// are kept; entries 1 to 3 of systemInfo fill version, model and phone version.
		if (TextUtils.isEmpty(UserPrefs.getInstance(instance).getTotalMemory()))
			UserPrefs.getInstance(instance).setTotalMemory(
					deviceInfoUtil.getTotalMemory() + "");
		if (TextUtils.isEmpty(UserPrefs.getInstance(instance).getAndroidVersion()))
			UserPrefs.getInstance(instance).setAndroidVersion(systemInfo[1] + "");
		if (TextUtils.isEmpty(UserPrefs.getInstance(instance).getPhoneModel()))
			UserPrefs.getInstance(instance).setPhoneModel(systemInfo[2] + "");
		if (TextUtils.isEmpty(UserPrefs.getInstance(instance).getPhoneVersion()))
			UserPrefs.getInstance(instance).setPhoneVersion(systemInfo[3] + "");
		// 发送手机信息
		JSONObject		params=new JSONObject();
		// The stored model and version are posted to checkPhoneModelAdapter.do and the reply goes
		// to PhoneCheckCallback; a JSON error is only logged.
		try {
			params.put("phoneName", UserPrefs.getInstance().getPhoneModel());
			params.put("systemVersion", UserPrefs.getInstance().getAndroidVersion());
			HttpUtil.postJsonWithCallback(this, params, "checkPhoneModelAdapter.do", new PhoneCheckCallback(this));
		} catch (JSONException e) {
			Log.e(TAG,e.toString());
		}
		// First start is flagged when the installed version code is higher than the stored last
		// one, for example 12 against 11; nothing in this method resets the flag.
		if (DeviceIdHelper.getVersionCode(this) > UserPrefs
				.getInstance(this).getLastVersionCode()) {
			Log.i(TAG, "检查版本号   set first start true");
			UserPrefs.getInstance(this).setFirstStart(true);
		}
	}

	/**
	 * Finishes every tracked activity by index, then empties the list.
	 */
	public void finishAllActivities() {
		for (int i = 0; i < activities.size(); i++) {
			Log.i(TAG, "activities size = " + activities.size());
			Log.i(TAG, ((Activity) activities.get(i)).getComponentName()
					.getClassName() + "finish");
			((Activity) activities.get(i)).finish();
		}
		activities.clear();
	}

	/**
	 * Finishes each tracked activity whose class is not MainActivity, then clears the whole list.
	 */
	public void finishActivitiesExceptMain() {
		for (int i = 0; i < activities.size(); i++) {
			Log.i(TAG, "activities size = " + activities.size());
			Log.i(TAG, ((Activity) activities.get(i)).getComponentName()
					.getClassName() + "finish");
			if (!((Activity) activities.get(i)).getComponentName()
					.getClassName()
					.equals(MainActivity.class.getName())) {
				((Activity) activities.get(i)).finish();
			} 
		} 
		activities.clear();
	}

	/**
	 * Marks the user as logged out in UserPrefs and drops the static Weibo API reference.
	 */
	public void logout() {
		UserPrefs.getInstance(this).setLogin(false);

		weiboShareApi = null;
	}

	/**
	 * System.exit ends the process at once without finishing any activity.
	 */
	public void exitApp() {
		System.exit(0);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// Only the main process, whose name equals the package name, runs initSdks; any other
		// process of the app skips it.
		if (getProcessName(this).equals("com.jallario.gh")) {
			initSdks();
		}
		// Runs in every process, after initSdks if that ran.
		SDKInitializer.initialize(this);
	}

	@Override
	public void onTerminate() {
		Log.e(TAG, "onTerminate");
		super.onTerminate();
	}

	@Override
	public void onTrimMemory(int level) {
		Log.e(TAG, "onTrimMemory");
		super.onTrimMemory(level);
	}

	private ApiCallback managerListener = new UserListCallback(this);
}
