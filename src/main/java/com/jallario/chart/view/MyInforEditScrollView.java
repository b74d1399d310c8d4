/*
 * A ScrollView with no fading edges that intercepts a touch only when its own logic and a gesture
 * detector both agree.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyInforEditScrollView extends ScrollView {

    private GestureDetector gestureDetector = new GestureDetector(
            new ScrollGestureListener(MyInforEditScrollView.this));

    public MyInforEditScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because && short-circuits, the detector sees an event only when the ScrollView would
        // intercept it.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

}
