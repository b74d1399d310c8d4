package com.mimeren.qmjkcloud.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.util.BluetoothReflectUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The connection to the Bluetooth measuring device (a BLE GATT client), a singleton. Scanning uses the system's discovery; BluetoothReceiver hands the results to
 * onDeviceFound; they are filtered by the name prefix bleSearchName, and a bound device found is connected at once. Each step of the connection is
 * timed by TimeoutWatcher, which tells ConnectStepListener of a timeout.
 * The characteristic UUIDs of the device's measuring service are hidden in the source and are not restored here: sendBytes writes only the writeCharacteristic set after connecting,
 * and sends nothing while none is set.
 */
public class BleConnection {

	private static BleConnection instance;

	private Context context;
	private BluetoothAdapter adapter;
	private BluetoothGatt gatt;
	private BluetoothDevice device;
	private final List<BluetoothDevice> deviceList = new ArrayList<>();
	private DataRefreshListener dataRefreshListener;
	ConnectStepListener stepListener;
	private DeviceEventListener deviceEventListener;
	BluetoothGattCharacteristic writeCharacteristic;

	private boolean connected = false;
	private boolean bluetoothEnabled = false;
	private boolean searching = false;
	private boolean bindedFlag = false;
	private boolean autoConnect = true;
	private int mode = 0;
	private final boolean[] flags = new boolean[8];
	private String bindedKey = "";
	private String bleSearchName = "";
	private String firmwareVersion = "";
	private String deviceId = "";

