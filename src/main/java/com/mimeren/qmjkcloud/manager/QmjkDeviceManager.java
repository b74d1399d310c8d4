package com.mimeren.qmjkcloud.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.json.core.JsonSerializer;
import com.lib.audiocommunicate.AudioCapture;
import com.lib.audiocommunicate.AudioInitCallback;
import com.lib.audiocommunicate.CommunicationManager;
import com.lib.audiocommunicate.SineGenerator;
import com.lib.audiocommunicate.WorkMode;
import com.mimeren.qmjkcloud.common.AppLog;
import com.mimeren.qmjkcloud.common.CloudPrefs;
import com.mimeren.qmjkcloud.callback.DfuCallback;
import com.mimeren.qmjkcloud.callback.EventListener;
import com.mimeren.qmjkcloud.receiver.BluetoothReceiver;
import com.mimeren.qmjkcloud.service.DfuService;
import com.mimeren.qmjkcloud.db.BondStore;
import com.mimeren.qmjkcloud.upload.UploadState;
import com.mimeren.qmjkcloud.util.AudioProbe;
import com.mimeren.qmjkcloud.util.DataCalculator;
import com.mimeren.qmjkcloud.util.HttpUtil;
import com.mimeren.qmjkcloud.util.JsonUtil;
import com.mimeren.qmjkcloud.util.Md5Util;
import com.mimeren.qmjkcloud.util.UserLogManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测量管理器 单例
 */
public class QmjkDeviceManager implements AudioInitCallback
{
    private static QmjkDeviceManager instance;
    static Context appContext;
    private BluetoothReceiver bluetoothReceiver;
    CommunicationManager audioEngine;
    private AudioReceiver audioReceiver;
    String bleAddress;
    UploadState dataUploader;
    String otaVersion;
    int sampleCount;
    double secondExtraResult;
    double thirdExtraResult;
    double fourthExtraResult;
    double fifthExtraResult;
    double sixthExtraResult;
    double seventhExtraResult;
    double eighthExtraResult;
    double ninthExtraResult;
    double tenthExtraResult;
    double extraValue;
    boolean extraFlag;
    double rateSum;
    double oxygenSum;
    double lowPressureSum;
    double highPressureSum;
    double piSum;
    double apiSum;
    double bpiSum;
    double breathSum;
    private double reservedSum;
    private double spareSum;
    double pwttSum;
    double awxSum;
    double waveWidthSum;
    double firstExtraSum;
    int rateCount;
    int irCount;
    int redCount;
    int greenCount;
    private int totalCount;
    long elapsedMillis;
    private String appId;
    double rateResult;
    double oxygenResult;
    double lowPressureResult;
    double highPressureResult;
    private double piResult;
    double piRaw;
    double piFallback;
    double breathResult;
    private double reservedResult;
    private double spareResult;
    double pwttResult;
    double awxResult;
    double waveWidthResult;
    double firstExtraResult;
    int fifthExtraCount;
    int sixthExtraCount;
    int seventhExtraCount;
    int eighthExtraCount;
    int ninthExtraCount;
    int tenthExtraCount;
    String deviceName;
    private String recordStartTime;
    private String recordEndTime;
    private int sex;
    private int age;
    private int height;
    private int weight;
    private int infoHigh;
    private int infoLow;
    private int infoBpSituation;
    DfuCallback sessionListener;
    List listenerList;
    double secondExtraSum;
    double thirdExtraSum;
    double fourthExtraSum;
    double fifthExtraSum;
    double sixthExtraSum;
    double seventhExtraSum;
    double eighthExtraSum;
    double ninthExtraSum;
    double tenthExtraSum;
    int rateValidCount;
    int oxygenValidCount;
    int lowPressureValidCount;
    int highPressureValidCount;
    int piValidCount;
    int apiValidCount;
    int bpiValidCount;
    int breathValidCount;
    private int reservedCount;
    private int spareCount;
    int pwttValidCount;
    int awxValidCount;
    int waveWidthValidCount;
    int firstExtraCount;
    int secondExtraCount;
    int thirdExtraCount;
    int fourthExtraCount;
    BleConnection bleManager;
    long lastUpdateMillis;
    AudioManager audioManager;
    MonitorThread monitorThread;
    List<EventListener> dataListeners = new ArrayList<>();
    private List dataListenerNames = new ArrayList<>();
    boolean volumeOn = false;
    boolean deviceConnected = false;
    private boolean wiredMode = false;
    int stateIndex = 0;
    boolean stopped = false;
    boolean paused = false;
    boolean readyFlag = true;
    boolean rateUploading = false;
    boolean piUploading = false;
    boolean hrvUploading = false;
    boolean drugUploading = false;
    boolean breathUploading = false;
    boolean deviceStatusUploading = false;
    boolean signalOk = false;
    boolean waveFound = false;
    boolean signalSeen = false;
    boolean breathFull = false;
    boolean rateFull = false;
    boolean hrvFull = false;
    boolean pwttFull = false;
    boolean awxFull = false;
    boolean autoUpload = true;
    boolean measuring = false;
    private boolean manualMode = false;
    boolean firmwareUpdated = false;
    String otaChecksum = "";
    int rateWindow = 600;
    int breathWindow = 2400;
    int hrvWindow = 36000;
    int pwttWindow = 7200;
    int awxWindow = 36000;
    private int uploadThreshold = 6000;
    int maxVolume = 0;
    int measureMode = 0;
    private boolean uploadBusy = false;
    private List irRedPairs = new ArrayList<>();
    private List rawSamples = new ArrayList<>();
    private List rateSamples = new ArrayList<>();
    private List breathSamples = new ArrayList<>();
    private List hrvSamples = new ArrayList<>();
    private List pwttSamples = new ArrayList<>();
    private List awxSamples = new ArrayList<>();
    private int userMode = 1;
    private String extraText = "";
    boolean refreshBpModel = false;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private DataRefreshListener bleCallback = new DataRefreshTask(this);
    private ConnectStepListener bleScanCallback = new ConnectStepAdapter(this);
    private BluetoothStateListener bluetoothCallback = new EventDispatcher(this); // 蓝牙状态回调
    Action engineCallback = new FinishCallback(this);
    Action otaCallback = new RetryCallback(this);
    DfuCallback otaListener = new ProgressForwarder(this);
    Handler uiHandler = new StatusHandler(this);
    private no.nordicsemi.android.dfu.DfuProgressListener dfuCallback = new DfuStateListener(this);
    private DeviceEventListener dfuListener = new DeviceEventAdapter(this); // 设备事件监听回调

    private QmjkDeviceManager()
    {
        init();
    }


