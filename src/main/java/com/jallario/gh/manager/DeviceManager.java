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
 * Device manager of the finger-clip oximeter on the headphone jack: plug detection, media volume, reading the device id, starting/stopping monitoring; it hands the waveform samples and the once-a-second
 * readings (heart rate, SpO2, PI, breath, PWTT, blood pressure) to its listeners. The audio link is CommunicationManager's; the readings
 * come from its native core, and CalculationModel works out the blood pressure from PWTT.
 * <p>
 * Most listener calls arrive on worker threads (the recording thread, the reading thread); UI work must post to the main thread itself.
 */
public class DeviceManager {
	static final String TAG = DeviceManager.class.getSimpleName();

	/** The finger clip on the headphone jack, the value of getDeviceType() (2 is a Bluetooth device). */
	private static final int DEVICE_AUDIO = 1;

	private static DeviceManager instance;
	private static CalculationModel calculationModel;
	/** The device id read last; an empty string before one is read. */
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
	/** Whether the id was read since this plug-in. */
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
	 * Listens for the headset plug broadcast. The initial plug state comes from AudioManager's current state, so the sticky broadcast is not taken for a new plug-in.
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
	 * Built with getInstance(Context) when the Application starts; null before that.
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
	 * For the check screens: readies the manager and a blood-pressure model set up for the current user.
	 */
	public static void init(Activity activity) {
		getInstance(activity);
		calculationModel = new CalculationModel(activity);
		calculationModel.initialize();
	}

	public static CalculationModel getCalculationModel() {
		return calculationModel;
	}

	/** Whether the media volume is at its maximum (the clip is powered by the sound on the headphone jack). */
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

	public void removeReadIdListener(onReadIdListener listener) {
		readIdListeners.remove(listener);
	}

	public void setAlarmer(VolumeAlarmer alarmer) {
		this.alarmer = alarmer;
	}

	/**
	 * The audio link, with this manager's callback put on before each use (the link is a singleton; others may have put on their own).
	 */
	private CommunicationManager engine() {
		CommunicationManager comm = CommunicationManager.getInstance();
		comm.setScanListener(idListener);
		comm.setDataCallback(sampleListener);
		engine = comm;
		return comm;
	}

	/**
	 * Starts monitoring: powers the clip, takes samples and sends a reading every second. Reads the id too when none was read yet. Does nothing while monitoring.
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
		// a monitoring session must not be stopped by the id-reading listener after the first data, so mark the data as in use first.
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

	/** Breaks off the current check without telling the listeners (the caller winds up itself). */
	public void interruptMeasure() {
		stopMonitor();
	}

	/** Stops monitoring and tells each listener that monitoring must stop. */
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
	 * The readings of the last second; null when not monitoring or before there are readings.
	 */
	public MonitorDataBean readMonitorData() {
		return monitoring ? report : null;
	}

	/**
	 * Called by the reading thread every second. The audio link is shared with the measuring SDK, which stops it when it has read the id or can't; when it was stopped while monitoring,
	 * the session starts again, and the samples already in the native core stay.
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
	 * Called by the reading thread every second: takes the readings from the native core; when PWTT has a value the blood-pressure model works out the systolic, and the diastolic follows linearly from it.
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
	 * Reads the device id once at plug-in: powers the clip, looks for the id in the first data received, then powers it off.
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
	 * The id read's result. Takes only ids that start with 484d0001 / 484d0002 (the clip's two models); ReadIdWatcher reports a failure.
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

	/** Ends the id read; only the first caller gets true and reports the result. */
	synchronized boolean endReadingId() {
		boolean reading = readingId;
		readingId = false;
		return reading;
	}

	/** code 0: read (value is model 1 or 2); 1: not read. */
	void finishReadId(int code, int value) {
		for (onReadIdListener listener : readIdListeners) {
			listener.endRead();
		}
		for (DeviceListener listener : listeners) {
			listener.onReadIdFinished(code, value);
		}
	}

	/**
	 * The plug broadcast. Unplugging stops monitoring; the next plug-in reads the id again.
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

	/** The recording state: 0 fine, 1 the recorder won't start, 2 error reading the data. */
	public int getAudioStatus() {
		return AudioCapture.getLastError();
	}

	/** Warns when the clip is plugged in and the media volume is not at its maximum. */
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

	/** The current screen: 0 check, 1 guard. */
	public int getSignalLevel() {
		return signalLevel;
	}

	public void setSignalLevel(int signalLevel) {
		this.signalLevel = signalLevel;
	}

	/** Seconds of this guard session so far (written by the guard screen every second). */
	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/** This guard session's start time. */
	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public interface DeviceListener {
		void onConnectStateChanged(int state);

		/** what 2 is a pulse-wave sample; data holds SampleProcessor's five values, effect the raw red value (0 no signal, over 50000 no finger). */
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
