/*
 * Applies a radius-25 NORMAL blur mask to the paint inherited from CircleIndicator after its
 * constructor runs. This gives a wider blur than BlurredTextView's radius of 6.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;

/**
 * CircleIndicator drawn with a heavy blur mask.
 */
public class HeavyBlurTextView extends CircleIndicator{

    public HeavyBlurTextView(int color, float radius, Context context) {
        super(color, radius, context);
        paint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.NORMAL));

    }
}
