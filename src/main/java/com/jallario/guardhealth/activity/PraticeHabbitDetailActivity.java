/*
 * Shows a practice detail form with three time radio buttons and four duration radio buttons, plus
 * back and add areas, all sending clicks to one PraticeHabbitClickListener built with this
 * activity. timeIndex and durationIndex are package-private and start at 1; onDestroy and onResume
 * only call through to the superclass.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jallario.gh.R;

public class PraticeHabbitDetailActivity extends GlobalActivity{
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	RadioButton timeRadio1;
	RadioButton timeRadio2;
	RadioButton timeRadio3;
	RadioButton durationRadio1;
	RadioButton durationRadio2;
	RadioButton durationRadio3;
	RadioButton durationRadio4;
	/**
	 * Neither index is changed within this class; both start at 1.
	 */
	int timeIndex=1;
	int durationIndex=1;
	/**
	 * One listener receives clicks from all nine views, the radio buttons and the back and add
	 * areas alike.
	 */
	private View.OnClickListener clickListener=new PraticeHabbitClickListener(this);
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practicedetail);
		if( Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		backLayout= (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout= (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		
		timeRadio1= (RadioButton) findViewById(R.id.ptime_rb01);
		timeRadio1.setOnClickListener(clickListener);
		timeRadio2= (RadioButton) findViewById(R.id.ptime_rb02);
		timeRadio2.setOnClickListener(clickListener);
		timeRadio3= (RadioButton) findViewById(R.id.ptime_rb03);
		timeRadio3.setOnClickListener(clickListener);
		durationRadio1= (RadioButton) findViewById(R.id.pduration_rb01);
		durationRadio1.setOnClickListener(clickListener);
		durationRadio2= (RadioButton) findViewById(R.id.pduration_rb02);
		durationRadio2.setOnClickListener(clickListener);
		durationRadio3= (RadioButton) findViewById(R.id.pduration_rb03);
		durationRadio3.setOnClickListener(clickListener);
		durationRadio4= (RadioButton) findViewById(R.id.pduration_rb04);
		durationRadio4.setOnClickListener(clickListener);
 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
