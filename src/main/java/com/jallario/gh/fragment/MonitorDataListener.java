/*
 * Handles each monitoring report: stores the bean as latestRecord, normalises its low and high
 * values, fills the six value views, records samples and, unless monitorType is 6, turns abnormal
 * readings into entries in resultMap. Zero or negative fields fall back to the last positive value
 * kept on the fragment, so a view keeps its previous number instead of dropping to "--". With
 * monitorType 6 the calculator checks run in mode 6 and no view changes.
 */
package com.jallario.gh.fragment;

import android.graphics.Color;
import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.ReportCallback;
import com.jallario.gh.bean.MonitorDataBean;

class MonitorDataListener implements ReportCallback {
    final HomeFragment fragment;

    MonitorDataListener(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void onReport(MonitorDataBean monitorDataBean) {
        int breath;
        int rate;
        float pi;
        int alarm;
        int high;
        int low;
        // The bean is written to the fragment before the null check, so a null report also clears
        // latestRecord.
        fragment.latestRecord = monitorDataBean;

        if (fragment.latestRecord != null) {
            rate = fragment.latestRecord.getMonitorRate();
            alarm = fragment.latestRecord.getMonitorOxygen();
            // Low readings under 20 become 0 and high readings over 300 become -1, both written
            // back into the bean; e.g. low 15 and high 320 end as 0 and -1 and are then treated as
            // missing.
            if (fragment.latestRecord.getMonitorLow() < 20) {
                low = 0;
            } else {
                low = fragment.latestRecord.getMonitorLow();
            }
            fragment.latestRecord.setMonitorLow(low);

            if (fragment.latestRecord.getMonitorHigh() > 300) {
                high = -1;
            } else {
                high = fragment.latestRecord.getMonitorHigh();
            }
            fragment.latestRecord.setMonitorHigh(high);

            pi = fragment.latestRecord.getPi();
            breath = fragment.latestRecord.getMonitorBreath();
        } else {
            // A null report blanks all six value views and returns before any counter, sample or
            // alarm is touched.
            Log.i(HomeFragment.logTag, "get monitor bean is null");
            fragment.rateText.setText("--");
            fragment.oxygenText.setText("--");
            fragment.lowPressureText.setText("--");
            fragment.highPressureText.setText("--");
            fragment.piText.setText("--");
            fragment.breathText.setText("--");
            return;
        }

        if (fragment.monitorType != 6) {
            if (rate > 0) {
                // These fields keep the last positive value of each reading and serve as the
                // fallback below.
                fragment.sampleCount = rate;
            }
            if (alarm > 0) {
                fragment.alarmCount = alarm;
            }
            if (high > 0) {
                fragment.peakCount = high;
            }
            if (low > 0) {
                fragment.lowCount = low;
            }
            if (pi > 0.0f) {
                fragment.averageValue = pi;
            }
            if (breath > 0) {
                fragment.tickCount = breath;
            }

            // rateShown latches once rate or the alarm value is positive and is never cleared
            // here.
            if (rate > 0 || alarm > 0) {
                if (!fragment.rateShown) {
                    fragment.rateShown = true;
                }
            }

            // Shows the current rate if positive, else the last positive rate, else "--"; e.g.
            // rate 0 with sampleCount 72 shows 72.
            fragment.rateText.setText("" + (rate > 0 ? rate : (fragment.sampleCount > 0 ? Integer.valueOf(fragment.sampleCount) : "--")));
            fragment.oxygenText.setText("" + (alarm > 0 ? alarm : (fragment.alarmCount > 0 ? Integer.valueOf(fragment.alarmCount) : "--")));

            // Values are revealed one after another: pi, breath, low pressure, then high pressure.
            if (fragment.rateShown) {
                fragment.piText.setText("" + (pi > 0.0f ? pi : (fragment.averageValue > 0.0f ? Float.valueOf(fragment.averageValue) : "--")));
                // Each latch opens the next view one report later: a positive pi sets oxygenShown,
                // after which breath is shown; a positive breath sets pressureShown for low; a
                // positive low sets breathShown for high.
                if (!fragment.oxygenShown) {
                    if (pi > 0.0f) {
                        fragment.oxygenShown = true;
                    }
                } else {
                    fragment.breathText.setText("" + (breath > 0 ? breath : (fragment.tickCount > 0 ? Integer.valueOf(fragment.tickCount) : "--")));
                    if (!fragment.pressureShown) {
                        if (breath > 0) {
                            fragment.pressureShown = true;
                        }
                    } else {
                        fragment.lowPressureText.setText("" + (low > 0 ? low : (fragment.lowCount > 0 ? Integer.valueOf(fragment.lowCount) : "--")));
                        if (!fragment.breathShown) {
                            if (low > 0) {
                                fragment.breathShown = true;
                            }
                        } else {
                            fragment.highPressureText.setText("" + (high > 0 ? high : (fragment.peakCount > 0 ? Integer.valueOf(fragment.peakCount) : "--")));

                        }
                    }
                }
            }
        }

        // Reports with a positive rate or alarm value are counted; after the first 50, each writes
        // slot sessionCount % 10 of the six arrays, e.g. the 51st goes to slot 1 and the 60th to
        // slot 0, and the record is appended to pendingList.
        if (rate > 0 || alarm > 0) {
            fragment.sessionCount += 1;
            if (fragment.sessionCount > 50) {
                int index = fragment.sessionCount % 10;
                // Non-positive values are stored as 0, so a high of -1 lands in the array as 0.
                fragment.rateArray[index] = rate > 0 ? rate : 0;
                fragment.breathArray[index] = breath > 0 ? breath : 0;
                fragment.piArray[index] = pi > 0.0f ? pi : 0.0f;
                fragment.lowPressureArray[index] = low > 0 ? low : 0;
                fragment.highPressureArray[index] = high > 0 ? high : 0;
                fragment.oxygenArray[index] = alarm > 0 ? alarm : 0;

                fragment.pendingList.add(fragment.latestRecord);
            }
        }

        // monitorType 6 runs the four checks in mode 6 and ignores their results, leaving colours
        // and resultMap untouched.
        if (fragment.monitorType == 6) {
            fragment.dataCalculator.checkOxygen(alarm, 6);
            fragment.dataCalculator.checkRate(rate, 6);
            fragment.dataCalculator.checkLow(low, 6);
            fragment.dataCalculator.checkHigh(high, 6);
            return;
        }


        // showResult is reset for each report and set only when an alarm entry is added to or
        // removed from resultMap.
        fragment.showResult = false;

        // Each alarm key is added once while its check stays true and removed when it turns false;
        // the view turns orange on addition and white whenever the check is false.
        if (fragment.dataCalculator.checkOxygen(alarm, 1)) {
            if (!fragment.resultMap.containsKey("oxygen")) {
                fragment.resultMap.put("oxygen", fragment.getString(R.string.alarm_oxygen));
                fragment.oxygenText.setTextColor(Color.parseColor("#ff9c00"));
                fragment.showResult = true;
            }
        } else {
            if (fragment.resultMap.containsKey("oxygen")) {
                fragment.resultMap.remove("oxygen");
                fragment.showResult = true;
            }
            fragment.oxygenText.setTextColor(Color.WHITE);
        }

        if (fragment.dataCalculator.checkRate(rate, 1)) {
            if (!fragment.resultMap.containsKey("rate")) {
                // The message follows direction: below 60 the low-rate text, above 100 the
                // high-rate text.
                if (rate < 60) {
                    fragment.resultMap.put("rate", fragment.getString(R.string.alarm_rate_low));
                } else if (rate > 100) {
                    fragment.resultMap.put("rate", fragment.getString(R.string.alarm_rate_high));
                }
                fragment.showResult = true;
                fragment.rateText.setTextColor(Color.parseColor("#ff9c00"));
            }
        } else {
            if (fragment.resultMap.containsKey("rate")) {
                fragment.resultMap.remove("rate");
                fragment.showResult = true;
            }
            fragment.rateText.setTextColor(Color.WHITE);
        }

        if (fragment.dataCalculator.checkLow(low, 1)) {
            if (!fragment.resultMap.containsKey("low")) {
                if (low < 60) {
                    fragment.resultMap.put("low", fragment.getString(R.string.alarm_low_low));
                } else if (low > 90) {
                    fragment.resultMap.put("low", fragment.getString(R.string.alarm_low_high));
                }
                // While the view still shows "--", the entry is stored but showResult and the
                // orange colour are skipped; this holds until that view's latch stage is reached.
                if (!fragment.lowPressureText.getText().toString().equals("--")) {
                    fragment.showResult = true;
                    fragment.lowPressureText.setTextColor(Color.parseColor("#ff9c00"));
                }
            }
        } else {
            if (fragment.resultMap.containsKey("low")) {
                fragment.resultMap.remove("low");
                fragment.showResult = true;
            }
            fragment.lowPressureText.setTextColor(Color.WHITE);
        }


        if (fragment.dataCalculator.checkHigh(high, 1)) {
            if (!fragment.resultMap.containsKey("high")) {
                // High thresholds are 90 and 140, against 60 and 90 for low.
                if (high < 90) {
                    fragment.resultMap.put("high", fragment.getString(R.string.alarm_high_low));
                } else if (high > 140) {
                    fragment.resultMap.put("high", fragment.getString(R.string.alarm_high_high));
                }
                if (!fragment.highPressureText.getText().toString().equals("--")) {
                    fragment.showResult = true;
                    fragment.highPressureText.setTextColor(Color.parseColor("#ff9c00"));
                }
            }
        } else {
            if (fragment.resultMap.containsKey("high")) {
                fragment.resultMap.remove("high");
                fragment.showResult = true;
            }
            fragment.highPressureText.setTextColor(Color.WHITE);
        }

        // showResultText runs on every report outside monitorType 6, whether or not showResult
        // changed.
        fragment.showResultText();
    }
}
