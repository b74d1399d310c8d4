/*
 * Hosts the app's home screen: a row of tab items over a fragment container, with overlay panels
 * for a first-run guide, an account notice and a volume alarm. onCreate registers the activity
 * with DeviceManager as its read-id listener, device listener and volume alarmer, builds the views
 * through initViews and initTabs, then starts side tasks: push alias registration, upload of
 * cached files, an update check and a phone-model warning. onDestroy removes those DeviceManager
 * registrations and the broadcast receiver that initTabs registered. Device callbacks are posted
 * to mainHandler rather than handled inline. Click, dialog, span and response handling is passed
 * to small Main* helper objects that hold this activity.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jallario.gh.Selectable;
import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.VisibilityCallback;
import com.jallario.gh.Closeable;
import com.jallario.gh.base.AppConstants;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.fragment.FriendMainFragment;
import com.jallario.gh.fragment.HomeFragment;
import com.jallario.gh.fragment.HomeGuardFragment;
import com.jallario.gh.fragment.TipSink;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.StatusBarTintHelper;
import com.jallario.gh.manager.UpdateChecker;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.FileUtil;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.gh.util.TextUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.LoginHintPopup;
import com.jallario.chart.view.PhoneModelCheckDialog;
import com.jallario.chart.view.SelfDefineAlertDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MainActivity extends GlobalActivity implements ApiCallback,
		TipSink, DeviceManager.DeviceListener, DeviceManager.VolumeAlarmer,
		DeviceManager.onReadIdListener {

	static final String TAG = MainActivity.class.getSimpleName();
	TextView monitorPageText, reportPageText, menuPageText, friendPageText;
	TextView doctorText;
	ImageView monitorUnderline, reportUnderline, menuUnderline,
			friendUnderline;
	ImageView doctorIcon;
	private RelativeLayout homeBackground;
	private PopupWindow popupWindow;
	private LinearLayout homeMenuTab;
	ClickThrottle clickThrottle;

	View msgCountFriend, msgCountMine;
	private LoginHintPopup loginHintPopup;

	FriendMainFragment friendFragment;

	LinearLayout homeGuideLayout, importAlarmLayout, volumeAlarmLayout,
			versionAlarmLayout;

	/**
	 * volumeAlarmStartTime is stamped in showVolumeAlarm when the volume panel becomes visible.
	 */
	long volumeAlarmStartTime, volumeAlarmEndTime;
	Dialog loadingDialog;

	/**
	 * Written into every record that uploadGuardBeans sends, both as the bean's create date and as
	 * recordEndTime.
	 */
	String guardEndTime;// 监护结束时间
	LinearLayout monitorPageLayout;

	private LinearLayout reportPageLayout, menuPageLayout, friendPageLayout, doctorLayout;

	HomeFragment homeFragment;
	/**
	 * When true, onResume rebuilds the account notice through showImportAlarm, which resets the
	 * flag to false.
	 */
	boolean needRefreshGuide = false;
	boolean visible = true;

	/**
	 * Guide progress per tab. homeGuideStep starts at 0 and initViews raises it to 1 when it shows
	 * the first home image; the other two counters start at 1. updateGuide treats home 3, analyse
	 * 2 and mine 3 as finished.
	 */
	int homeGuideStep = 0, analyseGuideStep = 1, mineGuideStep = 1;

	private int pendingState = 1;
	private int pendingCount = 0;

	//升级相关
	private String apkPath = Environment.getExternalStorageDirectory()
			+ File.separator + "blueskin.apk";

	private boolean translucentStatus = false;
	private boolean legacyOs = false;
	/**
	 * Selected tab index. 2 is the monitor tab that handleIntent switches to; updateGuide reads 1
	 * as the analyse guide and 0 as the mine guide.
	 */
	int currentTab = 2;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * These are read from resources in initViews, so tab highlighting must not run before
	 * initViews.
	 */
	int selectedColor = 0, unselectedColor = 0;
	/**
	 * This handler is created while the activity is being constructed on the main thread, so
	 * anything posted to it from device callbacks runs on the UI thread.
	 */
	Handler mainHandler = new Handler();
	private boolean loggedIn = false;
	private boolean isGuardian = false;
	boolean deviceAttached = false;
	boolean guideEnabled = false;
	boolean pendingDismiss = false;
	boolean devicePluggedIn = false;
	/**
	 * Each of these helpers is built around this activity. They are handed to managers, views and
	 * network calls so that results can reach back into the activity's fields.
	 */
	Closeable updateListener = new MainActivityUpdateListener(this);
	private ApiCallback responseCallback = new MainReportCallback(this);
	private View.OnClickListener navClickListener = new MainNavClickListener(this);
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new MainCheckedChangeListener(this);
	/**
	 * Back-press state for the double-press exit in onKeyDown: the time of the last counted press,
	 * and whether the next press is the first.
	 */
	private long lastBackPressTime = 0L;
	private boolean firstBackPress = true;
	private final TagAliasCallback tagAliasCallback = new MainTagAliasCallback(this);
	private BroadcastReceiver receiver = new MainBroadcastReceiver(this);
	private Handler familyCircleHandler = new FamilyCircleHandler(this);
	ApiCallback uiResponseListener = new MainUiResponseListener(this);
	private ApiCallback postResponseListener = new MainPostResponseListener(this);
	Selectable activityListener = new MainActivityListener(this);
	private VisibilityCallback recognitionCallback = new MainContentViewListener(this);

	/**
	 * handle intent data
	 */
	private void handleIntent(Intent intent) {
		// Only the "measurealarm" type has any effect. Any other non-empty type is still removed
		// from the intent and logged, and nothing more happens.
		String type = intent.getStringExtra("type");
		if (type == null || type.isEmpty()) {
			return;
		}
		intent.removeExtra("type");
		Log.i(TAG, "on new intent type: " + type);
		// If another tab is showing, the monitor tab is restored: HomeFragment replaces the
		// content and every tab's image and label colour is reset. After that, DeviceManager is
		// told that monitoring must stop, whichever tab was showing.
		if (type.equals("measurealarm")) {
			// measure alarm
			if (currentTab != 2) {
				// show monitor tab
				FragmentTransaction ft = getSupportFragmentManager()
						.beginTransaction();
				ft.replace(R.id.home_content, homeFragment);
				ft.commit();
				currentTab = 2;
				monitorUnderline
						.setImageResource(R.drawable.homemonitorselected);
				monitorPageText.setTextColor(selectedColor);

				reportUnderline.setImageResource(R.drawable.homeanalysenotselected);
				reportPageText.setTextColor(unselectedColor);

				friendUnderline
						.setImageResource(R.drawable.homefriendnotselected);
				friendPageText.setTextColor(unselectedColor);

				menuUnderline.setImageResource(R.drawable.homeminenotselected);
				menuPageText.setTextColor(unselectedColor);

			}

			DeviceManager.requireInstance().notifyMonitorMustStop();
		}

	}

	/**
	 * 停止监护确认
	 */
	void showStopMonitorDialog(int tabIndex) {
		// Timestamp is compared with 300 as seconds (five minutes). For example, 299 passes the
		// check, and the message shows 299 / 60 = 4 minutes because of integer division.
		if (DeviceManager.requireInstance().getTimestamp() < 300) {
			// < 5 minutes
			SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
					MainActivity.this);
			builder.setNegativeButton("取消", new MainStopMonitorCancelListener(this));
			builder.setPositiveButton("退出", new MainTabSwitchDialogListener(this, tabIndex));
			builder.setTitle(null);
			builder.setMessage("监护不足5分钟，将无法提供监护报告，是否确定要停止监护？您已监护["
					+ DeviceManager.requireInstance().getTimestamp() / 60 + "]分钟。");
			builder.create().show();
		} else {
			SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
					MainActivity.this);
			builder.setNegativeButton("取消", new MainExitMonitorCancelListener(this));
			builder.setPositiveButton("退出",new MainAnalyseDialogListener(this));
			builder.setTitle(null);
			builder.setMessage("是否退出监护？");
			builder.create().show();
		}
	}

	/**
	 * set translucent status bar
	 */
	@TargetApi(19)
	private void setTranslucentStatusBar(boolean on) {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	}

	/**
	 * 结束当前体检确认
	 */
	final void showEndCheckDialog(int tabIndex) {
		DeviceManager.requireInstance().getTimestamp();
		SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
				MainActivity.this);
		// The tab to move to is passed only to the positive listener; the negative listener gets
		// no tab.
		builder.setNegativeButton("否", new MainEndCheckCancelListener(this));
		builder.setPositiveButton("是", new MainTabChangeDialogListener(this, tabIndex));
		builder.setTitle(null);

		builder.setMessage("将结束当前体检请确定是否继续");
		builder.create().show();

	}

	/**
	 * 更新引导页面
	 */
	final void updateGuide() {
		// Does nothing unless the first-start preference enabled the guide in onCreate.
		if (guideEnabled == false) {
			return;
		}
		// Once every counter has reached its end value, the guide is switched off and stored as
		// not first start, so the next launch skips it.
		if (homeGuideStep == 3 && analyseGuideStep == 2 && mineGuideStep == 3) {
			guideEnabled = false;
			UserPrefs.getInstance().setFirstStart(guideEnabled);
		} else {
			homeGuideLayout.setVisibility(View.VISIBLE);
			// Each call advances only the current tab's guide. On the monitor tab, for example,
			// step 1 shows homeguide02 and moves to 2, step 2 shows homeguide03 and moves to 3,
			// and step 3 hides the overlay.
			switch (currentTab) {
			case 0:
				switch (mineGuideStep) {
				case 1:
					homeGuideLayout
							.setBackgroundResource(R.drawable.mineguide01);
					mineGuideStep++;
					break;
				case 2:
					homeGuideLayout
							.setBackgroundResource(R.drawable.mineguide02);
					mineGuideStep++;
					break;
				case 3:
					homeGuideLayout.setVisibility(View.GONE);
					break;
				}
				break;
			case 1:
				switch (analyseGuideStep) {
				case 1:
					homeGuideLayout
							.setBackgroundResource(R.drawable.analyseguide01);
					analyseGuideStep++;
					break;
				case 2:
					homeGuideLayout.setVisibility(View.GONE);
					break;
				}
				break;
			case 2:
				switch (homeGuideStep) {
				case 1:
					homeGuideLayout
							.setBackgroundResource(R.drawable.homeguide02);
					homeGuideStep++;
					break;
				case 2:
					homeGuideLayout
							.setBackgroundResource(R.drawable.homeguide03);
					homeGuideStep++;
					break;
				case 3:
					homeGuideLayout.setVisibility(View.GONE);
					break;
				}
				break;
			}
		}
	}

	/** initialize UI components */
	private void initViews() {
		// The guide overlay uses navClickListener, the same listener as the tab items.
		// guideEnabled must already be loaded from preferences, because it decides here whether
		// the guide or the account notice is shown first.
		setContentView(R.layout.fragment_home_v5);
		homeMenuTab = (LinearLayout) findViewById(R.id.home_menu_tab);
		importAlarmLayout = (LinearLayout) findViewById(R.id.importalarm_ll);
		volumeAlarmLayout = (LinearLayout) findViewById(R.id.volumealarm_ll);
		versionAlarmLayout = (LinearLayout) findViewById(R.id.versionalarm_ll);
		homeGuideLayout = (LinearLayout) findViewById(R.id.homeguide_ll);
		homeGuideLayout.setOnClickListener(this.navClickListener);
		if (guideEnabled == false) {
			showImportAlarm();
		} else {
			homeGuideLayout.setVisibility(View.VISIBLE);
			homeGuideLayout.setBackgroundResource(R.drawable.homeguide01);
			homeGuideStep++;
		}
		// translucentStatus is set in onCreate before this call. On KitKat and later it reveals a
		// top spacer view.
		if (translucentStatus) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		clickThrottle = new ClickThrottle();
		selectedColor = getResources().getColor(R.color.mainblue);
		unselectedColor = getResources().getColor(R.color.homemenuntextotselected);
		initTabs();
	}

	/** 音量最大时显示此面板 */
	final void showVolumeAlarm() {
		// The close button starts hidden. Its visibility is left to MainDelayedShowRunnable, which
		// runs on a new background thread.
		volumeAlarmLayout.setVisibility(View.VISIBLE);
		volumeAlarmStartTime = System.currentTimeMillis();
		LinearLayout showMonitorBtn = (LinearLayout) volumeAlarmLayout
				.findViewById(R.id.volclose_ll);
		showMonitorBtn.setVisibility(View.GONE);
		showMonitorBtn.setOnClickListener(new MainPanelHideClickListener(this,showMonitorBtn));
		new Thread(new MainDelayedShowRunnable(this,showMonitorBtn)).start();
	}

	/** display import alarm */
	private void showImportAlarm() {
		importAlarmLayout.setVisibility(View.VISIBLE);
		TextView content = (TextView) importAlarmLayout.findViewById(R.id.valarmcontent_tv);
		LinearLayout closeBtn = (LinearLayout) importAlarmLayout.findViewById(R.id.viaclose_ll);
		closeBtn.setOnClickListener(new MainHideViewClickListener(this));

		// Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. For a visitor, the clickable link covers
		// characters 13 to 18 of the formatted text.
		if (UserPrefs.getInstance().isLogin() == false) {
			Button sureBtn = (Button) importAlarmLayout
					.findViewById(R.id.sure_btn);
			sureBtn.setText("我知道啦");
			sureBtn.setOnClickListener(new MainSureClickListener(this));
			SpannableString ss = new SpannableString(
					TextUtil.formatText("为保证测量数据准确，请确保专人专号使用，如其他人使用，请在左上角【切换账号】或用【游客】模式！"));

			ss.setSpan(new MainLinkSpan(this), 13, 19, 33);
			content.setText(ss);

		} else {
			// An empty stored username is shown as the visitor label. The colour span starts at
			// index 4, after the four-character prefix, and runs for the name's length. For
			// example, a 3-character name colours indices 4 to 6. The switch-account link covers
			// the last six characters.
			String userName = UserPrefs.getInstance().getUsername();
			if (userName.isEmpty()) {
				userName = "游客";
			}
			String desc = "正准备用" + userName
					+ "账号对您进行体检，为保持个人账户体检数据库纯正、准确，请本人使用，若为朋友体检，须点击左上角【切换账号】";
			SpannableString ss = new SpannableString(TextUtil.formatText(desc));

			ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ffb400")), 4,
					4 + userName.length(), 33);

			ss.setSpan(new MainSwitchAccountSpan(this), ss.length() - 6, ss.length(),
					33);
			content.setText(ss);

			Button sureBtn = (Button) importAlarmLayout
					.findViewById(R.id.sure_btn);
			// A guardian account, as set by setTip, hides the notice right after it is shown.
			if (isGuardian) {
				importAlarmLayout.setVisibility(View.GONE);
			}
			sureBtn.setText("我知道啦");
			sureBtn.setOnClickListener(new MainHideBannerClickListener(this));
		}
		needRefreshGuide = false;
	}

	/** init tabs of home screen */
	private void initTabs() {

		// These five custom actions all go to one receiver. It stays registered until onDestroy
		// unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jallario.gh.receivenewmesg");
		filter.addAction("com.jallario.gh.receivenewmesgcircle");
		filter.addAction("com.jallario.gh.volumealarmshow");
		filter.addAction("com.jallario.gh.volumealarmhide");
		filter.addAction("com.jallario.gh.goMonitorMeasure");
		registerReceiver(receiver, filter);

		monitorUnderline = (ImageView) findViewById(R.id.monitor_underline_img);
		reportUnderline = (ImageView) findViewById(R.id.report_underline_img);
		menuUnderline = (ImageView) findViewById(R.id.menu_underline_img);
		friendUnderline = (ImageView) findViewById(R.id.friend_underline_img);
		monitorPageLayout = (LinearLayout) findViewById(R.id.monitor_page_layout);
		reportPageLayout = (LinearLayout) findViewById(R.id.report_page_layout);
		menuPageLayout = (LinearLayout) findViewById(R.id.menu_page_layout);
		friendPageLayout = (LinearLayout) findViewById(R.id.friend_page_layout);
		doctorLayout = (LinearLayout) findViewById(R.id.doctor_ll);
		monitorPageLayout.setOnClickListener(navClickListener);
		reportPageLayout.setOnClickListener(navClickListener);
		menuPageLayout.setOnClickListener(navClickListener);
		doctorLayout.setOnClickListener(navClickListener);
		friendPageLayout.setOnClickListener(navClickListener);

		monitorPageText = ((TextView) findViewById(R.id.monitor_page_txt));
		reportPageText = ((TextView) findViewById(R.id.report_page_txt));
		menuPageText = ((TextView) findViewById(R.id.menu_page_txt));
		friendPageText = ((TextView) findViewById(R.id.friend_page_txt));
		doctorText = ((TextView) findViewById(R.id.doctortext_tv));
		doctorIcon = ((ImageView) findViewById(R.id.doctoricon_iv));
		friendPageLayout = (LinearLayout) findViewById(R.id.friend_page_layout);
		homeBackground = (RelativeLayout) findViewById(R.id.home_bg);
		msgCountFriend = findViewById(R.id.msg_count_friend);
		msgCountMine = findViewById(R.id.msg_count_mine);
		// CacheManager gets its report callback before plan records are loaded, and the family
		// circle request is sent when the user is logged in.
		initDeviceManager();
		loadFamilyCircle();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// A new HomeFragment is created only when none exists yet. The commit allows state loss
		// because this can run after state has been saved.
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
			homeFragment.setDataListener(uiResponseListener);
			ft.replace(R.id.home_content, homeFragment);
			ft.commitAllowingStateLoss();
		}
		// A push notification carrying noti2Msg opens the menu tab by simulating a click on its
		// tab item.
		if (getIntent() != null
				&& getIntent().getBooleanExtra("noti2Msg", false)) {
			// 推送进入我的消息
			TraceLog.logWithCaller("daitm---noti2Msg!!!!!");
			menuPageLayout.performClick();
		}
	}

	final void dismissPopup() {
		// Dismisses only when a popup exists and is showing; otherwise it does nothing.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();

		}
	}

	final void uploadGuardBeans() {

		// A null record list is an error. An empty list still sends a request, with an empty
		// uploadData array.
		List<MonitorDataBean> beanList = CacheManager
				.getInstance(this).queryMonitorRecords();
		if (beanList == null) {
			throw new IllegalArgumentException("null guard beans");
		}
		JSONObject requestBean;
		try {
			requestBean = new JSONObject();
			String userId = UserPrefs.getInstance().getUserId();

			JSONArray beanData = new JSONArray();
			for (int i = 0; i < beanList.size(); i++) {
				MonitorDataBean bean = beanList.get(i);
				// Each cached record's create date is overwritten with guardEndTime before it is
				// serialised.
				bean.setCreateDate(guardEndTime);
				// One JSON object per cached record, all stamped with the same user id and
				// monitorType 3. The result goes to postResponseListener. A JSONException stops
				// the upload and shows a toast.
				JSONObject jobj = new JSONObject();

				jobj.put("userId", userId);
				jobj.put("rate", bean.getMonitorRate());
				jobj.put("oxygen", bean.getMonitorOxygen());
				jobj.put("lowPressure", bean.getMonitorLow());
				jobj.put("highPressure", bean.getMonitorHigh());
				jobj.put("pi", bean.getPi());
				jobj.put("breath", bean.getMonitorBreath());
				jobj.put("monitorType", 3);
				jobj.put("recordStartTime", DeviceManager.requireInstance()
						.getDeviceCode());
				jobj.put("recordEndTime", guardEndTime);
				jobj.put("createTime", bean.getRecordEndTime());

				jobj.put("bloodSugar", bean.getBloodSugar());
				jobj.put("bloodSugarPos", bean.getBloodSugarPos());
				jobj.put("unicAcid", bean.getUnicAcid());
				jobj.put("bmi", bean.getBmi());
				beanData.put(jobj);
			}

			requestBean.put("uploadData", beanData);
			requestBean.put("userId", userId);

			UserDataUploader.getInstance(this).uploadUserDataList(
					requestBean, postResponseListener);

		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			ToastUtil.showToast(this, "upload guard bean catch error");
		}
	}

	private void loadFamilyCircle() {
		// Only for logged-in users. If putting the user id fails, the error is logged and the
		// request is still posted. The reply is delivered to familyCircleHandler.
		if (UserPrefs.getInstance(this).isLogin()) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("userId", UserPrefs.getInstance(this).getUserId());
			} catch (JSONException e) {
				Log.e(TAG, e.toString());
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(), obj,
					"getLastFamilyCircle.do", familyCircleHandler);
		}
	}

	@Override
	public void setTip(String msg) {

		// Only this exact tip marks the user as a guardian; any other text clears the flag.
		if (msg.equals("我是监护")) {
			isGuardian = true;
		} else {
			isGuardian = false;
		}

	}

	@Override
	public void setStatusBarColor(int color) {
		StatusBarTintHelper tintHelper = new StatusBarTintHelper(this);
		tintHelper.setStatusBarVisible(true);
		tintHelper.setStatusBarBackground(color);
	}

	@Override
	public void endRead() {
		// Device read callbacks are posted to mainHandler so that the progress dialog is changed
		// on the UI thread.
		mainHandler.post(new MainDismissProgressRunnable(this));
	}

	public void initDeviceManager() {
		CacheManager.getInstance(this).setReportCallback(responseCallback);
		CacheManager.getInstance(this).loadPlanRecords();

	}

	@Override
	public Resources getResources() {
		// The shared Resources configuration is reset to defaults on every call. Text sizes
		// therefore ignore the system font scale, which setToDefaults puts back to 1.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	public void simulateTouch() {
		// Dispatches a down event and then an up event at fixed pixel coordinates (900, 1800).
		// Both events are recycled after dispatch.
		MotionEvent downEvent = MotionEvent.obtain(System.currentTimeMillis(),
				System.currentTimeMillis() + 100, MotionEvent.ACTION_DOWN,
				900.0f, 1800.0f, 0);
		this.dispatchTouchEvent(downEvent);

		MotionEvent upEvent = MotionEvent.obtain(System.currentTimeMillis(),
				System.currentTimeMillis() + 100, MotionEvent.ACTION_UP, 900.0f,
				1800.0f, 0);
		this.dispatchTouchEvent(upEvent);
		downEvent.recycle();
		upEvent.recycle();
	}

	@Override
	public void onConnectStateChanged(int state) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The translucent status bar and its flag are set before initViews, which reads the flag
		// to show the spacer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatusBar(true);
			translucentStatus = true;

		}

		UserPrefs.getInstance().setClearVisitor(true);

		loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
				"正在识别设备...");

		GeneralHealthApplication.getInstance().addActivity(this);

		// These registrations are undone in onDestroy. Without that, DeviceManager would keep
		// calling into a destroyed activity.
		DeviceManager.requireInstance().addReadIdListener(this);
		DeviceManager.requireInstance().addDeviceListener(this);
		DeviceManager.requireInstance().setAlarmer(this);
		guideEnabled = UserPrefs.getInstance().isFirstStart();
		loggedIn = UserPrefs.getInstance(this).isLogin();
		loginHintPopup = new LoginHintPopup(this, null);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
			legacyOs = true;

		}

		initViews();

		// The device counts as attached only if the volume has not reached its maximum and a
		// headset is plugged in.
		if (DeviceManager.isVolumeMaxReached() == false
				&& DeviceManager.requireInstance().isHeadsetPlugged()) {
			deviceAttached = true;
		}

		// The permission is checked against a fixed package name string, not getPackageName(). A
		// missing permission only shows a toast.
		int recordPermission = this.getPackageManager().checkPermission(
				Manifest.permission.RECORD_AUDIO, "com.jallario.gh");
		boolean permitted = recordPermission == PackageManager.PERMISSION_GRANTED;
		if (permitted == false) {
			ToastUtil.showToast(this, "录音权限未获得");
		} else {
			Log.i(TAG, "RECORD_AUDIO permitted");
		}

		// Logged-in users register a push alias made of the token followed by the account, plus a
		// fixed tag set. The result goes to tagAliasCallback.
		if (UserPrefs.getInstance(this).isLogin()) {
			Set<String> tags = new HashSet<String>();
			tags.add("114qmjk");
			JPushInterface
					.setAliasAndTags(
							getApplicationContext(),
							UserPrefs.getInstance(this).getToken()
									+ UserPrefs.getInstance().getUserAccount(),
							tags, tagAliasCallback);
		}
		File lightCacheDir = new File(AppConstants.lightCacheDir);

		// listFiles returns null when the directory is missing or unreadable, so the upload is
		// skipped in that case.
		File[] listFiles = lightCacheDir.listFiles();
		if (listFiles != null) {
			List<File> fileList = Arrays.asList(listFiles);
			FileUtil fileUtil = new FileUtil();
			fileUtil.uploadFiles(fileList, this);
		}
		UpdateChecker updateChecker = new UpdateChecker();
		updateChecker.setListener(recognitionCallback);
		updateChecker.init(this, false);
		if(UserPrefs.getInstance().isPhoneModelAlarm()){
			int currentPhoneCanUse = UserPrefs.getInstance().getIsPhoneCanUse();
			// Value 1 is replaced with -1. Values 2 and 3 show a warning dialog with the value
			// passed in. Any other value does nothing.
			switch(currentPhoneCanUse){
			case 1:
				UserPrefs.getInstance().setIsPhoneCanUse(-1);
				break;
			case 2:
				PhoneModelCheckDialog unusableDialog = new PhoneModelCheckDialog(MainActivity.this, R.style.MyDialog,currentPhoneCanUse,"您当前使用的手机音频口无法为指夹提供足够电量，无法使用，请更换手机使用！");
				
				unusableDialog.show();
				break;
			case 3:
				PhoneModelCheckDialog untestedDialog = new PhoneModelCheckDialog(MainActivity.this, R.style.MyDialog,currentPhoneCanUse,"您当前使用的手机未经测试，可能会因为音频口供电不够导致指夹不能使用，请尝试使用后反馈客服。");
				untestedDialog.show();
				break;
			}
			
		}
		


	}

	
	@Override
	public void onDataChanged(int index, double[] data, int packetSeq) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy");
		// The receiver was registered in initTabs. The alarmer is set to null rather than removed,
		// because DeviceManager holds a single alarmer.
		unregisterReceiver(receiver);
		DeviceManager.requireInstance().removeReadIdListener(this);
		DeviceManager.requireInstance().removeDeviceListener(this);
		DeviceManager.requireInstance().setAlarmer(null);

	}

	@Override
	public void onDevicePlugIn() {
		devicePluggedIn = true;
		// Schedules MainCancelTimerTask after 2000 ms on a one-off Timer thread, passing it the
		// Timer it runs on.
		Timer pendingTimer = new Timer();
		pendingTimer.schedule(new MainCancelTimerTask(
				this,pendingTimer), 2000);

	}

	@Override
	public void onDevicePlugOut() {
		mainHandler.post(new MainDismissProgressRunnable(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			TraceLog.logWithCaller("daitm---mainActivty 1---today--->"
					+ (System.currentTimeMillis() - lastBackPressTime) + "--->"
					+ firstBackPress);
			// Double-press exit. The first press records the time and shows a toast. A second
			// press within 3000 ms exits; a later press restarts the window. For example, presses
			// at 0 ms and 2500 ms exit, while presses at 0 ms and 4000 ms only reset the
			// timestamp.
			if (firstBackPress) {
				lastBackPressTime = System.currentTimeMillis();
				firstBackPress = false;
				ToastUtil.showToast(this, "再次点击退出");
				break;
			} else {
				if (System.currentTimeMillis() - lastBackPressTime < 3000) {
					// A monitor session shorter than 300 seconds is saved as a history record,
					// keyed by account when logged in and by token otherwise. Each bean in
					// HomeGuardFragment.monitor_list is then passed to loadMonitorData.
					if (DeviceManager.requireInstance().isMonitoring()
							&& DeviceManager.requireInstance().getTimestamp() < 300) {
						if (UserPrefs.getInstance().isLogin()) {
							MonitorDataManager.getInstance().saveHistoryRecord(
									UserPrefs.getInstance().getUserAccount());
						} else {
							MonitorDataManager.getInstance().saveHistoryRecord(
									UserPrefs.getInstance().getToken());
						}
						for (MonitorDataBean bean : HomeGuardFragment.monitor_list) {
							MonitorDataManager.getInstance().loadMonitorData(
									bean);

						}

					}

					// Before exiting, the time spent in the app is uploaded and the preferences
					// for clearing the visitor, first start and app running are set. Then the
					// application logs out, finishes every activity and exits.
					StayTimeTracker.getInstance().uploadStayTime(this);
					UserPrefs.getInstance().setClearVisitor(true);
					UserPrefs.getInstance(this).setFirstStart(false);
					UserPrefs.getInstance().setAppRunning(false);
					GeneralHealthApplication.getInstance().logout();
					GeneralHealthApplication.getInstance().finishAllActivities();
					GeneralHealthApplication.getInstance().exitApp();
					retValue = super.onKeyDown(keyCode, event);
					break;

				} else {
					lastBackPressTime = System.currentTimeMillis();
					ToastUtil.showToast(this, "再次点击退出");
					break;
				}

			}

		// Every path in the back-key case ends with break, so only other keys reach this default.
		default:
			retValue = super.onKeyDown(keyCode, event);
			break;
		}
		return retValue;
	}

	@Override
	public void onMonitorData(MonitorDataBean data) {

	}

	@Override
	public void onMonitorMustStop() {
		Log.i(TAG, "onMonitorMustStop");
		// Reset and dismissal happen on the UI thread through mainHandler.
		mainHandler.post(new ResetAndDismissRunnable(this));
	}

	@Override
	public void onMonitorStateChanged(int state) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the current one so that handleIntent in onResume acts on it.
		setIntent(intent);

	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(getApplicationContext());

	}

	@Override
	public void onReadIdFinished(int index, int value) {
		mainHandler.post(new DismissDialogRetryRunnable(this));
	}

	@Override
	public void onResponse(int success, Object data) {
		// Called from data callbacks that may be on other threads, so the refresh is marshalled
		// onto the UI thread.
		runOnUiThread(new MainRefreshRunnable(this));

	}

	@Override
	protected void onResume() {
		super.onResume();

		JPushInterface.onResume(getApplicationContext());

		if (needRefreshGuide) {
			showImportAlarm();
		}
		// This runs on every resume with the intent the activity currently holds; the type is
		// removed once handled, so one intent acts once.
		handleIntent(getIntent());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.i(TAG, "onSaveInstanceState");

	}

	@Override
	public void startRead() {
		Log.i(TAG, "startRead");
		// Posting the progress runnable keeps the dialog's show and dismiss order the same as the
		// order in which startRead and endRead are called.
		mainHandler.post(new MainShowProgressRunnable(this));
	}

	@Override
	public void volumeNotMax() {

	}

	

}
