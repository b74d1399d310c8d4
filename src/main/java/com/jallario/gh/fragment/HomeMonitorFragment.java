/*
 * Runs a timed measurement screen that plots a live waveform from the device and fills in the
 * reading views. onCreateView inflates the layout, and onActivityCreated looks up every view,
 * builds the dialogs and timers, and gets the calculation model from DeviceManager.
 * DeviceManager.DeviceListener callbacks update the shared flags waveActive, hasSignal and
 * drawScheduled, and they hand view work to handler as small runnable objects built with this.
 * startMonitoring begins drawing and hides the controls; stopMonitoring and onDestroy undo that
 * and stop the device; resetMeasurement clears values, views and arrays between runs.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedRotateDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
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
import com.jallario.guardhealth.activity.PiAnalysActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.CalculationModel;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.SecondTicker;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.gh.util.TextUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.GraphDraw;
import com.jallario.chart.view.SelfDefineAlertDialogV2;
import com.jallario.chart.view.SelfDefineDialogV1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The DeviceListener methods mostly post to handler rather than touching views directly;
 * onDataChanged is the exception, since it feeds points straight to waveView.
 */
public class HomeMonitorFragment extends CommonFragment
        implements DeviceManager.DeviceListener {
    Button controlButton;
    private Button analyseButton;
    ToggleButton waveStyleToggle;
    private ImageView explainIcon;
    LinearLayout controlLayout;
    private LinearLayout rootView;
    private WindowManager.LayoutParams windowParams;
    private WindowManager windowManager;
    SelfDefineDialogV1 failDialog;
    private int screenWidth;
    private int screenHeight;
    TextView waveTypeView;
    GraphDraw waveView;
    // 数值文字大小
    float textTopSize;
    /**
     * Assigned from DeviceManager.getCalculationModel() only after DeviceManager.init, and
     * re-prepared by startMonitoring through reset() when logged out or initialize() when logged
     * in.
     */
    CalculationModel calculator;

    // 按字体等级设置标题、单位和数值的文字大小
    public void applyTextSizeLevel(int level) {
        // unitSize and textTopSize start at 0, so the default branch (any level outside 0 to 3)
        // sets every label, unit and value size to 0.
        float size, unitSize = 0;
        textTopSize = 0;

        // Example: level 2 gives labels 20, units 12 and values 48; the value size grows by 12 per
        // level, from 24 up to 60.
        switch (level) {
            case 0:
                size = 14;
                unitSize = 8;
                textTopSize = 24;
                break;
            case 1:
                size = 18;
                unitSize = 10;
                textTopSize = 36;
                break;
            case 2:
                size = 20;
                unitSize = 12;
                textTopSize = 48;
                break;
            case 3:
                size = 22;
                unitSize = 14;
                textTopSize = 60;
                break;
            default:
                size = 0;
                break;
        }

        // Every view used here is assigned in onActivityCreated, so this can only run after those
        // lookups; it overrides the fixed size of 36 set there.
        brTextView.setTextSize(size);
        brUnitView.setTextSize(unitSize);

        bpTextView.setTextSize(size);
        bpUnitView.setTextSize(unitSize);

        oxygenTextView.setTextSize(size);
        oxygenUnitView.setTextSize(unitSize);

        hrTextView.setTextSize(size);
        hrUnitView.setTextSize(unitSize);

        piTextView.setTextSize(size);


        bpValueView.setTextSize(textTopSize);
        oxygenValueView.setTextSize(textTopSize);
        hrValueView.setTextSize(textTopSize);
        brValueView.setTextSize(textTopSize);
        piValueView.setTextSize(textTopSize);
        bigPiValueView.setTextSize(textTopSize);

    }
    Dialog identifyingDialog;
    TextView oxygenValueView;
    private TextView oxygenTextView;
    private TextView oxygenUnitView;

    TextView hrValueView;
    private TextView hrTextView;
    private TextView hrUnitView;
    
    TextView brValueView;
    private TextView brTextView;
    private TextView brUnitView;
    
    TextView piValueView;
    TextView bigPiValueView;
    private TextView piTextView;
    private TextView piUnitView;
    
    TextView bpValueView;
    private TextView bpTextView;
    private TextView bpUnitView;


    /**
     * The no-argument constructor binds this handler to the Looper of the thread that creates the
     * fragment, and every posted runnable below runs there.
     */
    Handler handler = new Handler();
    boolean detecting = false;
    // 时间
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // 记录监测开始时间
    String startTime = "";
    String statusText = "";
    private String deviceStatus = "";
    int selectedIndex = -1;

    /**
     * Raw list that onDataChanged appends each accepted data array to; it is never cleared in this
     * class.
     */
    List waveList = new ArrayList();
    // 60秒测量数据
    int[] heartRates = new int[60];
    int[] breathRates = new int[60];
    int[] piValues = new int[60];
    int[] oxygenValues = new int[60];
    float[] bpValues = new float[60];
    int[] pulseValues = new int[60];
    double[] waveXs = new double[60];
    double[] waveYs = new double[60];
    double[] waveZs = new double[60];

    // 以下为数组标
    int sampleCount = 0;
    int hrCount = 0;
    int brCount = 0;
    int piCount = 0;
    int oxygenCount = 0;
    int bpCount = 0;
    int pulseCount = 0;
    int waveCount = 0;
    
    int cursor = 0;

    int heartRate = 0;
    int breathRate = 0;
    int piValue = 0;
    float bpValue = 0;
    int oxygenValue = 0;
    int pulseValue = 0;
    double heartSum = 0;
    double breathSum = 0;
    double piSum = 0;

    Dialog preparingDialog;

    TextView animView;
    LinearLayout animLayout;

    /**
     * Makes onDataChanged post EnableButtonRunnable only once per run; stopMonitoring clears it so
     * the next run posts it again.
     */
    boolean drawScheduled = false;
    boolean dataReady = false;

    /**
     * waveActive reflects only the latest type 2 or 3 sample and decides whether points reach the
     * graph; hasSignal is set by any nonzero effect and is never cleared here.
     */
    boolean waveActive = false;
    boolean hasSignal = false;
    TextView explainView;
    SecondTicker analyseTimer;
    SecondTicker signalTimer;

    @Override
    protected void finalize() throws Throwable {
          super.finalize();
    }
    Handler syncHandler = new MonitorResultHandler(this);

    // 停止绘图，恢复界面
    final void stopMonitoring() {

        // The listener is removed before the device is stopped, so no further callbacks land in
        // the middle of the UI reset.
        DeviceManager.getInstance().removeListener(this);


        waveTypeView.setVisibility(View.VISIBLE);
        animLayout.setVisibility(View.GONE);

        // The null check matters because onDestroy nulls this timer.
        if (analyseTimer != null) {
            analyseTimer.stop();
            analyseTimer.reset();
        }
        if (!controlButton.isEnabled()) {
            controlButton.setEnabled(true);
        }

        waveActive = false;
        drawScheduled = false;
        TraceLog.log("trace---isLightUpWithFingerIn false line 1190");
        DeviceManager.getInstance().stopMonitor();
        waveView.stopDraw();

        animView.setText("60");

        // 停止之后，及时更新UI状态
        if (controlLayout.getVisibility() != View.VISIBLE) {
            controlLayout.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContext().getApplicationContext(), "体检被中断");
            Intent intent = new Intent(getContext(), PiAnalysActivity.class);
            intent.putExtra("out", "out");
            getContext().startActivity(intent);
        }
    }

    /**
     * Each call starts a separate ConnectionDataThread with the given time and count;
     * onMonitorData passes 2 and 9.
     */
    final void runCountdown(int time, int count) {
        ConnectionDataThread cd = new ConnectionDataThread(this, time,
                count);
        cd.start();
    }

    /**
     * 开始监测
     */
    final void startMonitoring() {
        // Only an idle graph starts a run, so repeated taps while drawing do nothing; startTime
        // records the local start time in the pattern above.
        if (waveView.isIdle()) {
            startTime = dateFormat.format(new Date());
            detecting = false;
            waveView.startDraw();
            controlLayout.setVisibility(View.GONE);
            // 显示计时器
            animLayout.setVisibility(View.VISIBLE);
            animView.setText("60");
            // The cast assumes anim_tv's background is an AnimatedRotateDrawable; any other
            // background throws ClassCastException here.
            AnimatedRotateDrawable frame = (AnimatedRotateDrawable) animView.getBackground();
            frame.start();
            //未登录监测的时候
            if (!UserPrefs.getInstance().isLogin()) {
                calculator.reset();
            }else{
                calculator.initialize();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both timers are created here and get their listeners further down, before any run can
        // start.
        signalTimer = new SecondTicker();
        if (monitorData == null) {
            monitorData = new MonitorDataBean();
        }
        // 创建TTF格式的字体变量
        // 从assets文件夹中获取字体
        Typeface fontFace = Typeface.createFromAsset(getActivity().getAssets(),
                "CenturyGothic.TTF");
        preparingDialog = LoadingDialogHelper.createLoadingDialog(getContext(), "正在为您准备体检，请稍后...");
        identifyingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), "正在识别设备…");

        windowParams = new WindowManager.LayoutParams();
        analyseTimer = new SecondTicker();

        // rootView comes from onCreateView, which runs before onActivityCreated, so all of the
        // lookups below depend on that order.
        analyseButton = (Button) rootView.findViewById(R.id.monitoranalyse_btn);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        failDialog = new SelfDefineDialogV1(getActivity(), R.style.MyDialog, "识别设备失败，可能的原因:\n" +
                "①录音权限未开启\n②音量(媒体音量)未调到最大;\n请参考使用教程的标准使用流程重试.",
                "取消", "看教程");
        failDialog.setListener(dialogListener);

        SelfDefineAlertDialogV2.Builder builder = new SelfDefineAlertDialogV2.Builder(getActivity());
        builder.setSureButton("我知道了", new MonitorDialogClickListener(this));
        builder.setTitle("检测不到信号");
        builder.setContent(TextUtil.formatText("可能是【全民健康】的录音权限被禁。解决办法查阅本APP里【我的】-【帮助】-【教程】第2条，对照手机品牌进行设置。"));
        noSignalDialog = builder.create();

        analyseButton.setOnClickListener(clickListener);
        waveStyleToggle = (ToggleButton) rootView.findViewById(R.id.changewavestyle_tb);
        explainIcon = (ImageView) rootView.findViewById(R.id.explainwavestyle_iv);
        controlLayout = (LinearLayout) rootView.findViewById(R.id.monitorcontrol_ll);
        waveTypeView = (TextView) rootView.findViewById(R.id.wavetype_tv);
        explainIcon.setOnClickListener(clickListener);
        DeviceManager.getInstance().setSignalLevel(0);

        animView = (TextView) rootView.findViewById(R.id.anim_tv);
        analyseTimer.setListener(analyseListener);
        signalTimer.setListener(signalListener);

        controlButton = (Button) rootView.findViewById(R.id.controlmonitor_btn);
        controlButton.setOnClickListener(clickListener);

        waveView = (GraphDraw) rootView.findViewById(R.id.wave_gd);
        windowManager = getActivity().getWindow()
                .getWindowManager();
        // The graph width comes from the default display width; the screenWidth and screenHeight
        // fields are read separately from display metrics.
        int width = windowManager.getDefaultDisplay().getWidth();
        waveView.setVertical(false);
        waveView.setViewWidth(width);

        waveStyleToggle.setOnCheckedChangeListener(new WaveformCheckListener(this));

        oxygenValueView = (TextView) rootView.findViewById(R.id.oxygenvalue_tv);
        oxygenValueView.setTypeface(fontFace);
        oxygenValueView.setTextSize(36);

        oxygenTextView = (TextView) rootView.findViewById(R.id.oxygentext_tv);
        oxygenTextView.setOnClickListener(clickListener);
        oxygenUnitView = (TextView) rootView.findViewById(R.id.oxygenunit_tv);


        hrValueView = (TextView) rootView.findViewById(R.id.hrvalue_tv);
        hrValueView.setTypeface(fontFace);
        hrValueView.setTextSize(36);

        hrTextView = (TextView) rootView.findViewById(R.id.hrtext_tv);
        hrTextView.setOnClickListener(clickListener);
        hrUnitView = (TextView) rootView.findViewById(R.id.hrunit_tv);

        brValueView = (TextView) rootView.findViewById(R.id.brvalue_tv);
        brValueView.setTypeface(fontFace);
        brValueView.setTextSize(36);

        brTextView = (TextView) rootView.findViewById(R.id.brtext_tv);
        brTextView.setOnClickListener(clickListener);
        brUnitView = (TextView) rootView.findViewById(R.id.brunit_tv);

        piValueView = (TextView) rootView.findViewById(R.id.pivalue_tv);
        bigPiValueView = (TextView) rootView.findViewById(R.id.bigpivalue_tv);
        piValueView.setTypeface(fontFace);
        bigPiValueView.setTypeface(fontFace);
        piUnitView = (TextView) rootView.findViewById(R.id.piunit_tv);

        animView.setTypeface(fontFace);
        animView.setTextSize(36);
        animView.setText("60");
        piValueView.setTextSize(36);
        bigPiValueView.setTextSize(36);

        piTextView = (TextView) rootView.findViewById(R.id.pitext_tv);
        piTextView.setOnClickListener(clickListener);

        bpValueView = (TextView) rootView.findViewById(R.id.bpvalue_tv);
        bpValueView.setTypeface(fontFace);
        bpValueView.setTextSize(36);

        bpTextView = (TextView) rootView.findViewById(R.id.bptext_tv);
        bpTextView.setOnClickListener(clickListener);

        bpUnitView = (TextView) rootView.findViewById(R.id.bpunit_tv);
        explainView = (TextView) rootView.findViewById(R.id.explain_tv);
        animLayout = (LinearLayout) rootView.findViewById(R.id.monitoranim_ll);
        // init must come before getCalculationModel, which supplies the model that startMonitoring
        // later resets or initializes.
        DeviceManager.init(getActivity());
        calculator = DeviceManager.getCalculationModel();
        calculator.initialize();

        // Runs last because it needs every value, label and unit view assigned above.
        applyTextSizeLevel(UserPrefs.getInstance().getFontSize());
        StayTimeTracker.getInstance().countPage(1);
    }

    private Handler uploadHandler = new RecordBpHandler(this);

    // 上传
    final void uploadBpLow() {
        // Builds the request from UserPrefs fields only; no measured values from this screen are
        // included.
        JSONObject json = new JSONObject();
        try {
            json.put("userId",
                    UserPrefs.getInstance().getUserId());
            json.put("sex", UserPrefs.getInstance().getSex());
            json.put("bpLow",
                    UserPrefs.getInstance().getInfoLow());
            json.put("bpHigh",
                    UserPrefs.getInstance().getInfoHigh());
            json.put("infoBPSituation",
                    UserPrefs.getInstance().getInfoBpSituation());
            // A non-numeric age throws NumberFormatException, which is caught below; it is put
            // last so the other fields are still sent.
            json.put("age", Integer.parseInt(UserPrefs.getInstance()
                    .getAge()));
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        } catch (NumberFormatException e) {
            Log.e(TAG, e.toString());
        }
        // The post happens even after a caught exception, sending whatever fields were put before
        // it; the reply goes to uploadHandler.
        HttpUtil.postJsonWithHandler(getActivity(),json,"addBPLow.do",uploadHandler);
    }
    /**
     * Sets TextViews, so it must run on the UI thread, and it needs monitorData, which
     * onActivityCreated creates.
     */
    final void resetMeasurement() {
        heartRate = 0;
        breathRate = 0;
        piValue = 0;
        bpValue = 0;
        oxygenValue = 0;
        pulseValue = 0;

        heartSum = 0;
        breathSum = 0;
        piSum = 0;

        this.bpValueView.setText("--/--");
        this.hrValueView.setText("--");
        this.piValueView.setText("--");
        this.bigPiValueView.setText("--");
        this.oxygenValueView.setText("--");
        this.brValueView.setText("--");

        monitorData.setMonitorRate(0);
        monitorData.setMonitorBreath(0);
        monitorData.setMonitorOxygen(0);
        monitorData.setPi(0.0F);
        monitorData.setMonitorHigh(0);
        monitorData.setMonitorLow(0);
        monitorData.setPwtt(0.0);
        monitorData.setAwx(0.0);
        monitorData.setWaveWidth(0.0);

        sampleCount = 0;
        hrCount = 0;
        brCount = 0;
        piCount = 0;
        oxygenCount = 0;
        bpCount = 0;
        pulseCount = 0;
        waveCount = 0;
        cursor = 0;

        // 清空60秒记录数据
        for (int i = 0; i < 60; i++) {
            waveYs[i] = 0;
            oxygenValues[i] = 0;
            pulseValues[i] = 0;
            piValues[i] = 0;
            heartRates[i] = 0;
            bpValues[i] = 0;
            breathRates[i] = 0;
            waveXs[i] = 0;
            waveZs[i] = 0;
        }
    }

    SelfDefineAlertDialogV2 noSignalDialog;
    MonitorDataBean monitorData;
    ApiCallback monitorListener = new MonitorSaveCallback(this);

    /**
     * A sample that arrives while the graph is idle only stops the device if it is still
     * monitoring, and is then dropped.
     */
    @Override
    public void onMonitorData(MonitorDataBean mdb) {
        if (waveView.isIdle()) {
            if (DeviceManager.getInstance().isMonitoring()) {
                DeviceManager.getInstance().stopMonitor();
            }
            return;
        }
        // Before any accepted wave the countdown thread starts and StopMonitorLateTask is queued;
        // once waves flow, ResetViewRunnable is queued instead. Every sample that gets past the
        // idle check also queues UpdateSampleRunnable.
        if (!waveActive) {
            runCountdown(2, 9);
            handler.post(new StopMonitorLateTask(this));
        } else {
            if (!waveView.isIdle()) {
                handler.post(new ResetViewRunnable(this));
            }
        }



        handler.post(new UpdateSampleRunnable(this, mdb));
    }

    private ApiCallback signalListener = new HideViewCallback(this);
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "ondestroy");
        // 将handler中的消息队列全部都清空了
        handler.removeCallbacksAndMessages(null);

        // The listener is removed and monitoring stopped so the device no longer calls back into a
        // destroyed fragment.
        DeviceManager.getInstance().removeListener(this);
        DeviceManager.getInstance().stopMonitor();

        // waveView is null if onActivityCreated never ran, so it is checked before stopDraw.
        if (waveView!=null){
            waveView.stopDraw();
        }
        // Each timer is cancelled, reset and nulled; stopMonitoring's null check then skips
        // analyseTimer after destruction.
        if (analyseTimer != null) {
            analyseTimer.cancel();
            analyseTimer.reset();
            analyseTimer = null;
        }
        if (signalTimer != null) {
            signalTimer.cancel();
            signalTimer.reset();
            signalTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "ondestroy view");

        // Pairs with countPage(1) in onActivityCreated, ending the stay-time count when the view
        // goes away.
        StayTimeTracker.getInstance().interrupt();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach ");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private ApiCallback analyseListener = new ThresholdCallback(this);
    private ApiCallback dialogListener = new ServerResponseListener(this);
    @Override
    public void onResume() {
        super.onResume();
        // Any nonzero audio status triggers a volume check on each resume.
        int audioStatus = DeviceManager.getInstance().getAudioStatus();
        Log.i(TAG, "audio staus=  " + audioStatus);
        if (audioStatus != 0) {
            DeviceManager.getInstance().checkVolumeState();
        }
    }

    private View.OnClickListener clickListener = new MonitorClickListener(this);
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent ignores container's layout params, and the cast requires
        // the layout's root to be a LinearLayout.
        rootView = (LinearLayout) inflater
                .inflate(R.layout.homemonitorfragment, null);

        rootView.setOnClickListener(new HideTipClickListener(this));

        return rootView;

    }
    ApiCallback monitorCallback = new MeasureResponseListener(this);

    @Override
    public void onDevicePlugIn() {
    }

    @Override
    public void onDevicePlugOut() {
        // Unplugging the device stops monitoring through a posted task rather than directly in
        // this callback.
        handler.post(new StopMonitorOnceTask(this));
    }
    static final String TAG = HomeMonitorFragment.class.getSimpleName();

    @Override
    public void onMonitorMustStop() {
        handler.post(new StopMonitorFinalTask(this));
    }

    @Override
    public void onMonitorStateChanged(int state) {
    }

    @Override
    public void onDataChanged(int what, double[] data, int effect) {
        // Only data types 2 and 3 update the flags. Example: effect -60000 gives shakeLevel 60000
        // > 50000, so the wave is rejected but hasSignal is set; effect 0 rejects it and leaves
        // hasSignal as it was; effect 1200 accepts it. Math.abs(Integer.MIN_VALUE) stays negative,
        // so that value falls into the accepting branch.
        if (what == 2 || what == 3) {
            int shakeLevel=Math.abs(effect);
            if (shakeLevel > 50000) {
                waveActive = false;
                hasSignal = true;
            }else if (shakeLevel == 0) {
                waveActive = false;
            } else {
                hasSignal = true;
                waveActive = true;
                waveList.add(data);
                if (!drawScheduled) {
                    drawScheduled = true;
                    handler.post(new EnableButtonRunnable(this));
                }
            }
        }
        // This test sits outside the type filter, so other data types are still plotted while
        // waveActive is left true by an earlier type 2 or 3 sample. Both coordinates are negated,
        // and data must hold at least two values.
        if (waveActive) {
            waveView.addPoint(-data[0], -data[1]);

            // Queued once for every plotted point, not just the first.
            handler.post(new DismissIdentifyingRunnable(this));
        }
    }

    @Override
    public void onReadIdFinished(int what, int code) {


        // Only result type 1 posts a task; the code value is not read.
        switch (what) {
            case 1:
                handler.post(new NoopRunnable(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onConnectStateChanged(int state) {
    }
}
