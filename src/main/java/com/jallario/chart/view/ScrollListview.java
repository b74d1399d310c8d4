package com.jallario.chart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ListView that shows all its items, for use inside a ScrollView (it does not scroll itself): the same as MyListView, under the name its callers use.
 */
public class ScrollListview extends MyListView {

	public ScrollListview(Context context) {
		super(context);
	}

	public ScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
