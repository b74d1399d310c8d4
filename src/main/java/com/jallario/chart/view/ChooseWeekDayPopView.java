/*
 * Shows a full-width popup that slides in from the bottom and lets the user tick days of the week.
 * Each of the seven checkboxes gets a listener holding this popup, one list shared by all of them,
 * and that day's label view. The cancel and set buttons get their own listeners, and the set
 * listener receives the same list, so whatever the day listeners put in it is visible there. The
 * outside callback is stored through setListener, but this class never calls it.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.ArrayList;

public class ChooseWeekDayPopView extends PopupWindow {

	Context context;

	public ChooseWeekDayPopView(Context context) {
		this.context = context;
		initView();
	}
    
	/**
	 * Stored for use by the listeners, which receive this popup; null until setListener is called.
	 */
	ApiCallback listener;

	public void initView() {
		View contentView = View.inflate(context, R.layout.chooseweekday, null);
		setContentView(contentView);
		// AnimBottom gives the enter and exit animation; MATCH_PARENT width makes the popup span
		// the screen.
		setAnimationStyle(R.style.AnimBottom);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// One list per initView call, shared by every day listener and the confirm listener; this
		// class keeps no other reference to it.
		final ArrayList<String> selection= new ArrayList<String>();
		final TextView button0=(TextView)contentView.findViewById(R.id.choice0_tv);
		CheckBox check0;
		check0=(CheckBox)contentView.findViewById(R.id.choic0_rb);
		check0.setOnCheckedChangeListener(new MondayCheckListener(this, selection, button0));
		
		final TextView button1=(TextView)contentView.findViewById(R.id.choice1_tv);
		CheckBox check1;
		check1 = (CheckBox) contentView.findViewById(R.id.choic1_rb);
		check1.setOnCheckedChangeListener(new TuesdayCheckListener(this, selection, button1));
		
		final TextView button2=(TextView)contentView.findViewById(R.id.choice2_tv);
		CheckBox check2;
		check2 = (CheckBox) contentView.findViewById(R.id.choic2_rb);
		check2.setOnCheckedChangeListener(new WednesdayCheckListener(this, selection, button2));

		final TextView button3=(TextView)contentView.findViewById(R.id.choice3_tv);
		CheckBox check3;
		check3 = (CheckBox) contentView.findViewById(R.id.choic3_rb);
		check3.setOnCheckedChangeListener(new ThursdayCheckListener(this, selection, button3));
		
		final TextView button4=(TextView)contentView.findViewById(R.id.choice4_tv);
		CheckBox check4;
		check4 = (CheckBox) contentView.findViewById(R.id.choic4_rb);
		check4.setOnCheckedChangeListener(new FridayCheckListener(this, selection, button4));
		
		final TextView button5=(TextView)contentView.findViewById(R.id.choice5_tv);
		CheckBox check5;
		check5 = (CheckBox) contentView.findViewById(R.id.choic5_rb);
		check5.setOnCheckedChangeListener(new SaturdayCheckListener(this, selection, button5));
		
		final TextView button6=(TextView)contentView.findViewById(R.id.choice6_tv);
		CheckBox check6;
		check6 = (CheckBox) contentView.findViewById(R.id.choic6_rb);
		check6.setOnCheckedChangeListener(new SundayCheckListener(this, selection, button6));
	
		// Cancel and set listeners each receive this popup, so they can dismiss it or read its
		// listener.
		TextView cancelTv=(TextView)contentView.findViewById(R.id.cancel_tv);
		cancelTv.setOnClickListener(new WeekDayPopCancelListener(this));
		
		TextView setTv=(TextView)contentView.findViewById(R.id.set_tv);
		setTv.setOnClickListener(new WeekDayPopConfirmListener(this, selection));
	}
    String selection0=null;
    String selection1=null;
    String selection2=null;
    String selection3=null;
    String selection4=null;
    public void setListener(ApiCallback listener) {
		this.listener = listener;
	}
}
