/*
 * Closes the report share activity when the report response cannot be parsed.
 */
package com.jallario.guardhealth.activity;

class ReportFinishRunnable implements Runnable {

    final ReportResponseHandler owner;

    ReportFinishRunnable(ReportResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.finish();
    }
}
