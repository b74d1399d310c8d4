/*
 * Shows and restores the user's pregnancy history. onCreate reads three UserPrefs values: whether
 * the user has a pregnancy history, the age at first pregnancy and the number of pregnancies. A
 * value of 2 checks "have", reveals both input rows and prefills any positive numbers; every other
 * value checks "none". Clicks on back, confirm and both radios go to EditPregnantClickListener.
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

public class EditPreganantActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	RadioButton haveRadio, noneRadio;
	LinearLayout bcTimeLayout;
	LinearLayout cnLayout;
	EditText cnEdit, ageEdit;
	private View.OnClickListener clickListener = new EditPregnantClickListener(
			this);

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editpreganant);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		UserPrefs sp = UserPrefs.getInstance(this);
		cnEdit = (EditText) findViewById(R.id.cn_et);
		ageEdit = (EditText) findViewById(R.id.age_et);
		bcTimeLayout = (LinearLayout) findViewById(R.id.editbctime_ll);
		cnLayout = (LinearLayout) findViewById(R.id.editcn_ll);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		haveRadio = (RadioButton) findViewById(R.id.have_rb);
		haveRadio.setOnClickListener(clickListener);
		noneRadio = (RadioButton) findViewById(R.id.none_rb);
		noneRadio.setOnClickListener(clickListener);
		int whetherPregnant = sp.getInfoPregnent();
		int firstPregnant = sp.getInfoPregnentFirst();
		int pregnantTimes = sp.getInfoPregnentTimes();
		switch (whetherPregnant) {
		// The default label sits before case 1 and falls through into it, so any stored value
		// other than 2, including 0 or −1, checks noneRadio.
		default:
		case 1:
			noneRadio.setChecked(true);
			break;
		case 2:
			haveRadio.setChecked(true);
			bcTimeLayout.setVisibility(View.VISIBLE);
			cnLayout.setVisibility(View.VISIBLE);
			// Values of 0 or below count as unset and leave the field blank. Otherwise the number
			// is shown, and setSelection puts the cursor after it, for example after the two
			// digits of "25".
			if (firstPregnant > 0) {
				String firstPregnantStr = String.valueOf(firstPregnant);
				ageEdit.setText(firstPregnantStr);
				ageEdit.setSelection(firstPregnantStr.length());
			}
			if (pregnantTimes > 0) {
				String pregnantTimesStr = String.valueOf(pregnantTimes);
				cnEdit.setText(pregnantTimesStr);
				cnEdit.setSelection(pregnantTimesStr.length());
			}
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
