/*
 * Switches the waist picker between its two modes when one of the two waist rows is touched. The
 * value row loads waistSizeLabels and sets waistMode 1. The size row loads the female or male
 * values and sets waistMode 2. Each case reselects waistIndex, darkens the touched row's texts and
 * greys the other row's.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.jallario.gh.R;

class MyInforEditTouchListener implements View.OnTouchListener {
	
	
	
	MyInforEditTouchListener(MyInforEditActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyInforEditActivity owner;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns true for both waist rows, consuming the event; other views get false. No action
		// check is made, so every event of a gesture repeats the same setup.
		boolean result = true;
		switch (v.getId()) {
		case R.id.mywaistvaluell:
			owner.waistPicker.setLabels(owner.waistSizeLabels);
			owner.waistPicker.setSelectedIndex(owner.waistIndex);
			owner.waistChooseIcon.setVisibility(View.VISIBLE);
			owner.waistSizeChooseIcon.setVisibility(View.GONE);
			owner.waistValueText.setTextColor(Color.parseColor("#4d4d4d"));
			owner.waistValueUnitText.setTextColor(Color.parseColor("#4d4d4d"));
			owner.waistSizeLabel.setTextColor(Color.parseColor("#c5c6c7"));
			owner.waistSizeUnitText.setTextColor(Color.parseColor("#c5c6c7"));
			owner.waistMode = 1;
			break;
		case R.id.mywaist_sizell:
			// sex 1 picks the female value table; any other value uses the male table.
			if (owner.sex == 1) {
				owner.waistPicker.setValues(owner.femaleWaistValues);
			} else {
				owner.waistPicker.setValues(owner.maleWaistValues);
			}
			owner.waistMode = 2;
			// The selection is restored after the value list is swapped, so the index applies to
			// the new list.
			owner.waistPicker.setSelectedIndex(owner.waistIndex);
			owner.waistChooseIcon.setVisibility(View.GONE);
			owner.waistSizeChooseIcon.setVisibility(View.VISIBLE);
			owner.waistValueText.setTextColor(Color.parseColor("#c5c6c7"));
			owner.waistValueUnitText.setTextColor(Color.parseColor("#c5c6c7"));
			owner.waistSizeLabel.setTextColor(Color.parseColor("#4d4d4d"));
			owner.waistSizeUnitText.setTextColor(Color.parseColor("#4d4d4d"));
			break;
		default:
			result = false;
			break;
		}
		return result;
	}

}
