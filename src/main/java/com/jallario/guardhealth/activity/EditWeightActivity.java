package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

/**
 * Weight editor: type the weight and pick the unit (公斤/斤); on confirm it returns as "weight" and "unit" (request code 12).
 */
public class EditWeightActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	private TextView titleLeftText;
	EditText weightEdit;
	Spinner unitSpinner;
	private View.OnClickListener clickListener = new EditWeightClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editweight);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
		weightEdit = (EditText) findViewById(R.id.weight_et);
		unitSpinner = (Spinner) findViewById(R.id.weight_sp);
		// the units' texts are the ones EditWeightClickListener and ModifyInforActivity compare with.
		ArrayAdapter unitAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
				new String[] { "公斤(Kg)", "斤" });
		unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		unitSpinner.setAdapter(unitAdapter);
		String unit = UserPrefs.getInstance(this).getWeightUnit();
		if ("斤".equals(unit)) {
			unitSpinner.setSelection(1);
		}
		String from = getIntent().getStringExtra("from");
		if (from != null && !TextUtils.isEmpty(from)) {
			titleLeftText.setText("注册");
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
	}
}
