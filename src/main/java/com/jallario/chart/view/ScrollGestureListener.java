/*
 * Reports a scroll as handled only when vertical movement exceeds twice the horizontal. distanceY
 * 10 with distanceX 4 gives true, and with distanceX 5 gives false.
 */
package com.jallario.chart.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener{
    final MyInforEditScrollView scrollView;

    ScrollGestureListener(MyInforEditScrollView view) {
        super();
        this.scrollView = view;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) > 2 * Math.abs(distanceX);
    }
}
