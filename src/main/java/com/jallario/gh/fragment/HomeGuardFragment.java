/*
 * Runs a home monitoring page that starts and stops a measurement session and shows live vital
 * signs from the attached device. The control button leads to handleControl, which starts
 * DeviceManager monitoring or ends the session with showReport, depending on the QmjkDeviceManager
 * device state. Device callbacks plot the waveform into GraphDraw and update the isStarted and
 * isMonitorState flags. They post Runnables to the shared static handler for UI work.
 * onMonitorData buffers 60 samples per vital sign and stores their average through
 * MonitorDataManager, while the sample counter flag decides between time-up, interrupt and finish.
 * stopMonitor resets the flags and controls, and uploadGuardBeans sends cached records as JSON.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.DeviceManager.DeviceListener;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.SecondTicker;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.gh.util.TextUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.GraphDraw;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.jallario.chart.view.SelfDefineAlertDialogV2;
import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.manager.QmjkDeviceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home guard monitor page.
 *
 */
public class HomeGuardFragment extends CommonFragment implements DeviceListener,EventListener {
	
	static final String TAG = HomeGuardFragment.class.getSimpleName();
    /**
     * Session start time in sdf_1 format, set by handleControl. showReport uses it as the device
     * code and uploadGuardBeans writes it as recordStartTime; being static, it is shared by every
     * instance.
     */
    public static String stime = "";
	/**
	 * Single static handler that every device callback posts its UI Runnables to, including the
	 * start timeout that onDestroyView removes.
	 */
	static Handler handler = new Handler();
    /**
     * Static copy of MonitorDataManager's cached list taken in showReport; onMonitorData feeds it
     * back into MonitorDataManager when monitoring has dropped before 300 samples.
     */
    public  static List<MonitorDataBean> monitor_list=new ArrayList<MonitorDataBean>();
	private TextView brTextTV;
	private TextView unitbrTV;
	TextView PIV;
	TextView PIBIGV;
	private TextView piTextTV;
	TextView bptvV;
	private TextView bpTextTV;
	private TextView unitbpTV;
	Dialog identifyDialog;
	TextView explanTvg;
    /**
     * Ticker whose listener is the ControlTipCallback; showExplainText restarts its count each
     * time a text is shown.
     */
    private SecondTicker controlTipSt;
    TextView wavetypetv;
	private SelfDefineAlertDialog alertDialog;
	private List<MonitorDataBean> currentList;
    ToggleButton changeWtb;
	Dialog preDialog;
	private Dialog initDialog;
	QmjkDeviceManager qmjkDeviceManager;
	float bpSize;
    private LinearLayout rootView;
    LinearLayout monitorcontorTL;
	SelfDefineAlertDialogV2 tipDialog;
    Button controlButton;
    private Button analyseBtn;
    LinearLayout strtopLL;
	Button stopAnyBtn;
    Button stopyBtn;
    GraphDraw wavegd;
    private ImageView explainIV;
	TextView oxygenValueTV;
	private TextView oxygenTextTV;
	private TextView unitoxygenTV;
	TextView hrValue;
	private TextView hrTextTV;
	private TextView unithrTV;
	TextView brValue;
    /**
     * One format shared by stime, etime and the record end time of every averaged bean.
     */
    SimpleDateFormat sdf_1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Session end time, set in stopMonitor and written into every uploaded record and bean by
     * uploadGuardBeans.
     */
    String etime = "";
    /**
     * Becomes true at the first valid wave or data packet; while true, handleControl only shows a
     * finger-clip toast instead of starting again, and stopMonitor clears it.
     */
    boolean isStarted = false;//start guard monitor
	int spareCounterA=0;
	int spareCounterB=0;
	int spareCounterC=0;
	int spareCounterD=0;
	int spareCounterE=0;
	int spareCounterF=0;
	/**
	 * Incremented and cleared in the same pass of onMonitorData, so it is back to 0 after each
	 * sample that posts an interrupt.
	 */
	private int count = 0;
	/**
	 * The six arrays are 60-slot windows indexed by flagA; each is averaged over its positive
	 * entries, then zeroed.
	 */
	private int[] MonitorRate = new int[60];
	private int[] monitoroxygen = new int[60];
	private int[] monitorlow = new int[60];
	private int[] monitorhigh = new int[60];
	private float[] monitorpi = new float[60];
	private int[] monitorbreath = new int[60];
	/**
	 * Next free slot in the 60-slot windows; reaching 60 triggers the averaging block, which
	 * resets it to 0.
	 */
	private int flagA = 0;
	int shownRate=0;
	int shownOxygen=0;
	int shownHigh=0;
	float shownPi=0.0f;
	int shownLow=0;
	int shownBreath=0;
    /**
     * Samples received since the last showReport; 300 marks time-up, and below or above 300
     * chooses interrupt or finish once monitoring drops.
     */
    long flag=0;
	boolean isVersionTwo = false;
    /**
     * True while the device reports active monitoring; onWaveData state 1 and a valid type 2
     * packet set it, while event 9, invalid packets and stopMonitor clear it.
     */
    boolean isMonitorState = false;
	boolean isChart = false;
	boolean pendingStop=false;
	/**
	 * Start timeout posted 5 s after a start request; onDestroyView removes it from the handler.
	 */
	Runnable startTimeoutRunnable;
	private ApiCallback deviceListener = new ControlTipCallback(this);
	private View.OnClickListener clickListener = new GuardClickListener(this);
	private ApiCallback uploadresultunregCallback = new UploadResultCallback(this);
	ApiCallback tipListener = new SignalTipCallback(this);

