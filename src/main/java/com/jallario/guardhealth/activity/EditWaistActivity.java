package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.NumberStrings;

/**
 * Waist editor: type the waist and pick the unit; on confirm it returns as "waist" (float) and "unit" (request code 13).
 * The units' order matches the factors to centimetres by position in EditWaistClickListener: 厘米, 尺, 寸, 英寸.
 */
public class EditWaistActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	EditText waistEdit;
	Spinner unitSpinner;
	private View.OnClickListener clickListener = new EditWaistClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editwaist);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		waistEdit = (EditText) findViewById(R.id.waist_et);
		unitSpinner = (Spinner) findViewById(R.id.waist_sp);
		String[] units = new String[] { "厘米", "尺", "寸", "英寸" };
		ArrayAdapter unitAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, units);
		unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unitSpinner.setAdapter(unitAdapter);
		UserPrefs sp = UserPrefs.getInstance(this);
		String unit = sp.getWaistUnit();
		for (int i = 0; i < units.length; i++) {
			if (units[i].equals(unit)) {
				unitSpinner.setSelection(i);
			}
		}
		float waist = sp.getWaist();
		if (waist > 0) {
			String waistStr = NumberStrings.formatTwoDecimals(waist);
			waistEdit.setText(waistStr);
			waistEdit.setSelection(waistStr.length());
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
	}
}
