package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

/**
 * Menstruation editor: pick "未绝经" or "已绝经"; with 已绝经 the menopause age can be typed.
 * The result returns as "data" (the text picked) and "age" (request code 27).
 */
public class EditSexPeriodActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	RadioButton haveRadio, noneRadio;
	LinearLayout ageLayout;
	EditText ageEdit;
	private View.OnClickListener clickListener = new SexPeriodClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editsexperiod);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		ageEdit = (EditText) findViewById(R.id.age_et);
		ageLayout = (LinearLayout) findViewById(R.id.sexperiod_ll);
		// the "有" item is 已绝经 (age can be typed), the "没有" item is 未绝经.
		haveRadio = (RadioButton) findViewById(R.id.have_rb);
		haveRadio.setText("已绝经");
		haveRadio.setOnClickListener(clickListener);
		noneRadio = (RadioButton) findViewById(R.id.none_rb);
		noneRadio.setText("未绝经");
		noneRadio.setOnClickListener(clickListener);
		noneRadio.setChecked(true);
		ageLayout.setVisibility(View.GONE);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
	}
}
