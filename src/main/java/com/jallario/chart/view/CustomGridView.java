/*
 * Provides a LinearLayout that keeps its context and one item click listener built with a
 * reference to itself. All three constructors just forward to the superclass and store the
 * context.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CustomGridView extends LinearLayout {

	Context context;
	/**
	 * Field initializers run after the superclass constructor and before each constructor body, so
	 * the listener exists once any constructor finishes.
	 */
	private View.OnClickListener itemClickListener=new GridItemClickListener(this);

	public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);  
		this.context=context;
	}

	public CustomGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public CustomGridView(Context context) {
		super(context);
		this.context=context;
	}
}