    private void initAudio()
    {
        if (dataUploader == null)
        {
            dataUploader = new UploadState();
        }
        if (audioEngine == null)
        {
            audioEngine = CommunicationManager.getInstance();
            audioEngine.setFrequency(19000);
            audioEngine.setInitCallback(this);
            audioEngine.setDataCallback(new AudioSampleHandler(this));
            DataCalculator.initBuffers();
            audioEngine.setScanListener(new ReadIdCallback(this));
        }
        if (audioManager == null)
        {
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        }

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        if (monitorThread == null)
        {
            monitorThread = new MonitorThread(this);
        }
        if (audioReceiver == null)
        {
            AppLog.logError("初始化音频口recevier");
            audioReceiver = new AudioReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
            intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            intentFilter.setPriority(Integer.MAX_VALUE);
            appContext.registerReceiver(audioReceiver, intentFilter);
        }
    }

    private void initBle()
    {
        bleManager = BleConnection.getInstance();
        bleManager.setContext(appContext);
        bleManager.initialize();
        // 数据回调
        bleManager.setDataRefreshListener(bleCallback);
        // 连接回调
        bleManager.setConnectStepListener(bleScanCallback);
        // 设备事件回调
        bleManager.setDeviceEventListener(dfuListener);

        no.nordicsemi.android.dfu.DfuServiceListenerHelper.registerProgressListener(appContext, dfuCallback);
    }

    private void init()
    {
        initAudio();

        initBle();
    }

    final void stopEngine()
    {
        if (audioEngine == null)
        {
            throw new IllegalArgumentException("cc manager is null");
        }
        boolean flag = audioEngine.isRunning();
        AppLog.logError((new StringBuilder()).append("device is listening= ")
                .append(flag).toString());
        if (flag)
        {
            AppLog.logError("stop listener from listening");
            audioEngine.stopSession();
            audioEngine.stopAll();
        }
        else
        {
            AppLog.logError("stop listener from not listening");
            audioEngine.stopAll();
        }
        AppLog.logError("设备已关闭");
    }