	// read and written by TimeoutWatcher: each step's done flag (true means not timed out; volatile, as the watcher polls them on its own thread), the failure flag and the reconnect count
	String connectAddress;
	int retryCount = 0;
	boolean dfuRunning = false;
	volatile boolean connectTimedOut = false;
	volatile boolean readIdTimedOut = false;
	volatile boolean firmwareTimedOut = false;
	volatile boolean batteryTimedOut = false;
	volatile boolean discoverTimedOut = false;
	boolean connectFailed = false;
	boolean readIdFailed = false;
	boolean firmwareFailed = false;
	boolean batteryFailed = false;
	boolean discoverFailed = false;

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				AppLog.logError("蓝牙设备已连接：" + g.getDevice().getAddress());
				connected = true;
				connectTimedOut = true;
				retryCount = 0;
				if (stepListener != null) stepListener.onConnected();
				if (deviceEventListener != null) deviceEventListener.onConnected();
				g.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				AppLog.logError("蓝牙设备已断开");
				boolean was = connected;
				connected = false;
				writeCharacteristic = null;
				if (was && stepListener != null) stepListener.onDisconnected();
				if (deviceEventListener != null) deviceEventListener.onDisconnected();
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				discoverTimedOut = true;
				if (deviceEventListener != null) deviceEventListener.onReady();
			} else if (deviceEventListener != null) {
				deviceEventListener.onError(status);
			}
		}
	};

	private BleConnection() {
	}

	public static BleConnection getInstance() {
		if (instance == null) {
			instance = new BleConnection();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void initialize() {
		BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = manager == null ? null : manager.getAdapter();
		bluetoothEnabled = adapter != null && adapter.isEnabled();
	}

	public void setDataRefreshListener(DataRefreshListener l) {
		dataRefreshListener = l;
	}

	public void setConnectStepListener(ConnectStepListener l) {
		stepListener = l;
	}

	public void setDeviceEventListener(DeviceEventListener l) {
		deviceEventListener = l;
	}

	public boolean isConnected() {
		return connected;
	}

	public String getBleAddress() {
		return device == null ? "" : device.getAddress();
	}

	/** The key (Bluetooth address) of the device being connected. */
	public String getBleKey() {
		return getBleAddress();
	}

	/** The bound device's key; empty when none is bound. */
	public String getBindedKey() {
		return bindedKey;
	}

	public BluetoothDevice getBondedDevice() {
		return device;
	}

	public BluetoothDevice getDevice() {
		return device;
	}

	public List<BluetoothDevice> getDeviceList() {
		return deviceList;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBleMode(int mode) {
		this.mode = mode;
	}

	public void setBleFlag(int index, boolean flag) {
		flags[index] = flag;
	}

	public void setBindAddress(String key) {
		bindedKey = key;
		CloudPrefs.getInstance().setBleAddress(key);
	}

	public void setBleAddress(String address) {
		connectAddress = address;
	}

	public String getBleSearchName() {
		return bleSearchName;
	}

	public void setBleSearchName(String name) {
		bleSearchName = name;
	}

	public void setSearching(boolean searching) {
		this.searching = searching;
	}

	public void setBindedFlag(boolean flag) {
		bindedFlag = flag;
	}

	public void setAutoConnect(boolean autoConnect) {
		this.autoConnect = autoConnect;
	}

	public void setBluetoothEnabled(boolean enabled) {
		bluetoothEnabled = enabled;
		if (!enabled) {
			connected = false;
		}
	}

	/** Starts scanning; reports 32 without Bluetooth, 29 with Bluetooth off. */
	public void startBleScan() {
		if (adapter == null) {
			if (deviceEventListener != null) deviceEventListener.onError(32);
			return;
		}
		if (!bluetoothEnabled) {
			if (deviceEventListener != null) deviceEventListener.onError(29);
			return;
		}
		searching = true;
		deviceList.clear();
		adapter.startDiscovery();
	}

	public void stop() {
		searching = false;
		if (adapter != null) {
			adapter.cancelDiscovery();
		}
	}

	public void onDeviceFound(BluetoothDevice found, int rssi) {
		if (found == null || deviceList.contains(found)) {
			return;
		}
		String name = found.getName();
		if (!TextUtils.isEmpty(bleSearchName) && (name == null || !name.startsWith(bleSearchName))) {
			return;
		}
		AppLog.logError("发现蓝牙设备：" + found.getAddress() + " rssi=" + rssi);
		deviceList.add(found);
		if (dataRefreshListener != null) {
			dataRefreshListener.refresh();
		}
		if ((bindedFlag || autoConnect && mode != 0) && !connected && found.getAddress().equals(bindedKey)) {
			bindedFlag = false;
			stop();
			connectDevice(found.getAddress());
		}
	}

	/** Goes on connecting once bonding is done. */
	public void proceed() {
		if (!connected && !TextUtils.isEmpty(connectAddress)) {
			connectDevice(connectAddress);
		}
	}

	void connectDevice(String address) {
		if (adapter == null || TextUtils.isEmpty(address)) {
			return;
		}
		connectAddress = address;
		connectTimedOut = false;
		discoverTimedOut = false;
		connectFailed = false;
		device = adapter.getRemoteDevice(address);
		if (stepListener != null) stepListener.onStepStarted(1);
		if (gatt != null) {
			gatt.close();
		}
		gatt = device.connectGatt(context, false, gattCallback);
		new Thread(new TimeoutWatcher(this, 1, 10)).start();
	}

	public void sendBytes(byte[] bytes) {
		if (gatt != null && writeCharacteristic != null) {
			writeCharacteristic.setValue(bytes);
			gatt.writeCharacteristic(writeCharacteristic);
		}
	}

	public void prepareDfu(String address) {
		dfuRunning = true;
		connectAddress = address;
	}

	public void startFirmwareUpdate() {
		dfuRunning = true;
		if (deviceEventListener != null) {
			deviceEventListener.onDfuStart();
		}
	}

	public void disconnect() {
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			gatt = null;
		}
		if (connected) {
			connected = false;
			if (stepListener != null) stepListener.onDisconnected();
		}
		writeCharacteristic = null;
	}

	/** Removes the bond with the current device. */
	void unpair() {
		if (device != null && device.getBondState() != BluetoothDevice.BOND_NONE) {
			try {
				BluetoothReflectUtil.removeBond(device.getClass(), device);
			} catch (Exception e) {
				AppLog.logError(e.toString());
			}
		}
	}

	/** Clears the GATT cache, then closes the connection. */
	void clearCache() {
		if (gatt != null) {
			try {
				Method refresh = gatt.getClass().getMethod("refresh");
				refresh.invoke(gatt);
			} catch (Exception e) {
				AppLog.logError(e.toString());
			}
			gatt.close();
			gatt = null;
		}
	}

	/** Disconnects and resets after a step timed out. */
	void finishTimeout() {
		dfuRunning = false;
		retryCount = 0;
		disconnect();
	}
}
