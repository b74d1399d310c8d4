/*
 * A GridView that sizes itself to the full height of its rows instead of scrolling, so all rows
 * show inside a scrolling parent.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class MyGridView extends GridView {


    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MyGridView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // largest size a MeasureSpec can hold, so the grid shows all rows
        int count=Integer.MAX_VALUE >> 2;
        // AT_MOST lets the grid take only the height its rows need, up to that bound; the width
        // spec passes through unchanged.
        int expandSpec =  MeasureSpec.makeMeasureSpec(count,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
