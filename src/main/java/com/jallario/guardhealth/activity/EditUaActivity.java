package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

/**
 * Uric acid editor: type the uric acid value (μmol/L); on confirm it returns as "ua" (request code 16);
 * the change-record row opens UserInforHisotryActivity. During registration ("from" is "register") the change record is hidden.
 */
public class EditUaActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	private TextView titleLeftText;
	private TextView modifyRecordText;
	EditText uaEdit;
	private View.OnClickListener clickListener = new EditUaClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editua);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
		uaEdit = (EditText) findViewById(R.id.ua_et);
		modifyRecordText = (TextView) findViewById(R.id.modifyrecord_tv);
		modifyRecordText.setOnClickListener(clickListener);
		String from = getIntent().getStringExtra("from");
		if (from != null && !TextUtils.isEmpty(from)) {
			titleLeftText.setText("注册");
			modifyRecordText.setVisibility(View.GONE);
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
	}
}
