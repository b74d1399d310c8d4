package com.jallario.gh.fragment;

import android.view.View;

import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.gh.util.VibratorUtil;

class ShowMonitorDataRunnable implements Runnable {
    final HomeGuardFragment fragment;
    /**
     * One device sample; all its fields are read once at the start of run.
     */
    private final MonitorDataBean data;

    ShowMonitorDataRunnable(HomeGuardFragment homeGuardFragment, MonitorDataBean monitorDataBean) {
        this.fragment = homeGuardFragment;
        this.data = monitorDataBean;
    }

    @Override
    public void run() {
        int monitorHigh = this.data.getMonitorHigh();
        int monitorLow = this.data.getMonitorLow();
        int monitorBreath = this.data.getMonitorBreath();
        int monitorOxygen = this.data.getMonitorOxygen();
        int monitorRate = this.data.getMonitorRate();
        float pi = this.data.getPi();
        // 各项指标连续 10 次超出范围时振动提醒
        if (!(monitorRate == -1 || monitorRate == 0)) {
            // 50 and 130 count as in range. Any in-range sample restarts the count from 0.
            if (monitorRate > 130 || monitorRate < 50) {
                this.fragment.spareCounterC = this.fragment.spareCounterC + 1;
                // The counter goes back to 0 at 10, so a lasting condition vibrates for 1000 ms on
                // the 10th, 20th and 30th sample.
                if (this.fragment.spareCounterC >= 10) {
                    this.fragment.spareCounterC = 0;
                    VibratorUtil.getInstance().vibrate(1000L);
                }
            } else if (this.fragment.spareCounterC > 0) {
                this.fragment.spareCounterC = 0;
            }
        }
        if (!(monitorOxygen == -1 || monitorOxygen == 0)) {
            // Oxygen has only a lower bound; 94 itself is in range.
            if (monitorOxygen < 94) {
                this.fragment.spareCounterD = this.fragment.spareCounterD + 1;
                if (this.fragment.spareCounterD >= 10) {
                    this.fragment.spareCounterD = 0;
                    VibratorUtil.getInstance().vibrate(1000L);
                }
            } else if (this.fragment.spareCounterD > 0) {
                this.fragment.spareCounterD = 0;
            }
        }
        if (!(monitorHigh == -1 || monitorHigh == 0)) {
            // In range means 80 to 180 inclusive here, and 50 to 110 for monitorLow below.
            if (monitorHigh > 180 || monitorHigh < 80) {
                this.fragment.spareCounterA = this.fragment.spareCounterA + 1;
                if (this.fragment.spareCounterA >= 10) {
                    this.fragment.spareCounterA = 0;
                    VibratorUtil.getInstance().vibrate(1000L);
                }
            } else if (this.fragment.spareCounterA > 0) {
                this.fragment.spareCounterA = 0;
            }
        }
        if (!(monitorLow == -1 || monitorLow == 0)) {
            if (monitorLow > 110 || monitorLow < 50) {
                this.fragment.spareCounterB = this.fragment.spareCounterB + 1;
                if (this.fragment.spareCounterB >= 10) {
                    this.fragment.spareCounterB = 0;
                    VibratorUtil.getInstance().vibrate(1000L);
                }
            } else if (this.fragment.spareCounterB > 0) {
                this.fragment.spareCounterB = 0;
            }
        }
        // The float is compared exactly against -1.0f and 0.0f; only those two values are skipped.
        if (!(pi == -1.0f || pi == 0.0f)) {
            if (pi < 0.5f) {
                this.fragment.spareCounterE = this.fragment.spareCounterE + 1;
                if (this.fragment.spareCounterE >= 10) {
                    this.fragment.spareCounterE = 0;
                    VibratorUtil.getInstance().vibrate(1000L);
                }
            } else if (this.fragment.spareCounterE >= 0) {
                this.fragment.spareCounterE = 0;
            }
        }
        if (!(monitorBreath == -1 || monitorBreath == 0)) {
            // 8 to 24 breaths count as in range, both ends included.
            if (monitorBreath > 24 || monitorBreath < 8) {
                this.fragment.spareCounterF = this.fragment.spareCounterF + 1;
                if (this.fragment.spareCounterF >= 10) {
                    this.fragment.spareCounterF = 0;
                    VibratorUtil.getInstance().vibrate(1000L);
                }
            } else if (this.fragment.spareCounterF > 0) {
                this.fragment.spareCounterF = 0;
            }
        }

        // The shown fields keep the last positive value of each getter, as assigned below. A -1 or
        // 0 sample leaves the previous value on screen.
        if (monitorHigh > 0) {
            this.fragment.shownHigh = monitorHigh;
        }
        if (monitorLow > 0) {
            this.fragment.shownLow = monitorLow;
        }
        if (monitorBreath > 0) {
            this.fragment.shownBreath = monitorBreath;
        }
        if (monitorOxygen > 0) {
            this.fragment.shownOxygen = monitorOxygen;
        }
        if (monitorRate > 0) {
            this.fragment.shownRate = monitorRate;
        }
        if (pi > 0.0f) {
            this.fragment.shownPi = pi;
        }
        // Text appears only once both parts are positive. monitorHigh 120 with monitorLow 80 shows
        // "120/80".
        if (this.fragment.shownHigh > 0 && this.fragment.shownLow > 0) {
            this.fragment.bptvV.setText(new StringBuilder(String.valueOf(this.fragment.shownHigh)).append("/").append(this.fragment.shownLow).toString());
        }
        if (this.fragment.shownOxygen > 0) {
            this.fragment.oxygenValueTV.setText(new StringBuilder(String.valueOf(this.fragment.shownOxygen)).toString());
        }
        if (this.fragment.shownRate > 0) {
            this.fragment.hrValue.setText(new StringBuilder(String.valueOf(this.fragment.shownRate)).toString());
        }
        if (this.fragment.shownBreath > 0) {
            this.fragment.brValue.setText(new StringBuilder(String.valueOf(this.fragment.shownBreath)).toString());
        }
        if (this.fragment.shownPi > 0.0f) {
            this.fragment.PIV.setText(new StringBuilder(String.valueOf(this.fragment.shownPi)).toString());
            // When bigTextSize is 60 or more, text of four or more characters, such as "1.25",
            // moves to bigPiValue, while "0.8" stays in piValue.
            if (this.fragment.bpSize >= 60.0f && this.fragment.PIV.getText().length() >= 4) {
                this.fragment.PIV.setVisibility(View.GONE);
                this.fragment.PIBIGV.setVisibility(View.VISIBLE);
            } else {
                this.fragment.PIV.setVisibility(View.VISIBLE);
                this.fragment.PIBIGV.setVisibility(View.GONE);
            }
            // bigPiValue is updated even while hidden, so it is current when it is shown.
            this.fragment.PIBIGV.setText(new StringBuilder(String.valueOf(this.fragment.shownPi)).toString());
        }

    }
}
