package com.jallario.gh.stepsensor;

import com.jallario.gh.base.UserPrefs;

import java.util.Calendar;

/**
 * Polls the clock once a second with no exit condition. An interrupt is only printed and does not
 * end the loop.
 */
class MidnightResetTask implements Runnable {
    final StepCounterService service;
    MidnightResetTask(StepCounterService service) { this.service = service; }
    @Override
    public void run() {
        while (true) {
            Calendar cal = Calendar.getInstance();
            String day = service.timeFormat.format(cal.getTime());
            // Resets only when a poll's formatted time is exactly 00:00:00. SESSION_SETP is left
            // as is.
            if (day.equals("00:00:00")) {
                StepDetector.CURRENT_SETP = 0;
                UserPrefs.getInstance(service.getApplicationContext()).setCurrentStep(StepDetector.CURRENT_SETP);
                UserPrefs.getInstance(service.getApplicationContext())
                        .setCurrentDay(service.dateFormat.format(cal.getTime()));
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
