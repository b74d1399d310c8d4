/*
 * Runs one measurement session on screen and turns its readings into a saved record. startMonitor
 * clears old readings, hides the controls, shows a rotating countdown area, starts the device
 * through cloudUtil and schedules a MonitorTimerTask once a second; stopMonitor reverses each of
 * those steps. Readings live in the package-visible fields below, and the click, handler, timer,
 * upload, wave and cloud helper objects all receive this fragment. saveRecord builds a JSON
 * upload, a cache record and a MonitorDataBean, but only when breath, heart rate, oxygen and PI
 * are all positive. onCreateView must run before onActivityCreated, which looks up every view and
 * creates cloudUtil and the ticker; onResume, stopMonitor and startMonitor all depend on those.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedRotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.manager.UserDataUploader;
import com.jallario.gh.util.QMJKCloudUtil;
import com.jallario.gh.util.SecondTicker;
import com.jallario.chart.view.GraphDraw;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第二个版本的首页监测Fragment。
 *
 */
public class HomeMonitorFragmentV2 extends CommonFragment {
    /**
     * Inflated in onCreateView; every findViewById in onActivityCreated reads from it, so it must
     * exist before that method runs.
     */
    private LinearLayout rootView;// 整个监测界面的根布局
    private WindowManager windowManager;// 窗口管理器，用于获取屏幕宽度
    GraphDraw waveView;// 波形图
    QMJKCloudUtil cloudUtil;
    int selectedIndex = -1;
    boolean monitoring = false;

    private LinearLayout controlLayout;// 控制布局，里面包含了开始按钮
    private ImageView explainIcon;// 波形样式说明图标
    ToggleButton waveStyleToggle;// 改变波形样式按钮
    Button controlButton;// 控制按钮
    TextView waveTypeText;// 显示波形类型

    ////////////////////////背景动画布局///////////////////////////////
    private LinearLayout animLayout;
    TextView animText;//监测中时带旋转效果提示数字60s

    //////////////////////数据显示布局//////////////////////////////
    TextView oxygenValue;// 血氧数值
    TextView hrValue;// 心率数值
    TextView brValue;// 呼吸数值
    TextView piValue;// PI数值
    TextView bigPiValue;// 放大的PI数值
    TextView bpValue;// 血压

    private TextView oxygenLabel;// 血氧标签textview
    private TextView oxygenUnit;// 血氧数值单位

    private TextView hrLabel;// 心率标签textview
    private TextView hrUnit;// 心率数值单位

    private TextView brLabel;// 呼吸标签textview
    private TextView brUnit;// 呼吸数值单位

    private TextView piLabel;// PI标签textview
    private TextView piUnit;// PI数值单位

    private TextView bpLabel;// 血压标签textview
    private TextView bpUnit;// 血压数值单位

    TextView explainText; // 数值解释说明

    // 测量值
    int heartRate = 0;
    /**
     * These readings start at 0, and saveRecord treats 0 in breath, heart rate, oxygen or PI as
     * "not measured" and refuses to save.
     */
    int oxygenLevel = 0;
    int breathRate = 0;
    float perfusionIndex = 0;
    int lowPressure = 0;
    int highPressure = 0;
    double pwtt = 0.0;
    double augmentation = 0.0;
    double waveWidth = 0.0;
    /**
     * A fresh bean is made on each startMonitor; saveRecord fills it and hands the same object to
     * the cache and to MonitorDataManager.
     */
    MonitorDataBean monitorData;
    /**
     * Set once per run by startMonitor and sent as recordStartTime; it stays null if saveRecord
     * runs before any start.
     */
    private String startTime;

    /**
     * Each run gets a new Timer, because stopMonitor cancels it and a cancelled Timer cannot
     * schedule again.
     */
    private Timer timer;
    /**
     * Set by applyTextSize; it stays 0 when the size type is not 0 to 3.
     */
    float valueTextSize;// 测量值文字大小
    /**
     * Created in onActivityCreated with waveCallback as listener, restarted by showExplanation,
     * then cleared and nulled in onDestroy.
     */
    private SecondTicker mediaHelper;
    /**
     * Second-resolution timestamp format shared by start and end times; SimpleDateFormat is not
     * thread-safe, so two threads must not format with it at once.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    ApiCallback dataCallback = new ParamsResponseListener(this);

    /**
     * 点击监听。
     */
    private View.OnClickListener clickListener = new ViewClickListener(this);

    Handler handler = new MonitorHandler(this);
    private ApiCallback uploadCallback = new UploadCallback(this);// 上传回调接口
    private ApiCallback waveCallback = new WaveCallback(this);

