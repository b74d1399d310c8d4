package com.jallario.gh.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.CalculationModel;
import com.lib.audiocommunicate.AudioCapture;
import com.lib.audiocommunicate.CommunicationManager;
import com.lib.audiocommunicate.ResultCode;
import com.lib.audiocommunicate.WorkMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 耳机口指夹血氧仪的设备管理：插拔检测、媒体音量、读设备ID、开始/停止监测，把波形采样和每秒一次的
 * 读数（心率、血氧、PI、呼吸、PWTT、血压）交给监听者。声音链路由 CommunicationManager 承担，读数
 * 来自它的原生核心，血压由 CalculationModel 按 PWTT 算出。
 * <p>
 * 监听者的回调大多在工作线程上到达（录音线程、读数线程），界面工作要自己 post 到主线程。
 */
public class DeviceManager {
	static final String TAG = DeviceManager.class.getSimpleName();

	/** 耳机口指夹，getDeviceType() 的值（2 是蓝牙设备）。 */
	private static final int DEVICE_AUDIO = 1;

	private static DeviceManager instance;
	private static CalculationModel calculationModel;
	/** 最近读到的设备ID，未读到时为空串。 */
	private static String deviceId = "";

	final Context context;
	private final AudioManager audioManager;
	final List<DeviceListener> listeners = new CopyOnWriteArrayList<DeviceListener>();
	final List<onReadIdListener> readIdListeners = new CopyOnWriteArrayList<onReadIdListener>();
	private VolumeAlarmer alarmer;

	CommunicationManager engine;
	final DeviceIdListener idListener = new DeviceIdListener(this);
	final DeviceSampleListener sampleListener = new DeviceSampleListener(this);
	volatile boolean monitoring = false;
	/** 本次插入后是否已读到ID。 */
	volatile boolean idRead = false;
	volatile boolean readingId = false;
	volatile MonitorReadingThread readingThread;
	boolean headsetPlugged;

	private MonitorDataBean report;
	private int signalLevel = 0;
	private long timestamp = 0;
	private String deviceCode = "";
	private int savedVolume = -1;
	private double pwttSum = 0;
	private int pwttCount = 0;

