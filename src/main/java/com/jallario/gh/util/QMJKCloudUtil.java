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

/**
 * Forwards callbacks to a ResponseHandler by code: 4 carries double[] samples, 5 and 6 carry an
 * int, and 7 and 8 carry a List. The Handler receives what values 1 to 5.
 */
public class QMJKCloudUtil implements EventListener, ApiCallback {
	
	public static QMJKCloudUtil instance;

	private Context context;
	public QmjkDeviceManager deviceManager;
	public CloudManager bluetoothManager;
	ApiCallback listener;
	
	private Handler handler = new CloudLoginHandler(this);
	

	/**
	 * Registers this object with both managers on construction. release() undoes the registration.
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
	 * Returns the existing instance, keeping the first Context, until release() clears it.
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
	public void onStateChanged(int arg0) {
		if (listener != null) {
			listener.onResponse(5, arg0);
		}
		switch (arg0) {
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
	public void onResult(int arg0, Object arg1) {
		
		// The Handler receives arg1 as what 3 even with no listener set. The listener then gets
		// only arg0, as code 6.
		Message msg = handler.obtainMessage();
		msg.what = 3;
		msg.obj = arg1;
		handler.sendMessage(msg);
		
		if (listener != null) {
			listener.onResponse(6, arg0);
		}
		
	}

	/**
	 * Setting null stops listener forwarding. Callbacks still reach the Handler.
	 */
	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}
	
	// 开始升级
	@Override
	public void onMessage(String arg0) {
		TraceLog.logWithCaller("开始升级");
	}

	// 升级进度
	@Override
	public void onMeasureResult(String arg0, int arg1, float arg2, float arg3, int arg4,
			int arg5) {
		TraceLog.logWithCaller("percent=" + arg1);
	}

	
	// 升级失败
	@Override
	public void onRecord(String arg0, int arg1, int arg2, String arg3) {
		TraceLog.logWithCaller("升级失败");
	}

	@Override
	public void onHeartRateList(List arg0) {
		if (listener != null) {
			listener.onResponse(7, arg0);
			
		}
	}
	public void bindDevice(JSONObject object) {
		bluetoothManager.login(object);
	}
	
	@Override
	public void onWaveData(double[] arg0) {
		if (listener != null) {
			listener.onResponse(4, arg0);
		}
	}

	// 停止设备并注销回调
	public void release() {
		// Unregisters from both managers, then clears instance so getInstance builds and registers
		// a new object next time.
		deviceManager.stopSession();
		deviceManager.release();
		deviceManager.removeListener(this);
		bluetoothManager.removeListener(this);
		instance = null;
	}

	@Override
	public void onBatteryLevel(int arg0) {
		switch (arg0) {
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
	public void onResponse(int arg0, Object arg1) {
		// Null payloads are dropped, so a what 4 message always has a non-null obj.
		if (arg1 != null) {
			TraceLog.logWithCaller(arg1.toString());
			
			Message msg = handler.obtainMessage();
			msg.what = 4;
			msg.obj = arg1;
			handler.sendMessage(msg);
		}
	}

	// 升级成功
	@Override
	public void onDeviceName(String arg0) {
		TraceLog.logWithCaller("升级成功");

	}

	@Override
	public void onDataGroups(List arg0) {
		if (listener != null) {
			listener.onResponse(8, arg0);
			
		}
	}
	
	public void configureDevice(JSONObject object) {
		bluetoothManager.addUserInfo(object);
	}

	@Override
	public void onDevicePlugIn() {

		// Plug-in posts what 1 and plug-out posts what 2.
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
	public void onProgress(int arg0) {
		switch (arg0) {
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
	
	public void unbindDevice(JSONObject object) {
		bluetoothManager.updateUserInfo(object);
	}
	
	public void startBluetoothScan() {
		bluetoothManager.logout();
	}

	@Override
	public void onErrorCode(int arg0) {
		handler.sendEmptyMessage(5);

	}

	public void stopDevice() {
		deviceManager.stopSession();

	}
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