    /**
     * 开始监测。
     */
    final void startMonitor() {
        // Old readings show "--" while the new run waits for data.
        resetValues();
        // step1: 初始化信息
        monitorData = new MonitorDataBean();
        startTime = dateFormat.format(new Date());
        monitoring = false;

        // step2: 清除波形图，隐藏波形选择控制
        waveView.clear();
        // Wave type and controls stay hidden for the whole run; stopMonitor shows them again.
        waveTypeText.setVisibility(View.GONE);
        controlLayout.setVisibility(View.GONE);
        // 显示背景旋转动画
        animLayout.setVisibility(View.VISIBLE);
        // The countdown label restarts at 60 on each start.
        animText.setText("60");
        ((AnimatedRotateDrawable) animText.getBackground()).start();

        // step3: 开始获取数据
        cloudUtil.startDevice();
        // 计时任务
        MonitorTimerTask timerTask = new MonitorTimerTask(this);
        // Delay 0 and period 1000 ms, so the task runs at once and then about every second until
        // stopMonitor cancels it.
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * 显示解释说明
     *
     * @param s
     */
    void showExplanation(String s) {
        explainText.setText(s);
        // Resetting first restarts the count for each new explanation even if the ticker is
        // already running, and start is skipped when running so it is not started twice.
        mediaHelper.resetCounter();
        if (!mediaHelper.isRunning()) {
            mediaHelper.start();
        }
        if (explainText.getVisibility() != View.VISIBLE) {
            explainText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止监测
     */
    final void stopMonitor() {
        // timer is null if no run was ever started, for example when onDestroy calls this method
        // first.
        if (null != timer) {
            timer.cancel();
        }
        // step1: 界面变换
        controlLayout.setVisibility(View.VISIBLE);
        waveTypeText.setVisibility(View.VISIBLE);
        // 停止背景动画
        animLayout.setVisibility(View.GONE);
        // The control button may have been disabled elsewhere; it is enabled here so the next run
        // can start.
        if (!controlButton.isEnabled()) {
            controlButton.setEnabled(true);
        }
        // step2: 重置波形
        waveView.reset();
        animText.setText("60");
        // step3: 停止获取数据
        cloudUtil.stopDevice();
    }

    /**
     * 保存数据，显示分析界面，只有当呼吸、心率、血氧、PI值都大于0时才保存并显示分析界面
     */
    final void saveRecord() {
        try {
            // Captured before the checks, so end time, createTime and the bean's create date all
            // share one value.
            String endTime = dateFormat.format(new Date());
            String userId = UserPrefs.getInstance(getActivity()).getCurrentUserId();
            // Example: breath 16, heart rate 72, oxygen 98, PI 2.5 passes; if any of them is 0
            // nothing is saved and only a log line is written.
            if (breathRate > 0 && heartRate > 0 && oxygenLevel > 0 && !(perfusionIndex <= 0)) {
                JSONObject uploadObj = new JSONObject();
                JSONObject data = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                data.put("userId", userId);
                data.put("rate", heartRate);
                data.put("oxygen", oxygenLevel);
                data.put("lowPressure", lowPressure);
                data.put("highPressure", highPressure);
                data.put("pi", perfusionIndex);
                data.put("breath", breathRate);
                data.put("pwtt", pwtt);
                data.put("awx", augmentation);
                data.put("waveWidth", waveWidth);
                data.put("monitorType", 1);
                data.put("recordStartTime", startTime);
                data.put("recordEndTime", endTime);
                data.put("createTime", endTime);
                data.put("bloodSugar", UserPrefs.getInstance().getBloodSugar());
                data.put("bloodSugarPos", UserPrefs.getInstance().getInfoBloodSugarPosition());
                data.put("unicAcid", UserPrefs.getInstance().getUricAcid());
                // Height is held in centimetres; multiplying by 1.0 forces double division, so 175
                // gives 1.75 m rather than 1.
                double height = UserPrefs.getInstance().getHeight() * 1.0 / 100;
                float weight = UserPrefs.getInstance().getAdjustedWeight();
                // With height 0 the BMI step is skipped, so "bmi" is left out of the JSON and the
                // bean keeps its default. Example: weight 70 and height 1.75 give 70/1.75/1.75 =
                // 22.857, rounded half-up to 22.9.
                if (height != 0.0) {
                    data.put("bmi",
                            new BigDecimal(weight / height / height).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                    monitorData.setBmi(new BigDecimal(weight / height / height).setScale(1, BigDecimal.ROUND_HALF_UP)
                            .floatValue());
                }
                monitorData.setUserId(userId);
                // The same 17 is passed to CacheManager.addRecord below, so the two values must
                // stay equal.
                monitorData.setDataBaseType(17);
                monitorData.setMonitorRate(heartRate);
                monitorData.setMonitorOxygen(oxygenLevel);
                monitorData.setMonitorLow(lowPressure);
                monitorData.setMonitorHigh(highPressure);
                monitorData.setPi(perfusionIndex);
                monitorData.setMonitorBreath(breathRate);
                monitorData.setPwtt(pwtt);
                monitorData.setAwx(augmentation);
                monitorData.setWaveWidth(waveWidth);
                monitorData.setCreateDate(endTime);
                monitorData.setMonitorType(1);
                monitorData.setRecordStartTime(startTime);
                monitorData.setRecordEndTime(endTime);
                // The record is cached as not uploaded, even when the upload request below is
                // sent.
                monitorData.setUploaded(false);
                monitorData.setBloodSugar(UserPrefs.getInstance().getBloodSugar());
                monitorData.setUnicAcid(UserPrefs.getInstance().getUricAcid());
                monitorData.setBloodSugarPos(UserPrefs.getInstance().getInfoBloodSugarPosition());
                data.put("phoneMemory", UserPrefs.getInstance().getTotalMemory());
                data.put("androidVersion", UserPrefs.getInstance().getAndroidVersion());
                data.put("phoneModel", UserPrefs.getInstance().getPhoneModel());
                data.put("phoneVersion", UserPrefs.getInstance().getPhoneVersion());
                data.put("deviceId", UserPrefs.getInstance().getDeviceId());
                data.put("deviceType", DeviceManager.requireInstance().getDeviceState());
                // Final shape: {"uploadData":[data], "userId": userId}, a single record wrapped in
                // an array.
                jsonArray.put(data);
                uploadObj.put("uploadData", jsonArray);
                uploadObj.put("userId", userId);
                // Upload happens only for a real user id, meaning not empty and not the
                // "nocurrentuserid" marker; the cache and MonitorDataManager steps below run in
                // both cases.
                if (!TextUtils.isEmpty(userId) && !userId.equals("nocurrentuserid")) {
                    UserDataUploader.getInstance(getActivity()).uploadUserData(uploadObj, uploadCallback);
                }
                // Stored under the account from UserPrefs, not under userId, with the record type
                // matching setDataBaseType.
                CacheManager.getInstance(getActivity()).addRecord(UserPrefs.getInstance(getActivity()).getUserAccount(),
                        17, monitorData);
                MonitorDataManager.getInstance().loadDataByUser(monitorData);
                // 回到UI线程处理结果
                getActivity().runOnUiThread(new SaveRunnable(this, endTime));
            } else {
                TraceLog.logWithCaller("jdoe---start MonitorAnalyseActivity is blocked");
            }
        } catch (JSONException e) {
            // A JSONException from any put drops the whole record: nothing is uploaded, cached or
            // shown.
            Log.e("", e.toString());
        }
    }

    private void resetValues() {
        // Blood pressure has two parts, so its placeholder shows both halves.
        bpValue.setText("--/--");
        hrValue.setText("--");
        piValue.setText("--");
        bigPiValue.setText("--");
        oxygenValue.setText("--");
        brValue.setText("--");
    }

    /**
     * 应用字体大小
     *
     * @param sizeType
     */
    public void applyTextSize(int sizeType) {
        float textSize = 0;
        float unitSize = 0;
        valueTextSize = 0;
        // Sizes grow with sizeType. For example, 1 gives labels 18, units 10 and values 36 in the
        // default sp unit; any other value leaves all three at 0 and applies 0.
        switch (sizeType) {
            case 0:
                textSize = 14;
                unitSize = 8;
                valueTextSize = 24;
                break;
            case 1:
                textSize = 18;
                unitSize = 10;
                valueTextSize = 36;
                break;
            case 2:
                textSize = 20;
                unitSize = 12;
                valueTextSize = 48;
                break;
            case 3:
                textSize = 22;
                unitSize = 14;
                valueTextSize = 60;
                break;
            default:
                break;
        }

        brLabel.setTextSize(textSize);
        brUnit.setTextSize(unitSize);

        bpLabel.setTextSize(textSize);
        bpUnit.setTextSize(unitSize);

        oxygenLabel.setTextSize(textSize);
        oxygenUnit.setTextSize(unitSize);

        hrLabel.setTextSize(textSize);
        hrUnit.setTextSize(unitSize);

        // piUnit is looked up but never resized here, and bigPiValue shares the value size.
        piLabel.setTextSize(textSize);

        // 数值
        bpValue.setTextSize(valueTextSize);
        oxygenValue.setTextSize(valueTextSize);
        hrValue.setTextSize(valueTextSize);
        brValue.setTextSize(valueTextSize);
        piValue.setTextSize(valueTextSize);
        bigPiValue.setTextSize(valueTextSize);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // step1: 查找布局控件
        // 字体
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "CenturyGothic.TTF");
        // 顶部分析按钮
        rootView.findViewById(R.id.monitoranalyse_btn).setOnClickListener(clickListener);

        // 控制按钮
        controlLayout = (LinearLayout) rootView.findViewById(R.id.monitorcontrol_ll);
        controlButton = (Button) rootView.findViewById(R.id.controlmonitor_btn);
        controlButton.setOnClickListener(clickListener);
        // 波形选择
        waveStyleToggle = (ToggleButton) rootView.findViewById(R.id.changewavestyle_tb);
        waveStyleToggle.setOnCheckedChangeListener(new WaveStyleListener(this));
        explainIcon = (ImageView) rootView.findViewById(R.id.explainwavestyle_iv);
        explainIcon.setOnClickListener(clickListener);
        // 波形类型
        waveTypeText = (TextView) rootView.findViewById(R.id.wavetype_tv);

        // 动画区域
        animText = (TextView) rootView.findViewById(R.id.anim_tv);
        // 血氧
        oxygenValue = (TextView) rootView.findViewById(R.id.oxygenvalue_tv);
        // The fixed 36 set here and below is overridden by applyTextSize near the end of this
        // method.
        oxygenValue.setTypeface(tf);
        oxygenValue.setTextSize(36);
        oxygenLabel = (TextView) rootView.findViewById(R.id.oxygentext_tv);
        oxygenLabel.setOnClickListener(clickListener);
        oxygenUnit = (TextView) rootView.findViewById(R.id.oxygenunit_tv);
        // 心率
        hrValue = (TextView) rootView.findViewById(R.id.hrvalue_tv);
        hrValue.setTypeface(tf);
        hrValue.setTextSize(36);

        hrLabel = (TextView) rootView.findViewById(R.id.hrtext_tv);
        hrLabel.setOnClickListener(clickListener);
        hrUnit = (TextView) rootView.findViewById(R.id.hrunit_tv);

        // 呼吸
        brValue = (TextView) rootView.findViewById(R.id.brvalue_tv);
        brValue.setTypeface(tf);
        brValue.setTextSize(36);
        brLabel = (TextView) rootView.findViewById(R.id.brtext_tv);
        brLabel.setOnClickListener(clickListener);
        brUnit = (TextView) rootView.findViewById(R.id.brunit_tv);
        // PI
        piValue = (TextView) rootView.findViewById(R.id.pivalue_tv);
        bigPiValue = (TextView) rootView.findViewById(R.id.bigpivalue_tv);
        piValue.setTypeface(tf);
        bigPiValue.setTypeface(tf);
        piUnit = (TextView) rootView.findViewById(R.id.piunit_tv);
        // The countdown uses the same font as the readings and starts showing 60.
        animText.setTypeface(tf);
        animText.setTextSize(36);
        animText.setText("60");
        piValue.setTextSize(36);
        bigPiValue.setTextSize(36);

        piLabel = (TextView) rootView.findViewById(R.id.pitext_tv);
        piLabel.setOnClickListener(clickListener);
        // 血压
        bpValue = (TextView) rootView.findViewById(R.id.bpvalue_tv);
        bpValue.setTypeface(tf);
        bpValue.setTextSize(36);
        bpLabel = (TextView) rootView.findViewById(R.id.bptext_tv);
        bpLabel.setOnClickListener(clickListener);
        bpUnit = (TextView) rootView.findViewById(R.id.bpunit_tv);

        // 说明
        explainText = (TextView) rootView.findViewById(R.id.explain_tv);

        // 动画区域
        animLayout = (LinearLayout) rootView.findViewById(R.id.monitoranim_ll);

        // 首先应用字体大小
        applyTextSize(UserPrefs.getInstance().getFontSize());

        // step2: 获取窗口管理器，波形图
        windowManager = getActivity().getWindow().getWindowManager();
        waveView = (GraphDraw) rootView.findViewById(R.id.wave_gd);
        // setDrawEnabled(false) is called before the screen width is given.
        waveView.setDrawEnabled(false);
        // Display.getWidth gives the screen width in pixels.
        waveView.setScreenWidth(windowManager.getDefaultDisplay().getWidth());

        mediaHelper = new SecondTicker();
        mediaHelper.setListener(waveCallback);

        // cloudUtil must exist before onResume, startMonitor or stopMonitor use it;
        // onActivityCreated runs before onResume in the fragment lifecycle.
        cloudUtil = QMJKCloudUtil.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's own layout_ attributes are not applied;
        // the root must be a LinearLayout for the cast.
        rootView = (LinearLayout) inflater.inflate(R.layout.homemonitorfragment, null);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer and the device on every destroy, even if no run was started.
        stopMonitor();
        if (mediaHelper != null) {
            mediaHelper.clearListener();
            mediaHelper.stop();
            mediaHelper = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume installs a new CloudCallback, replacing any listener set earlier.
        cloudUtil.setListener(new CloudCallback(this));
    }

}
