package com.jallario.gh.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.GuardAnalyseActivity;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.manager.MonitorDataManager;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.MicrophoneChecker;
import com.jallario.gh.util.ToastUtil;
import com.jallario.chart.view.MeasureNoNetworkDialog;
import com.jallario.chart.view.SelfDefineAlertDialog;
import com.jallario.chart.view.VisitorInforEditPopView;

/**
 * One click handler serves all buttons and parameter labels on the monitoring screen, chosen by
 * view id.
 */
class GuardClickListener implements View.OnClickListener {
    final HomeGuardFragment fragment;

    GuardClickListener(HomeGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Taps that come too fast after the previous one are dropped before any branch runs.
        if (ClickThrottle.getInstance().isClickWithin500Ms()) return;

        int viewId = view.getId();
        if (viewId == R.id.controlmonitor_btn) {
            // Device inserted but volume below maximum: start monitoring and show the volume
            // alarm. A VolumeMaxWaiter thread then stops monitoring and hides the alarm once
            // maximum is reached.
            if (!fragment.qmjkDeviceManager.isVolumeMax() && fragment.qmjkDeviceManager.isDeviceInserted()) {
                DeviceManager.requireInstance().startMonitor();
                fragment.getActivity().sendBroadcast(new Intent("com.jallario.gh.volumealarmshow"));

                new Thread(new VolumeMaxWaiter(this)).start();
            } else if (!HttpUtil.isNetworkConnected(fragment.getActivity())) {
                new MeasureNoNetworkDialog(fragment.getActivity(), R.style.MyDialog).show();
            } else {
                // Type 0 aborts with a toast. Type 1 needs an inserted device and a successful
                // recording check. Type 2 needs Bluetooth pairing. Any other value continues
                // straight on.
                int micState = fragment.qmjkDeviceManager.getConnectionType();
                switch (micState) {
                    case 0:
                        ToastUtil.showToast(fragment.getActivity(), "音频设备未插入/蓝牙设备未连接");
                        return;
                    case 1:
                        // pendingStop is cleared first, so it is true only after tryStartRecording
                        // succeeds.
                        fragment.pendingStop = false;
                        TraceLog.logWithCaller("daitm---recordAudipPermission---1568:" + fragment.pendingStop);

                        if (fragment.qmjkDeviceManager.isDeviceInserted()) {
                            if (MicrophoneChecker.tryStartRecording(fragment.getActivity(), true)) {
                                fragment.pendingStop = true;
                                TraceLog.logWithCaller("daitm---recordAudipPermission---1486:" + fragment.pendingStop);
                            } else {
                                // The tip dialog and stopMonitor run only when the dialog is not
                                // already showing, so repeated failures do not stack dialogs.
                                if (!fragment.tipDialog.isShowing()) {
                                    fragment.tipDialog.show();
                                    DeviceManager.requireInstance().stopMonitor();
                                }
                                fragment.pendingStop = false;
                                return;
                            }
                        } else {
                            ToastUtil.showToast(fragment.getContext(), "请将设备插入手机");
                            fragment.startWorker(2, 1);
                            return;
                        }
                        break;
                    case 2:
                        if (!fragment.qmjkDeviceManager.isBluetoothPaired()) {
                            ToastUtil.showToast(fragment.getContext(), "请将蓝牙设备和手机配对");
                            return;
                        }
                        break;
                    default:
                        break;
                }
                int micStatus = fragment.qmjkDeviceManager.getAudioStatus();
                Log.i(HomeGuardFragment.TAG, "audio staus=  " + micStatus);
                // The recording check runs again for every connection type, including type 1,
                // which has already passed it.
                if (!MicrophoneChecker.tryStartRecording(fragment.getActivity(), true)) {
                    fragment.tipDialog.show();
                    fragment.pendingStop = false;
                    return;
                }
                // pendingStop true marks recording as started. UploadThread sends it as
                // recordStatus "1".
                fragment.pendingStop = true;
                Log.i(HomeGuardFragment.TAG, "mduaretion = " + fragment.flag);
                fragment.resetDisplayValues();
                // Version two and offline users start measuring at once. Online users first fill
                // in visitor info in a popup anchored at the bottom.
                if (fragment.isVersionTwo) {
                    fragment.handleControl();
                } else if (HttpUtil.isNetworkConnected(fragment.getContext())) {
                    VisitorInforEditPopView popup = new VisitorInforEditPopView(fragment.getActivity());
                    popup.showAtLocation(fragment.controlButton, Gravity.BOTTOM, 0, 0);
                    popup.setListener(fragment.tipListener);
                } else {
                    fragment.handleControl();
                }
            }
        } else if (viewId == R.id.monitoranalyse_btn) {
            // When not monitoring, analysis opens with type 3 and interupt true. While monitoring,
            // the stop dialog appears only if timestamp is under 300; otherwise the tap does
            // nothing.
            if (!DeviceManager.requireInstance().isMonitoring()) {
                Intent intent = new Intent(fragment.getActivity(), GuardAnalyseActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("interupt", true);
                fragment.getActivity().startActivity(intent);
            } else if (DeviceManager.requireInstance().getTimestamp() < 300) {
                MonitorDataManager.getInstance()
                        .createStopMonitorDialog(fragment.getActivity(), "")
                        .show();
            }
        } else if (viewId == R.id.hrtext_tv) {
            fragment.showExplainText(R.string.para_rate_tip);
        } else if (viewId == R.id.bptext_tv) {
            fragment.showExplainText(R.string.para_bp_tip);
        } else if (viewId == R.id.brtext_tv) {
            fragment.showExplainText(R.string.para_breath_tip);
        } else if (viewId == R.id.oxygentext_tv) {
            fragment.showExplainText(R.string.para_oxygen_tip);
        } else if (viewId == R.id.pitext_tv) {
            fragment.showExplainText(R.string.para_pi_tip);
        } else if (viewId == R.id.explainwavestyle_iv) {
            // The explanation follows the wave style switch: checked shows style 1, unchecked
            // shows style 0.
            if (fragment.changeWtb.isChecked()) {
                fragment.showExplainText(R.string.wave_style1_explain);
            } else {
                fragment.showExplainText(R.string.wave_style0_explain);
            }
        } else if (viewId == R.id.guardstop_btn) {
            // Under 300 elapsed seconds, the stop dialog's callback hides the stop button and
            // saves history. From 300 on, a confirm dialog stops the session and opens analysis.
            if (fragment.flag < 300) {
                MonitorDataManager.getInstance()
                        .createStopMonitorDialogWithCallback(fragment.getActivity(), "", new GuardStopCallback(this))
                        .show();
            } else {
                SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(fragment.getActivity());
                builder.setNegativeButton("取消", new CancelClickListener(this));
                builder.setPositiveButton("确定", new StopConfirmClickListener(this));
                builder.setTitle(null);
                builder.setMessage("是否停止监护？");
                builder.create().show();
            }
        } else if (viewId == R.id.guardstop_any_btn) {
            Intent intent = new Intent(fragment.getContext(), GuardAnalyseActivity.class);
            // startTime is the static value set in SignalTipCallback when a wired start is
            // accepted.
            TraceLog.logWithCaller("starttime=" + HomeGuardFragment.stime);
            intent.putExtra("guardStartTime", HomeGuardFragment.stime);
            intent.putExtra("userSelection", true);
            intent.putExtra("interupt", false);
            fragment.getContext().startActivity(intent);
        }
    }
}
