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
 * 身高编辑页：输入身高（厘米），确认后以 "height" 返回给调用者（请求码 11）。
 * "data" 为 "fromeditregister" 时表示从注册资料页打开。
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
		if (Build.VERSION.SDK_INT >= 19) {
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