    final void uploadPregnancy()
    {
        AppLog.logError("preg-------------------------------------------------------------");
        try
        {
            breathUploading = true;
            JSONObject jsonobject = new JSONObject();
            switch (userMode)
            {
                case 1:
                    jsonobject.put("userId", CloudPrefs.getInstance().getUserId());
                    break;

                case 2:
                    jsonobject.put("height", height);
                    jsonobject.put("weight", weight);
                    jsonobject.put("age", age);
                    break;

                default:
                    break;
            }

            jsonobject.put("userId", CloudPrefs.getInstance()
                    .getUserId());
            jsonobject.put("appid", appId);
            jsonobject.put("deviceType", 1);
            jsonobject.put("sendDataType", userMode);
            jsonobject.put("data", JsonUtil.encode(JsonSerializer.serialize(awxSamples)));
            HttpUtil.postWithCallback(appContext, jsonobject, "calculatePreg.do",
                    new CalcPregCallback(this));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final void uploadDrug()
    {
        AppLog.logError("drug-------------------------------------------------------------");
        try
        {
            drugUploading = true;
            JSONObject jsonobject = new JSONObject();
            switch (userMode)
            {
                case 1:
                    jsonobject.put("userId", CloudPrefs.getInstance()
                            .getUserId());
                    break;

                case 2:
                    jsonobject.put("sex", sex);
                    jsonobject.put("age", age);
                    break;

                default:
                    break;
            }

            jsonobject.put("appid", appId);
            jsonobject.put("deviceType", 1);
            jsonobject.put("sendDataType", userMode);
            jsonobject.put("data", JsonUtil.encode(JsonSerializer.serialize(pwttSamples)));
            HttpUtil.postWithCallback(appContext, jsonobject, "calculateDrug.do",
                    new CalcDrugCallback(this));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final void uploadHrv()
    {
        AppLog.logError("hrv-------------------------------------------------------------");
        try
        {
            hrvUploading = true;
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("userId", CloudPrefs.getInstance().getUserId());
            jsonobject.put("appid", appId);
            jsonobject.put("deviceType", 1);
            jsonobject.put("data", JsonUtil.encode(JsonSerializer.serialize(hrvSamples)));
            HttpUtil.postWithCallback(appContext, jsonobject, "calculateHRV.do",
                    new CalcHrvCallback(this));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final void uploadRate()
    {
        AppLog.logError("rate11111-------------------------------------------------------------");
        try
        {
            piUploading = true;
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("userId", CloudPrefs.getInstance().getUserId());
            jsonobject.put("appid", appId);
            jsonobject.put("deviceType", 1);
            jsonobject.put("sendDataType", userMode);
            jsonobject.put("data", JsonUtil.encode(JsonSerializer.serialize(breathSamples)));
            HttpUtil.postWithCallback(appContext, jsonobject, "calculateHRBreath.do",
                    new CalcRateCallback(this));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private void unregisterAudio()
    {
        if (appContext == null)
        {
            throw new IllegalArgumentException("context is null");
        }
        if (audioReceiver != null)
        {
            AppLog.logError("关闭音频口recevier");
            appContext.unregisterReceiver(audioReceiver);
            audioReceiver = null;
        }
        measuring = false;
        if (audioEngine != null)
        {
            audioEngine.setDataReady(false);
        }
        uiHandler.sendEmptyMessage(15);
    }

    private void resetState()
    {
        refreshBpModel = false;
        rateResult = 0.0D;
        oxygenResult = 0.0D;
        lowPressureResult = 0.0D;
        highPressureResult = 0.0D;
        piResult = 0.0D;
        piRaw = 0.0D;
        piFallback = 0.0D;
        breathResult = 0.0D;
        reservedResult = 0.0D;
        spareResult = 0.0D;
        pwttResult = 0.0D;
        awxResult = 0.0D;
        waveWidthResult = 0.0D;
        firstExtraResult = 0.0D;
        secondExtraResult = 0.0D;
        thirdExtraResult = 0.0D;
        fourthExtraResult = 0.0D;
        fifthExtraResult = 0.0D;
        sixthExtraResult = 0.0D;
        seventhExtraResult = 0.0D;
        eighthExtraResult = 0.0D;
        ninthExtraResult = 0.0D;
        tenthExtraResult = 0.0D;
        extraText = "";
        extraValue = 0.0D;
        extraFlag = false;
        rateSum = 0.0D;
        oxygenSum = 0.0D;
        lowPressureSum = 0.0D;
        highPressureSum = 0.0D;
        piSum = 0.0D;
        apiSum = 0.0D;
        bpiSum = 0.0D;
        breathSum = 0.0D;
        reservedSum = 0.0D;
        spareSum = 0.0D;
        pwttSum = 0.0D;
        awxSum = 0.0D;
        waveWidthSum = 0.0D;
        firstExtraSum = 0.0D;
        secondExtraSum = 0.0D;
        thirdExtraSum = 0.0D;
        fourthExtraSum = 0.0D;
        fifthExtraSum = 0.0D;
        sixthExtraSum = 0.0D;
        seventhExtraSum = 0.0D;
        eighthExtraSum = 0.0D;
        ninthExtraSum = 0.0D;
        tenthExtraSum = 0.0D;
        rateValidCount = 0;
        oxygenValidCount = 0;
        lowPressureValidCount = 0;
        highPressureValidCount = 0;
        piValidCount = 0;
        apiValidCount = 0;
        bpiValidCount = 0;
        breathValidCount = 0;
        reservedCount = 0;
        spareCount = 0;
        pwttValidCount = 0;
        awxValidCount = 0;
        waveWidthValidCount = 0;
        firstExtraCount = 0;
        thirdExtraCount = 0;
        secondExtraCount = 0;
        fifthExtraCount = 0;
        fourthExtraCount = 0;
        sixthExtraCount = 0;
        seventhExtraCount = 0;
        eighthExtraCount = 0;
        ninthExtraCount = 0;
        tenthExtraCount = 0;
        recordStartTime = "";
        recordEndTime = "";
        elapsedMillis = 0L;
        sampleCount = 0;
        rateCount = 0;
        irCount = 0;
        redCount = 0;
        greenCount = 0;
        irRedPairs.clear();
        rateSamples.clear();
        breathSamples.clear();
        hrvSamples.clear();
        pwttSamples.clear();
        awxSamples.clear();
        rawSamples.clear();

        readyFlag = true;
        signalOk = false;
        stateIndex = 0;
        waveFound = false;
        signalSeen = false;
        rateFull = false;
        breathFull = false;
        hrvFull = false;
        pwttFull = false;
        awxFull = false;
        rateUploading = false;
        piUploading = false;
        hrvUploading = false;
        drugUploading = false;
        breathUploading = false;
        deviceStatusUploading = false;
        uploadBusy = false;
        autoUpload = true;

        if (audioEngine != null)
        {
            audioEngine.resetOximeter();
        }
    }


    public static QmjkDeviceManager getInstance(Context context)
    {
        if (instance == null)
        {
            appContext = context;
            instance = new QmjkDeviceManager();
        }
        return instance;
    }

    void uploadDeviceStatus(int i, int j)
    {
        double d = 0.0D;
        AppLog.logError("启动uploadDeviceStatus");
        if (!TextUtils.isEmpty(CloudPrefs.getInstance().getUserId()))
        {
            if (!dataUploader.isUploadEnabled())
            {
                AppLog.logError("uploadflag为false,取消uploadDeviceStatus");
            }
            else if (deviceStatusUploading)
            {
                AppLog.logError("正在访问服务器,uploadDeviceStatus");
            }
            else
            {
                deviceStatusUploading = true;
                JSONObject jsonobject = new JSONObject();
                try
                {
                    jsonobject.put("userId", CloudPrefs.getInstance().getUserId());
                    jsonobject.put("phoneModel", CloudPrefs.getInstance().getPhoneModel());
                    jsonobject.put("systemVersion", CloudPrefs.getInstance().getAndroidVersion());
                    jsonobject.put("rate", rateValidCount == 0 ? 0.0D : rateSum / (double) rateValidCount);
                    jsonobject.put("oxygen", oxygenValidCount == 0 ? 0.0D : oxygenSum / (double) oxygenValidCount);
                    jsonobject.put("lowPressure", lowPressureValidCount == 0 ? 0.0D : lowPressureSum / (double) lowPressureValidCount);
                    jsonobject.put("highPressure", highPressureValidCount == 0 ? 0.0D : highPressureSum / (double) highPressureValidCount);
                    jsonobject.put("pi", piValidCount == 0 ? 0.0D : piSum / (double) piValidCount);
                    jsonobject.put("breath", breathValidCount == 0 ? 0.0D : breathSum / (double) breathValidCount);
                    jsonobject.put("pwtt", pwttValidCount == 0 ? 0.0D : pwttSum / (double) pwttValidCount);
                    jsonobject.put("awx", awxValidCount == 0 ? 0.0D : awxSum / (double) awxValidCount);
                    jsonobject.put("waveWidth", waveWidthValidCount != 0 ? waveWidthSum / (double) waveWidthValidCount : d);

                    if (i == 2)
                    {
                        jsonobject.put("monitorResultReason", j);
                    }

                    int k = getDeviceState();
                    switch (k)
                    {
                        case 1:
                            jsonobject.put("deviceStatus", deviceConnected ? "1" : "2");
                            jsonobject.put("volumnStatus", volumeOn ? "1" : "2");
                            jsonobject.put("recordStatus", AudioProbe.isMicAvailable(appContext, true) ? "1" : "2");
                            jsonobject.put("deviceId", deviceConnected ? bleAddress : "");
                            jsonobject.put("deviceType", 1);
                            break;

                        case 2:
                            jsonobject.put("deviceId", bleManager.getBleAddress());
                            jsonobject.put("deviceType", 2);
                            break;

                        case 4:
                            jsonobject.put("deviceType", 4);
                            break;

                        default:
                            break;
                    }

                    jsonobject.put("monitorResult", i);
                    HttpUtil.postWithCallback(appContext, jsonobject,
                            "insertDeviceIssue.do", new ClearFlagCallback(this));
                }
                catch (JSONException jsonexception)
                {

                }
            }
        }
    }

    static void access$5300(QmjkDeviceManager deviceManager, int i, int j)
    {
        deviceManager.uploadDeviceStatus(i, j);
    }

    final void uploadBloodPressure(boolean flag, int i, int j, List list)
    {
        AppLog.logError("rate22222-------------------------------------------------------------");
        try
        {
            rateUploading = true;
            JSONObject jsonobject = new JSONObject();
            String s;
            if (flag)
            {
                s = JsonUtil.encode(JsonSerializer.serialize(rawSamples));
                AppLog.logError("50秒机制开启");
                refreshBpModel = true;
            }
            else
            {
                s = JsonUtil.encode(JsonSerializer.serialize(rateSamples));
            }
            jsonobject.put("data", s);
            switch (userMode)
            {
                case 1:
                    jsonobject.put("userId", CloudPrefs.getInstance()
                            .getUserId());
                    break;

                case 2:
                    jsonobject.put("sex", sex);
                    jsonobject.put("age", age);
                    jsonobject.put("weight", weight);
                    jsonobject.put("height", height);
                    jsonobject.put("infoHigh", infoHigh);
                    jsonobject.put("infoLow", infoLow);
                    jsonobject.put("infoBPSituation", infoBpSituation);
                    break;

                default:
                    break;
            }

            jsonobject.put("appid", appId);
            jsonobject.put("deviceType", 1);
            jsonobject.put("sendDataType", userMode);
            jsonobject.put("refreshBPModel", refreshBpModel);
            if (refreshBpModel)
            {
                refreshBpModel = false;
                jsonobject.put("refreshPWTT", pwttValidCount == 0 ? 0.0D : pwttSum / (double) pwttValidCount);
                AppLog.logError("开始计算真模");
            }
            HttpUtil.postWithCallback(appContext, jsonobject, "calculateBPV2.do",
                    new CalcBpCallback(this, list, i, j));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    void uploadPulseData(int i)
    {
        switch (userMode)
        {
            case 1:
                if (TextUtils.isEmpty(CloudPrefs.getInstance().getUserId()))
                {
                    AppLog.logError("uploadFile无法上传:无userId");
                    break;
                }
                // 有userId时继续上传

            default:
                if (irRedPairs.size() > uploadThreshold)
                {
                    JSONObject jsonobject = new JSONObject();
                    List arraylist = new ArrayList<>();
                    for (int j = rawSamples.size() - 1; j >= 0; j--)
                    {
                        arraylist.add((Map) rawSamples.get(j));
                    }

                    String s = JsonUtil.encode(JsonSerializer.serialize(arraylist));
                    try
                    {
                        jsonobject.put("id", i);
                        jsonobject.put("data", s);
                    }
                    catch (JSONException jsonexception)
                    {
                        jsonexception.printStackTrace();
                    }
                    HttpUtil.postWithCallback(appContext, jsonobject, "uploadPulseData.do",
                            new NoOpCallback(this));
                }
                break;
        }
    }

    void logQualityReason(int i)
    {
        switch (i)
        {
            case 0:
                uiHandler.sendEmptyMessage(20);
                break;

            default:
                switch (i)
                {
                    case 1:
                        AppLog.logError("质量差原因：波形质量差");
                        break;

                    case 2:
                        AppLog.logError("质量差原因：0值过多");
                        break;

                    case 3:
                        AppLog.logError("质量差原因：有效波形太少");
                        break;

                    case 4:
                        AppLog.logError("质量差原因：点太少");
                        break;

                    default:
                        break;
                }
                uiHandler.sendEmptyMessage(21);
                break;
        }
    }

    final void startDfu(String s)
    {
        (new no.nordicsemi.android.dfu.DfuServiceInitiator(s)).setKeepBond(true)
                .setZip((new StringBuilder()).append(
                        Environment.getExternalStorageDirectory()).append(
                        "/VersionChecker/firmwareRE.zip").toString())
                .start(appContext, DfuService.class);
    }

    // 将冒号分隔的key最后一段十六进制数减一
    private String bumpBleKeyDown(String s)
    {
        Log.e("", (new StringBuilder()).append("蓝牙key").append(s).toString());
        String bumped = "";
        if (!TextUtils.isEmpty(s))
        {
            String as[] = s.split(":");
            String last = as[as.length - 1];
            bumped = (new StringBuilder()).append(s.substring(0, s.lastIndexOf(":")))
                    .append(":")
                    .append(String.format("%0" + last.length() + "X",
                            (Long.parseLong(last, 16) - 1) & ((1L << (4 * last.length())) - 1)))
                    .toString();
            Log.e("", (new StringBuilder()).append("蓝牙key").append(bumped).toString());
        }
        return bumped;
    }

    static void access$13100(QmjkDeviceManager deviceManager, int i)
    {
        deviceManager.logQualityReason(i);
    }

    static void access$19200(QmjkDeviceManager deviceManager, int i)
    {
        deviceManager.uploadPulseData(i);
    }

    public void uploadUserData()
    {
        double d = 0.0D;
        if (!uploadBusy)
        {
            uploadBusy = true;
            if (!dataUploader.isUploadEnabled())
            {
                AppLog.logError("uploadflag为false,取消uploadData");
            }
            else
            {
                recordEndTime = timeFormat.format(new Date());
                try
                {
                    JSONObject jsonobject = new JSONObject();
                    JSONObject record = new JSONObject();
                    JSONArray jsonarray = new JSONArray();
                    switch (userMode)
                    {
                        case 1:
                            record.put("userId", CloudPrefs.getInstance().getUserId());
                            break;

                        case 2:
                            record.put("userId", CloudPrefs.getInstance().getPhoneId());
                            break;

                        default:
                            break;
                    }
                    record.put("rate", rateValidCount == 0 ? 0.0D : rateSum / (double) rateValidCount);
                    record.put("oxygen", oxygenValidCount == 0 ? 0.0D : oxygenSum / (double) oxygenValidCount);
                    record.put("lowPressure", lowPressureValidCount == 0 ? 0.0D : lowPressureSum / (double) lowPressureValidCount);
                    record.put("highPressure", highPressureValidCount == 0 ? 0.0D : highPressureSum / (double) highPressureValidCount);
                    record.put("pi", piValidCount == 0 ? 0.0D : piSum / (double) piValidCount);
                    record.put("api", apiValidCount == 0 ? 0.0D : apiSum / (double) apiValidCount);
                    record.put("bpi", bpiValidCount == 0 ? 0.0D : bpiSum / (double) bpiValidCount);
                    record.put("breath", breathValidCount == 0 ? 0.0D : breathSum / (double) breathValidCount);
                    record.put("pwtt", pwttValidCount == 0 ? 0.0D : pwttSum / (double) pwttValidCount);
                    record.put("awx", awxValidCount == 0 ? 0.0D : awxSum / (double) awxValidCount);
                    record.put("waveWidth", waveWidthValidCount != 0 ? waveWidthSum / (double) waveWidthValidCount : d);

                    record.put("monitorType", 1);
                    record.put("recordStartTime", recordStartTime);
                    record.put("recordEndTime", recordEndTime);
                    record.put("createTime", recordEndTime);
                    record.put("bmi", CloudPrefs.getInstance().getBmi());
                    record.put("phoneMemory", CloudPrefs.getInstance().getTotalMemory());
                    record.put("androidVersion", CloudPrefs.getInstance().getAndroidVersion());
                    record.put("phoneModel", CloudPrefs.getInstance().getPhoneModel());
                    record.put("phoneVersion", CloudPrefs.getInstance().getPhoneVersion());

                    int i = getDeviceState();
                    switch (i)
                    {
                        case 1:
                            record.put("deviceId", bleAddress);
                            record.put("deviceType", 1);
                            break;

                        case 2:
                            record.put("deviceId", bleManager.getBleAddress());
                            record.put("deviceType", 2);
                            break;

                        case 4:
                            record.put("deviceType", 4);
                            break;

                        default:
                            break;
                    }
                    jsonarray.put(record);
                    jsonobject.put("uploadData", jsonarray);
                    jsonobject.put("userId", CloudPrefs.getInstance().getUserId());
                    HttpUtil.postWithCallback(appContext, jsonobject, "uploadUserData.do",
                            new DeviceIdCallback(this));
                }
                catch (JSONException jsonexception)
                {
                    AppLog.logError(jsonexception.toString());
                }
            }
        }
    }

    public void lowerVolume()
    {
        if (audioEngine != null)
        {
            audioEngine.setVolume(0.5F);
        }
        if (audioManager != null)
        {
            int i = (int) (0.5F * (float) audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
            volumeOn = false;
        }
    }

    public void release()
    {
        instance = null;
        unregisterAudio();
        stopBleDevice();


        resetUserInfo();

        measuring = false;
        if (audioEngine != null)
        {
            audioEngine.setDataReady(false);
        }
        if (bluetoothReceiver != null)
        {
            appContext.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
        no.nordicsemi.android.dfu.DfuServiceListenerHelper.unregisterProgressListener(appContext, dfuCallback);
        UserLogManager.getInstance(appContext).uploadLogs();
    }

    public int getDeviceState()
    {
        if (deviceConnected){
            return 1;
        }else if (!deviceConnected && bleManager.isConnected()){
            return 2;
        }else if(wiredMode){
            return 4;
        }else{
            return 0;
        }
    }

    public void resetUserInfo()
    {
        infoLow = 0;
        infoHigh = 0;
        weight = 0;
        height = 0;
        sex = 0;
        age = 0;
        userMode = 1;
    }

    public boolean isUserInfoComplete()
    {
        boolean complete = true;
        CloudPrefs prefs = CloudPrefs.initialize(appContext);
        if (!prefs.isLogin())
        {
            complete = false;
        }
        else
        {
            // 以下检查不影响结果
            if (TextUtils.isEmpty(prefs.getUserId())) {}
            if (prefs.getSex().intValue() != 1 && prefs.getSex().intValue() != 2) {}
            if (prefs.getAge() <= 0) {}
            if (TextUtils.isEmpty(prefs.getBirth())) {}
            if (prefs.getHeight().intValue() <= 0) {}
            if (prefs.getWeight() <= 0.0F) {}
        }
        return complete;
    }

    public String getDeviceCode()
    {
        if (!bleManager.isConnected())
        {
            uiHandler.sendEmptyMessage(1);
            return "";
        }
        if (!CloudPrefs.getInstance().isLegal())
        {
            uiHandler.sendEmptyMessage(13);
            return "";
        }
        UserLogManager.getInstance(appContext).addLog(1, "", deviceName);
        return bleManager.getBindedKey();
    }


    public boolean isBleConnected()
    {
        return bleManager.isConnected();
    }

    public BluetoothDevice getBondedDevice()
    {
        return bleManager.getBondedDevice();
    }

    public void setBleMode(int i)
    {
        bleManager.setMode(i);
    }

    public void setUserInfo(int sex, int age, int height, int weight, int infoHigh, int infoLow, int infoBpSituation)
    {
        this.age = age;
        this.sex = sex;
        this.weight = weight;
        this.height = height;
        this.infoHigh = infoHigh;
        this.infoLow = infoLow;
        this.infoBpSituation = infoBpSituation;
        userMode = 2;
    }

    public void setBleFlag(int i, boolean flag)
    {
        bleManager.setBleFlag(i, flag);
        UserLogManager.getInstance(appContext).addLog(1, "", deviceName);
    }

    public void setDfuCallback(DfuCallback callback)
    {
        sessionListener = callback;
    }


    public void addListener(EventListener listener)
    {
        if (!dataListenerNames.contains(listener.getClass().getName()))
        {
            dataListeners.add(listener);
            dataListenerNames.add(listener.getClass().getName());
        }
    }


    public void setDeviceName(String s)
    {
        deviceName = s;
    }


    public void onSamples(double irValues[], double redValues[], int i)
    {
        if (irValues.length != i || redValues.length != i)
        {
            uiHandler.sendEmptyMessage(41);
        }
        else
        {
            for (int j = 0; j < i; j++)
            {
                double irValue = irValues[j];
                double redValue = redValues[j];
                double pair[] = (new double[]{irValue, redValue});
                if (irValue > 0.0 && redValue > 0.0)
                {
                    irRedPairs.add(pair);

                    Map map = new HashMap<>();
                    map.put("ir", irValue);
                    map.put("red", redValue);
                    rawSamples.add(map);
                    sampleCount++;
                    rateCount++;
                    if (CloudPrefs.getInstance().isAuthHrv())
                    {
                        irCount++;
                    }
                    if (CloudPrefs.getInstance().isAuthDrug())
                    {
                        redCount++;
                    }
                    if (CloudPrefs.getInstance().isAuthPreg())
                    {
                        greenCount++;
                    }
                    totalCount++;

                    if (!rateUploading)
                    {
                        Map sample = new HashMap<>();
                        sample.put("ir", irValue);
                        sample.put("red", redValue);
                        if (sampleCount < breathWindow)
                        {
                            rateSamples.add(sample);
                            rateFull = false;
                        }
                        else
                        {
                            rateSamples.remove(0);
                            rateSamples.add(sample);
                            rateFull = true;
                        }
                    }
                    if (!piUploading)
                    {
                        Map sample = new HashMap<>();
                        sample.put("ir", irValue);
                        sample.put("red", redValue);
                        if (rateCount < rateWindow)
                        {
                            breathSamples.add(sample);
                            breathFull = false;
                        }
                        else
                        {
                            breathSamples.remove(0);
                            breathSamples.add(sample);
                            breathFull = true;
                        }
                    }
                    if (!hrvUploading && CloudPrefs.getInstance().isAuthHrv())
                    {
                        Map sample = new HashMap<>();
                        sample.put("ir", irValue);
                        sample.put("red", redValue);
                        if (irCount < hrvWindow)
                        {
                            hrvSamples.add(sample);
                            hrvFull = false;
                        }
                        else
                        {
                            hrvSamples.remove(0);
                            hrvSamples.add(sample);
                            hrvFull = true;
                        }
                    }
                    if (!drugUploading && CloudPrefs.getInstance().isAuthDrug())
                    {
                        Map sample = new HashMap<>();
                        sample.put("ir", irValue);
                        sample.put("red", redValue);
                        if (redCount < pwttWindow)
                        {
                            pwttSamples.add(sample);
                            pwttFull = false;
                        }
                        else
                        {
                            pwttSamples.remove(0);
                            pwttSamples.add(sample);
                            pwttFull = true;
                        }
                    }
                    if (!breathUploading && CloudPrefs.getInstance().isAuthPreg())
                    {
                        Map sample = new HashMap<>();
                        sample.put("ir", irValue);
                        sample.put("red", redValue);
                        if (greenCount < awxWindow)
                        {
                            awxSamples.add(sample);
                            awxFull = false;
                        }
                        else
                        {
                            awxSamples.remove(0);
                            awxSamples.add(sample);
                            awxFull = true;
                        }
                    }
                }
                switch (getDeviceState())
                {
                    case 1:
                        int k = Math.abs(audioEngine.getLastValue());
                        if (k > 50000)
                        {
                            signalOk = false;
                            signalSeen = true;
                        }
                        else if (k == 0)
                        {
                            signalOk = false;
                        }
                        else
                        {
                            signalSeen = true;
                            signalOk = true;
                            if (!waveFound)
                            {
                                waveFound = true;
                            }
                        }
                        break;

                    default:
                        break;
                }
                if (dataListeners != null)
                {
                    for (EventListener listener : dataListeners)
                    {
                        listener.onWaveData(pair);
                    }
                }
            }
        }
    }

    public boolean isVolumeMax()
    {
        return volumeOn;
    }

    // 将冒号分隔的key最后一段十六进制数加一
    public String bumpBleKeyUp(String s)
    {
        Log.e("", (new StringBuilder()).append("蓝牙key").append(s).toString());
        String bumped = "";
        if (!TextUtils.isEmpty(s))
        {
            String as[] = s.split(":");
            String last = as[as.length - 1];
            bumped = (new StringBuilder()).append(s.substring(0, s.lastIndexOf(":")))
                    .append(":")
                    .append(String.format("%0" + last.length() + "X",
                            (Long.parseLong(last, 16) + 1) & ((1L << (4 * last.length())) - 1)))
                    .toString();
            Log.e("", (new StringBuilder()).append("蓝牙key").append(bumped).toString());
        }
        return bumped;
    }

    @Override
    public void onAudioInitialFinished(int i)
    {
        AppLog.logError((new StringBuilder()).append("onAudioInitialFinished  result=  ")
                .append(i).toString());
        if (i == 1)
        {
            readyFlag = true;
            stopSession();
        }
    }

    public void removeListener(EventListener listener)
    {
        if (dataListenerNames.contains(listener.getClass().getName()))
        {
            dataListeners.remove(listener);
            dataListenerNames.remove(listener.getClass().getName());
        }
    }

    public boolean isDeviceInserted()
    {
        return deviceConnected;
    }

    public void setBleKey(String s)
    {
        measuring = false;
        if (audioEngine != null)
        {
            audioEngine.setDataReady(false);
        }
        if (s != null)
        {
            bleManager.setBindAddress(s);
        }
    }

    public boolean isChecking()
    {
        return measuring;
    }

    public UploadState getDataUploader()
    {
        return dataUploader;
    }

    public void setBleAddress(String s)
    {
        bleManager.setBleAddress(s);
    }

    public double getRateResult()
    {
        if (elapsedMillis / 1000L >= 50L)
        {
            return rateValidCount != 0 ? rateSum / (double) rateValidCount : 0.0D;
        }
        else
        {
            return rateResult;
        }
    }

    public double getOxygenResult()
    {
        if (elapsedMillis / 1000L >= 50L)
        {
            return oxygenValidCount != 0 ? oxygenSum / (double) oxygenValidCount : 0.0D;
        }
        else
        {
            return oxygenResult;
        }
    }

    public double getLowPressureResult()
    {
        if (elapsedMillis / 1000L >= 50L)
        {
            return lowPressureValidCount != 0 ? lowPressureSum / (double) lowPressureValidCount : 0.0D;
        }
        else
        {
            return lowPressureResult;
        }
    }

    public double getHighPressureResult()
    {
        if (elapsedMillis / 1000L >= 50L)
        {
            return highPressureValidCount != 0 ? highPressureSum / (double) highPressureValidCount : 0.0D;
        }
        else
        {
            return highPressureResult;
        }
    }

    public double getPiResult()
    {
        if (elapsedMillis / 1000L >= 50L)
        {
            return piValidCount != 0 ? piSum / (double) piValidCount : 0.0D;
        }
        else
        {
            return piRaw > 0.0D ? piRaw : piFallback;
        }
    }

    public double getBreathResult()
    {
        if (elapsedMillis / 1000L >= 50L)
        {
            return breathValidCount != 0 ? breathSum / (double) breathValidCount : 0.0D;
        }
        else
        {
            return breathResult;
        }
    }

    public double getPwttResult()
    {
        return pwttResult;
    }

    public double getAwxResult()
    {
        return awxResult;
    }

    public double getWaveWidthResult()
    {
        return waveWidthResult;
    }

    /** The cloud's last calculateHRV.do result; 0 before one is worked out. */
    public double getHrvResult()
    {
        return secondExtraResult;
    }

    /** The cloud's last calculateDrug.do result; 0 before one is worked out. */
    public double getDrugResult()
    {
        return thirdExtraResult;
    }

    /** The cloud's last calculatePreg.do result; 0 before one is worked out. */
    public double getPregResult()
    {
        return fourthExtraResult;
    }

    public void startBluetooth()
    {
        try
        {
            bluetoothReceiver = new BluetoothReceiver();

            bluetoothReceiver.setListener(bluetoothCallback);
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
            filter.addAction("android.bluetooth.device.action.FOUND");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.setPriority(10000);
            appContext.registerReceiver(bluetoothReceiver, filter);

            DeviceInfo deviceInfo;
            deviceInfo = new DeviceInfo();
            String as[] = deviceInfo.getInfoArray();

            if (TextUtils.isEmpty(CloudPrefs.initialize(appContext).getTotalMemory()))
            {
                CloudPrefs.initialize(appContext).setTotalMemory((new StringBuilder()).append(deviceInfo.getTotalMemory()).toString());
            }
            if (TextUtils.isEmpty(CloudPrefs.initialize(appContext).getAndroidVersion()))
            {
                CloudPrefs.initialize(appContext).setAndroidVersion((new StringBuilder()).append(as[1]).toString());
            }
            if (TextUtils.isEmpty(CloudPrefs.initialize(appContext).getPhoneModel()))
            {
                CloudPrefs.initialize(appContext).setPhoneModel((new StringBuilder()).append(as[2]).toString());
            }
            if (TextUtils.isEmpty(CloudPrefs.initialize(appContext).getPhoneVersion()))
            {
                CloudPrefs.initialize(appContext).setPhoneVersion((new StringBuilder()).append(as[3]).toString());
            }
            if (TextUtils.isEmpty(CloudPrefs.initialize(appContext).getPhoneId()))
            {
                CloudPrefs.initialize(appContext).setPhoneId((new StringBuilder()).append(DeviceInfo.getDeviceId(appContext)).toString());
            }
            if (CloudPrefs.initialize(appContext).isCloudRegSuccess())
            {
                AppLog.logError("app已注册");
                uiHandler.sendEmptyMessage(1000);
            }
            else
            {
                // 获取AndroidManifest.xml中application节点下的meta-data
                ApplicationInfo applicationInfo = appContext.getPackageManager()
                        .getApplicationInfo(appContext.getPackageName(),
                                PackageManager.GET_META_DATA);
                JSONObject loginParams = new JSONObject();
                try
                {
                    // 获取应用ID
                    appId = String.valueOf(applicationInfo.metaData.get("QMJKAPPID"));
                    CloudPrefs.initialize(appContext).setAppid(appId);
                    dataUploader.setAppId(appId);
                    loginParams.put("appid", applicationInfo.metaData.get("QMJKAPPID"));
                    loginParams.put("appkey", applicationInfo.metaData.get("QMJKAPPKEY"));
                    HttpUtil.postWithCallback(appContext, loginParams, "loginCloudApp.do",
                            new LoginResponseHandler(this));
                }
                catch (JSONException jsonexception)
                {
                    jsonexception.printStackTrace();
                }
            }
            JSONObject jsonobject = new JSONObject();
            HttpUtil.postWithCallback(appContext, jsonobject, "getActionController.do",
                    new ActionUploadHandler(this));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    public int getMonitorState()
    {
        if (!measuring)
        {
            return 0;
        }
        switch (getDeviceState())
        {
            default:
                return 0;

            case 1:
                int i = Math.abs(audioEngine.getLastValue());
                return i <= 50000 && i != 0 ? 1 : 2;

            case 4:
                return -1;

            case 2:
                return stateIndex;
        }
    }


    public void onFirmwareUpdated()
    {
        firmwareUpdated = true;
        AppLog.logError("固件升级后续工作进行开始");
        BondStore.getInstance(appContext).clearBonds();
        bleManager.setAutoConnect(false);
        bleManager.setBleSearchName("");
        stopBleDevice();
        AppLog.logError("固件升级后续工作完成");
    }

    public void checkPhoneModel()
    {
        if (audioEngine == null)
        {
            throw new IllegalArgumentException("cc manager is null");
        }
        if (readyFlag)
        {
            readyFlag = false;
            if (!paused && !stopped)
            {
                // The clip's id at plug-in is read by the app's DeviceManager (the jack has one id
                // listener); this manager reads it when its own measuring starts (startRecording).
                switch (CloudPrefs.getInstance().getPhoneCanUse())
                {
                    case -1:
                        DeviceInfo deviceInfo;
                        deviceInfo = new DeviceInfo();
                        String as[] = deviceInfo.getInfoArray();

                        CloudPrefs.getInstance().setTotalMemory((new StringBuilder()).append(deviceInfo.getTotalMemory()).toString());
                        CloudPrefs.getInstance().setAndroidVersion((new StringBuilder()).append(as[1]).toString());
                        CloudPrefs.getInstance().setPhoneModel((new StringBuilder()).append(as[2]).toString());
                        CloudPrefs.getInstance().setPhoneVersion((new StringBuilder()).append(as[3]).toString());
                        JSONObject jsonobject = new JSONObject();
                        try
                        {
                            jsonobject.put("phoneName", as[2]);
                            jsonobject.put("systemVersion", as[1]);
                            HttpUtil.postWithCallback(appContext, jsonobject,"checkPhoneModelAdapter.do", new ResultResponseHandler(this));
                        }
                        catch (JSONException jsonexception)
                        {
                            AppLog.logError(jsonexception.toString());
                        }
                        break;

                    default:
                        switch (CloudPrefs.getInstance().getPhoneCanUse())
                        {
                            case 1:
                                uiHandler.sendEmptyMessage(100);
                                break;

                            case 2:
                                uiHandler.sendEmptyMessage(101);
                                break;

                            case 3:
                                uiHandler.sendEmptyMessage(102);
                                break;

                            default:
                                break;
                        }
                        break;
                }
            }
        }
    }

    public int getAudioStatus()
    {
        return AudioCapture.getLastError();
    }

    public void startRecording()
    {
        if (AudioProbe.isMicAvailable(appContext, true))
        {
            AppLog.logError("devtrace设备已插入");
            claimEngine();
            audioEngine.setMuted(false);
            audioEngine.setVolume(1.0F);
            SineGenerator.MAX_AMPLITUDE = Short.MAX_VALUE;
            if (!audioEngine.isRunning())
            {
                audioEngine.startSession();
            }
        }
        else
        {
            AppLog.logError("没有录音权限");
        }
    }


    // the audio link is a singleton, and the app's DeviceManager puts its own callback on it too: before measuring, this manager's is put back; the id read at plug-in belongs to DeviceManager
    private void claimEngine()
    {
        audioEngine.setScanListener(new ReadIdCallback(this));
        audioEngine.setDataCallback(new AudioSampleHandler(this));
    }

    public void stopBleScan()
    {
        bleManager.stop();
        UserLogManager.getInstance(appContext).addLog(1, "", deviceName);
    }

    public void checkFirmwareUpdate()
    {
        if (!bleManager.isConnected())
        {
            uiHandler.sendEmptyMessage(1);
        }
        else if (!CloudPrefs.getInstance().isLegal())
        {
            // the refused device check, in the firmware screen's own terms: no firmware update for this device
            uiHandler.sendEmptyMessage(22);
        }
        else if (TextUtils.isEmpty(bleManager.getBindedKey()))
        {
            bleManager.setSearching(true);
            bleManager.startBleScan();
        }
        else
        {
            if (bleManager.getBondedDevice() == null)
            {
                AppLog.logError("examineFirmwareVersion---mBleManager.getBindedDevice() == null");
            }
            else if (TextUtils.isEmpty(bleManager.getBondedDevice().getName()))
            {
                AppLog.logError("examineFirmwareVersion---mBleManager.getBindedDevice().getName() == null");
            }
            else if (TextUtils.isEmpty(bleManager.getBleSearchName()))
            {
                AppLog.logError("examineFirmwareVersion---mBleManager.getBleSearchname() == null");
            }
            else
            {
                AppLog.logError((new StringBuilder()).append("devtrace---")
                        .append(bleManager.getBondedDevice().getName())
                        .append("---")
                        .append(bleManager.getBleSearchName()).toString());
                if ((bleManager.getBondedDevice().getName().startsWith(bleManager.getBleSearchName())
                        && !bleManager.getBondedDevice().getName().startsWith((new StringBuilder())
                        .append(bleManager.getBleSearchName()).append(" ota").toString()))
                        || bleManager.getBondedDevice().getName().equals(bleManager.getBleSearchName()))
                {
                    HttpUtil.postWithCallback(appContext, new JSONObject(), "getVersionByBLE.do",
                            new VersionCheckCallback(this));
                }
                else if (bleManager.getBondedDevice().getName().startsWith((new StringBuilder())
                        .append(bleManager.getBleSearchName()).append(" ota")
                        .toString()))
                {
                    uiHandler.sendEmptyMessage(19);
                }
                else
                {
                    AppLog.logError("devtrace---判断为空");
                }
            }
        }
    }

    public void startUpdate()
    {
        if (!HttpUtil.isNetworkConnected(appContext))
        {
            uiHandler.sendEmptyMessage(26);
        }
        else if (!bleManager.isConnected())
        {
            uiHandler.sendEmptyMessage(1);
        }
        else if (!CloudPrefs.getInstance().isLegal())
        {
            // the refused device check, in the firmware screen's own terms: no firmware update for this device
            uiHandler.sendEmptyMessage(22);
        }
        else if ((bleManager.getBondedDevice().getName().startsWith(bleManager.getBleSearchName())
                && !bleManager.getBondedDevice().getName().startsWith((new StringBuilder())
                .append(bleManager.getBleSearchName()).append(" ota").toString()))
                || bleManager.getBondedDevice().getName().equals(bleManager.getBleSearchName()))
        {
            if (TextUtils.isEmpty(bleManager.getBindedKey()))
            {
                bleManager.setBindedFlag(true);
                bleManager.startBleScan();
            }
            else
            {
                HttpUtil.postWithCallback(appContext, new JSONObject(), "getVersionByBLE.do",
                        new OtaVersionCallback(this));
            }
        }
        else if (bleManager.getBondedDevice().getName().startsWith((new StringBuilder())
                .append(bleManager.getBleSearchName()).append(" ota")
                .toString()))
        {
            otaVersion = bumpBleKeyDown(bleManager.getBleKey());
            OtaDownloader.setAction(otaCallback);
            OtaDownloader.setListener(otaListener);
            OtaDownloader.download(
                    appContext,
                    "https://ota.example/tmp/ota/device/firmwareRE.zip",
                    "firmwareRE.zip");
        }
    }

    public void firmwareUpdateByUrlV2()
    {
        firmwareUpdated = false;
        if (!HttpUtil.isNetworkConnected(appContext))
        {
            uiHandler.sendEmptyMessage(26);
        }
        else if (!bleManager.isConnected())
        {
            uiHandler.sendEmptyMessage(1);
        }
        else if (!CloudPrefs.getInstance().isLegal())
        {
            uiHandler.sendEmptyMessage(13);
        }
        else
        {
            if (bleManager.getBondedDevice() == null)
            {
                AppLog.logError("firmwareUpdateByUrlV2---mBleManager.getBindedDevice() == null");
            }
            else if (TextUtils.isEmpty(bleManager.getBondedDevice().getName()))
            {
                AppLog.logError("firmwareUpdateByUrlV2---mBleManager.getBindedDevice().getName() == null");
            }
            else if (TextUtils.isEmpty(bleManager.getBleSearchName()))
            {
                AppLog.logError("firmwareUpdateByUrlV2---mBleManager.getBleSearchname() == null");
            }
            else if ((bleManager.getBondedDevice().getName().startsWith(bleManager.getBleSearchName())
                    && !bleManager.getBondedDevice().getName().startsWith((new StringBuilder())
                    .append(bleManager.getBleSearchName()).append(" ota").toString()))
                    || bleManager.getBondedDevice().getName().equals(bleManager.getBleSearchName()))
            {
                if (TextUtils.isEmpty(bleManager.getBindedKey()))
                {
                    bleManager.setBindedFlag(true);
                    bleManager.startBleScan();
                }
                else
                {
                    File file = new File((new StringBuilder())
                            .append(Environment.getExternalStorageDirectory()).append(
                                    "/VersionChecker/firmwareRE.zip").toString());
                    if (!otaChecksum.equalsIgnoreCase(Md5Util.computeMd5(file)))
                    {
                        uiHandler.sendEmptyMessage(24);
                    }
                    else
                    {
                        AppLog.logError("DFU文件校验通过");
                        bleManager.startFirmwareUpdate();
                    }
                }
            }
            else
            {
                if (bleManager.getBondedDevice().getName().startsWith((new StringBuilder())
                        .append(bleManager.getBleSearchName()).append(" ota")
                        .toString()))
                {
                    otaVersion = bumpBleKeyDown(bleManager.getBleKey());
                    OtaDownloader.setAction(otaCallback);
                    OtaDownloader.setListener(otaListener);
                    OtaDownloader.download(appContext,
                            "https://ota.example/tmp/ota/device/firmwareRE.zip",
                            "firmwareRE.zip");
                }
            }
        }
    }

    public void stopBleDevice()
    {
        bleManager.setBleMode(0);
        bleManager.disconnect();
        measuring = false;
        if (audioEngine != null)
        {
            audioEngine.setDataReady(false);
        }
    }

    public void startMeasure()
    {
        lastUpdateMillis = System.currentTimeMillis();
        recordStartTime = timeFormat.format(new Date());
        if (audioEngine != null)
        {
            audioEngine.resetOximeter();
        }
        int i = Integer.parseInt(CloudPrefs.getInstance().getInfoLow());
        int j = Integer.parseInt(CloudPrefs.getInstance().getInfoHigh());
        switch (getDeviceState())
        {
            case 1:
                startRecording();
                if (monitorThread.getState().name().equals("TERMINATED"))
                {
                    monitorThread = new MonitorThread(this);
                    monitorThread.start();
                }
                else
                {
                    monitorThread.nudge();
                }
                audioEngine.setState(WorkMode.TEST, 500);
                measureMode = 2;
                break;

            case 2:
                byte command[] = new byte[2];
                command[0] = 49;
                bleManager.sendBytes(command);
                measureMode = 3;
                break;

            case 4:
                measureMode = 4;
                break;

            default:
                break;
        }
        if (autoUpload)
        {
            UserLogManager.getInstance(appContext).addLog(1, "", deviceName);
            (new Thread(new SessionStartTask(this, i, j))).start();
        }
    }

    public void startSession()
    {
        if (!measuring)
        {
            measuring = true;
            if (!CloudPrefs.initialize(appContext).isCloudRegSuccess())
            {
                Toast.makeText(appContext, "APPID或者APPKEY不正确，请检查", Toast.LENGTH_LONG).show();
                measuring = false;
                return;
            }
            if (!isUserInfoComplete() && !manualMode
                    && userMode == 1)
            {
                // 根据是否有个人信息进行判断
                uiHandler.sendEmptyMessage(-3);
                measuring = false;
            }
            else
            {
                switch (getDeviceState())
                {
                    case 0:
                        uiHandler.sendEmptyMessage(1);
                        measuring = false;
                        return;

                    case 1:
                        if (!deviceConnected)
                        {
                            uiHandler.sendEmptyMessage(1);
                            measuring = false;
                            return;
                        }
                        if (!volumeOn)
                        {
                            uiHandler.sendEmptyMessage(2);
                            measuring = false;
                            return;
                        }
                        if (!AudioProbe.isMicAvailable(appContext, true))
                        {
                            uiHandler.sendEmptyMessage(3);
                            measuring = false;
                            return;
                        }
                        break;

                    case 2:
                        if (!CloudPrefs.getInstance().isLegal())
                        {
                            uiHandler.sendEmptyMessage(13);
                            measuring = false;
                            return;
                        }
                        break;

                    default:
                        break;
                }
                resetState();
                if (!signalOk)
                {
                    startMeasure();
                    switch (getDeviceState())
                    {
                        case 1:
                            Handler handler = new Handler();
                            handler.postDelayed(new MonitorLoop(this, handler), 5000L);
                            break;

                        case 2:
                            (new Handler())
                                    .postDelayed(new StopMonitorTask(this), 2000L);
                            break;

                        case 4:
                            uiHandler.sendEmptyMessage(-1);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    public void stopSession()
    {
        if (deviceConnected)
        {
            stopEngine();
        }
        if (bleManager.isConnected())
        {
            byte command[] = new byte[2];
            command[0] = 51;
            bleManager.sendBytes(command);
        }
        measuring = false;
        if (audioEngine != null)
        {
            audioEngine.setDataReady(false);
        }
        UserLogManager.getInstance(appContext).addLog(1, "", deviceName);
    }

    public void setEventListener(EventListener listener)
    {
        addListener(listener);
    }

    public int getConnectionType()
    {
        return getDeviceState();
    }

    // whether measuring is under way
    public boolean halveVolume()
    {
        return isChecking();
    }

    public boolean isBluetoothPaired()
    {
        return bleManager.getBondedDevice() != null;
    }

    public String getFirmwareVersion()
    {
        return bleManager.getFirmwareVersion();
    }

    public void setAppId(String s)
    {
        appId = s;
        dataUploader.setAppId(s);
    }

    public void scan(int i, boolean flag)
    {
        setBleFlag(i, flag);
        bleManager.startBleScan();
    }

    public void connectBleDevice(String s)
    {
        setBleKey(s);
        bleManager.connectDevice(s);
    }

}
