/*
 * Runs on the UI thread to store the checked count in selectedPosition and show it on the confirm
 * text. For example, 3 gives "确定(3)".
 */
package com.jallario.guardhealth.activity;

class ChooseTagCountUpdateTask implements Runnable {
    final ChooseTagConfirmCallback callback;
    private final int count;

    ChooseTagCountUpdateTask(ChooseTagConfirmCallback chooseTagConfirmCallback, int i) {
        this.callback = chooseTagConfirmCallback;
        this.count = i;
    }

    @Override
    public void run() {
        this.callback.activity.selectedPosition = this.count;
        this.callback.activity.rightText.setText("确定(" + this.count + ")");
    }
}
