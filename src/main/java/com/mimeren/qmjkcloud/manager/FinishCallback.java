/*
 * Action that posts message 28 to the manager's UI handler, which StatusHandler reports as
 * firmware download complete.
 */
package com.mimeren.qmjkcloud.manager;

class FinishCallback implements Action {
    final QmjkDeviceManager manager;
    FinishCallback(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void perform() {
        manager.uiHandler.sendEmptyMessage(28);
    }
}
