package com.jallario.chart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 展开全部条目的 ListView，用在 ScrollView 里面（自身不滚动）：与 MyListView 相同，保留调用方用的名字。
 */
public class ScrollListview extends MyListView {

	public ScrollListview(Context context) {
		super(context);
	}

	public ScrollListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
