package com.mimeren.qmjkcloud.manager;

class FinishCallback implements Action {
    final MeasureManager manager;
    FinishCallback(MeasureManager m) {
        this.manager = m;
    }
    @Override
    public void perform() {
        // StatusHandler logs code 28 as the firmware download finishing.
        manager.uiHandler.sendEmptyMessage(28);
    }
}
