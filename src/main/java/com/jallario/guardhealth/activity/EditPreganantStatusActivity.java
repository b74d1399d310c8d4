/*
 * Shows and restores whether the user is currently pregnant, and for how many weeks. A stored
 * state of 1 checks "none". A state of 2 checks "have" and, only when the week count is positive,
 * reveals the weeks row prefilled with it. Any other state just unchecks noneRadio. Clicks on
 * back, confirm and both radios go to EditPregnantStatusClickListener.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

public class EditPreganantStatusActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	RadioButton haveRadio, noneRadio;
	LinearLayout preTimeLayout;
	EditText preEdit;
	private View.OnClickListener clickListener = new EditPregnantStatusClickListener(
			this);

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editpreganantstatus);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		preTimeLayout = (LinearLayout) findViewById(R.id.editpretime_ll);
		preEdit = (EditText) findViewById(R.id.pre_et);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		UserPrefs sp = UserPrefs.getInstance(this);
		haveRadio = (RadioButton) findViewById(R.id.have_rb);
		haveRadio.setOnClickListener(clickListener);
		noneRadio = (RadioButton) findViewById(R.id.none_rb);
		noneRadio.setOnClickListener(clickListener);
		int state = sp.getInfoIsPregnent();
		int pregnantWeeks = sp.getInfoPregnentWeek();
		switch (state) {
		case 1:
			noneRadio.setChecked(true);
			break;
		case 2:
			haveRadio.setChecked(true);
			// With state 2 but 0 or fewer weeks, the radio is checked, but the weeks row keeps
			// whatever visibility the layout gives it.
			if (pregnantWeeks > 0) {
				String weekStr = String.valueOf(pregnantWeeks);
				preTimeLayout.setVisibility(View.VISIBLE);
				preEdit.setText(weekStr);
				preEdit.setSelection(weekStr.length());
			}
			break;
		default:
			// An unknown state only clears noneRadio, so this code checks neither option.
			noneRadio.setChecked(false);
			break;
		}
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
