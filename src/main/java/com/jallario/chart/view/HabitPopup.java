/*
 * Chooser for one habit, selected by mode: 2 for smoking, 3 for drinking, 4 for exercise. initView
 * fills four option texts for the mode and attaches one listener per row. Each option listener
 * sends type 1 and its row's text to the callback. Building the popup dims the host window to 0.7
 * alpha, and dismiss restores 1.0, so the context must be an Activity.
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

public class HabitPopup extends PopupWindow {

	private Context context;
	ApiCallback listener;
	/**
	 * The constructor overwrites this before initView reads it.
	 */
	private int mode = 2;
	String option1 = null;
	String option2 = null;
	String option3 = null;
	String option4 = null;

	public HabitPopup(Context context,int mode,
			ApiCallback listener) {
		super();
		this.context = context;
		this.listener = listener;
		this.mode = mode;
		initView();
	}

	public void initView() {

		View view = View.inflate(context, R.layout.choosesexandpic, null);
		this.setContentView(view);

		this.setAnimationStyle(R.style.AnimBottom);
		this.setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0000);
		this.setBackgroundDrawable(dw);
		// 背景变暗
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		// The window dims at construction, before the popup is shown; only dismiss brings alpha
		// back to full.
		lp.alpha = (float) 0.7;
		((Activity) context).getWindow().setAttributes(lp);

		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		
		// Any mode other than 2, 3 or 4 matches no case and leaves all four options null, so the
		// callback then receives null.
		switch(mode)
		{
		case 2:
			option1 = "不吸烟";
			option2 = "已戒烟";
			option3 = "偶尔";
			option4 = "经常";
			break;
		case 3:
			option1 = "不饮酒";
			option2 = "已戒酒";
			option3 = "偶尔";
			option4 = "经常";
			break;
		case 4:
			option1 = "不锻炼";
			option2 = "每周1~3次";
			option3 = "每周4~6次";
			option4 = "每天";
			break;	
		}
		
		TextView choice1_tv = (TextView) view.findViewById(R.id.choice1_tv);
		choice1_tv.setOnClickListener(new HabitOption1ClickListener(this));

		TextView choice2_tv = (TextView) view.findViewById(R.id.choice2_tv);
		choice2_tv.setOnClickListener(new HabitOption2ClickListener(this));
		
		TextView choice3_tv = (TextView) view.findViewById(R.id.choice3_tv);
		choice3_tv.setOnClickListener(new HabitOption3ClickListener(this));
		
		TextView choice4_tv = (TextView) view.findViewById(R.id.choice4_tv);
		choice4_tv.setOnClickListener(new HabitOption4ClickListener(this));
		
		TextView cancel_tv = (TextView) view.findViewById(R.id.cancel_tv);
		cancel_tv.setOnClickListener(new HabitCancelListener(this));
		
		// Rows show the same fields the listeners send, so the text on screen always matches the
		// reported value.
		choice1_tv.setText(option1);
		choice2_tv.setText(option2);
		choice3_tv.setText(option3);
		choice4_tv.setText(option4);

	}
	
	@Override
	public void dismiss(){
		// Runs the parent dismiss first, then restores full opacity. Cancel and every option click
		// end up here.
		super.dismiss();
		WindowManager.LayoutParams lp = ((Activity) context).getWindow()
				.getAttributes();
		lp.alpha = 1.0f;
		((Activity) context).getWindow().setAttributes(lp);
	}
}
