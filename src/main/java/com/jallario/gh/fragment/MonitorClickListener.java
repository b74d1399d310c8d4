/*
 * Handles the monitor screen's clicks. Parameter labels and the wave-style icon put tip text in
 * explainView and restart signalTimer. The control button passes checks in order (volume, network,
 * device type), resets the measurement, and then either shows a visitor popup or starts
 * monitoring. startMonitor pairs with StopMonitorTask, which runs 5000 ms later. The analyse
 * button interrupts a running measurement and opens analysis screens.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.MonitorAnalyseActivity;
import com.jallario.guardhealth.activity.PiAnalysActivity;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.MicrophoneChecker;
import com.jallario.gh.util.ReminderScheduler;
import com.jallario.gh.util.TextUtil;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.MeasureNoNetworkDialog;
import com.jallario.chart.view.VisitorInforEditPopView;

class MonitorClickListener implements View.OnClickListener {
    final HomeMonitorFragment owner;

    MonitorClickListener(HomeMonitorFragment fragment) {
        owner = fragment;
    }

    /**
     * Clears hasSignal before anything else, so the StopMonitorTask scheduled below cannot read a
     * flag left from an earlier run. It returns early while waves are active and leaves the device
     * alone.
     */
    private void startMonitor() {
        owner.hasSignal = false;
        if (owner.waveActive) {
            return;
        }
        DeviceManager.getInstance().addListener(owner);
        // With drawScheduled set, the listener stays registered, but the device is not started and
        // no stop task is scheduled.
        if (owner.drawScheduled) {
            ToastUtil.showToast(owner.getActivity(), "请将右手食指放入指夹");
        } else {
            DeviceManager.getInstance().startDevice();
            owner.handler.post(new ShowProgressTask(this));
            // The button stays disabled until StopMonitorTask re-enables it, and that happens only
            // on its no-wave path.
            owner.controlButton.setEnabled(false);
            owner.handler.postDelayed(new StopMonitorTask(this), 5000);
        }
    }

    /**
     * Replaces the tip text and restarts signalTimer from zero. The timer is started only if it is
     * not already running, so each tap restarts the timing instead of starting a second run.
     */
    private void showTip(String msg) {
        owner.explainView.setText(msg);
        owner.signalTimer.reset();
        if (!owner.signalTimer.isRunning()) {
            owner.signalTimer.start();
        }
        if (owner.explainView.getVisibility() != View.VISIBLE) {
            owner.explainView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oxygentext_tv:
                showTip(
                    TextUtil.formatText(owner.getString(R.string.para_oxygen_tip)));
                break;
            case R.id.hrtext_tv:
                showTip(
                    TextUtil.formatText(owner.getString(R.string.para_rate_tip)));
                break;
            case R.id.brtext_tv:
                showTip(
                    TextUtil.formatText(owner.getString(R.string.para_breath_tip)));
                break;
            case R.id.pitext_tv:
                showTip(
                    TextUtil.formatText(owner.getString(R.string.para_pi_tip)));
                break;
            case R.id.bptext_tv:
                showTip(
                    TextUtil.formatText(owner.getString(R.string.para_bp_tip)));
                break;
            case R.id.explainwavestyle_iv:
                // A checked toggle selects the style 1 explanation, and an unchecked one selects
                // style 0.
                if (owner.waveStyleToggle.isChecked()) {
                    showTip(TextUtil.formatText(owner.getString(R.string.wave_style1_explain)));
                } else {
                    showTip(TextUtil.formatText(owner.getString(R.string.wave_style0_explain)));
                }
                break;
            case R.id.controlmonitor_btn:
                // A connected device below maximum volume is started, a broadcast asks for the
                // volume alert, and a background thread waits for full volume. The click ends
                // there, so the user must tap again to measure.
                if (!DeviceManager.isVolumeMax() && DeviceManager.getInstance().isDeviceConnected()) {
                    DeviceManager.getInstance().startDevice();
                    owner.getActivity().sendBroadcast(new Intent("com.jallario.gh.volumealarmshow"));
                    new Thread(new MonitorVolumeMaxWaiter(this)).start();
                    return;
                }
                // Reminders are rescheduled from the cached alarm list on each tap that gets past
                // the volume check, even when the network check then stops the click.
                ReminderScheduler.updateReminders(CacheManager.getInstance(owner.getActivity()).queryAlarmList());
                if (!HttpUtil.isNetworkAvailable(owner.getActivity())) {
                    new MeasureNoNetworkDialog(owner.getActivity(), R.style.MyDialog).show();
                    return;
                }
                // Wave samples of a previous run are dropped before any device check.
                owner.waveList.clear();

                // Types 0 and 1 need a connected device and a successful trial recording. Type 2
                // needs a stored bonded address, and any other type goes straight on.
                switch (DeviceManager.getInstance().getDeviceType()) {
                    case 0:
                    case 1: {
                        owner.dataReady = false;
                        TraceLog.logWithCaller("jdoe---recordAudipPermission---1568:" + owner.dataReady);
                        // Not connected: toast, runCountdown(2, 1), and return with dataReady
                        // false.
                        if (!DeviceManager.getInstance().isDeviceConnected()) {
                            ToastUtil.showToast(owner.getContext(), "请将设备插入手机");
                            owner.runCountdown(2, 1);
                            return;
                        }
                        // audioStatus is only logged; the trial recording below decides the
                        // outcome.
                        int audioStatus = DeviceManager.getInstance().getAudioStatus();
                        Log.i(HomeMonitorFragment.TAG, "audio staus=  " + audioStatus);
                        // Success sets dataReady and breaks to the shared path. Failure shows
                        // noSignalDialog and stops the device only if the dialog was not already
                        // showing, then returns with dataReady false.
                        if (MicrophoneChecker.tryStartRecording(owner.getActivity(), true)) {
                            owner.dataReady = true;
                            TraceLog.logWithCaller("jdoe---recordAudipPermission---1486:" + owner.dataReady);
                            break;
                        }
                        if (!owner.noSignalDialog.isShowing()) {
                            owner.noSignalDialog.show();
                            DeviceManager.getInstance().stopDevice();
                        }
                        owner.dataReady = false;
                        return;
                    }
                    case 2: {
                        // Bluetooth device pairing check
                        String bondAddress = UserPrefs.getInstance().getBindedBleDevice();
                        if (TextUtils.isEmpty(bondAddress)) {
                            ToastUtil.showToast(owner.getContext(), "请将蓝牙设备和手机配对");
                            return;
                        }
                        break;
                    }
                    default:
                        break;
                }
                // resetMeasurement runs only after every check above has passed.
                owner.resetMeasurement();
                // Logged-in users, and guests without network, start at once. Guests with network
                // get the visitor popup with monitorCallback, and monitoring is not started here.
                if (!UserPrefs.getInstance().isLogin()) {
                    if (HttpUtil.isNetworkAvailable(owner.getContext())) {
                        VisitorInforEditPopView popView = new VisitorInforEditPopView(owner.getActivity());
                        popView.showAtLocation(owner.controlButton, Gravity.BOTTOM, 0, 0);
                        popView.setListener(owner.monitorCallback);
                    } else {
                        startMonitor();
                    }
                } else {
                    startMonitor();
                }
                break;
            case R.id.monitoranalyse_btn:
                // A running measurement is interrupted and PiAnalysActivity opens with the out
                // extra. MonitorAnalyseActivity with type 3 starts in either case, so a running
                // measurement leads to two startActivity calls.
                boolean isRunning = DeviceManager.getInstance().isMeasuring();
                if (isRunning) {
                    ToastUtil.showToast(owner.getActivity().getApplicationContext(), "体检被中断");
                    DeviceManager.getInstance().interruptMeasure();
                    Intent intent = new Intent(owner.getContext(), PiAnalysActivity.class);
                    intent.putExtra("out", "out");
                    owner.getContext().startActivity(intent);
                }
                Intent analyseIntent = new Intent(owner.getContext(), MonitorAnalyseActivity.class);
                analyseIntent.putExtra("type", 3);
                analyseIntent.putExtra("userSelection", false);
                owner.getContext().startActivity(analyseIntent);
                break;
        }
    }
}
