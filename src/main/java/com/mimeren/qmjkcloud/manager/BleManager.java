/*
 * Manages a single Bluetooth LE link as a lazily created singleton: it scans for devices whose
 * name starts with a search prefix, connects through BluetoothGatt, finds the characteristics it
 * needs, then runs a chained start-up sequence. After service discovery, initFunction enables
 * notifications on the read characteristic; a successful descriptor write calls readBattery, the
 * battery reply calls readFirmwareVersion, the version read calls readID, and the ID reply is
 * accepted locally or checked against a server before listeners hear that the device is ready.
 * Each step starts a background watcher keyed by a type code that polls a success flag set by the
 * GATT callback; on expiry it sets a matching timeout flag that halts the chain and disconnects.
 * Disconnects are routed by bleCloseStatus to finish a DFU switch, close normally or retry the
 * connection. The GATT callback, the scan and watcher threads and the handlers all share the same
 * instance fields.
 */
package com.mimeren.qmjkcloud.manager;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lib.audiocommunicate.CCommunicationManager;
import com.mimeren.qmjkcloud.config.QLog;
import com.mimeren.qmjkcloud.config.QmjkPreferences;
import com.mimeren.qmjkcloud.config.State;
import com.mimeren.qmjkcloud.entity.BLEDeviceBean;
import com.mimeren.qmjkcloud.util.ClsUtils;
import com.mimeren.qmjkcloud.util.QmjkHttpUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers must call init with a Context, set a BLEConnectStatusListener and then call startBLE
 * before any method that uses mBluetoothAdapter or mBluetoothManager, because both are assigned
 * only in startBLE and most public methods dereference them first.
 */
public class BleManager {
    /**
     * onServicesDiscovered compares discovered characteristics against CHAR_CONTRl, CHAR_NAME,
     * CHAR_LEVEL, DFU_CONTRl and the two version UUIDs by string equality, and
     * onCharacteristicRead matches the two version UUIDs directly.
     */
    private static final UUID SERVICE_HEARTRATE = UUID.fromString("");

    private static final UUID CHAR_MEASURE = UUID.fromString("");
    private static final UUID CHAR_LOCATION = UUID.fromString("");
    private static final UUID SERVICE_BATTERY = UUID.fromString("");

    private static final UUID CHAR_LEVEL = UUID.fromString("");

    private static final UUID SERVICE_INFO = UUID.fromString("");

    private static final UUID CHAR_NAME = UUID.fromString("");

    private static final UUID SERVICE_PULSE = UUID.fromString("");

    private static final UUID CHAR_PULSE = UUID.fromString("");

    private static final UUID CHAR_CONTRl = UUID.fromString("");
    private static final UUID DFU_CONTRl = UUID.fromString("");

    private static final UUID SN_CONTRl = UUID.fromString("");

    private static final UUID SERVICE_ID = UUID.fromString("");

    private static final UUID CHAR_WRITE_ID = UUID.fromString("");

    private static final UUID CHAR_READ_ID = UUID.fromString("");

    private static final UUID CHAR_FIRMWARE_VERSION = UUID.fromString("");

    private static final UUID CHAR_HARDWARE_VERSION = UUID.fromString("");

    /**
     * These stay null until onServicesDiscovered assigns them for the current connection.
     * writecharac and readcharac are picked by a substring test on the UUID text, not by the UUID
     * constants above.
     */
    private BluetoothGattCharacteristic writecharac, readcharac, Lightcharac, BleInfocharac, Butterycharac, Dfucharac, firmwarecharac, hardwarecharac;

    private static final String COMMAND_RW_SERVICE = "1523";
    private static final String COMMAND_READWRITE_FULLCHAR = "";
    private static final String COMMAND_READ_FULLCHAR = "";
    private static final String COMMAND_WRITE_FULLCHAR = "";
    private static final String COMMAND_READ_CHAR = "1524";
    private static final String COMMAND_WRITE_CHAR = "1525";

