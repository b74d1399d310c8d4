/*
 * Drives the practice-habit detail screen. Back closes it and add returns the chosen options. The
 * radio cases keep one time choice out of three and one duration choice out of four by hand,
 * storing the picked number in timeIndex or durationIndex.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class PraticeHabbitClickListener implements View.OnClickListener{
	final PraticeHabbitDetailActivity activity;
	PraticeHabbitClickListener(PraticeHabbitDetailActivity act) {activity=act;}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			activity.finish();
			break;
		case R.id.add_rl:
			Intent it = new Intent();
			// The result reads "time,duration", so picking the second time and the third duration
			// gives "2,3". If the user picks nothing, whatever the indexes held beforehand is sent
			// unchanged.
			it.putExtra("data", activity.timeIndex+","+activity.durationIndex);
			activity.setResult(Activity.RESULT_OK, it);
			activity.finish();
			break;
		// Each time case checks its own button and clears the other two, so exactly one time
		// button stays checked. timeIndex runs from 1 to 3.
		case R.id.ptime_rb01:
			activity.timeIndex = 1;
			activity.timeRadio1.setChecked(true);
			activity.timeRadio2.setChecked(false);
			activity.timeRadio3.setChecked(false);
			break;
		case R.id.ptime_rb02:
			activity.timeIndex = 2;
			activity.timeRadio1.setChecked(false);
			activity.timeRadio2.setChecked(true);
			activity.timeRadio3.setChecked(false);
			break;
		case R.id.ptime_rb03:
			activity.timeIndex = 3;
			activity.timeRadio1.setChecked(false);
			activity.timeRadio2.setChecked(false);
			activity.timeRadio3.setChecked(true);
			break;
			
		// Duration uses the same pattern over four buttons, and durationIndex runs from 1 to 4. A
		// new button needs its own case here plus a clear in every other case.
		case R.id.pduration_rb01:
			activity.durationIndex = 1;
			activity.durationRadio1.setChecked(true);
			activity.durationRadio2.setChecked(false);
			activity.durationRadio3.setChecked(false);
			activity.durationRadio4.setChecked(false);
			break;
		case R.id.pduration_rb02:
			activity.durationIndex = 2;
			activity.durationRadio1.setChecked(false);
			activity.durationRadio2.setChecked(true);
			activity.durationRadio3.setChecked(false);
			activity.durationRadio4.setChecked(false);
			break;
		case R.id.pduration_rb03:
			activity.durationIndex = 3;
			activity.durationRadio1.setChecked(false);
			activity.durationRadio2.setChecked(false);
			activity.durationRadio3.setChecked(true);
			activity.durationRadio4.setChecked(false);
			break;
		case R.id.pduration_rb04:
			activity.durationIndex = 4;
			activity.durationRadio1.setChecked(false);
			activity.durationRadio2.setChecked(false);
			activity.durationRadio3.setChecked(false);
			activity.durationRadio4.setChecked(true);
			break;
		default:
			break;
		}	
	}
}
