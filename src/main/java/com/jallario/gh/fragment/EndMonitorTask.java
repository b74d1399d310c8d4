/*
 * Ends a monitoring session in a fixed order. It detaches the fragment from DeviceManager, stops
 * the device, returns the screen to its idle controls, stops the wave view and the analyse timer,
 * and records the end time. The fragment's live readings are checked next, and this happens before
 * they are overwritten. A bpValue between 0 and 1 opens a low-value screen, and any non-positive
 * reading reports failure. Otherwise each 60-slot sample buffer on the fragment is averaged over
 * its positive entries. The averages are written back to the fragment and sent to syncHandler as
 * message 1001.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.jallario.guardhealth.activity.OutAnalyActivity;
import com.jallario.gh.manager.DeviceManager;
import com.jallario.gh.util.ToastUtil;

import java.util.Date;

class EndMonitorTask implements Runnable {
    final ThresholdCallback owner;

    EndMonitorTask(ThresholdCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        DeviceManager.getInstance().removeListener(owner.fragment);
        DeviceManager.getInstance().stopDevice();
        owner.fragment.controlLayout.setVisibility(View.VISIBLE);
        owner.fragment.animLayout.setVisibility(View.GONE);
        owner.fragment.drawScheduled = false;
        owner.fragment.waveActive = false;
        owner.fragment.controlButton.setText("开始");
        owner.fragment.waveTypeView.setVisibility(View.VISIBLE);
        owner.fragment.statusText = owner.fragment.dateFormat.format(new Date());
        owner.fragment.waveView.stopDraw();
        owner.fragment.waveView.clear();
        owner.fragment.analyseTimer.stop();
        owner.fragment.analyseTimer.reset();
        // statusText is formatted a second time here, and this later value is what the bundle
        // carries as endTime.
        owner.fragment.statusText = owner.fragment.dateFormat.format(new Date());

        // Only a bpValue strictly between 0 and 1, such as 0.5, takes this branch. It calls
        // runCountdown(2, 4), opens OutAnalyActivity with the lowpi extra, and skips both the
        // averaging and message 1001.
        if (owner.fragment.bpValue < 1 && owner.fragment.bpValue > 0) {
            owner.fragment.runCountdown(2, 4);
            Intent intent = new Intent(owner.fragment.getContext(), OutAnalyActivity.class);
            intent.putExtra("lowpi", "lowpi");
            owner.fragment.getContext().startActivity(intent);
            return;
        }

        // Any of the four live readings at zero or below aborts with a toast and runCountdown(2,
        // 5), and no averages are stored. A bpValue of 0.5 never gets here, because the branch
        // above returns first.
        if (owner.fragment.piValue <= 0 || owner.fragment.heartRate <= 0
            || owner.fragment.breathRate <= 0 || owner.fragment.bpValue <= 0) {
            ToastUtil.showToast(owner.fragment.getActivity().getApplicationContext(), "体检失败，请重试");
            owner.fragment.runCountdown(2, 5);
            return;
        }

        // Each block below averages the positive samples of one 60-entry buffer
        int sum = 0, count = 0;
        // Worked example: slots 80 and 91 with the rest 0 give count 2 and sum 171, so pi is 85,
        // because integer division truncates 85.5.
        for (int i = 0; i < 60; i++) {
            if (owner.fragment.pulseValues[i] > 0) {
                count++;
                sum += owner.fragment.pulseValues[i];
            }
        }
        if (count > 60) count = 60;
        int pi = 0;
        // With no positive slot, count stays 0 and the average stays 0, so there is never a
        // division by zero.
        if (count > 0) pi = sum / count;

        sum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (owner.fragment.piValues[i] > 0) {
                count++;
                sum += owner.fragment.piValues[i];
            }
        }
        if (count > 60) count = 60;
        int spo2 = 0;
        if (count > 0) spo2 = sum / count;

        sum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (owner.fragment.oxygenValues[i] > 0) {
                count++;
                sum += owner.fragment.oxygenValues[i];
            }
        }
        if (count > 60) count = 60;
        int avgRate = 0;
        if (count > 0) avgRate = sum / count;

        sum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (owner.fragment.breathRates[i] > 0) {
                count++;
                sum += owner.fragment.breathRates[i];
            }
        }
        if (count > 60) count = 60;
        int breathRate = 0;
        if (count > 0) breathRate = sum / count;

        // The bpValues average is kept as a float, so 120.5 and 121.0 give 120.75 instead of a
        // truncated value.
        float bpSum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (!(owner.fragment.bpValues[i] <= 0)) {
                count++;
                bpSum += owner.fragment.bpValues[i];
            }
        }
        if (count > 60) count = 60;
        float avgBP = 0;
        if (count > 0) avgBP = bpSum / count;

        for (int i = 0; i < owner.fragment.heartRates.length; i++) {
        }

        int standardHR = 0;
        sum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (owner.fragment.heartRates[i] > 0) {
                count++;
                sum += owner.fragment.heartRates[i];
            }
        }
        if (count > 60) count = 60;
        if (count > 0) standardHR = sum / count;

        // waveXs, waveYs and waveZs are averaged in double. The results go to heartSum, breathSum
        // and piSum, and to the pwtt, awx and waveWidth keys.
        double pwttSum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (!(owner.fragment.waveXs[i] <= 0)) {
                count++;
                pwttSum += owner.fragment.waveXs[i];
            }
        }
        if (count > 60) count = 60;
        double pwtt = 0;
        if (count > 0) pwtt = pwttSum / count;

        double aWaveSum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (!(owner.fragment.waveYs[i] <= 0)) {
                count++;
                aWaveSum += owner.fragment.waveYs[i];
            }
        }
        if (count > 60) count = 60;
        double aWaveAvg = 0;
        if (count > 0) aWaveAvg = aWaveSum / count;

        double piWaveSum = 0;
        count = 0;
        for (int i = 0; i < 60; i++) {
            if (!(owner.fragment.waveZs[i] <= 0)) {
                count++;
                piWaveSum += owner.fragment.waveZs[i];
            }
        }
        if (count > 60) count = 60;
        double piWaveAvg = 0;
        if (count > 0) piWaveAvg = piWaveSum / count;

        // Store computed values
        owner.fragment.heartRate = standardHR;
        owner.fragment.breathRate = breathRate;
        // The pulseValues average becomes piValue and the piValues average becomes pulseValue. The
        // oxygenValues average becomes oxygenValue.
        owner.fragment.pulseValue = spo2;
        owner.fragment.oxygenValue = avgRate;
        owner.fragment.bpValue = avgBP;
        owner.fragment.piValue = pi;
        owner.fragment.heartSum = pwtt;
        owner.fragment.breathSum = aWaveAvg;
        owner.fragment.piSum = piWaveAvg;

        // The bundle keys do not follow the local names. oxygen carries the breath average, low
        // the piValues average, high the oxygenValues average, pi the bpValues average and breath
        // the pulseValues average. Whatever handles message 1001 must read these keys.
        Message msg = owner.fragment.syncHandler.obtainMessage();
        Bundle data = new Bundle();
        data.putString("startTime", owner.fragment.startTime);
        data.putString("endTime", owner.fragment.statusText);
        data.putInt("rate", standardHR);
        data.putInt("oxygen", breathRate);
        data.putInt("low", spo2);
        data.putInt("high", avgRate);
        data.putFloat("pi", avgBP);
        data.putInt("breath", pi);
        data.putDouble("pwtt", pwtt);
        data.putDouble("awx", aWaveAvg);
        data.putDouble("waveWidth", piWaveAvg);
        // finalScore 0 and the empty res and summery strings are fixed values.
        data.putInt("finalScore", 0);
        data.putString("res", "");
        data.putString("summery", "");
        data.putInt("monitorType", 1);
        msg.setData(data);
        msg.what = 1001;
        owner.fragment.syncHandler.sendMessage(msg);
        Log.i(HomeMonitorFragment.TAG, "getEndtime thread end");
    }
}
