/*
 * Adds a radius-6 NORMAL blur mask to the paint inherited from StyledTextView. This runs after the
 * super constructor has set that paint up, so anything drawn with it is softened.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;

/**
 * StyledTextView drawn with a light blur mask.
 */
public class BlurredTextView extends StyledTextView{

    public BlurredTextView(int color, Context context, int w, int h, String text) {
        super(color, context, w, h, text);

        paint.setMaskFilter(new BlurMaskFilter(6, BlurMaskFilter.Blur.NORMAL));

    }
}
