/*
 * A bare View subclass with only the context constructor, adding no drawing.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.view.View;

public class MyLineSleepDataByClassifyView extends View {

    public MyLineSleepDataByClassifyView(Context context) {
        super(context);
    }
}
