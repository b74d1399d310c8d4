package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

/**
 * The fan level explanation (opened from FansMainActivity): lists each member level's upgrade conditions.
 */
public class FansLevelServiceActivity extends GlobalActivity implements View.OnClickListener {

	private RelativeLayout backLayout;
	private TextView contentText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fanslevelservice);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(this);
		contentText = (TextView) findViewById(R.id.fanslevel_content_tv);
		contentText.setText("【健康会员】注册即成为健康会员\n\n"
				+ "【银卡会员】" + getString(R.string.fans_level_intro_2) + "\n\n"
				+ "【金卡会员】" + getString(R.string.fans_level_intro_3) + "\n\n"
				+ "【白金会员】" + getString(R.string.fans_level_intro_4) + "\n\n"
				+ "【钻石会员】" + getString(R.string.fans_level_intro_5));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			finish();
			break;
		}
	}
}
