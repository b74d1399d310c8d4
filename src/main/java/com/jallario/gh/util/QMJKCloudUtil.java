/*
 * Wraps the SDK's device manager and cloud manager: the constructor starts Bluetooth, configures
 * the device manager and registers this object as a listener on both. Events meant for the caller
 * go to the single ApiCallback set through setListener, as code 4 for wave data, 5 for state, 6
 * for a result code, 7 for heart-rate lists and 8 for data groups. Plug-in, plug-out, results,
 * responses and errors are instead posted to a CloudLoginHandler as what 1 to 5. One shared object
 * lives in the static field until release clears it.
 */
package com.jallario.gh.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jallario.gh.base.TraceLog;
import com.jallario.gh.manager.ApiCallback;
import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.manager.CloudManager;
import com.mimeren.qmjkcloud.manager.QmjkDeviceManager;

import java.util.List;

import org.json.JSONObject;

public class QMJKCloudUtil implements EventListener, ApiCallback {
	
	/**
	 * Public and static, so getInstance() returns whatever is stored here, including null before
	 * creation or after release.
	 */
	public static QMJKCloudUtil instance;

	private Context context;
	public QmjkDeviceManager deviceManager;
	public CloudManager bluetoothManager;
	/**
	 * Holds one listener only; a later setListener replaces it, and null stops all forwarding.
	 */
	ApiCallback listener;
	
	private Handler handler = new CloudLoginHandler(this);
	

	/**
	 * Bluetooth is started and the app id and BLE mode are set before addListener; the cloud
	 * manager gets this same object as its listener.
	 */
	public QMJKCloudUtil(Context context) {
		this.context = context;
		// 初始化设备管理器并注册回调
		deviceManager = QmjkDeviceManager.getInstance(context);
		deviceManager.startBluetooth();
		deviceManager.setAppId("YOUR_APP_ID");
		deviceManager.setBleMode(1);
		deviceManager.addListener(this);
		
		bluetoothManager = CloudManager.getInstance(context);
		bluetoothManager.addListener(this);
		
	}

	/**
	 * Creates the object on the first call only; later calls ignore their Context.
	 */
	public static QMJKCloudUtil getInstance(Context context) {
		if (instance == null)
			instance = new QMJKCloudUtil(context);
		return instance;
	}
	
	
	public static QMJKCloudUtil getInstance() {
		return instance;
	}

	public QmjkDeviceManager getDeviceManager() {
		return deviceManager;
	}

	public QmjkDeviceManager get() {
		return deviceManager;
	}
	
