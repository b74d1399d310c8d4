/*
 * Gesture listener for HorizontalList in which every callback returns false without touching the
 * list: down, fling, scroll and confirmed single tap. GestureDetector.onTouchEvent therefore
 * reports these gestures as unhandled to its caller. Scrolling and tap selection have no effect
 * through this listener, and the list reference is kept without changing any of its state.
 */
package com.jallario.chart.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener{

    final HorizontalList list;

    HorizontalGestureListener(HorizontalList list) {
        super();
        this.list = list;
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent,
     *      android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent,
     *      android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onSingleTapConfirmed(android.view.MotionEvent)
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }
}
