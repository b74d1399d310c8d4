/*
 * Decelerates a HorizontalPickerView fling by one step per message. A velocity of magnitude 50 or
 * more moves 50 toward zero and keeps its sign; a smaller one is set to 0, the fling timer is
 * cancelled and the picker settles. For example, 130 becomes 80, then 30, then 0 with settle.
 */
package com.jallario.chart.view;

import android.os.Handler;
import android.os.Message;

class PickerHandler extends Handler{
    final HorizontalPickerView picker;

    PickerHandler(HorizontalPickerView picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Math.abs(picker.flingVelocity) < 50) {

            picker.flingVelocity = 0;
            // Nulling the timer after cancel makes settle run once, even if messages already
            // queued arrive later.
            if (picker.flingTimer != null) {
                picker.flingTimer.cancel();
                picker.flingTimer = null;
                picker.settle();
            }
        } else {
            // velocity / |velocity| here is only +1 or -1, because this branch needs |velocity| of
            // at least 50.
            picker.flingVelocity -= (picker.flingVelocity / Math
                    .abs(picker.flingVelocity)) * 50;
        }
        picker.invalidate();
    }
}