	@Override
	public void onStateChanged(int state) {
		if (listener != null) {
			listener.onResponse(5, state);
		}
		switch (state) {
		case -1:
			TraceLog.logWithCaller("连接超时");
			break;
		case 0:
			TraceLog.logWithCaller("断开连接");
			break;
		case 2:
			TraceLog.logWithCaller("连接成功");
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(int code, Object data) {
		
		// The Handler receives data as what 3 even with no listener set. The listener then gets
		// only code, as code 6.
		Message msg = handler.obtainMessage();
		msg.what = 3;
		msg.obj = data;
		handler.sendMessage(msg);
		
		if (listener != null) {
			listener.onResponse(6, code);
		}
		
	}

	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}
	
	// 开始升级
	@Override
	public void onMessage(String message) {
		TraceLog.logWithCaller("开始升级");
	}

	// 升级进度
	@Override
	public void onMeasureResult(String deviceId, int type, float firstValue, float secondValue, int firstExtra,
			int secondExtra) {
		TraceLog.logWithCaller("percent=" + type);
	}

	
	// 升级失败
	@Override
	public void onRecord(String deviceId, int type, int value, String extra) {
		TraceLog.logWithCaller("升级失败");
	}

	@Override
	public void onHeartRateList(List devices) {
		if (listener != null) {
			listener.onResponse(7, devices);
			
		}
	}
	/**
	 * Passes the object to the cloud manager's login.
	 */
	public void bindDevice(JSONObject object) {
		bluetoothManager.login(object);
	}
	
	@Override
	public void onWaveData(double[] values) {
		if (listener != null) {
			listener.onResponse(4, values);
		}
	}

	// 停止设备并注销回调
	public void release() {
		// Stops the session before releasing the manager and detaching both listeners; clearing
		// instance lets the next getInstance(Context) build a fresh object.
		deviceManager.stopSession();
		deviceManager.release();
		deviceManager.removeListener(this);
		bluetoothManager.removeListener(this);
		instance = null;
	}

	@Override
	public void onBatteryLevel(int bondState) {
		switch (bondState) {
		case 4:
			TraceLog.logWithCaller("正在绑定");
			break;
		case 5:
			TraceLog.logWithCaller("已绑定");
			break;
		case 6:
			TraceLog.logWithCaller("已解绑");
			break;
		default:
			break;
		}
	}

	@Override
	public void onResponse(int statusCode, Object response) {
		if (response != null) {
			TraceLog.logWithCaller(response.toString());
			
			Message msg = handler.obtainMessage();
			msg.what = 4;
			msg.obj = response;
			handler.sendMessage(msg);
		}
	}

	// 升级成功
	@Override
	public void onDeviceName(String name) {
		TraceLog.logWithCaller("升级成功");

	}

	@Override
	public void onDataGroups(List groups) {
		if (listener != null) {
			listener.onResponse(8, groups);
			
		}
	}
	
	/**
	 * Passes the object to the cloud manager's addUserInfo.
	 */
	public void configureDevice(JSONObject object) {
		bluetoothManager.addUserInfo(object);
	}

	@Override
	public void onDevicePlugIn() {

		handler.sendEmptyMessage(1);
	}

	@Override
	public void onDevicePlugOut() {
		handler.sendEmptyMessage(2);
	}
	
	

	public void startDevice() {
		deviceManager.startSession();
	}

	@Override
	public void onProgress(int adapterState) {
		switch (adapterState) {
		case 1:
			TraceLog.logWithCaller("蓝牙开启中");
			break;
		case 2:
			TraceLog.logWithCaller("蓝牙已开启");
			break;
		case 3:
			TraceLog.logWithCaller("蓝牙关闭中");
			break;
		case 4:
			TraceLog.logWithCaller("蓝牙已关闭");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Passes the object to the cloud manager's updateUserInfo.
	 */
	public void unbindDevice(JSONObject object) {
		bluetoothManager.updateUserInfo(object);
	}
	
	/**
	 * Calls the cloud manager's logout.
	 */
	public void startBluetoothScan() {
		bluetoothManager.logout();
	}

	@Override
	public void onErrorCode(int errorCode) {
		// The error code is not attached, so the handler learns only that an error arrived.
		handler.sendEmptyMessage(5);

	}

	public void stopDevice() {
		deviceManager.stopSession();

	}
	/**
	 * getReadingOne to getReadingNine return, in order, the device manager's rate, oxygen, PI, low
	 * pressure, high pressure, breath, PWTT, AWX and wave-width results.
	 */
	public double getReadingOne() {
		return deviceManager.getRateResult();
	}
	public double getReadingTwo() {
		return deviceManager.getOxygenResult();
	}
	public double getReadingThree() {
		return deviceManager.getPiResult();
	}

	public double getReadingFour() {
		return deviceManager.getLowPressureResult();
	}

	public double getReadingFive() {
		return deviceManager.getHighPressureResult();
	}

	public double getReadingSix() {
		return deviceManager.getBreathResult();
	}

	public double getReadingSeven() {
		return deviceManager.getPwttResult();
	}

	public double getReadingEight() {
		return deviceManager.getAwxResult();
	}

	public double getReadingNine() {
		return deviceManager.getWaveWidthResult();
	}

	public double getHRV() {
		return deviceManager.getHrvResult();
	}

	public double getDrug() {
		return deviceManager.getDrugResult();
	}

	/** The cloud's pregnancy prediction: a value over 0 means yes. */
	public boolean getPreg() {
		return deviceManager.getPregResult() > 0;
	}

	// the manager edition's autonomic, parasympathetic, stamina, balance and mental scores: the SDK does not compute these (calculateHRV.do answers one value), so the readings are 0 (not valid)
	public double getANS() {
		return 0;
	}

	public double getPNS() {
		return 0;
	}

	public double getPhysical() {
		return 0;
	}

	public double getBalance() {
		return 0;
	}

	public double getMentalscore() {
		return 0;
	}

	public boolean isConnected() {
		return deviceManager.isBleConnected();
	}

	public BluetoothDevice getConnectedDevice() {
		return deviceManager.getBondedDevice();
	}

	public void connect(String address) {
		deviceManager.connectBleDevice(address);
	}

	public void disconnect() {
		deviceManager.stopBleDevice();
	}

}
