package com.jallario.gh.stepsensor;

import com.jallario.gh.base.UserPrefs;

import java.util.Calendar;

/**
 * Polls the clock once a second until interrupted (StepCounterService.onDestroy).
 */
class MidnightResetTask implements Runnable {
    final StepCounterService service;
    MidnightResetTask(StepCounterService service) { this.service = service; }
    @Override
    public void run() {
        String lastDate = service.dateFormat.format(Calendar.getInstance().getTime());
        while (true) {
            Calendar cal = Calendar.getInstance();
            String day = service.timeFormat.format(cal.getTime());
            String date = service.dateFormat.format(cal.getTime());
            // Resets when a poll's formatted date differs from the previous poll's. SESSION_SETP is left
            // as is.
            if (!date.equals(lastDate)) {
                lastDate = date;
                StepDetector.CURRENT_SETP = 0;
                UserPrefs.getInstance(service.getApplicationContext()).setCurrentStep(StepDetector.CURRENT_SETP);
                UserPrefs.getInstance(service.getApplicationContext())
                        .setCurrentDay(service.dateFormat.format(cal.getTime()));
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