    /**
     * Created by getInstance and never replaced, so every field below is process-wide state shared
     * by all callers.
     */
    private static BleManager mBleManager = null;
    /**
     * Retry limit shared by the normal-disconnect, notification and DFU reconnect counters. The
     * normal and notify counters are incremented before a ">" test, so failures 1, 2 and 3 retry
     * and the fourth reports an error. The DFU counter is tested with ">=" before incrementing, so
     * it retries at 0, 1 and 2 and reports at 3.
     */
    private static final int REPEAT_CONNECT_COUNT = 3;
    private Context context;
    private CCommunicationManager mCCommunicationManager;
    private BluetoothManager mBluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * When true, a finished firmware-version read does not go on to readID, so the start-up chain
     * stops after reporting the version.
     */
    public boolean isExamineFirmwareVersion;
    /**
     * mBleDeviceBeans, mBluetoothDevices and mBluetoothAddress are filled together by addBleDevice
     * and cleared together at the start of each scan. The address list is what the DFU branch of
     * the scan loops searches for scanAddress.
     */
    private List<BLEDeviceBean> mBleDeviceBeans = new ArrayList<>();
    private List<BluetoothGattService> mBleServices;
    private List<BluetoothDevice> mBluetoothDevices = new ArrayList<>();
    private List<String> mBluetoothAddress = new ArrayList<>();
    private BLEScanListener mScanListener;
    /**
     * Set to CONNECT_SUCCESS only in the STATE_CONNECTED path and back to DISCONNECT after any
     * STATE_DISCONNECTED; isConnected reads it, and watcher types 2 to 6 stop silently once it
     * turns false.
     */
    private State state = State.DISCONNECT;
    /**
     * Recorded on each connection and cleared on disconnect; disconnectBleDeviceByCommand does
     * nothing unless this device is still in the manager's connected GATT list.
     */
    private BluetoothDevice bindedDevice;
    private BLEConnectStatusListener mConnectStatusListener;
    private String searchName;
    private String deviceId;
    private FirmwareInfoLisener firmwareInfoLisener;
    private BluetoothGattCharacteristic Pulsecharac;
    private int middleIR, middleRED;
    /**
     * Sliding window of the latest IR and RED samples for exeMedianFiltering; the Handle lists
     * receive sorted copies so the window itself keeps arrival order for removing the oldest
     * entry.
     */
    private List<Integer> fingerMiddleIR = new ArrayList<>();
    private List<Integer> fingerMiddleRED = new ArrayList<>();
    private List<Integer> fingerMiddleIRHandle = new ArrayList<>();
    private List<Integer> fingerMiddleREDHandle = new ArrayList<>();
    /**
     * Stays -1 until the first successful battery notification stores a value in the 0 to 255
     * range.
     */
    private int deviceBattery = -1;
    private String firmwareVersion;
    private String hardwareVersion;
    private String bindedAddress;
    /**
     * Passed unchanged to FirmwareInfoLisener.startTemperateTest once the device ID has been
     * accepted; set through setFlashlight.
     */
    private int flashType = 0;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that first calls getInstance, and every postDelayed runnable in this class runs on that
     * thread. Its handleMessage reconnects to scanAddress for any message it receives.
     */
    private Handler mConnectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            QLog.log("" + scanAddress);
            connect(scanAddress);
        }
    };

    /**
     * isNewAPI marks classic discovery as active and isOldAPI marks the LE scan as active;
     * startScan switches between them and stopScan uses them to decide what to cancel.
     */
    boolean isOldAPI = false;
    boolean isNewAPI = true;
    private boolean isScanning = false;
    /**
     * Per-connection success flags, all reset in exeConnect. The GATT callback sets them and
     * startTimeoutCheck polls them; isConnectSuccess is set by the first onServicesDiscovered, not
     * by the connect callback, so both watcher types 1 and 5 end only once services are found.
     */
    private boolean isConnectSuccess = false;
    private boolean isReadIDSuccess = false;
    private boolean isReadVersionSuccess = false;
    private boolean isReadBattarySuccess = false;
    private boolean isEnableNotifySuccess = false;
    /**
     * Retry counters compared against REPEAT_CONNECT_COUNT; the normal and notify counters are
     * reset after a successful ID reply.
     */
    private int repeatConnectByDfu = 0;
    private int repeatConnectByDiscover = 0;
    private int repeatConnectByNormal = 0;
    private int repeatConnectByNotify = 0;
    /**
     * Reset to false in exeConnect and initFunction; while true, onServicesDiscovered runs
     * initFunction only when the device name passes its contains test.
     */
    private boolean isWaitingBondedByConnect = false;
    /**
     * Each timeout flag is set by the matching watcher when it expires and checked by the callback
     * that would start the next step, so a late reply cannot restart a chain that was already
     * abandoned.
     */
    private boolean isExeConnectTimeout = false;
    private boolean isReadIDTimeout = false;
    private boolean isReadFirmwareVersionTimeout = false;
    private boolean isDiscoverServicesTimeout = false;
    private boolean isReadBatteryTimeout = false;
    private boolean isEnableNotifyTimeout = false;

    /**
     * Callback for the LE scan; any exception thrown by addBleDevice is printed and swallowed here
     * rather than escaping into the Bluetooth callback.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            try {
                addBleDevice(device, rssi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives every GATT event for the current connection on a Bluetooth binder thread, so its
     * field updates race with the scan threads, the watcher threads and the handler runnables.
     */
    private BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            UUID uuid = characteristic.getUuid();
            int index;
            StringBuffer sb = new StringBuffer();
            byte[] data = characteristic.getValue();
            // Every branch below reads data[2], so frames shorter than three bytes are passed to
            // the superclass and otherwise ignored.
            if (data == null || data.length < 3) {
                super.onCharacteristicChanged(gatt, characteristic);
                return;
            }
            for (index = 0; index < data.length; index++) {
                sb.append(String.format("", data[index]));
            }
            // Notifications on the read characteristic are dispatched by data[0] as the reply code
            // and, in most branches, data[2] as a result code.
            if (uuid.equals(readcharac.getUuid())) {
                switch (data[0]) {
                    case 0x12:
                        // Result codes 1 and 2 mark the device ID as illegal in both the SDK core
                        // and preferences and tell the firmware listener; any other code carries
                        // the ID payload.
                        switch (data[2]) {
                            case 1:
                                QLog.log("");
                                DeviceCore.getInstance(context).getSdkCore().setLegalBLEDeviceID(false);
                                QmjkPreferences.getInstance().setLegalBLEDeviceID(false);
                                firmwareInfoLisener.getErrorID();
                                break;
                            case 2:
                                QLog.log("");
                                DeviceCore.getInstance(context).getSdkCore().setLegalBLEDeviceID(false);
                                QmjkPreferences.getInstance().setLegalBLEDeviceID(false);
                                firmwareInfoLisener.getErrorID();
                                break;
                            default:
                                if (data.length < 5) {
                                    break;
                                }
                                // Only the first ID reply per connection is processed; duplicates
                                // return at once without calling the superclass. Setting the flag
                                // also ends the 5-second type-2 watcher started by readID.
                                if (!isReadIDSuccess) {
                                    isReadIDSuccess = true;
                                    QLog.log("");
                                    // Keeps the bytes from index 2 up to length minus 4, dropping
                                    // two leading and three trailing bytes, so the array holds
                                    // length minus 5 entries. An 18-byte frame gives indexes 2 to
                                    // 14, which is 13 entries, the only size that is turned into
                                    // an ID below.
                                    String[] clearArr = new String[data.length - 5];
                                    for (index = 0; index < data.length; index++) {
                                        if (index > 1 && index < data.length - 3) {
                                            clearArr[index - 2] = String.format("", data[index]);
                                        }
                                    }
                                    String s = "";
                                    // Entries 2 and 3 are parsed with Integer.parseInt, entries 8
                                    // to 12 are appended as they are, and the rest go through
                                    // toStringHex. Spaces after entries 3, 5, 7, 8, 9 and 10 give
                                    // seven fields, [0-3] [4-5] [6-7] [8] [9] [10] [11-12], which
                                    // getExistIDByServer maps to productCode, productPlace,
                                    // sellPlace, year, month, batch and seriID. Any other size
                                    // leaves s empty.
                                    if (clearArr.length == 13) {
                                        for (int i = 0, l = clearArr.length; i < l; i++) {
                                            if (i == 2 || i == 3) {
                                                s += Integer.parseInt(clearArr[i]);
                                            } else if (i == 8 || i == 9 || i == 10 || i == 11 || i == 12) {
                                                s += clearArr[i];
                                            } else {
                                                s += toStringHex(clearArr[i]);
                                            }
                                            if (i == 3 || i == 5 || i == 7 || i == 8 || i == 9 || i == 10) {
                                                s += " ";
                                            }
                                        }
                                    }
                                    deviceId = s;
                                    firmwareInfoLisener.getSN(s);
                                    // An ID already accepted in preferences lets the device report
                                    // ready (status 2) and start the test at once; otherwise
                                    // readiness waits for the server reply handled by
                                    // existIdHandler.
                                    if (!QmjkPreferences.getInstance().getLegalBLEDeviceID()) {
                                        QLog.log("");
                                        getExistIDByServer(s);
                                    } else {
                                        QLog.log("");
                                        if (mConnectStatusListener != null) {
                                            mConnectStatusListener.getConnectStatus(2);
                                        }
                                        firmwareInfoLisener.startTemperateTest(flashType);
                                    }
                                    // A valid ID ends the start-up chain, so the normal and notify
                                    // retry budgets start fresh for the next disconnect.
                                    repeatConnectByNormal = 0;
                                    repeatConnectByNotify = 0;
                                } else {
                                    return;
                                }
                                break;
                        }
                        break;
                    case 0x42:
                        switch (data[2]) {
                            case 1:
                                // Result code 1 reports -100 as the battery value, which the
                                // listener receives instead of a level.
                                firmwareInfoLisener.getBattery(-100);
                                isReadBattery = false;
                                break;
                            default:
                                if (data.length < 5) {
                                    break;
                                }
                                // The mask turns the signed byte into 0 to 255, so a raw byte of
                                // -56 is stored as 200.
                                int battary = data[4] & 0xff;
                                deviceBattery = battary;
                                QLog.log("" + (data[2] & 0xff) + " " + (data[3] & 0xff) + " " + battary);
                                isReadBattarySuccess = true;
                                firmwareInfoLisener.getBattery(battary);
                                // isReadBattery is set by callers through setReadBattery for a
                                // standalone battery query; only when it is false does the reply
                                // continue the start-up chain to readFirmwareVersion, and it is
                                // cleared either way.
                                if (!isReadBattery) {
                                    if (isReadBatteryTimeout) {
                                        QLog.log("因readBattary超时，停止启动readFirmwareVersion");
                                        return;
                                    }
                                    readFirmwareVersion();
                                }
                                isReadBattery = false;
                                break;
                        }
                        break;
                    case 0x24:
                        switch (data[2]) {
                            case 1:
                                QLog.log("");
                                break;
                            default:
                                QLog.log("重启设备成功");
                                break;
                        }
                        break;
                    case 0x22:
                        byte bleerror = data[2];
                        QLog.log("断开设备成功");
                        break;
                    case 0x32:
                        // data[1] equal to 1 marks a status frame whose data[2] selects the
                        // listener call; any other value marks a measurement frame.
                        switch (data[1]) {
                            case 1:
                                switch (data[2]) {
                                    case 1:
                                        firmwareInfoLisener.getFinger(2);
                                        break;
                                    case 2:
                                        QLog.log("电量低，无法测量");
                                        firmwareInfoLisener.getTestStatus(4);
                                        break;
                                    case 3:
                                        QLog.log("");
                                        firmwareInfoLisener.getTestStatus(5);
                                        break;
                                }
                                break;
                            default:
                                firmwareInfoLisener.getFinger(1);
                                // A measurement frame must be exactly 20 bytes: three samples of
                                // six bytes starting at index 2, 8 and 14, each holding three IR
                                // bytes followed by three RED bytes.
                                if (data.length == 20) {
                                    int ir, red;
                                    for (int i = 2; i < 20; i++) {
                                        if ((i - 2) % 6 == 0) {
                                            // Masking the first byte to six bits and testing above
                                            // 0x1F checks bit 5 of that byte, bit 21 of the 24-bit
                                            // value, as a sign bit. For bytes 0x3F 0xFF 0xFF,
                                            // byteToInt with takeback gives 1 and the negation
                                            // makes ir equal to -1; for 0x00 0x01 0x00 ir is 256.
                                            if ((data[i] & 0x3F) > 0x1F) {
                                                byte b = (byte) (data[i] + data[i + 1] + data[i + 2]);
                                                b = (byte) (~b + 1);
                                                ir = -byteToInt(data, true, true, i);
                                            } else {
                                                byte b = (byte) (data[i] + data[i + 1] + data[i + 2]);
                                                ir = byteToInt(data, false, true, i);
                                            }
                                            if ((data[i + 3] & 0x3F) > 0x1F) {
                                                byte b = (byte) (data[i + 3] + data[i + 4] + data[i + 5]);
                                                b = (byte) (~b + 1);
                                                red = -byteToInt(data, true, false, i);
                                            } else {
                                                byte b = (byte) (data[i + 3] + data[i + 4] + data[i + 5]);
                                                red = byteToInt(data, false, false, i);
                                            }
                                            // Called once per six-byte sample, three times per
                                            // frame, with both values divided by 32 using Java
                                            // integer division, which truncates toward zero: 6400
                                            // becomes 200 and -1 becomes 0.
                                            mCCommunicationManager.exeTestByBLE((ir / 32), (red / 32));
                                        }
                                    }

                                } else {
                                    QLog.log("illegal!!!");
                                }
                                break;
                        }
                        break;
                    default:
                        break;
                }
            } else if (uuid.equals(writecharac.getUuid())) {
                // Notifications on the write characteristic are only logged according to their
                // result byte and change no state.
                switch (data[2]) {
                    case 1:
                        QLog.log("");
                        break;
                    case 2:
                        QLog.log("");
                        break;
                    case 3:
                        QLog.log("");
                        break;
                    default:
                        QLog.log("");
                        break;
                }
            } else if (uuid.equals(Dfucharac.getUuid())) {
                // DFU characteristic replies with code 0x20 map data[2] to listener calls: 0
                // reports switch failure 2, 2 reports failure 1, 4 reports the descriptor failure,
                // and 1 is only logged.
                switch (data[0]) {
                    case 0x20:
                        switch (data[2]) {
                            case 0:
                                QLog.log("电量低无法进入DFU");
                                firmwareInfoLisener.getDFUModeSwitchFail(2);
                                break;
                            case 1:
                                QLog.log("");
                                break;
                            case 2:
                                QLog.log("");
                                firmwareInfoLisener.getDFUModeSwitchFail(1);
                                break;
                            case 4:
                                firmwareInfoLisener.getDFUModeSwitchFailCCCD();
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
            super.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            final UUID uuid = characteristic.getUuid();
            if (uuid.equals(CHAR_FIRMWARE_VERSION)) {
                // The bytes are decoded with the platform default charset; the read status is not
                // consulted before the value is used.
                String version = new String(characteristic.getValue());
                firmwareVersion = version;
                QLog.log("" + version);
                isReadVersionSuccess = true;
                // The chain goes on to readID only when no URL update, version check or
                // hardware-version read is in progress and the firmware watcher has not expired;
                // the listener still receives the version in every case.
                if (!isFirmwareUpdateByUrl) {
                    if (!isExamineFirmwareVersion) {
                        if (!isReadHardwareVersion) {
                            if (isReadFirmwareVersionTimeout) {
                                QLog.log("因readBattary超时，停止启动readFirmwareVersion");
                                return;
                            }
                            readID();
                        }
                    }
                }
                firmwareInfoLisener.getFirmwareVersion(version);
            } else if (uuid.equals(CHAR_HARDWARE_VERSION)) {
                // A hardware-version read always chains into a firmware-version read. Because
                // isReadHardwareVersion stays true until setReadHardwareVersion(false), that
                // follow-up read reports the version without continuing to readID.
                String version = new String(characteristic.getValue());
                hardwareVersion = version;
                QLog.log("" + version);
                readFirmwareVersion();
            }
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            QLog.log("onCharacteristicWrite");
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                QLog.log("BluetoothProfile.STATE_CONNECTED---status:" + status);
                // The device and address are recorded even when the connect watcher has already
                // expired, so removeBindedDevice still has an address for a link that was
                // abandoned.
                bindedDevice = gatt.getDevice();
                bindedAddress = bindedDevice.getAddress();
                if (isExeConnectTimeout) {
                    QLog.log("因exeConnect超时，停止启动onServicesDiscovered");
                    return;
                }
                if (mConnectStatusListener != null) {
                    mConnectStatusListener.connectSuccess();
                }
                if (mBluetoothGatt != null) {
                    QLog.log("" + mBluetoothGatt.getDevice().getAddress());
                    if (mConnectStatusListener != null) {
                        mConnectStatusListener.startDiscoverService();
                    }
                    // Service discovery is given 20 seconds by a type-5 watcher, which ends once
                    // onServicesDiscovered sets isConnectSuccess.
                    mBluetoothGatt.discoverServices();
                    startTimeoutCheck(5, 20);
                }
                state = State.CONNECT_SUCCESS;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                QLog.log("BluetoothProfile.STATE_DISCONNECTED---status:" + status);
                // Any non-success status forces bleCloseStatus to 3, which falls into the default
                // branch below, so even an expected DFU disconnect is treated as an error when the
                // stack reports a failure status.
                switch (status) {
                    case BluetoothGatt.GATT_SUCCESS:
                        break;
                    default:
                        bleCloseStatus = 3;
                        break;
                }
                refreshDeviceCache();
                // bleCloseStatus is 1 after startDfu, 2 for an ordinary disconnect, 4 after the
                // DFU switch has been handled, and 3 after a failure status. Case 1 reports the
                // DFU switch one second later and moves to 4; case 4 returns to 2.
                switch (bleCloseStatus) {
                    case 1:
                        QLog.log("");
                        bleCloseStatus = 4;
                        mConnectHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                firmwareInfoLisener.getDFUModeSwitchSuccess();
                            }
                        }, 1000);
                        break;
                    case 2:
                        QLog.log("正常断开：原因执行disconnect");
                        bleCloseStatus = 2;
                        close();
                        if (mConnectStatusListener != null) {
                            mConnectStatusListener.getConnectStatus(0);
                        }
                        break;
                    case 4:
                        bleCloseStatus = 2;
                        break;
                    // Unexpected disconnect: DFU state and scanAddress are cleared, the old GATT
                    // is closed, and the link is retried through connect against normalAddress.
                    // Starting from 0, the first three failures each call repeatConnect, and the
                    // fourth resets the counter and calls getDisconnectByError with the GATT
                    // status.
                    default:
                        QLog.log("异常断开：原因不明，执行close");
                        isDFUMode = false;
                        scanAddress = "";
                        bleCloseStatus = 2;
                        close();
                        repeatConnectByNormal++;
                        if (repeatConnectByNormal > REPEAT_CONNECT_COUNT) {
                            repeatConnectByNormal = 0;
                            if (mConnectStatusListener != null) {
                                mConnectStatusListener.getDisconnectByError(status);
                            }
                        } else {
                            QLog.log("");
                            if (mConnectStatusListener != null) {
                                mConnectStatusListener.repeatConnect(status);
                            }
                            connect(normalAddress);
                        }
                        break;
                }
                // Applied after every branch, so isConnected is false and bindedDevice is null
                // before any delayed runnable or retry starts.
                state = State.DISCONNECT;
                bindedDevice = null;
            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {
                QLog.log("BluetoothProfile.STATE_DISCONNECTING");
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {
                QLog.log("BluetoothProfile.STATE_CONNECTING");
            }
            super.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt,
                                     BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            QLog.log("onDescriptorRead---status:" + status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            // isEnableNotifySuccess is set before the status is checked, so the type-6 watcher
            // ends on a failed write as well as on a successful one.
            super.onDescriptorWrite(gatt, descriptor, status);
            QLog.log("onDescriptorWrite---status:" + status);
            isEnableNotifySuccess = true;
            switch (status) {
                case BluetoothGatt.GATT_SUCCESS:
                    // Which characteristic owns the descriptor decides the next step: the read
                    // characteristic continues start-up with readBattery, and the DFU
                    // characteristic, enabled by startShineng, goes on to startDfu.
                    if (readcharac.getDescriptors().contains(descriptor)) {
                        QLog.log("");
                        readBattery();
                    } else if (Dfucharac.getDescriptors().contains(descriptor)) {
                        QLog.log("");
                        startDfu();
                    }
                    break;
                default:
                    // A failed descriptor write retries enableAndroidReadNotification; after
                    // REPEAT_CONNECT_COUNT retries the counter resets and the GATT status is
                    // reported through getDisconnectByError.
                    repeatConnectByNotify++;
                    if (repeatConnectByNotify > REPEAT_CONNECT_COUNT) {
                        repeatConnectByNotify = 0;
                        if (mConnectStatusListener != null) {
                            mConnectStatusListener.getDisconnectByError(status);
                        }
                    } else {
                        if (mConnectStatusListener != null) {
                            mConnectStatusListener.repeatNotify();
                        }
                        QLog.log("");
                        enableAndroidReadNotification();
                    }
                    break;
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Once the discovery watcher has expired the result is ignored; otherwise
            // isConnectSuccess lets only the first discovery per connection through, which also
            // ends watcher types 1 and 5.
            if (isDiscoverServicesTimeout) {
                QLog.log("因discoverServices超时，停止启动readbattary");
            } else {
                if (!isConnectSuccess) {
                    isConnectSuccess = true;
                    if (mConnectStatusListener != null) {
                        mConnectStatusListener.onServiceDiscovered();
                    }
                    QLog.log("onServicesDiscovered");
                    if (mBluetoothGatt != null) {
                        mBleServices = mBluetoothGatt.getServices();
                        for (BluetoothGattService s : mBleServices) {
                            QLog.log("" + s.getUuid());
                            List<BluetoothGattCharacteristic> bgcs = s.getCharacteristics();
                            for (BluetoothGattCharacteristic b : bgcs) {
                                QLog.log("" + b.getUuid());
                                // The substring tests on the UUID text come first, so any
                                // characteristic whose UUID contains 1525 or 1524 becomes the
                                // write or read characteristic even if it also equals one of the
                                // UUID constants tested below.
                                if (b.getUuid().toString().contains("1525")) {
                                    writecharac = b;
                                } else if (b.getUuid().toString().contains("1524")) {
                                    readcharac = b;
                                } else if (b.getUuid().toString().equals(CHAR_CONTRl.toString())) {
                                    Lightcharac = b;
                                } else if (b.getUuid().toString().equals(CHAR_NAME.toString())) {
                                    BleInfocharac = b;
                                } else if (b.getUuid().toString().equals(CHAR_LEVEL.toString())) {
                                    Butterycharac = b;
                                } else if (b.getUuid().toString().equals(DFU_CONTRl.toString())) {
                                    Dfucharac = b;
                                } else if (b.getUuid().toString().equals(CHAR_FIRMWARE_VERSION.toString())) {
                                    firmwarecharac = b;
                                } else if (b.getUuid().toString().equals(CHAR_HARDWARE_VERSION.toString())) {
                                    hardwarecharac = b;
                                }
                            }
                        }
                        // In DFU mode this connection is the one made after the switch, so the DFU
                        // flags and scanAddress are cleared, firmwareUpdateStatus becomes 4 and
                        // the listener takes over; the normal start-up chain is not started.
                        if (isDFUMode) {
                            QLog.log("");
                            firmwareUpdateStatus = 4;
                            isDFUMode = false;
                            scanAddress = "";
                            repeatConnectByDfu = 0;
                            firmwareInfoLisener.getDFUModeConnected();
                        } else {
                            if (!isWaitingBondedByConnect) {
                                QLog.log("已发现服务，进入正常模式连接后续工作");
                                initFunction();
                            } else {
                                String deviceName = gatt.getDevice().getName();
                                if (deviceName.contains("")) {
                                    QLog.log("已发现服务，进入DFU模式连接后续工作");
                                    initFunction();
                                } else {
                                    QLog.log("已发现服务，无任何操作");
                                }
                            }
                        }
                    }
                    super.onServicesDiscovered(gatt, status);
                }
            }
        }
    };
    private String normalAddress;
    private String dfuAddress;
    /**
     * Receives the getExistIDByServer response on the Looper of the thread that first calls
     * getInstance. A what of 1 carries the response text in msg.obj; a what of 2 closes the link
     * and reports error 10001.
     */
    private Handler existIdHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        // A response containing "result" counts as an accepted device: the address
                        // and legal flag are saved, readiness (status 2) is reported and the test
                        // starts. A response without it marks the ID illegal.
                        if (json.has("result")) {
                            QLog.log("");
                            QmjkPreferences.getInstance().setBleAddress(bindedAddress);
                            QmjkPreferences.getInstance().setLegalBLEDeviceID(true);
                            DeviceCore.getInstance(context).getSdkCore().setLegalBLEDeviceID(true);
                            if (mConnectStatusListener != null) {
                                mConnectStatusListener.getConnectStatus(2);
                            }
                            firmwareInfoLisener.startTemperateTest(flashType);
                            // When the returned product's activeMode is 0, a follow-up
                            // updateActive.do request is posted; its reply goes to a fresh Handler
                            // and is ignored.
                            if (json.getJSONObject("result").getInt("activeMode") == 0) {
                                JSONObject obj = new JSONObject();
                                try {
                                    obj.put("", json.getJSONObject("result").getInt(""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                QmjkHttpUtil.postRequestHardware(context, obj, "updateActive.do", new Handler());
                            }
                        } else {
                            QLog.log("");
                            QmjkPreferences.getInstance().setLegalBLEDeviceID(false);
                            DeviceCore.getInstance(context).getSdkCore().setLegalBLEDeviceID(false);
                            firmwareInfoLisener.getErrorID();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    close();
                    if (mConnectStatusListener != null) {
                        mConnectStatusListener.getDisconnectByError(10001);
                    }
                    break;
            }
        }
    };
    /**
     * isDFUMode is set through setDFUMode and changes how the scan loops, the connect watcher,
     * onServicesDiscovered and the error-disconnect path behave.
     */
    private boolean isDFUMode = false;
    private boolean isFirmwareUpdateByUrl = false;
    public boolean isReadHardwareVersion = false;
    /**
     * Progress of a firmware update: 1 after startShineng, 2 after startDfu, 3 after setDFUMode
     * and 4 once the DFU-mode device has been connected and its services discovered.
     */
    private int firmwareUpdateStatus = 0;
    private boolean isReadBattery = false;
    /**
     * Starts at 2, the ordinary-disconnect route; see the branches in onConnectionStateChange for
     * 1, 3 and 4.
     */
    private int bleCloseStatus = 2;
    /**
     * Address the scan loops wait for in DFU mode; addBleDevice also keeps a device whose address
     * equals it even when its name does not match searchName.
     */
    private String scanAddress = "";
    private boolean isScanCallbackImm = false;
    private boolean isTurnningOn = false;

    private BleManager() {
    }

    /**
     * Double-checked creation under the class lock; the private constructor does no work, so state
     * only becomes usable after init and startBLE.
     */
    public static BleManager getInstance() {
        if (mBleManager == null) {
            synchronized (BleManager.class) {
                if (mBleManager == null) {
                    mBleManager = new BleManager();
                }
            }
        }
        return mBleManager;
    }

    /**
     * Requires startBLE to have assigned mBluetoothAdapter.
     */
    public BluetoothDevice getDevice(String address) {
        BluetoothDevice bluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
        return bluetoothDevice;
    }

    /**
     * Returns early and calls findDeviceDisabled when there is no Context, no LE hardware feature
     * or no adapter; otherwise it fetches the adapter that every later call depends on.
     */
    public void startBLE() {
        if (!isSupportBle()) {
            mConnectStatusListener.findDeviceDisabled();
            return;
        }
        isTurnningOn = true;
        mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = mBluetoothManager.getAdapter();

    }

    /**
     * Runs the scan on a new thread in two phases: classic discovery for timeout seconds, then LE
     * scan until twice the timeout, when getScanResult fires. With timeout 10, discovery runs for
     * about 10 s after a 500 ms start-up pause and LE scanning until about 20 s. Calling stopScan
     * clears isScanning and ends the loop early outside DFU mode.
     */
    public void startScan(final int timeout, boolean isScanCallbackImm) {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        isScanning = true;
        this.isScanCallbackImm = isScanCallbackImm;
        refreshDeviceCache();
        mBleDeviceBeans.clear();
        mBluetoothDevices.clear();
        mBluetoothAddress.clear();
        if (mBluetoothAdapter != null) {
            QLog.log("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.startDiscovery();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    long t1 = System.currentTimeMillis(), t2 = System.currentTimeMillis();
                    boolean isRepeatDFUConnecting = false;
                    isNewAPI = true;
                    isOldAPI = false;
                    // Classic discovery first; after the timeout fall back to LE scan, give up after twice the timeout
                    while (!Thread.interrupted()) {
                        t2 = System.currentTimeMillis();
                        if (isDFUMode) {
                            // In DFU mode, as soon as addBleDevice has recorded scanAddress the
                            // active scan is stopped and exeConnect is called directly, skipping
                            // connect's disconnect and its 1.5 s wait; with both API flags now
                            // false, the loop exits right after.
                            if (!TextUtils.isEmpty(scanAddress) && mBluetoothAddress.contains(scanAddress) && !isRepeatDFUConnecting ) {
                                if (isOldAPI) {
                                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                }
                                if (isNewAPI) {
                                    mBluetoothAdapter.cancelDiscovery();
                                }
                                isOldAPI = false;
                                isNewAPI = false;
                                isRepeatDFUConnecting = true;
                                QLog.log("" + scanAddress);
                                exeConnect(scanAddress);
                            }
                            if (!isOldAPI && !isNewAPI) {
                                QLog.log("");
                                break;
                            } else {
                                if (t2 - t1 > timeout * 1000 && isNewAPI) {
                                    QLog.log("");
                                    isOldAPI = true;
                                    isNewAPI = false;
                                    mBluetoothAdapter.cancelDiscovery();
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    mBluetoothAdapter.startLeScan(mLeScanCallback);
                                }
                                // If the DFU target never appears within twice the timeout, status
                                // 0 is reported and the loop ends without connecting.
                                if (t2 - t1 > timeout * 2000 && isOldAPI) {
                                    isNewAPI = false;
                                    if (mConnectStatusListener != null) {
                                        mConnectStatusListener.getConnectStatus(0);
                                    }
                                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                    QLog.log("");
                                    break;
                                }
                            }
                        } else if (isScanning) {
                            if (t2 - t1 > timeout * 1000 && isNewAPI) {
                                QLog.log("");
                                isOldAPI = true;
                                isNewAPI = false;
                                mBluetoothAdapter.cancelDiscovery();
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                mBluetoothAdapter.startLeScan(mLeScanCallback);
                            }
                            if (t2 - t1 > timeout * 2000 && isOldAPI) {
                                isOldAPI = false;
                                if (mScanListener != null && !isDFUMode) {
                                    mScanListener.getScanResult();
                                }
                                mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                QLog.log("");
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Timer-based variant that starts after one second and uses a single mechanism for the whole
     * window: classic discovery on API 21 and above, LE scan below. It stops after timeout
     * seconds, and in DFU mode it reaches the target through connect, with its disconnect and
     * delay, instead of exeConnect.
     */
    public void startScanV2(final int timeout, boolean isScanCallbackImm) {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        isScanning = true;
        this.isScanCallbackImm = isScanCallbackImm;
        refreshDeviceCache();
        mBleDeviceBeans.clear();
        mBluetoothDevices.clear();
        mBluetoothAddress.clear();
        if (mBluetoothAdapter != null) {
            QLog.log("");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    boolean isAPILOLLIPOP = false;
                    if (Build.VERSION.SDK_INT >= 21) {
                        isAPILOLLIPOP = true;
                    }
                    if (isAPILOLLIPOP) {
                        mBluetoothAdapter.startDiscovery();
                    } else {
                        mBluetoothAdapter.startLeScan(mLeScanCallback);
                    }
                    long t1 = System.currentTimeMillis(), t2 = System.currentTimeMillis();
                    boolean isRepeatDFUConnecting = false;
                    while (!Thread.interrupted()) {
                        t2 = System.currentTimeMillis();
                        if (isDFUMode) {
                            if (!TextUtils.isEmpty(scanAddress) && mBluetoothAddress.contains(scanAddress) && !isRepeatDFUConnecting ) {
                                if (isAPILOLLIPOP) {
                                    mBluetoothAdapter.cancelDiscovery();
                                } else {
                                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                }
                                isRepeatDFUConnecting = true;
                                QLog.log("" + scanAddress);
                                connect(scanAddress);
                            }
                            if (t2 - t1 > timeout * 1000) {
                                if (mConnectStatusListener != null) {
                                    mConnectStatusListener.getConnectStatus(0);
                                }
                                if (isAPILOLLIPOP) {
                                    mBluetoothAdapter.cancelDiscovery();
                                } else {
                                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                }
                                QLog.log("");
                                break;
                            }
                        } else if (isScanning) {
                            if (t2 - t1 > timeout * 1000) {
                                if (mScanListener != null && !isDFUMode) {
                                    mScanListener.getScanResult();
                                }
                                if (isAPILOLLIPOP) {
                                    mBluetoothAdapter.cancelDiscovery();
                                } else {
                                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                                }
                                QLog.log("");
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Clearing isScanning is what ends the non-DFU branch of the startScan thread; the cancels
     * below stop whichever mechanism the API flags say is active. addBleDevice calls this in
     * immediate mode.
     */
    public void stopScan() {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        isScanning = false;

        if (isNewAPI) {
            mBluetoothAdapter.cancelDiscovery();
        }
        if (isOldAPI) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * Chooses the mechanism to stop from the API level, matching the choice made in startScanV2.
     */
    public void stopScanV2() {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        isScanning = false;
        boolean isAPILOLLIPOP = false;
        if (Build.VERSION.SDK_INT >= 21) {
            isAPILOLLIPOP = true;
        }
        if (isAPILOLLIPOP) {
            mBluetoothAdapter.cancelDiscovery();
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    public int getRepeatConnectByDfu() {
        return repeatConnectByDfu;
    }

    public void setRepeatConnectByDfu(int repeatConnectByDfu) {
        this.repeatConnectByDfu = repeatConnectByDfu;
    }

    /**
     * Sends a disconnect for any current link first and runs exeConnect 1.5 seconds later on
     * mConnectHandler, so the previous link's disconnect is requested before the new connectGatt.
     */
    public void connect(final String address) {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        disconnectBleDeviceByCommand();
        mConnectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                exeConnect(address);
            }
        }, 1500);
    }

    /**
     * Resets every success, timeout and read flag, closes the previous GATT, then connects one
     * second later with autoConnect false. A 30-second type-1 watcher covers the attempt up to
     * service discovery.
     */
    private void exeConnect(final String address) {
        QLog.log("");
        isConnectSuccess = false;
        isReadIDSuccess = false;
        isReadVersionSuccess = false;
        isReadBattarySuccess = false;
        isEnableNotifySuccess = false;

        isReadBattery = false;

        isWaitingBondedByConnect = false;
        isExeConnectTimeout = false;
        isReadIDTimeout = false;
        isReadFirmwareVersionTimeout = false;
        isDiscoverServicesTimeout = false;
        isReadBatteryTimeout = false;
        isEnableNotifyTimeout = false;

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        close();
        mConnectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mConnectStatusListener != null) {
                    mConnectStatusListener.startConnect();
                }
                mBluetoothGatt = device.connectGatt(context, false, mBluetoothGattCallback);
                // A high connection priority is requested only on API 21 and above, where
                // requestConnectionPriority exists.
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }
                // Devices with an empty name, or whose name passes the contains test, are recorded
                // as dfuAddress and the rest as normalAddress; the error-disconnect retry
                // reconnects to normalAddress and the DFU connect watcher to dfuAddress.
                if (TextUtils.isEmpty(mBluetoothAdapter.getRemoteDevice(address).getName()) || mBluetoothAdapter.getRemoteDevice(address).getName().contains("")) {
                    dfuAddress = address;
                } else {
                    normalAddress = address;
                }
                startTimeoutCheck(1, 30);
            }
        }, 1000);
    }

    /**
     * Polls on a new thread until the success flag for its type is set or time seconds pass.
     * Types: 1 connect and 5 discovery (both isConnectSuccess), 2 readID, 3 firmware version, 4
     * battery, 6 notification enable. Type 1 keeps polling regardless of link state, while the
     * others stop silently once isConnected is false. For example, readBattery starts type 4 for 5
     * s, and if no battery reply arrives it reports timeout 4 and sets the flag so a late reply is
     * not chained on.
     */
    private void startTimeoutCheck(final int type, final int time) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                long t = System.currentTimeMillis();
                while (type == 1 || isConnected()) {
                    if (type == 1) {
                        if (isConnectSuccess) {
                            QLog.log("检测exeConnect是否超时：未超时");
                            return;
                        }
                    } else if (type == 2) {
                        if (isReadIDSuccess) {
                            QLog.log("检测readID是否超时：未超时");
                            return;
                        }
                    } else if (type == 3) {
                        if (isReadVersionSuccess) {
                            QLog.log("检测readFirmwareVersion是否超时：未超时");
                            return;
                        }
                    } else if (type == 5) {
                        if (isConnectSuccess) {
                            QLog.log("检测discoverServices是否超时：未超时");
                            return;
                        }
                    } else if (type == 4) {
                        if (isReadBattarySuccess) {
                            QLog.log("检测readBattery是否超时：未超时");
                            return;
                        }
                    } else if (type == 6) {
                        if (isEnableNotifySuccess) {
                            QLog.log("检测enableAndroidReadNotification是否超时：未超时");
                            return;
                        }
                    }
                    if (System.currentTimeMillis() - t > time * 1000) {
                        switch (type) {
                            case 1:
                                // In DFU mode an expired connect attempt is retried by removing
                                // the bond, refreshing the cache and calling connect on
                                // dfuAddress; the counter is checked before it is incremented, so
                                // three retries run before timeout 1 is reported.
                                if (isDFUMode) {
                                    if (repeatConnectByDfu >= REPEAT_CONNECT_COUNT) {
                                        if (mConnectStatusListener != null) {
                                            mConnectStatusListener.getTimeoutStatus(1);
                                        }
                                        return;
                                    } else {
                                        QLog.log("" + repeatConnectByDfu + "次检测exeConnect是否超时：已超时");
                                        QLog.log("重连第一步：解除配对");
                                        removeBindedDevice();
                                        QLog.log("");
                                        refreshDeviceCache();
                                        QLog.log("重连第三步：连接");
                                        connect(dfuAddress);
                                        repeatConnectByDfu++;
                                    }
                                } else {
                                    // Outside DFU mode the timeout is reported and the flag set
                                    // before disconnecting, so the STATE_CONNECTED callback of a
                                    // link that arrives late returns without starting discovery.
                                    mConnectStatusListener.getTimeoutStatus(1);
                                    isExeConnectTimeout = true;
                                    disconnectBleDeviceByCommand();
                                    QLog.log("检测exeConnect是否超时：已超时");
                                }
                                break;
                            case 2:
                                mConnectStatusListener.getTimeoutStatus(2);
                                isReadIDTimeout = true;
                                disconnectBleDeviceByCommand();
                                QLog.log("检测readID是否超时：已超时");
                                break;
                            case 3:
                                mConnectStatusListener.getTimeoutStatus(3);
                                isReadFirmwareVersionTimeout = true;
                                disconnectBleDeviceByCommand();
                                QLog.log("检测readFirmwareVersion是否超时：已超时");
                                break;
                            case 4:
                                mConnectStatusListener.getTimeoutStatus(4);
                                isReadBatteryTimeout = true;
                                disconnectBleDeviceByCommand();
                                QLog.log("检测readBattery是否超时：已超时");
                                break;
                            case 5:
                                mConnectStatusListener.getTimeoutStatus(5);
                                isDiscoverServicesTimeout = true;
                                disconnectBleDeviceByCommand();
                                QLog.log("检测discoverServices是否超时：已超时");
                                break;
                            case 6:
                                mConnectStatusListener.getTimeoutStatus(6);
                                isEnableNotifyTimeout = true;
                                disconnectBleDeviceByCommand();
                                QLog.log("检测enableAndroidReadNotification是否超时：已超时");
                                break;
                        }
                        if (isDFUMode) {
                            QLog.log("DFU意外断开后续工作失败：再次调用connectBleDevice");
                        }
                        break;
                    }
                }
            }
        }).start();
    }

    /**
     * The cache is refreshed while mBluetoothGatt is still set, because refreshDeviceCache does
     * nothing once the field is null.
     */
    public void close() {
        QLog.log("");
        refreshDeviceCache();
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * Needs a recorded bindedAddress, and the bond removal through ClsUtils is only attempted
     * while mBluetoothGatt is non-null, passing the class of its device; the success log line is
     * printed whenever no exception is thrown.
     */
    public void removeBindedDevice() {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        if (TextUtils.isEmpty(bindedAddress)) {
            QLog.log("解绑地址为空，解绑失败removeBindedDevice");
        } else {
            try {
                if (mBluetoothGatt != null) {
                    ClsUtils.removeBond(mBluetoothGatt.getDevice().getClass(), mBluetoothAdapter.getRemoteDevice(bindedAddress));
                }
                QLog.log("解除配对成功removeBindedDevice");
            } catch (Exception e) {
                QLog.log("解除配对失败removeBindedDevice");
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as removeBindedDevice but for a caller-supplied address.
     */
    public void removeBond(String address) {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        if (TextUtils.isEmpty(address)) {
            QLog.log("解绑地址为空，解绑失败removeBond");
        } else {
            try {
                if (mBluetoothGatt != null) {
                    ClsUtils.removeBond(mBluetoothGatt.getDevice().getClass(), mBluetoothAdapter.getRemoteDevice(address));
                }
                QLog.log("解除配对成功removeBond");
            } catch (Exception e) {
                QLog.log("解除配对失败removeBond");
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the device-name characteristic if discovery found it; onCharacteristicRead acts only
     * on the two version characteristics.
     */
    public void readInfo() {
        if (mBluetoothGatt != null && BleInfocharac != null) {
            mBluetoothGatt.readCharacteristic(BleInfocharac);
        }
    }

    /**
     * Sends the ID command through write and gives the 0x12 notification five seconds to arrive
     * before the type-2 watcher disconnects.
     */
    public void readID() {
        QLog.log("");
        write(new byte[]{});
        startTimeoutCheck(2, 5);
    }

    public void disconnectBleDeviceByCommand() {
        QLog.log("");
        // The disconnect is posted to mConnectHandler, so it runs on that handler's thread; the
        // resulting STATE_DISCONNECTED is then routed by bleCloseStatus.
        if (bindedDevice != null && mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT).contains(bindedDevice)) {
            mConnectHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mBluetoothGatt != null) {
                        mBluetoothGatt.disconnect();
                    }
                }
            }, 0);
        } else {
            QLog.log("已断开，取消断开操作");
        }
    }

    /**
     * The device answers with a 0x24 notification, which is only logged.
     */
    public void rebootBle() {
        write(new byte[]{});
    }

    /**
     * The answer is the 0x42 notification; the type-4 watcher allows five seconds.
     */
    public void readBattery() {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        write(new byte[]{});
        startTimeoutCheck(4, 5);
    }

    /**
     * The five-second type-3 watcher starts only when the read is actually issued, so without a
     * firmware characteristic the chain stops here with no timeout.
     */
    public void readFirmwareVersion() {
        if (mBluetoothGatt != null && firmwarecharac != null) {
            mBluetoothGatt.readCharacteristic(firmwarecharac);
            startTimeoutCheck(3, 5);
        }
    }

    /**
     * The flag is set even when the read cannot be issued, which still keeps later
     * firmware-version reads from chaining to readID.
     */
    public void readHardwareVersion() {
        isReadHardwareVersion = true;
        if (mBluetoothGatt != null && hardwarecharac != null) {
            mBluetoothGatt.readCharacteristic(hardwarecharac);
        }
    }

    /**
     * Turns on local notification delivery, then writes the notification-enable value to each
     * descriptor of the read characteristic. Each accepted write starts a 10-second type-6
     * watcher. A rejected write re-runs the whole method, counting against repeatConnectByNotify,
     * and past the limit reports error 10000.
     */
    public void enableAndroidReadNotification() {
        if (mBluetoothGatt != null && readcharac != null) {
            mBluetoothGatt.setCharacteristicNotification(readcharac, true);
            for (BluetoothGattDescriptor dp : readcharac.getDescriptors()) {
                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                boolean isSuccess = mBluetoothGatt.writeDescriptor(dp);
                QLog.log("" + isSuccess);
                if (isSuccess) {
                    startTimeoutCheck(6, 10);
                } else {
                    repeatConnectByNotify++;
                    if (repeatConnectByNotify > REPEAT_CONNECT_COUNT) {
                        repeatConnectByNotify = 0;
                        if (mConnectStatusListener != null) {
                            mConnectStatusListener.getDisconnectByError(10000);
                        }
                    } else {
                        if (mConnectStatusListener != null) {
                            mConnectStatusListener.repeatNotify();
                        }
                        QLog.log("");
                        enableAndroidReadNotification();
                    }
                }
            }
        }
    }

    /**
     * Only clears the local delivery flag; the descriptors on the device are left as they are.
     */
    public void disableAndroidReadNotification() {
        if (mBluetoothGatt != null && readcharac != null) {
            mBluetoothGatt.setCharacteristicNotification(readcharac, false);
        }
    }

    /**
     * The writeDescriptor results are not checked, and no watcher is started.
     */
    public void enableAndroidWriteNotification() {
        if (mBluetoothGatt != null && writecharac != null) {
            mBluetoothGatt.setCharacteristicNotification(writecharac, true);
            for (BluetoothGattDescriptor dp : writecharac.getDescriptors()) {
                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(dp);
            }
        }
    }

    public void disableAndroidWriteNotification() {
        if (mBluetoothGatt != null && writecharac != null) {
            mBluetoothGatt.setCharacteristicNotification(writecharac, false);
            for (BluetoothGattDescriptor dp : writecharac.getDescriptors()) {
                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                mBluetoothGatt.writeDescriptor(dp);
            }
        }
    }

    /**
     * First DFU step: enables notifications on the DFU characteristic; when the descriptor write
     * succeeds, onDescriptorWrite calls startDfu.
     */
    public void startShineng() {
        if (!mBluetoothAdapter.isEnabled()) {
            mConnectStatusListener.findBluetoothDisabled();
            return;
        }
        QLog.log("");
        firmwareUpdateStatus = 1;
        if (mBluetoothGatt != null && Dfucharac != null) {
            mBluetoothGatt.setCharacteristicNotification(Dfucharac, true);
            for (BluetoothGattDescriptor dp : Dfucharac.getDescriptors()) {
                dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                boolean isSuccess = mBluetoothGatt.writeDescriptor(dp);
                QLog.log("" + isSuccess);
            }
        }
    }

    /**
     * Sets bleCloseStatus to 1 before writing the switch command, so the disconnect that follows
     * is routed to the DFU-switch-success branch, unless the stack reports a non-success status,
     * which routes it to the error branch.
     */
    public void startDfu() {
        QLog.log("");
        firmwareUpdateStatus = 2;
        bleCloseStatus = 1;
        if (mBluetoothGatt != null && Dfucharac != null) {
            Dfucharac.setValue(new byte[]{0x01});
            mBluetoothGatt.writeCharacteristic(Dfucharac);
        }
    }

    public boolean isConnected() {
        boolean isConnected = state == State.CONNECT_SUCCESS;
        return isConnected;
    }

    /**
     * Runs one second after service discovery on mConnectHandler. It first enables read
     * notifications, which starts the battery, version and ID chain, and then, when the device
     * name is non-empty and passes the contains test, marks the ID legal and reports status 2
     * without waiting for that chain.
     */
    public void initFunction() {
        mConnectHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isWaitingBondedByConnect = false;
                enableAndroidReadNotification();
                if (mBluetoothGatt == null) {
                    QLog.log("mBluetoothGatt == null");
                } else if (mBluetoothGatt.getDevice() == null) {
                    QLog.log("mBluetoothGatt.getDevice() == null");
                } else if (TextUtils.isEmpty(mBluetoothGatt.getDevice().getName())) {
                    QLog.log("mBluetoothGatt.getDevice().getName() == null");
                } else if (!mBluetoothGatt.getDevice().getName().contains("")) {
                    QLog.log("");
                } else {
                    QLog.log("");
                    DeviceCore.getInstance(context).getSdkCore().setLegalBLEDeviceID(true);
                    QmjkPreferences.getInstance().setLegalBLEDeviceID(true);
                    if (mConnectStatusListener != null) {
                        mConnectStatusListener.getConnectStatus(2);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Creates its own BluetoothManager for the check; the field of the same name is assigned only
     * by startBLE.
     */
    private boolean isSupportBle() {
        boolean result = false;
        if (context != null) {
            if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                BluetoothManager mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
                if (mBluetoothManager.getAdapter() != null) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Only the first Context passed is kept; later calls refresh only the CCommunicationManager
     * reference.
     */
    public void init(Context context) {
        if (this.context == null) {
            this.context = context;
        }
        mCCommunicationManager = CCommunicationManager.getInstance();
    }

    // Combines three bytes (IR at index, RED at index + 3) into a value, two's complement masked to 21 bits when takeback
    private int byteToInt(byte b[], boolean takeback, boolean isIr, int index) {
        int mask = 0xff;
        int temp = 0;
        int res = 0;
        if (isIr) {
            res <<= 8;
            temp = b[index] & mask;
            res |= temp;

            res <<= 8;
            temp = b[index + 1] & mask;
            res |= temp;

            res <<= 8;
            temp = b[index + 2] & mask;
            res |= temp;

            if (takeback) {
                // With takeback the three bytes are negated in two's complement and masked to 21
                // bits, and the caller negates the result: bytes 0x3F 0xFF 0xFF give res 0x3FFFFF,
                // then (~res + 1) & 0x1FFFFF gives 1, and the caller returns -1.
                res = (~res + 1) & 0x1FFFFF;
            }
        } else {

            res <<= 8;
            temp = b[index + 3] & mask;
            res |= temp;

            res <<= 8;
            temp = b[index + 4] & mask;
            res |= temp;

            res <<= 8;
            temp = b[index + 5] & mask;
            res |= temp;

            if (takeback) {
                res = (~res + 1) & 0x1FFFFF;
            }
        }
        return res;
    }

    public void setBLEScanListener(BLEScanListener l) {
        mScanListener = l;
    }

    public List<BluetoothDevice> getDevices() {
        return mBluetoothDevices;
    }

    public List<BLEDeviceBean> getBleDeviceBean() {
        return mBleDeviceBeans;
    }

    public void setBLEConnectStatusListener(BLEConnectStatusListener l) {
        mConnectStatusListener = l;
    }

    /**
     * Synchronized so that setting the shared writecharac value and queuing the write happen
     * together for each caller. It returns without error when there is no GATT or write
     * characteristic, and a refused write is only logged; the caller's watcher is what notices a
     * reply that never arrives.
     */
    @SuppressLint("NewApi")
    synchronized public void write(byte[] by) {
        try {
            if (mBluetoothGatt == null) {
                QLog.log("mBluetoothGatt==null");
                return;
            }
            if (writecharac == null) {
                QLog.log("");
                return;
            }
            writecharac.setValue(by);
            boolean isSuccess = mBluetoothGatt.writeCharacteristic(writecharac);
            if (isSuccess) {
                QLog.log("发送数据成功");

            } else {
                QLog.log("发送数据失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each pair of hex digits into one byte and decodes the bytes as UTF-8, so "4142"
     * becomes "AB". An odd final digit is ignored, and if parsing fails the exception is printed
     * and the input string is returned unchanged, because s is only reassigned after the loop
     * completes.
     */
    private String toStringHex(String s) {
        byte[] baKeyword = new byte[s.length() / 2];
        try {
            for (int i = 0; i < baKeyword.length; i++) {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16));
            }
            s = new String(baKeyword, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Without network access, or with fewer than seven space-separated fields, no request is sent
     * and no listener is called, so readiness is never reported for that connection. Fields 3 to 6
     * must parse as integers; the reply goes to existIdHandler.
     */
    private void getExistIDByServer(String content) {
        if (QmjkHttpUtil.isNetworkAvailable(context)) {
            String[] param = content.split(" ");
            if (param.length < 7) {
                return;
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("productCode", param[0]);
                obj.put("productPlace", param[1]);
                obj.put("sellPlace", param[2]);
                obj.put("year", Integer.parseInt(param[3]));
                obj.put("month", Integer.parseInt(param[4]));
                obj.put("batch", Integer.parseInt(param[5]));
                obj.put("seriID", Integer.parseInt(param[6]));
                obj.put("serverType", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            QmjkHttpUtil.postRequestHardware(context, obj, "getProduct.do", existIdHandler);
        }
    }

    public void setFirmwareInfoLisener(FirmwareInfoLisener lisener) {
        this.firmwareInfoLisener = lisener;
    }

    public String getBleSearchname() {
        return searchName;
    }

    public void setBleSearchname(String s) {
        this.searchName = s;
    }

    public void setFlashlight(int flashType) {
        this.flashType = flashType;
    }

    public int getFirmwareUpdateStatus() {
        return firmwareUpdateStatus;
    }

    /**
     * firmwareUpdateStatus becomes 3 whether the flag is set to true or false.
     */
    public void setDFUMode(boolean isDFUMode) {
        QLog.log(isDFUMode + "");
        firmwareUpdateStatus = 3;
        this.isDFUMode = isDFUMode;
    }

    public boolean getDFUMode() {
        return isDFUMode;
    }


    public void setFirmwareUpdateByUrl(boolean isFirmwareUpdateByUrl) {
        this.isFirmwareUpdateByUrl = isFirmwareUpdateByUrl;
    }

    public boolean getFirmwareUpdateByUrl() {
        return isFirmwareUpdateByUrl;
    }

    public BluetoothDevice getBindedDevice() {
        return bindedDevice;
    }

    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public void setExamineFirmwareVersion(boolean isExamineFirmwareVersion) {
        this.isExamineFirmwareVersion = isExamineFirmwareVersion;
    }

    public boolean getExamineFirmwareVersion() {
        return isExamineFirmwareVersion;
    }

    public String getNormalAddress() {
        return normalAddress;
    }

    public String getDFUAddress() {
        return dfuAddress;
    }

    public void setReadHardwareVersion(boolean isReadHardwareVersion) {
        this.isReadHardwareVersion = isReadHardwareVersion;
    }

    public boolean getReadHardwareVersion() {
        return isReadHardwareVersion;
    }

    public int getDeviceBattery() {
        return deviceBattery;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getBindedAddress() {
        return bindedAddress;
    }

    public boolean getReadBattery() {
        return isReadBattery;
    }

    public void setReadBattery(boolean isReadBattery) {
        this.isReadBattery = isReadBattery;
    }

    /**
     * Lets callers choose how the next disconnect is routed: 1 DFU switch, 2 ordinary close, 4
     * swallow once and return to 2; any other value takes the retry path.
     */
    public void setBleCloseStatus(int bleCloseStatus) {
        this.bleCloseStatus = bleCloseStatus;
    }

    public void setScanAddress(String address) {
        scanAddress = address;
    }

    public String getScanAddress() {
        return scanAddress;
    }

    /**
     * Returns {0, 0} until five samples have arrived; after that it returns the middle value of
     * the last five and drops the oldest. IR samples 5, 1, 9, 3, 7 sort to 1, 3, 5, 7, 9 and yield
     * 5.
     */
    synchronized private int[] exeMedianFiltering(int irVal, int redVal) {
        int[] irred = new int[2];
        fingerMiddleIR.add(irVal);
        fingerMiddleRED.add(redVal);
        if (fingerMiddleIR.size() == 5) {
            fingerMiddleIRHandle.clear();
            fingerMiddleREDHandle.clear();
            fingerMiddleIRHandle.addAll(fingerMiddleIR);
            fingerMiddleREDHandle.addAll(fingerMiddleRED);
            Collections.sort(fingerMiddleIRHandle);
            Collections.sort(fingerMiddleREDHandle);
            irred[0] = fingerMiddleIRHandle.get(2);
            irred[1] = fingerMiddleREDHandle.get(2);
            fingerMiddleIR.remove(0);
            fingerMiddleRED.remove(0);
        }
        return irred;
    }

    /**
     * Ignores every device while searchName is empty and every device with a null name, even when
     * its address equals scanAddress. Duplicates are skipped because BluetoothDevice equality
     * compares addresses, so the first RSSI seen is kept.
     */
    public synchronized void addBleDevice(BluetoothDevice device, int rssi) {
        if (TextUtils.isEmpty(searchName)) {
            QLog.log("addBleDevice searchName == null");
        } else {
            if (device.getName() != null) {
                if (device.getName().startsWith(searchName) || device.getAddress().equals(scanAddress)) {
                    Log.e("", "[" + device.getName() + "]:" + device.getAddress() + "    rssi:" + rssi);
                    if (!mBluetoothDevices.contains(device)) {
                        mBluetoothDevices.add(device);
                        mBluetoothAddress.add(device.getAddress());
                        BLEDeviceBean bean = new BLEDeviceBean();
                        bean.setDevice(device);
                        bean.setRssi(rssi);
                        bean.setBleAddr(device.getAddress());
                        mBleDeviceBeans.add(bean);
                    }
                    // In immediate mode an exact name match ends the scan at once. searchName is
                    // cleared so later callbacks are ignored, getScanResult is called, and
                    // stopScan clears isScanning so the scan thread's loop ends.
                    if (isScanCallbackImm && !TextUtils.isEmpty(searchName) && searchName.equals(device.getName())) {
                        isScanCallbackImm = false;
                        isScanning = false;
                        searchName = null;
                        QLog.log("");
                        if (mScanListener != null) {
                            mScanListener.getScanResult();
                        }
                        stopScan();
                    }
                }
            }
        }
    }

    /**
     * Calls BluetoothGatt's refresh method through reflection because it is not in the public SDK;
     * the result is false when there is no GATT or when the lookup or call throws.
     */
    public boolean refreshDeviceCache() {
        boolean response = false;
        if (mBluetoothGatt != null) {
            try {
                BluetoothGatt localBluetoothGatt = mBluetoothGatt;
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                if (localMethod != null) {
                    response = ((Boolean) localMethod.invoke(localBluetoothGatt));
                }
            } catch (Exception localException) {
                QLog.log("An exception occured while refreshing device");
            }
        }
        return response;
    }

    public boolean isBleTurnningOn() {
        return isTurnningOn;
    }

    public void setBleTurnningOn(boolean bleTurnningOn) {
        this.isTurnningOn = bleTurnningOn;
    }

    /**
     * Called when a scan window ends or an immediate-mode match is found; the results are then
     * read through getDevices and getBleDeviceBean.
     */
    public interface BLEScanListener {
        void getScanResult();
    }

    /**
     * getConnectStatus receives 0 for a normal disconnect or a DFU scan that found nothing, and 2
     * when the device is ready. getDisconnectByError receives a GATT status, 10000 after repeated
     * rejected descriptor writes, or 10001 when the ID server request fails. getTimeoutStatus
     * receives the watcher type, 1 to 6.
     */
    public interface BLEConnectStatusListener {
        void getConnectStatus(int status);

        void repeatConnect(int repeatConnectFlag);

        void repeatNotify();

        void onServiceDiscovered();

        void getDisconnectByError(int errorCode);

        void getTimeoutStatus(int timeoutErrorCode);

        void startConnect();

        void connectSuccess();

        void findBluetoothDisabled();

        void findDeviceDisabled();

        void startDiscoverService();
    }

    /**
     * getBattery receives -100 when the device reports a failed battery read. getFinger receives 1
     * for a measurement frame and 2 for a status frame with result code 1. getTestStatus receives
     * 4 or 5, and getDFUModeSwitchFail receives 1 or 2, depending on the device's result byte.
     */
    public interface FirmwareInfoLisener {
        void startTemperateTest(int flashType);

        void getSN(String SN);

        void getFirmwareVersion(String firmwareVersion);

        void getBattery(int battery);

        void getDFUModeSwitchFail(int res);

        void getDFUModeSwitchFailCCCD();

        void getDFUModeConnected();

        void getDFUModeSwitchSuccess();

        void getFinger(int res);

        void getTestStatus(int res);

        void getErrorID();
    }

}
