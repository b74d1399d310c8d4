/*
 * On each frame, passes the animated Float to updateValue, then stores it as targetValue. While
 * updateValue runs, targetValue still holds the previous value.
 */
package com.jallario.chart.view;

import android.animation.ValueAnimator;

/**
 * 自定义监听
 *
 */
class VelocimeterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final VelocimeterView view;

    VelocimeterUpdateListener(VelocimeterView velocimeterView) {
        this.view = velocimeterView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        this.view.updateValue(value);
        this.view.targetValue = value;
    }

}