	/**
	 * Each call starts a new UploadThread carrying the destination and success codes.
	 */
	void startWorker(int towhere, int isSuccess) {
		new UploadThread(this, towhere, isSuccess).start();
	}

	static void callUploadFaces(HomeGuardFragment fragment, int towhere, int isSuccess) {
		fragment.startWorker(towhere, isSuccess);
	}
	
	/**
	 * Device state 1 starts a session if none is active: it records stime and, unless a session is
	 * already started, starts monitoring, shows the prepare dialog, disables the button and arms
	 * the 5000 ms timeout. Device state 2 re-registers, starts monitoring, re-enables the button
	 * and builds the report through showReport. Other states do nothing.
	 */
	final void handleControl() {
		
		switch (qmjkDeviceManager.getDeviceState()) {
		case 1:
			if (!isMonitorState) {
				// stime is overwritten even when only the toast is shown.
				stime =  sdf_1.format(new Date());
				TraceLog.logWithCaller("starttime="+stime);
				if (isStarted) {
					// The toast asks the user to put the right index finger into the finger clip.
					ToastUtil.showToast(getActivity(), "请将右手食指放入指夹");
				} else {
					DeviceManager.requireInstance().startMonitor();
					DeviceManager.requireInstance().addDeviceListener(this);
					preDialog.show();
					// Stays disabled until stopMonitor or the state 2 branch enables it again.
					controlButton.setEnabled(false);
					startTimeoutRunnable = new StartTimeoutRunnable(this);
					handler.postDelayed(startTimeoutRunnable, 5000L);
				}
			}
			break;
		case 2:
			DeviceManager.requireInstance().addDeviceListener(this);
			DeviceManager.requireInstance().startMonitor();
			controlButton.setEnabled(true);
			showReport();
			break;
		default:
			break;
		}
	}

	/**
	 * Uploads the cached guard records of this monitor session.
	 */
	final void uploadGuardBeans() {
		// A null result throws, so callers must expect IllegalArgumentException; an empty list
		// still uploads an empty uploadData array.
		List<MonitorDataBean> beans=CacheManager.getInstance(getContext()).queryMonitorRecords();
		if(beans==null){
			throw new IllegalArgumentException("null guard beans");
		}
		try {
			JSONObject uoloadDatas=new JSONObject();
			String userId=UserPrefs.getInstance().getUserId();
			JSONArray datas=new JSONArray();
			for(int i=0;i<beans.size();i++){
				MonitorDataBean bean=beans.get(i);
				// Each cached bean is stamped with the session end time as a side effect of
				// building the payload.
				bean.setCreateDate(etime);
				JSONObject json=new JSONObject();
				json.put("userId", userId);
				json.put("rate", bean.getMonitorRate());
				json.put("oxygen", bean.getMonitorOxygen());
				json.put("lowPressure", bean.getMonitorLow());
				json.put("highPressure", bean.getMonitorHigh());
				json.put("pi", bean.getPi());
				json.put("breath", bean.getMonitorBreath());
				json.put("monitorType", 3);
				json.put("recordStartTime", stime);
				json.put("recordEndTime", etime);
				// createTime is the bean's own end time from the averaging block, while the start
				// and end fields hold the session-wide stime and etime.
				json.put("createTime", bean.getRecordEndTime());
				json.put("bloodSugar", bean.getBloodSugar());
				json.put("bloodSugarPos", bean.getBloodSugarPos());
				json.put("unicAcid", bean.getUnicAcid());
				json.put("bmi", bean.getBmi());
				datas.put(json);
			}
			// Payload shape is {uploadData: [records], userId}, and the uploader reports its
			// result to uploadresultunregCallback.
			uoloadDatas.put("uploadData", datas);
			uoloadDatas.put("userId", userId);
			UserDataUploader.getInstance(getActivity()).uploadUserDataList(uoloadDatas,uploadresultunregCallback);
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
			ToastUtil.showToast(getActivity(), "upload guard bean catch error");
		}
	}

