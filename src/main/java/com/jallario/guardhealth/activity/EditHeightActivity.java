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
 * Height editor: type the height (cm); on confirm it returns as "height" to the caller (request code 11).
 * "data" "fromeditregister" means it was opened from the registration profile screen.
 */
public class EditHeightActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	private TextView titleLeftText;
	EditText heightEdit;
	private View.OnClickListener clickListener = new EditHeightClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editheight);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
		heightEdit = (EditText) findViewById(R.id.height_et);
		String from = getIntent().getStringExtra("data");
		if (from != null && !TextUtils.isEmpty(from)) {
			titleLeftText.setText("注册");
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
	}
}
