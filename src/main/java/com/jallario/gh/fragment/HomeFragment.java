/*
 * Runs the home screen that shows live readings. It builds the account switcher, wires the buttons
 * to one click listener and places a child fragment in homefragmentcontainer_fl. From
 * onActivityCreated until onDestroy it also receives device events as a DeviceListener. A session
 * starts in onActivityResult with request code 3, which wires the MonitorProgress controller and
 * raises the static monitoring flag, and ends in stopMonitor, which clears counters, flags and
 * sample lists. Unplugging a connected device also ends the session. Device callbacks mostly post
 * small tasks to uiHandler rather than touching views themselves.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.Dismissible;
import com.jallario.gh.R;
import com.jallario.gh.Refreshable;
import com.jallario.gh.ReportCallback;
import com.jallario.gh.StateCallback;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.DeviceManager.DeviceListener;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.DataCalculator;
import com.jallario.gh.util.ItemComparator;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.MonitorProgress;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.GraphDraw;
import com.jallario.chart.view.MonitorTasksCompletedView;
import com.jallario.chart.view.MySinkingView;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.jallario.chart.view.SwitchAccountPopWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends CommonFragment implements DeviceListener {

	static final String logTag = HomeFragment.class.getSimpleName();
	SelfDefineAlertDialog alertDialog;
	private MonitorProgress monitorController;
	private MySinkingView sinkingView;
	Handler delayHandler = new HomeDelayHandler(this);
	/**
	 * Both handlers are built around this fragment; device callbacks post work to uiHandler, and
	 * stopMonitor sends it message 102 after 800 ms.
	 */
	Handler uiHandler = new HomeUiHandler(this);
	/**
	 * Static, so every instance of this class shares one flag; startMonitor sets it and
	 * stopMonitor clears it, and stopMonitor only stops the controller and graph while it is true.
	 */
	public static boolean monitoring = false;

	DataCalculator dataCalculator;
	MonitorDataBean latestRecord;
	MonitorDataBean lastRecord;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	TipSink fragmentListener;
	String recordEndTime = "";

	Dialog shareDialog;
	String pendingUserId;
	ImageView emptyImage;
	TextView highPressureText;
	TextView lowPressureText;
	TextView rateText;
	TextView shareInfoText;
	TextView oxygenText;
	TextView piText;
	private TextView analyseText;
	TextView breathText;
	LinearLayout switchAccountLayout;
	RelativeLayout shareLayout;
	private View rootView;
	private GraphDraw graphDraw;

	Button monitorButton;
	Button guardButton;
	private double lastValue = 0;
	private int pendingTaskCount = 0;
	private View.OnClickListener clickListener = new HomeClickListener(this);

	private int retryCount = 0;
	String accountName = null;
	String accountId = null;

	MonitorTasksCompletedView tasksCompletedView;

	/**
	 * Both callbacks are handed to monitorController in startMonitorView: dataCallback becomes the
	 * report listener and monitorCallback the data callback.
	 */
	private Dismissible dataCallback = new EndTimeCallback(
			this);
	private ReportCallback monitorCallback = new MonitorDataListener(
			this);
	SwitchAccountPopWindow switchAccountPopup;
	boolean rateShown = false;
	boolean oxygenShown = false;
	boolean pressureShown = false;
	boolean breathShown = false;
	private boolean measuring = false;
	private ApiCallback switchAccountListener = new LoginResponseHandler(
			this);

	/**
	 * Chooses the dialog from the device timestamp. Below 300, the user is warned that the current
	 * check will end, and 是 goes to ModeSwitchListener carrying the given action. At 300 or more,
	 * the user is asked whether to quit, and 是 goes to GuardAnalyseContextListener. The action
	 * string is used only in the first case.
	 */
	void confirmExit(final String action) {
		DeviceManager deviceManager = DeviceManager.requireInstance();
		if (deviceManager.getTimestamp() < 300l) {
			SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
					getContext());
			builder.setNegativeButton("否", new HomeDialogCancelListener(this));
			builder.setPositiveButton("是", new ModeSwitchListener(this, action));
			builder.setTitle(null);
			builder.setMessage("将结束当前体检请确定是否继续");
			builder.create().show();

		} else {
			SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
					getContext());
			builder.setNegativeButton("否", new EmptyDialogListener(this));
			builder.setPositiveButton("是", new GuardAnalyseContextListener(this));
			builder.setTitle(null);
			builder.setMessage("是否退出体检？");
			builder.create().show();
		}
	}

	/**
	 * Records the session start text, raises the shared flag that gates the work in stopMonitor
	 * and starts graph drawing; it does not touch the device, so onActivityResult pairs it with
	 * DeviceManager.startMonitor.
	 */
	private void startMonitor() {

		startTime = dateFormat.format(new Date());
		monitoring = true;
		graphDraw.startDraw();
	}

	public int monitorType = 1;
	/** Child shown in homefragmentcontainer_fl: 0 HomeMonitorFragment (set in onActivityCreated), 1 HomeGuardFragment. */
	int currentMode = 0;

	/**
	 * Per-session counters; stopMonitor sets all of them back to zero.
	 */
	int sampleCount = 0;
	int alarmCount = 0;
	int tickCount = 0;
	float averageValue = 0;
	int peakCount = 0;
	int lowCount = 0;

	int destroyCount = 0;

	ApiCallback dataListener;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		monitorButton = (Button) rootView.findViewById(R.id.monitor_tv);
		featureEnabled = UserPrefs.getInstance().isFirstStart();
		guardButton = (Button) rootView.findViewById(R.id.guard_tv);
		switchAccountPopup = new SwitchAccountPopWindow(getActivity());
		switchAccountPopup.setListener(switchAccountListener);
		shareDialog = LoadingDialogHelper.createLoadingDialog(getActivity(),
				"正在分享...");
		shareLayout = (RelativeLayout) rootView.findViewById(R.id.share_rl);
		shareLayout.setOnClickListener(clickListener);
		analyseText = (TextView) rootView.findViewById(R.id.analyse_tv);
		analyseText.setOnClickListener(clickListener);

		// Accounts are sorted with ItemComparator before lookup, so the popup shows them in that
		// order; an account whose first UserBean lookup returns null is logged and left out, so
		// the popup can hold fewer entries than there are accounts.
		List<UserBean> userList = new ArrayList<>();
		CacheManager cacheManager = CacheManager
				.getInstance(getActivity().getApplicationContext());
		List<AccountBean> accountList = cacheManager.queryAccounts();
		Collections.sort(accountList, new ItemComparator());
		for (int index = 0; index < accountList.size(); index++) {
			UserBean userBean = cacheManager.queryFirstBean(accountList.get(
					index).getAccount());
			if (userBean != null) {
				userList.add(userBean);
			} else {
				Log.e(logTag, "UserBean  is null ");
			}
		}
		
		switchAccountPopup.setAccounts(userList);

		switchAccountLayout = (LinearLayout) rootView
				.findViewById(R.id.switchaccount_tv);
		monitorButton.setOnClickListener(clickListener);
		guardButton.setOnClickListener(clickListener);
		switchAccountLayout.setOnClickListener(clickListener);

		// Only on a fresh start: after recreation the child FragmentManager restores the child it
		// already had, so adding another would stack a second HomeMonitorFragment in the
		// container. commitAllowingStateLoss lets the commit go through even if the host state has
		// already been saved.
		if (savedInstanceState == null) {
			android.support.v4.app.FragmentTransaction fragementTransation = getChildFragmentManager()
					.beginTransaction();
			fragementTransation.add(R.id.homefragmentcontainer_fl,
					new HomeMonitorFragment());
			fragementTransation.commitAllowingStateLoss();
		}

		accountName = UserPrefs.getInstance(getActivity()).getCurrentAge();
		// Concatenating with an empty string turns the value from getCurrentSex into its text
		// form.
		accountId = "" + UserPrefs.getInstance(getActivity()).getCurrentSex();
		// From this registration until onDestroy, plug, state and read-ID events arrive at the DeviceListener
		// methods below.
		DeviceManager.requireInstance().addDeviceListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 3 starts a session. Views and callbacks are wired into the controller
		// by startMonitorView first. Next the local flag is raised and graph drawing begins, and
		// the device is told to start last. Any other code only produces the log line.
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(logTag, "requestcode " + requestCode);
		switch (requestCode) {
		case 3:
			monitorType = 1;
			startMonitorView();
			startMonitor();
			DeviceManager.requireInstance().startMonitor();
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.i(logTag, "home fragment onattach");
		// The host must implement TipSink, otherwise attaching fails with
		// IllegalArgumentException; onDetach drops the reference again.
		if (activity instanceof TipSink) {
			fragmentListener = (TipSink) activity;
		} else {
			throw new IllegalArgumentException(
					"activity must implements FragmentInteraction");
		}
	}

	@Override
	public void onConnectStateChanged(int stateCode) {
		// Only state code 1 is acted on, by posting ResumeHomeTask to uiHandler instead of running
		// it on the calling thread; every other code is ignored.
		switch (stateCode) {
		case 1:
			uiHandler.post(new ResumeHomeTask(this));
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i(logTag, "onCreate");
	}

	@Override
	@SuppressLint("ResourceAsColor") public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.i(logTag, "onCreateView");
		rootView = inflater.inflate(
				com.jallario.gh.R.layout.homemainfragment, null);
		setTitleBarColor(com.jallario.gh.R.color.mainblue);
		return rootView;
	}

	/**
	 * Raw lists that stopMonitor empties on every call; trimHistory caps historyList.
	 */
	List pendingList = new ArrayList();
	List historyList = new ArrayList();
	/**
	 * Ten-slot buffers, one per reading kind; the PI buffer holds floats, the others ints.
	 */
	int[] rateArray = new int[10];
	int[] oxygenArray = new int[10];
	int[] lowPressureArray = new int[10];
	int[] highPressureArray = new int[10];
	float[] piArray = new float[10];
	int[] breathArray = new int[10];

	private Runnable refreshTask = new ChangeCheckTask(this);
	boolean waitingForChange = false;
	long timeDifference = 0;

	// called by ChangeCheckTask when no time difference arrived within a second
	void onChangeTimeout() {
		Log.i(logTag, "onChangeTimeout");
	}

	final void scheduleRefresh() {
		uiHandler.post(new ProgressViewRevealTask(this));
	}

	// 只保留最新的7200条数据
	final void trimHistory() {
		// Removes from the front so the newest entries stay: with 7250 entries removedCount is
		// 7250 - 7200 = 50 and the first 50 go; with 7000 the negative count is clamped to 0 and
		// nothing is removed.
		int removedCount = historyList.size() - 2 * 60 * 60;
		if (removedCount < 0)
			removedCount = 0;
		for (int index = 0; index < removedCount; index++) {
			historyList.remove(0);
		}
	}

	/**
	 * Puts every reading back to -- in white and empties resultMap, so showResultText has nothing
	 * to show until new results arrive.
	 */
	final void resetValues() {
		rateText.setText("--");
		rateText.setTextColor(Color.parseColor("#ffffff"));
		oxygenText.setText("--");
		oxygenText.setTextColor(Color.parseColor("#ffffff"));
		lowPressureText.setText("--");
		lowPressureText.setTextColor(Color.parseColor("#ffffff"));
		highPressureText.setText("--");
		highPressureText.setTextColor(Color.parseColor("#ffffff"));
		piText.setText("--");
		piText.setTextColor(Color.parseColor("#ffffff"));
		breathText.setText("--");
		breathText.setTextColor(Color.parseColor("#ffffff"));
		resultMap.clear();
	}

	@Override
	public void onDataChanged(final int dataType, double[] dataArray,
			int dataCount) {

	}

	private boolean resultReady = false;
	boolean deviceConnected = false;

	/**
	 * Unregisters the listener added in onActivityCreated, so device events stop reaching this
	 * fragment once it is destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(logTag, "onDestroy");
		destroyCount = 0;
		DeviceManager.requireInstance().removeDeviceListener(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.i(logTag, "onDestroyView");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.i(logTag, "home fragment ondetach");
		fragmentListener = null;
	}

	@Override
	public void onDevicePlugIn() {
	}

	/**
	 * Ignored unless deviceConnected is set. Otherwise the task view is first set to status 0, the
	 * empty image is shown and the session is stopped through stopMonitor. Then the readings are
	 * cleared, and the task view's start time, tip animation and progress are reset. emptyImage
	 * must already be bound when this runs, since it is used without a null check.
	 */
	@Override
	public void onDevicePlugOut() {
		if (!deviceConnected)
			return;
		if (tasksCompletedView != null) {
			tasksCompletedView.setStatus(0);
			tasksCompletedView.postInvalidate();
		}
		if (emptyImage.getVisibility() != View.VISIBLE) {
			emptyImage.setVisibility(View.VISIBLE);
		}
		stopMonitor();
		resetValues();
		if (tasksCompletedView != null) {
			tasksCompletedView.resetStartTime();
			tasksCompletedView.resetTipAnim();
			tasksCompletedView.setProgress(0);
		}

	}

	private ApiCallback shareListener = new TimeTickerListener(this);

	/**
	 * Does nothing unless showResult is true. Each value of resultMap is followed by a newline,
	 * then the last newline is cut: values A and B give A\nB\n and the text A\nB is shown. The
	 * order follows HashMap iteration, which is unspecified, and an empty map leaves shareInfoText
	 * as it was.
	 */
	final void showResultText() {
		if (showResult) {
			String showText = "";
			for (Map.Entry entry : (Set<Map.Entry>) resultMap.entrySet()) {
				showText += (String) entry.getValue() + "\n";
			}
			if (showText.length() > 0) {
				shareInfoText.setText(showText.substring(0,
						showText.length() - 1));
				shareInfoText.setVisibility(View.VISIBLE);
			}
		}
	}

	String startTime = "";
	private ApiCallback analyseListener = new TickerResponseHandler(
			this);
	int sessionCount = 0;

	@Override
	public void onMonitorData(MonitorDataBean bean) {
	}

	boolean alive = false;

	/**
	 * Wires the task view, a sinking view filled to 1.0 and both callbacks into monitorController
	 * before start(60, monitorType), so the controller has its listeners when it begins.
	 */
	public void startMonitorView() {
		Log.i(logTag, "device plug in");
		monitorController.setTasksView(tasksCompletedView);
		sinkingView.setPercent(1.0F);
		monitorController.setSinkingView(sinkingView);
		monitorController.setReportListener(dataCallback);
		monitorController.setDataCallback(monitorCallback);
		monitorController.start(60, monitorType);

	}

	@Override
	public void onMonitorMustStop() {
		// Posted through uiHandler rather than run on the calling thread.
		uiHandler.post(new DismissDialogTask(this));
	}

	@Override
	public void onMonitorStateChanged(int stateCode) {
		
	}

	String lastStatus = "";
	private boolean featureEnabled = false;
	private int retryTimes = 0;
	private int intervalCount = 1;

	ApiCallback readListener = new ShareResponseHandler(this);
	ApiCallback resultListener = new ResultResponseHandler(this);
	int pendingCount;

	private CompoundButton.OnCheckedChangeListener checkedListener = new HomeCheckedChangeListener(
			this);
	private StateCallback stateCallback = new HomeStateCallback(this);

	@Override
	public void onPause() {
		super.onPause();
		DeviceManager.requireInstance().restoreVolume();
	}

	@Override
	public void onReadIdFinished(int dataCode, int dataValue) {
		// Code 0 posts HomeEmptyTaskA when deviceConnected is set and HomeEmptyTaskB otherwise;
		// code 1 posts HomeEmptyTaskC; any other code is ignored. For code 0, deviceConnected is
		// read at the moment the callback runs.
		switch (dataCode) {
		case 0:
		if (deviceConnected) {
				uiHandler.post(new HomeEmptyTaskA(this));
		} else {
				uiHandler.post(new HomeEmptyTaskB(this));
			}
			break;
		case 1:
			uiHandler.post(new HomeEmptyTaskC(this));
			break;
		}
	}

	/**
	 * Each call starts a fresh DeviceIssueUploader thread for the given task id; no reference is
	 * kept, so nothing here waits on or stops it.
	 */
	void startTimedTask(int taskId) {
		Thread timedThread = new DeviceIssueUploader(this, taskId);
		timedThread.start();
	}

	public void setDataListener(ApiCallback listener) {
		this.dataListener = listener;
	}

	boolean showResult = false;

	/**
	 * Scans every installed package for an exact package-name match and returns true at the first
	 * hit; a null list or no match gives false.
	 */
	public boolean hasWeChatInstalled(Context context) {

		PackageManager pm = context.getPackageManager();

		// 获取手机内安装的所有APP信息
		List<PackageInfo> list = pm.getInstalledPackages(0);
		if (list != null) {

			// 判断是否包含微信。
			for (int i = 0; i < list.size(); i++) {
				PackageInfo info = list.get(i);
				if (info.packageName.equals("com.tencent.mm")) {

					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Raw map whose values showResultText casts to String; resetValues empties it.
	 */
	Map resultMap = new HashMap();

	@Override
	public void onResume() {
		// Raises the volume to its maximum while the fragment is in the foreground; onPause
		// restores it.
		super.onResume();
		DeviceManager.requireInstance().raiseVolumeToMax();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * The controller stop, the status-0 reset for monitorType 6, delayed message 102 and the graph
	 * stop run only while a session is active. The counters, shown flags, measuring flag and both
	 * lists are reset on every call. A call with no session running therefore only clears state.
	 */
	public void stopMonitor() {
		Log.i(logTag, "stop monitor");
		if (monitoring) {
			monitorController.stop();
			if (monitorType == 6
					&& tasksCompletedView != null) {
				tasksCompletedView
						.setStatus(0);
				tasksCompletedView.postInvalidate();
			}
			uiHandler.sendEmptyMessageDelayed(102, 800);
			graphDraw.stopDraw();
		}
		monitoring = false;
		sampleCount = 0;
		alarmCount = 0;
		averageValue = 0;
		tickCount = 0;
		peakCount = 0;
		lowCount = 0;
		rateShown = false;
		oxygenShown = false;
		pressureShown = false;
		breathShown = false;
		measuring = false;
		pendingList.clear();
		historyList.clear();
	}

	final void showStopDialog() {
		// Below a device timestamp of 300, any earlier alertDialog is cancelled before
		// MonitorDataManager creates a new one, so only one is held. At 300 or more a separate
		// 取消/退出 dialog is built whose positive button goes to GuardAnalyseActivityListener.
		DeviceManager deviceManager = DeviceManager.requireInstance();
		if (deviceManager.getTimestamp() < 300l) {
			if (alertDialog != null) {
				alertDialog.cancel();
			}
			alertDialog = MonitorDataManager.getInstance().createStopMonitorDialog(getActivity(), "");
			alertDialog.show();

		} else {
			SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(
					getActivity());
			builder.setNegativeButton("取消", new EmptyDialogListenerSecond(this));
			builder.setPositiveButton("退出", new GuardAnalyseActivityListener(this));
			builder.setTitle(null);
			builder.setMessage("是否退出监护？");
			builder.create().show();
		}
	}

	/**
	 * A null result from the cache returns without uploading, while an empty list still uploads an
	 * empty uploadData array. Each cached bean has its create date overwritten with recordEndTime
	 * as it is serialized. Every entry carries the same userId and a fixed monitorType of 3. The
	 * reply goes to uploadListener; a JSONException stops the whole upload with a log line and a
	 * toast.
	 */
	final void uploadGuardData() {
		CacheManager cacheManager = CacheManager.getInstance(getContext());
		List<MonitorDataBean> dataList = cacheManager.queryMonitorRecords();
		if (dataList == null) {
			return;
		}

		try {
			JSONObject mainObject = new JSONObject();
			String userId = UserPrefs.getInstance().getUserId();
			JSONArray sonArray = new JSONArray();
			for (int index = 0; index < dataList.size(); index++) {
				MonitorDataBean monitorDataBean = dataList
						.get(index);
				monitorDataBean.setCreateDate(recordEndTime);
				JSONObject sonObject = new JSONObject();
				sonObject.put("userId", userId);
				sonObject.put("rate", monitorDataBean.getMonitorRate());
				sonObject.put("oxygen", monitorDataBean.getMonitorOxygen());
				sonObject.put("lowPressure", monitorDataBean.getMonitorLow());
				sonObject.put("highPressure", monitorDataBean.getMonitorHigh());
				sonObject.put("pi", monitorDataBean.getPi());
				sonObject.put("breath", monitorDataBean.getMonitorBreath());
				sonObject.put("monitorType", 3);
				sonObject.put("recordStartTime",
						DeviceManager.requireInstance().getDeviceCode());
				sonObject.put("recordEndTime", recordEndTime);
				sonObject.put("createTime", monitorDataBean.getRecordEndTime());
				sonObject.put("bloodSugar", monitorDataBean.getBloodSugar());
				sonObject.put("bloodSugarPos", monitorDataBean.getBloodSugarPos());
				sonObject.put("unicAcid", monitorDataBean.getUnicAcid());
				sonObject.put("bmi", monitorDataBean.getBmi());
				sonArray.put(sonObject);
			}
			mainObject.put("uploadData", sonArray);
			mainObject.put("userId", userId);
			UserDataUploader uploader = UserDataUploader.getInstance(getActivity());
			uploader.uploadUserDataList(mainObject, uploadListener);
		} catch (JSONException e) {
			Log.e(logTag, e.toString());
			ToastUtil.showToast(getActivity(), "upload guard bean catch error");
		}
	}

	private ApiCallback uploadListener = new UploadResponseHandler(
			this);
	private Refreshable deviceListener = new MonitorTabSelectListener(
			this);

}