	/**
	 * 生成报告
	 */
	final void showReport() {
			DeviceManager.requireInstance().setDeviceCode(stime);
			// When the cache is null, monitor_list keeps its previous contents.
			if(MonitorDataManager.getInstance().getCachedList()!=null){
			monitor_list.clear();
			monitor_list.addAll(MonitorDataManager.getInstance().getCachedList());
			}
			// History is keyed by the user account when logged in, otherwise by the stored token;
			// onMonitorData uses the same choice.
			if(UserPrefs.getInstance().isLogin()){
				MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
			}else{
				MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
			}
			
			// Zeroing the counter and pushing it to DeviceManager makes the next session count its
			// 300 samples from the start.
			flag = 0;
			DeviceManager.requireInstance().setTimestamp(flag);
			strtopLL.setVisibility(View.VISIBLE);
			stopyBtn.setVisibility(View.VISIBLE);
			monitorcontorTL.setVisibility(View.GONE);
			wavegd.reset();
			if(wavetypetv.getVisibility()==View.VISIBLE){
				wavetypetv.setVisibility(View.GONE);
			}
			
	}

	/**
	 * Clears the cached shown values and puts placeholder dashes in every value view, with blood
	 * pressure as "--/--".
	 */
	final void resetDisplayValues() {
		shownRate = 0;
		shownOxygen = 0;
		shownHigh = 0;
		shownPi = 0.0f;
		shownLow = 0;
		shownBreath = 0;
		bptvV.setText("--/--");
		hrValue.setText("--");
		PIV.setText("--");
		PIBIGV.setText("--");
		oxygenValueTV.setText("--");
		brValue.setText("--");
	}

