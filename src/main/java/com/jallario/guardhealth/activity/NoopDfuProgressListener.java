package com.jallario.guardhealth.activity;

/**
 * Do nothing when DFU progress is reported.
 */
class NoopDfuProgressListener implements DfuProgressListener {
    final DfuActivity activity;

    NoopDfuProgressListener(DfuActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress values are dropped, and the stored activity is not read.
     */
    @Override
    public void onProgress(int percent) {
    }
}
