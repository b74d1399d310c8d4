/*
 * Full-width popup that lets the user pick one of five alarm types. The constructor stores the
 * context and callback, then builds the content from the choosealarmtype layout. Each choice row
 * gets a listener that sends its index, 0 to 4, and its displayed text to the callback and then
 * dismisses. Cancel only dismisses.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;

public class AlarmTypePopup extends PopupWindow {

	private Context context;
	/**
	 * The option listeners call this on every row click, so it must not be null.
	 */
	ApiCallback listener;
	String label0 = null;
	String label1 = null;
	String label2 = null;
	String label3 = null;
	String label4 = null;

	public AlarmTypePopup(Context context,
			ApiCallback listener) {
		super();
		this.context = context;
		this.listener = listener;
		initView();
	}

	public void initView() {

		View view = View.inflate(context, R.layout.choosealarmtype, null);
		this.setContentView(view);

		this.setAnimationStyle(R.style.AnimBottom);
		this.setFocusable(true);

		// Value 0 is a fully transparent color; setting a background lets the popup close on a
		// touch outside it.
		ColorDrawable dw = new ColorDrawable(0000);
		this.setBackgroundDrawable(dw);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		TextView choice0_tv = (TextView) view.findViewById(R.id.choice0_tv);
		// The listener reads this TextView's text when it is clicked, so the callback gets
		// whatever the layout shows.
		choice0_tv.setOnClickListener(new AlarmOption0ClickListener(this,choice0_tv));

		TextView choice1_tv = (TextView) view.findViewById(R.id.choice1_tv);
		choice1_tv.setOnClickListener(new AlarmOption1ClickListener(this,choice1_tv));
		
		TextView choice2_tv = (TextView) view.findViewById(R.id.choice2_tv);
		choice2_tv.setOnClickListener(new AlarmOption2ClickListener(this,choice2_tv));

		TextView choice3_tv = (TextView) view.findViewById(R.id.choice3_tv);
		choice3_tv.setOnClickListener(new AlarmOption3ClickListener(this,choice3_tv));

		TextView choice4_tv = (TextView) view.findViewById(R.id.choice4_tv);
		choice4_tv.setOnClickListener(new AlarmOption4ClickListener(this,choice4_tv));

		TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
		cancel_tv.setOnClickListener(new AlarmCancelListener(this));

	}
}