	/**
	 * 听耳机插拔广播。插入的初始状态取 AudioManager 的当前状态，粘性广播不会被当成一次新的插入。
	 */
	private DeviceManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		headsetPlugged = audioManager.isWiredHeadsetOn();
		this.context.registerReceiver(new HeadsetPlugReceiver(this), new IntentFilter(Intent.ACTION_HEADSET_PLUG));
	}

	public static synchronized DeviceManager getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceManager(context);
		}
		return instance;
	}

	/**
	 * Application 启动时已经用 getInstance(Context) 建好；之前返回 null。
	 */
	public static DeviceManager getInstance() {
		return instance;
	}

	public static DeviceManager requireInstance() {
		if (instance == null) {
			throw new IllegalStateException("DeviceManager.getInstance(Context) has not been called");
		}
		return instance;
	}

	/**
	 * 体检页用：备好管理器和一份按当前用户初始化过的血压模型。
	 */
	public static void init(Activity activity) {
		getInstance(activity);
		calculationModel = new CalculationModel(activity);
		calculationModel.initialize();
	}

	public static CalculationModel getCalculationModel() {
		return calculationModel;
	}

	/** 媒体音量是否已开到最大（指夹靠耳机口的声音供电）。 */
	public static boolean isVolumeMax() {
		if (instance == null) {
			return false;
		}
		AudioManager am = instance.audioManager;
		return am.getStreamVolume(AudioManager.STREAM_MUSIC) >= am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static boolean isVolumeMaxReached() {
		return isVolumeMax();
	}

	public static boolean isVolumeReady() {
		return isVolumeMax();
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public void addDeviceListener(DeviceListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeDeviceListener(DeviceListener listener) {
		listeners.remove(listener);
	}

	public void addListener(DeviceListener listener) {
		addDeviceListener(listener);
	}

	public void removeListener(DeviceListener listener) {
		removeDeviceListener(listener);
	}

	public void addReadIdListener(onReadIdListener listener) {
		if (listener != null && !readIdListeners.contains(listener)) {
			readIdListeners.add(listener);
		}
	}

	public void setAlarmer(VolumeAlarmer alarmer) {
		this.alarmer = alarmer;
	}

	/**
	 * 声音链路，每次用前都装上本管理器的回调（链路是单例，别处也可能装过自己的）。
	 */
	private CommunicationManager engine() {
		CommunicationManager comm = CommunicationManager.getInstance();
		comm.setScanListener(idListener);
		comm.setDataCallback(sampleListener);
		engine = comm;
		return comm;
	}

	/**
	 * 开始监测：给指夹供电、收采样，每秒发一次读数。还没读到ID时顺便读ID。已在监测时不做事。
	 */
	public void startMonitor() {
		if (monitoring) {
			return;
		}
		CommunicationManager comm = engine();
		comm.resetOximeter();
		pwttSum = 0;
		pwttCount = 0;
		report = null;
		monitoring = true;
		// 监测中的会话不能被读ID的监听在第一批数据后停掉，所以先标明数据在用。
		comm.setDataReady(true);
		boolean needId = !idRead && !readingId;
		if (needId) {
			comm.setMuted(false);
			readingId = true;
		}
		comm.startSession();
		if (needId) {
			comm.setState(WorkMode.READ_ID, 200);
			new ReadIdWatcher(this, 5000).start();
		}
		comm.setState(WorkMode.TEST, 500);
		readingThread = new MonitorReadingThread(this);
		readingThread.start();
		for (DeviceListener listener : listeners) {
			listener.onMonitorStateChanged(1);
		}
	}

	public void stopMonitor() {
		if (!monitoring) {
			return;
		}
		monitoring = false;
		readingThread = null;
		if (engine != null) {
			engine.stopAll();
		}
		for (DeviceListener listener : listeners) {
			listener.onMonitorStateChanged(0);
		}
	}

	public void startDevice() {
		startMonitor();
	}

	public void stopDevice() {
		stopMonitor();
	}

	/** 中断当前测量，不通知监听者（调用方自己收尾）。 */
	public void interruptMeasure() {
		stopMonitor();
	}

	/** 停止监测，并通知每个监听者监测必须停止。 */
	public void notifyMonitorMustStop() {
		stopMonitor();
		for (DeviceListener listener : listeners) {
			listener.onMonitorMustStop();
		}
	}

	public boolean isMonitoring() {
		return monitoring;
	}

	public boolean isMeasuring() {
		return monitoring;
	}

	/**
	 * 最近一秒的读数；不在监测或还没有读数时为 null。
	 */
	public MonitorDataBean readMonitorData() {
		return monitoring ? report : null;
	}

	/**
	 * 读数线程每秒调用一次。声音链路与测量 SDK 共用，SDK 读完或读不到ID时会把链路停掉；监测中被停掉时
	 * 重新开始会话，原生核心里已有的采样保留。
	 */
	void keepSession() {
		CommunicationManager comm = engine;
		if (monitoring && comm != null && !comm.isRunning()) {
			comm = engine();
			comm.setDataReady(true);
			comm.startSession();
			comm.setState(WorkMode.TEST, 500);
		}
	}

	/**
	 * 读数线程每秒调用一次：从原生核心取读数，PWTT 有值时用血压模型算高压，低压按高压线性推出。
	 */
	void publishReading() {
		CommunicationManager comm = engine;
		MonitorDataBean bean = new MonitorDataBean();
		int rate = comm.getHeartRate();
		double pwtt = comm.getPwtt();
		double awx = comm.getAwx();
		double waveWidth = comm.getWaveWidth();
		bean.setMonitorRate(rate);
		bean.setMonitorOxygen(comm.getSpo2());
		bean.setPi((float) comm.getPiIr());
		bean.setMonitorBreath(comm.getBreatheRate());
		bean.setPwtt(pwtt);
		bean.setAwx(awx);
		bean.setWaveWidth(waveWidth);
		if (pwtt > 0) {
			pwttSum += pwtt;
			pwttCount++;
			if (calculationModel != null) {
				double high = calculationModel.calculateBp(pwtt, awx, waveWidth, rate);
				if (high > 0) {
					bean.setMonitorHigh((int) Math.round(high));
					bean.setMonitorLow((int) Math.round(0.56908 * high + 5.39439));
				}
			}
		}
		report = bean;
		for (DeviceListener listener : listeners) {
			listener.onMonitorData(bean);
		}
	}

	public double getPwttSum() {
		return pwttSum;
	}

	public int getPwttCount() {
		return pwttCount;
	}

	/**
	 * 插入时读一次设备ID：给指夹供电，收到的第一批数据里找ID，然后断电。
	 */
	void readId() {
		if (monitoring || readingId) {
			return;
		}
		readingId = true;
		for (onReadIdListener listener : readIdListeners) {
			listener.startRead();
		}
		CommunicationManager comm = engine();
		comm.setDataReady(false);
		comm.setMuted(false);
		comm.startSession();
		comm.setState(WorkMode.READ_ID, 200);
		new ReadIdWatcher(this, 5000).start();
	}

	/**
	 * 读ID的结果。只收 484d0001 / 484d0002 开头的ID（指夹的两个型号）；失败由 ReadIdWatcher 报。
	 */
	void onIdRead(ResultCode code, String id) {
		if (code != ResultCode.SUCCESS || id == null || !(id.startsWith("484d0001") || id.startsWith("484d0002"))) {
			return;
		}
		deviceId = id;
		UserPrefs.getInstance(context).setDeviceId(id);
		idRead = true;
		Log.i(TAG, "device id " + id);
		if (endReadingId()) {
			finishReadId(0, Integer.parseInt(id.substring(6, 8)));
			for (DeviceListener listener : listeners) {
				listener.onConnectStateChanged(1);
			}
		}
	}

	/** 结束读ID；只有第一个调用者得到 true，由它报结果。 */
	synchronized boolean endReadingId() {
		boolean reading = readingId;
		readingId = false;
		return reading;
	}

	/** code 0 读到了（value 是型号 1 或 2），1 没读到。 */
	void finishReadId(int code, int value) {
		for (onReadIdListener listener : readIdListeners) {
			listener.endRead();
		}
		for (DeviceListener listener : listeners) {
			listener.onReadIdFinished(code, value);
		}
	}

	/**
	 * 插拔广播。拔出时停掉监测，下次插入重新读ID。
	 */
	void onHeadset(boolean plugged) {
		if (plugged == headsetPlugged) {
			return;
		}
		headsetPlugged = plugged;
		if (plugged) {
			for (DeviceListener listener : listeners) {
				listener.onDevicePlugIn();
			}
			checkVolumeState();
			readId();
		} else {
			idRead = false;
			stopMonitor();
			if (engine != null && engine.isRunning()) {
				engine.stopAll();
			}
			for (DeviceListener listener : listeners) {
				listener.onConnectStateChanged(0);
				listener.onDevicePlugOut();
			}
		}
	}

	public boolean isHeadsetPlugged() {
		return audioManager.isWiredHeadsetOn();
	}

	public boolean isDeviceConnected() {
		return isHeadsetPlugged();
	}

	public boolean isConnected() {
		return isHeadsetPlugged();
	}

	public int getDeviceType() {
		return DEVICE_AUDIO;
	}

	public int getDeviceState() {
		return getDeviceType();
	}

	/** 录音的状态：0 正常，1 录音机起不来，2 读数据出错。 */
	public int getAudioStatus() {
		return AudioCapture.getLastError();
	}

	/** 插着指夹而媒体音量没开到最大时提醒。 */
	public void checkVolumeState() {
		if (isHeadsetPlugged() && !isVolumeMax() && alarmer != null) {
			alarmer.volumeNotMax();
		}
	}

	public void saveVolume() {
		savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public void raiseVolumeToMax() {
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
	}

	public void restoreVolume() {
		if (savedVolume >= 0) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		}
	}

	/** 当前所在的页面：0 体检，1 监护。 */
	public int getSignalLevel() {
		return signalLevel;
	}

	public void setSignalLevel(int signalLevel) {
		this.signalLevel = signalLevel;
	}

	/** 本次监护已进行的秒数（由监护页每秒写入）。 */
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/** 本次监护的开始时间。 */
	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public interface DeviceListener {
		void onConnectStateChanged(int state);

		/** what 2 是脉搏波采样；data 是 SampleProcessor 的五个值，effect 是原始红光值（0 无信号，超过 50000 未放手指）。 */
		void onDataChanged(int what, double[] data, int effect);

		void onDevicePlugIn();

		void onDevicePlugOut();

		void onMonitorData(MonitorDataBean data);

		void onMonitorMustStop();

		void onMonitorStateChanged(int state);

		void onReadIdFinished(int code, int value);
	}

	public interface VolumeAlarmer {
		void volumeNotMax();
	}

	public interface onReadIdListener {
		void startRead();

		void endRead();
	}
}
