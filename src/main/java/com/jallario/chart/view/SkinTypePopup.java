/*
 * Skin type chooser built on the same choosesexandpic layout as the habit popup. Rows one to three
 * send the fixed texts smooth, rough and normal through their listeners. Row four is hidden, and
 * cancel only closes the popup. Building it dims the host window to 0.7 alpha and dismiss restores
 * 1.0, so the context must be an Activity.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;

public class SkinTypePopup extends PopupWindow {

	private Context context;
	ApiCallback listener;

	public SkinTypePopup(Context context,
			ApiCallback listener) {
		super();
		this.context = context;
		this.listener = listener;
		initView();
	}

	public void initView() {

		View view = View.inflate(context, R.layout.choosesexandpic, null);
		this.setContentView(view);

		this.setAnimationStyle(R.style.AnimBottom);
		this.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0000);
		this.setBackgroundDrawable(dw);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// 背景变暗
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = (float) 0.7;
		((Activity) context).getWindow().setAttributes(lp);
		
		// Row text comes from the layout, but each listener sends a fixed value. Changing one of
		// them needs the other changed to match.
		TextView choice1_tv = (TextView) view.findViewById(R.id.choice1_tv);
		choice1_tv.setOnClickListener(new SmoothOptionListener(this));

		TextView choice2_tv = (TextView) view.findViewById(R.id.choice2_tv);
		choice2_tv.setOnClickListener(new RoughOptionListener(this));
		
		TextView choice3_tv = (TextView) view.findViewById(R.id.choice3_tv);
		choice3_tv.setOnClickListener(new NormalOptionListener(this));
		
		TextView choice4_tv = (TextView) view.findViewById(R.id.choice4_tv);
		// GONE collapses the row, leaving three options plus cancel.
		choice4_tv.setVisibility(View.GONE);
		
		TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
		cancel_tv.setOnClickListener(new SkinCancelListener(this));

	}
	
	@Override
	public void dismiss(){
		super.dismiss();
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 1.0f;
		((Activity) context).getWindow().setAttributes(lp);
	}
}
