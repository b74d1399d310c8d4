/*
 * Summarises a session when its end time is needed. It averages indices 0 to 9 of the fragment's
 * breath, pressure, oxygen, pi and rate arrays, counting only entries above zero. It builds a
 * MonitorDataBean for ScoreSystem, parses the rated result, and sends everything to the fragment's
 * delayHandler as one Message. Each array must hold at least 10 entries, or the loops fail.
 */
package com.jallario.gh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.ScoreSystem;

import java.util.Date;

/**
 * Computes the averages and the score of a monitor session, then notifies the UI.
 */
class MonitorSummaryTask implements Runnable {
    /**
     * Link to the callback whose holder is the home fragment that owns the sample arrays and
     * handlers.
     */
    final EndTimeCallback holder;

    MonitorSummaryTask(EndTimeCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Log.i(HomeFragment.logTag, "getEndtime thread start");

        // The end time is stored on the fragment before averaging and is sent below as "endTime".
        holder.holder.lastStatus = holder.holder.dateFormat.format(new Date());

        // each average only counts the positive samples of the last 10 entries
        int countBreath = 0;
        // Integer average of positive samples only. For example, 16, 0 and 18 give a sum of 34
        // over 2 samples, so 17.
        int avgBreath = 0;
        for (int j = 0; j < 10; j++) {
            if (holder.holder.breathArray[j] > 0) {
                ++countBreath;
                avgBreath += holder.holder.breathArray[j];
            }
        }
        if (countBreath > 10) {
            countBreath = 10;
        }
        if (countBreath > 0) {
            avgBreath /= countBreath;
        }

        int countLow = 0;
        int avgLow = 0;
        for (int j = 0; j < 10; j++) {
            if (holder.holder.lowPressureArray[j] > 0) {
                ++countLow;
                avgLow += holder.holder.lowPressureArray[j];
            }
        }
        if (countLow > 10) {
            countLow = 10;
        }
        if (countLow > 0) {
            avgLow /= countLow;
        }

        int countHigh = 0;
        int avgHigh = 0;
        for (int j = 0; j < 10; j++) {
            if (holder.holder.highPressureArray[j] > 0) {
                ++countHigh;
                avgHigh += holder.holder.highPressureArray[j];
            }
        }
        if (countHigh > 10) {
            countHigh = 10;
        }
        if (countHigh > 0) {
            avgHigh /= countHigh;
        }

        int countOxygen = 0;
        int avgOxygen = 0;
        for (int j = 0; j < 10; j++) {
            if (holder.holder.oxygenArray[j] > 0) {
                ++countOxygen;
                avgOxygen += holder.holder.oxygenArray[j];
            }
        }
        if (countOxygen > 10) {
            countOxygen = 10;
        }
        if (countOxygen > 0) {
            avgOxygen /= countOxygen;
        }

        int countPi = 0;
        float avgPi = 0.0F;
        for (int j = 0; j < 10; j++) {
            if (!(holder.holder.piArray[j] <= 0.0F)) {
                ++countPi;
                avgPi += holder.holder.piArray[j];
            }
        }
        if (countPi > 10) {
            countPi = 10;
        }
        if (countPi > 0) {
            avgPi /= (float) countPi;
        }

        // Logs every rate entry, across the full array length, not just the first 10.
        for (int j = 0; j < holder.holder.rateArray.length; j++) {
            Log.i(HomeFragment.logTag, "totalRate[" + j + "]= " + holder.holder.rateArray[j]);
        }

        int countRate = 0;
        int avgRate = 0;
        for (int j = 0; j < 10; j++) {
            if (holder.holder.rateArray[j] > 0) {
                ++countRate;
                avgRate += holder.holder.rateArray[j];
            }
        }
        if (countRate > 10) {
            countRate = 10;
        }
        Log.i(HomeFragment.logTag, "avgRate= " + avgRate);
        Log.i(HomeFragment.logTag, "averCount = " + countRate);

        if (countRate > 0) {
            avgRate /= countRate;
        }

        MonitorDataBean score = new MonitorDataBean();
        // With no positive rate samples, the bean gets ScoreSystem.scoreFor(1, ...) parsed as an
        // integer. That value's text must be a valid int, or valueOf throws.
        if (avgRate == 0) {
            score.setMonitorRate(Integer.valueOf(ScoreSystem.scoreFor(1, holder.holder.accountId, holder.holder.accountName).toString()));
        } else {
            score.setMonitorRate(avgRate);
        }

        if (avgOxygen == 0) {
            score.setMonitorOxygen(Integer.valueOf(ScoreSystem.scoreFor(2, holder.holder.accountId, holder.holder.accountName).toString()));
        } else {
            score.setMonitorOxygen(avgOxygen);
        }
        if (avgLow == 0) {
            score.setMonitorLow(Integer.valueOf(ScoreSystem.scoreFor(3, holder.holder.accountId, holder.holder.accountName).toString()));
        } else {
            score.setMonitorLow(avgLow);
        }
        if (avgHigh == 0) {
            score.setMonitorHigh(Integer.valueOf(ScoreSystem.scoreFor(4, holder.holder.accountId, holder.holder.accountName).toString()));
        } else {
            score.setMonitorHigh(avgHigh);
        }
        score.setMonitorType(1);

        // The score bean carries only rate, oxygen, low and high plus monitor type. Pi and breath
        // are not part of the rating.
        ScoreSystem ss = new ScoreSystem(holder.holder.getActivity());
        String res = ss.describePerformance(score);
        Log.i(HomeFragment.logTag, "score res= " + res);
        // res must look like "<summary>-<score>,<description>". For example, "A-85,B" gives score
        // 85, summary "A" and description "B". A missing "-" or "," throws.
        int finalScore = Integer.parseInt(res.split(",")[0].split("-")[1]);
        String summary = res.split(",")[0].split("-")[0];
        String summaryDesc = res.split(",")[1];

        // Key names, including the spelling "summery", must match what HomeDelayHandler reads.
        // An empty "summery" makes that handler return at once.
        Message msg = holder.holder.delayHandler.obtainMessage();
        Bundle bundle = new Bundle();

        bundle.putString("startTime", holder.holder.startTime);
        bundle.putString("endTime", holder.holder.lastStatus);
        // The Bundle holds the raw averages, which are zero when no samples were positive, not the
        // fallback values put into the score bean.
        bundle.putInt("rate", avgRate);
        bundle.putInt("oxygen", avgOxygen);
        bundle.putInt("low", avgLow);
        bundle.putInt("high", avgHigh);
        Log.i(HomeFragment.logTag, "avgPi=   " + avgPi);
        bundle.putFloat("pi", avgPi);
        bundle.putInt("breath", avgBreath);
        bundle.putInt("finalScore", finalScore);
        bundle.putString("res", summary);
        bundle.putString("summery", summaryDesc);
        bundle.putInt("monitorType", holder.holder.monitorType);
        msg.setData(bundle);

        // The message is handed to delayHandler, which handles it on its own looper thread.
        holder.holder.delayHandler.sendMessage(msg);

        Log.i(HomeFragment.logTag, "getEndtime thread end");
    }
}