	/**
	 * Shows the explanation text for the given string resource.
	 * 
	 * @param msgid
	 */
	final void showExplainText(int msgid) {
		// The ticker's count is reset on every call, and it is started only when not already
		// running, so repeated calls never start it twice.
		explanTvg.setText(getContext().getString(msgid));
		controlTipSt.resetCounter();
		if (!controlTipSt.isRunning()) {
			controlTipSt.start();
		}
		
		if (explanTvg.getVisibility() != View.VISIBLE) {
			explanTvg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Records etime, clears the three session flags and swaps the stop panel back to the start
	 * controls with the button text "开始" (start). The waveform is cleared and the wave type label
	 * shown again.
	 */
	public void stopMonitor() {
		DeviceManager.requireInstance().removeDeviceListener(this);
		DeviceManager.requireInstance().stopMonitor();
		etime = sdf_1.format(new Date());
		isMonitorState = false;
		isStarted = false;
		pendingStop = false;
		stopyBtn.setVisibility(View.GONE);
		strtopLL.setVisibility(View.GONE);
		stopAnyBtn.setVisibility(View.GONE);
		monitorcontorTL.setVisibility(View.VISIBLE);
		controlButton.setText("开始");
		wavegd.clear();
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		wavetypetv.setVisibility(View.VISIBLE);
		controlButton.setEnabled(true);
	}

	@Override
	public void onStateChanged(int status) {
		
	}

	@Override
	public void onResult(int event, Object msg) {
		// Event 1 ends the whole session; event 9 only marks monitoring as inactive.
		switch (event) {
		case 1:
			stopMonitor();
			break;
		case 9:
			isMonitorState = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void onMessage(String mc) {
		
	}

	@Override
	public void onMeasureResult(String sn, int highPressure, float oxygen, float hr, int qi, int pi) {
	
	}

	@Override
	public void onRecord(String sn, int highPressure, int lowPressure, String extra) {

	}

	@Override
	public void onHeartRateList(List mlist) {

	}

	/**
	 * only call to receive wave data
	 */
	@Override
	public void onWaveData(double[] data) {
		// Only monitor state 1 counts as active: it sets both session flags, plots the first two
		// values negated and posts HideTipRunnable, so data needs at least two entries. Every
		// other state clears isMonitorState.
		switch (qmjkDeviceManager.getMonitorState()) {
		case 1:

			isMonitorState = true;
			
			if (!isStarted) {
				isStarted = true;
			}
			wavegd.addPoint(-data[0],-data[1]);
			handler.post(new HideTipRunnable(this));
			
			break;
		default:
			isMonitorState = false;
			break;
		}

	}

	@Override
	public void onBatteryLevel(int tCount) {

	}

	@Override
	public void onDeviceName(String msg) {

	}

	@Override
	public void onDataGroups(List mlist) {
		
	}

	@Override
	public void onErrorCode(int deviceError) {
		
	}

	@Override
	public void onProgress(int index) {

	}

	/**
	 * Level 0..3 selects the label, unit and value text sizes.
	 * 
	 * @param levelValue
	 */
	public void setTextSizeLevel(int levelValue) {
		// Level maps to label, unit and value sizes in sp: 0 gives 14/8/24, 1 gives 18/10/36, 2
		// gives 20/12/48 and 3 gives 22/14/60. Any other level sets all three to 0, since unitSize
		// and bpSize start at 0 and textSize is zeroed in the default case. For example, level 2
		// shows labels at 20, units at 12 and the numbers at 48.
		float textSize = 14.0f;
		float unitSize = 0.0f;
		bpSize = 0.0f;
		switch (levelValue) {
		case 0:
			unitSize = 8.0f;
			bpSize = 24.0f;
			break;
		case 1:
			textSize = 18.0f;
			unitSize = 10.0f;
			bpSize = 36.0f;
			break;
		case 2:
			textSize = 20.0f;
			unitSize = 12.0f;
			bpSize = 48.0f;
			break;
		case 3:
			bpSize = 60.0f;
			textSize = 22.0f;
			unitSize = 14.0f;
			break;
		default:
			textSize = 0.0f;
			break;
		}
		brTextTV.setTextSize(textSize);
		unitbrTV.setTextSize(unitSize);
		bpTextTV.setTextSize(textSize);
		unitbpTV.setTextSize(unitSize);
		oxygenTextTV.setTextSize(textSize);
		unitoxygenTV.setTextSize(unitSize);
		hrTextTV.setTextSize(textSize);
		unithrTV.setTextSize(unitSize);
		piTextTV.setTextSize(textSize);
		bptvV.setTextSize(bpSize);
		oxygenValueTV.setTextSize(bpSize);
		hrValue.setTextSize(bpSize);
		brValue.setTextSize(bpSize);
		PIV.setTextSize(bpSize);
		PIBIGV.setTextSize(bpSize);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The three loading dialogs are built once here; only preDialog is shown and dismissed by
		// the session code.
		initDialog = LoadingDialogHelper.createLoadingDialog(getActivity(),
				"初始化中...");
		DeviceManager.requireInstance().setSignalLevel(1);

		identifyDialog=LoadingDialogHelper.createLoadingDialog(getActivity(),"正在识别设备…");
		preDialog = LoadingDialogHelper.createLoadingDialog(getContext(),
				"正在为您准备监护，请稍后...");
		
		SelfDefineAlertDialogV2.Builder builder = new SelfDefineAlertDialogV2.Builder(
				getActivity());
		// Tip dialog text: no signal was detected, perhaps because the app's recording permission
		// is blocked, and the user is pointed to item 2 of the in-app help tutorial.
		builder.setSureButton("我知道了", new TipDialogClickListener(this));
		builder.setTitle(null);
		builder.setContent(TextUtil
				.formatContent("检测不到信号,可能是[示例应用]的录音权限被禁."
						+ "解决办法:查阅本APP里[我的]-[帮助]-[教程]第2条,对照手机品牌进行设置."));
		tipDialog=builder.create();
		 isVersionTwo = UserPrefs.getInstance().isLogin();
		// Relies on onCreateView having already assigned every label and value view, and it
		// replaces the 48 sp sizes set there.
		setTextSizeLevel(UserPrefs.getInstance().getFontSize());
		// This page count is paired with the interrupt call in onDestroyView.
		StayTimeTracker.getInstance().countPage(2);
		
		// qmjkDeviceManager is assigned only here, and handleControl and onWaveData dereference it.
		qmjkDeviceManager=QmjkDeviceManager.getInstance(getActivity());
		// Registered here and removed in onDestroy.
		qmjkDeviceManager.addListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onConnectStateChanged(int state) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so layout attributes on the layout's root are not applied
		// against the container.
		rootView=(LinearLayout) inflater.inflate(R.layout.homemonitorfragment, null);
		currentList=MonitorDataManager.getInstance().getCachedList();
		stopyBtn = (Button) rootView.findViewById(R.id.guardstop_btn);
		controlTipSt = new SecondTicker();
		// Ticker ticks are delivered to the ControlTipCallback created with this fragment.
		controlTipSt.setListener(deviceListener);
		controlButton = (Button) rootView.findViewById(R.id.controlmonitor_btn);
		monitorcontorTL = (LinearLayout) rootView.findViewById(R.id.monitorcontrol_ll);
		changeWtb = (ToggleButton) rootView.findViewById(R.id.changewavestyle_tb);
		explainIV = (ImageView) rootView.findViewById(R.id.explainwavestyle_iv);
		explainIV.setOnClickListener(clickListener);
		wavetypetv = (TextView) rootView.findViewById(R.id.wavetype_tv);
		controlButton.setOnClickListener(clickListener);
		stopyBtn.setOnClickListener(clickListener);
		wavegd = (GraphDraw) rootView.findViewById(R.id.wave_gd);
		wavegd.setAutoScale(true);
		wavegd.setPixelDensity(DensityUtil.calcDensity(getActivity()));
		changeWtb.setOnCheckedChangeListener(new WaveStyleChangeListener(this));
		// A font loaded from the app assets is applied to every numeric value view.
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "CenturyGothic.TTF");
		//动脉血氧
		oxygenValueTV = (TextView) rootView.findViewById(R.id.oxygenvalue_tv);
		oxygenValueTV.setTypeface(typeface);
		// The initial 48 sp is overridden by setTextSizeLevel once onActivityCreated runs.
		oxygenValueTV.setTextSize(48.0f);
		oxygenTextTV = (TextView) rootView.findViewById(R.id.oxygentext_tv);
		oxygenTextTV.setOnClickListener(clickListener);
		//脉率
		hrValue = (TextView) rootView.findViewById(R.id.hrvalue_tv);
		hrValue.setTypeface(typeface);
		hrValue.setTextSize(48.0f);
		hrTextTV = (TextView) rootView.findViewById(R.id.hrtext_tv);
		hrTextTV.setOnClickListener(clickListener);
		//呼吸率
		brValue = (TextView) rootView.findViewById(R.id.brvalue_tv);
		brValue.setTypeface(typeface);
		brValue.setTextSize(48.0f);
		brTextTV = (TextView) rootView.findViewById(R.id.brtext_tv);
		brTextTV.setOnClickListener(clickListener);
		//灌注指数
		PIV = (TextView) rootView.findViewById(R.id.pivalue_tv);
		PIBIGV=(TextView)rootView.findViewById(R.id.bigpivalue_tv);
		PIV.setTypeface(typeface);
		PIBIGV.setTypeface(typeface);
		unitbrTV = (TextView) rootView.findViewById(R.id.brunit_tv);
		unitbpTV = (TextView) rootView.findViewById(R.id.bpunit_tv);
		unithrTV = (TextView) rootView.findViewById(R.id.hrunit_tv);
		unitoxygenTV = (TextView) rootView.findViewById(R.id.oxygenunit_tv);
		PIV.setTextSize(48.0f);
		PIBIGV.setTextSize(48.0f);
		piTextTV = (TextView) rootView.findViewById(R.id.pitext_tv);
		piTextTV.setOnClickListener(clickListener);
		//舒张压/收缩压
		bptvV = (TextView) rootView.findViewById(R.id.bpvalue_tv);
		bpTextTV = (TextView) rootView.findViewById(R.id.bptext_tv);
		bpTextTV.setOnClickListener(clickListener);
		bptvV.setTypeface(typeface);
		bptvV.setTextSize(48.0f);
		explanTvg = (TextView) rootView.findViewById(R.id.explain_tv);
		rootView.setOnClickListener(new RootClickListener(this));
		analyseBtn = (Button) rootView.findViewById(R.id.monitoranalyse_btn);
		analyseBtn.setOnClickListener(clickListener);

		strtopLL = (LinearLayout) rootView.findViewById(R.id.guardstop_ll);

		stopAnyBtn = (Button) rootView.findViewById(R.id.guardstop_any_btn);

		stopAnyBtn.setOnClickListener(clickListener);

		return rootView;
	}

	@Override
	public void onDataChanged(int type, double[] data, int packetSize) {
		// Every packet is plotted, whatever its type, before the type is checked.
		wavegd.addPoint(-data[0],-data[1]);
		
		switch(type){
		//脉率
		case 2:
			// For type 2, a packet size of 0 or above 50000 in magnitude counts as no signal. For
			// example, -120 gives 120 and is accepted, while 60000 is rejected; Integer.MIN_VALUE
			// stays negative under Math.abs and passes.
			final int d = Math.abs(packetSize);
			
			if (d > 50000 || d == 0) {
				isMonitorState = false;
				return;
			}
			isMonitorState = true;
			isChart = true;
				if (!isStarted) {
					isStarted = true;
					// Posted once per session, since isStarted stays true until stopMonitor clears
					// it.
					handler.post(new MonitorStartedRunnable(this));
				}

			break;
		default:
			break;
		}}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The device listeners are removed and monitoring stopped here. onDestroyView interrupts
		// the stay-time tracker and drops the pending start timeout.
		DeviceManager.requireInstance().removeDeviceListener(this);
		// Needs qmjkDeviceManager, which is assigned in onActivityCreated.
		qmjkDeviceManager.removeListener(this);
		DeviceManager.requireInstance().stopMonitor();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		StayTimeTracker.getInstance().interrupt();
		if (startTimeoutRunnable != null) {
			handler.removeCallbacks(startTimeoutRunnable);
			startTimeoutRunnable = null;
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDevicePlugIn() {

	}

	@Override
	public void onDevicePlugOut() {
		// Plug-out handling runs on the shared handler, not on the callback's thread.
		handler.post(new DevicePlugOutRunnable(this));
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	public void onMonitorData(MonitorDataBean data) {
		
		// With monitoring inactive and the graph running, fewer than 300 samples saves history,
		// replays monitor_list and posts the interrupt; 300 or more posts finish. With monitoring
		// active, the prepare dialog is dismissed and time-up is posted when flag equals exactly
		// 300. Since flag is incremented at the end, that equality is met on the 301st sample
		// after a reset.
		if(!this.isMonitorState){
			if(!wavegd.isPaused()){
				if((this.flag < 300)){
					if(UserPrefs.getInstance().isLogin()){
						MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getUserAccount());
					}else{
						MonitorDataManager.getInstance().saveHistoryRecord(UserPrefs.getInstance().getToken());
					}
					for (MonitorDataBean temp : monitor_list) {
						MonitorDataManager.getInstance().loadMonitorData(temp);
					}
					// count goes from 0 to 1, so the check holds and the interrupt is posted on
					// every such sample.
					count++;
					if(count>=1){
						handler.post(new MonitorInterruptRunnable(this));
						count=0;
					}
				}else{
					handler.post(new MonitorFinishRunnable(this));
				}
			}
		}else{
			if(!wavegd.isPaused()){
				if(preDialog!=null&&preDialog.isShowing()){
					handler.post(new DismissPrepareDialogRunnable(this));	
				}
				if(flag==300){
					handler.post(new MonitorTimeUpRunnable(this));
				}
			}
		}
		
		// every 60 samples are averaged into one stored record
		if (flagA >= 60) {
			// Each vital sign is averaged over positive slots only, with integer division for the
			// int signs. For example, 40 positive rate slots summing 3203 give 80. With no
			// positive slot the stored value is 0, and that array is not zeroed.
			MonitorDataBean bean = new MonitorDataBean();

			int validIndex = 0;
			int validDataCount = 0;
			for (int i = 0; i < 60; i++) {
				if (MonitorRate[i] > 0) {
					validIndex = validIndex + MonitorRate[i];
					validDataCount++;
				}
			}
			if (validDataCount > 0) {
				validIndex = validIndex / validDataCount;
				for (int i = 0; i < MonitorRate.length; i++) {
					MonitorRate[i] = 0;

				}
				validDataCount = 0;
			}

			bean.setMonitorRate(validIndex);
			validIndex = 0;

			// 氧合
			for (int i = 0; i < 60; i++) {
				if (monitoroxygen[i] > 0) {
					validIndex = validIndex + monitoroxygen[i];
					validDataCount++;
				}
			}
			if (validDataCount > 0) {
				validIndex = validIndex / validDataCount;
				for (int i = 0; i < monitoroxygen.length; i++) {
					monitoroxygen[i] = 0;

				}
				validDataCount = 0;
			}
			bean.setMonitorOxygen(validIndex);
			validIndex = 0;
			for (int i = 0; i < 60; i++) {
				if (monitorhigh[i] > 0) {
					validIndex = validIndex + monitorhigh[i];
					validDataCount++;
				}
			}
			if (validDataCount > 0) {
				validIndex = validIndex / validDataCount;
				for (int i = 0; i < monitorhigh.length; i++) {
					monitorhigh[i] = 0;
				}
				validDataCount = 0;

			}

			bean.setMonitorHigh(validIndex);
			validIndex = 0;
			for (int i = 0; i < 60; i++) {
				if (monitorlow[i] > 0) {
					validIndex = validIndex + monitorlow[i];
					validDataCount++;
				}
			}

			if (validDataCount > 0) {
				validIndex = validIndex / validDataCount;
				for (int i = 0; i < monitorlow.length; i++) {
					monitorlow[i] = 0;
				}
				validDataCount = 0;

			}
			bean.setMonitorLow( validIndex);
			validIndex = 0;
			// Perfusion index is averaged in float, so no truncation happens here.
			float tem=0.0f;
			for (int i = 0; i < 60; i++) {
				if (monitorpi[i] > 0) {
					tem= tem+ monitorpi[i];
					validDataCount++;
				}
			}

			if (validDataCount > 0) {
				tem= tem/validDataCount;
				for (int i = 0; i < monitorpi.length; i++) {
					monitorpi[i] = 0;
				}
				validDataCount = 0;

			}
			bean.setPi(tem);
			tem=0.0f;
			validIndex = 0;

			for (int i = 0; i < 60; i++) {
				if (monitorbreath[i] > 0) {
					validIndex = validIndex + monitorbreath[i];
					validDataCount++;
				}
			}
			if (validDataCount > 0) {
				validIndex = validIndex / validDataCount;
				for (int i = 0; i < monitorbreath.length; i++) {
					monitorbreath[i] = 0;
				}

			}
			bean.setMonitorBreath(validIndex);

			if (bean.getMonitorRate() == -1) {
				bean.setMonitorRate( 0);
			}
			// Resetting flagA before storing the new sample means sample 61 lands in slot 0 and
			// starts the next window.
			flagA = 0;
			Date d = new Date();
			String time = sdf_1.format(d);
			bean.setRecordEndTime(time);// 监护结束时间
			// One averaged bean per 60 samples goes to MonitorDataManager, stamped with the
			// current time as its end time.
			MonitorDataManager.getInstance().loadMonitorData( bean);
			TraceLog.logWithCaller("starttimeendtime="+time);

		}
		// Always true here after the block above, so every sample is stored before the counters
		// advance.
		if (flagA < 60) {
			MonitorRate[flagA] = data.getMonitorRate();
			// 氧合
			monitoroxygen[flagA] = data.getMonitorOxygen();
			monitorhigh[flagA] = data.getMonitorHigh();
			monitorlow[flagA] = data.getMonitorLow();
			/** pi **/
			monitorpi[flagA] =  data.getPi() ;
			monitorbreath[flagA] = data.getMonitorBreath();
			flagA++;
		}
		
		flag++;
		// The running sample count is pushed to DeviceManager on every sample, and the display
		// update is posted with this sample.
		DeviceManager.requireInstance().setTimestamp(this.flag);
		handler.post(new ShowMonitorDataRunnable(this, data));

	}

	@Override
	public void onMonitorMustStop() {
		handler.post(new MonitorMustStopRunnable(this));
	}

	@Override
	public void onMonitorStateChanged(int state) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onReadIdFinished(int type, int result) {
		// Only read-id type 1 is handled, by posting ReadIdFinishedRunnable.
		switch (type) {
		case 1:
			handler.post(new ReadIdFinishedRunnable(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		int audioMsg = DeviceManager.requireInstance().getAudioStatus();
		Log.i(TAG, "audio staus=  " + audioMsg);
		// A nonzero audio status makes DeviceManager check the volume state on each resume.
		if (audioMsg != 0) {
			DeviceManager.requireInstance().checkVolumeState();
		}
	}
}
