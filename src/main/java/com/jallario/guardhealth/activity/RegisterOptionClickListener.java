/*
 * Handles the terms link and the gender choices of RegisterActivity. reg_service opens
 * ServiceTipActivity. The male and female views set both radios by hand so that only one is
 * checked, and store sex as 1 or 2.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

class RegisterOptionClickListener implements View.OnClickListener {
	final RegisterActivity activity;
	RegisterOptionClickListener(RegisterActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		switch(view.getId())
		{
			case R.id.reg_service:
				activity.startActivity(new Intent(activity, ServiceTipActivity.class));
				break;
			case R.id.reg_male:
				activity.maleRadio.setChecked(true);
				activity.femaleRadio.setChecked(false);
				activity.sex = 1;
				break;
			case R.id.reg_female:
				activity.femaleRadio.setChecked(true);
				activity.maleRadio.setChecked(false);
				activity.sex = 2;
				break;
		}
	}
}
