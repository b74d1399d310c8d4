/*
 * Touch listener that always returns false, so every touch is left to the button's own handling.
 */
package com.jallario.chart.view;

import android.view.MotionEvent;
import android.view.View;

class SwitchButtonTouchListener implements View.OnTouchListener {

    final SwitchButton button;

    SwitchButtonTouchListener(SwitchButton button) {
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

}
