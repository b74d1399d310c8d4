/*
 * On each animation frame, redraws the velocimeter with the animated Float, then stores it as
 * displayValue. The animator must produce Float values or the cast throws.
 */
package com.jallario.chart.view;

import android.animation.ValueAnimator;

/**
 * 自定义监听
 *
 */
class VelocimeterAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final VelocimeterView view;

    VelocimeterAnimatorListener(VelocimeterView velocimeterView) {
        this.view = velocimeterView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        this.view.redraw(value);
        this.view.displayValue = value;
    }

}
