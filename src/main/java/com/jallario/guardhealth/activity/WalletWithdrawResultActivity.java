/*
 * Shows the outcome of a withdrawal: the time, nickname and amount come from the time, nickname
 * and value extras, with the amount prefixed by ¥. A tap on the add_ll row goes to
 * WalletWithdrawResultCloseListener.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class WalletWithdrawResultActivity extends GlobalActivity {

	private LinearLayout addLayout;
	private TextView valueView;
	private TextView nicknameView;
	private TextView timeView;
	private boolean topMarginEnabled = false; // 是否有顶部留白

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On API 19 and later the margintopll spacer is shown, which needs the layout to be set
		// first.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4版本
			topMarginEnabled = true;
		}
		setContentView(R.layout.activity_walletwithdrawresult);
		if (topMarginEnabled) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);		
		initViews();
	}

	private void initViews() {
		addLayout = (LinearLayout) findViewById(R.id.add_ll);
		addLayout.setOnClickListener(new WalletWithdrawResultCloseListener(this));
		
		timeView = (TextView) findViewById(R.id.walletwithdrawresult_time);
		nicknameView = (TextView) findViewById(R.id.walletwithdrawresult_nickname);
		valueView = (TextView) findViewById(R.id.walletwithdrawresult_value);
		
		// All three values are shown exactly as passed, with no formatting.
		timeView.setText(getIntent().getStringExtra("time"));
		nicknameView.setText(getIntent().getStringExtra("nickname"));
		valueView.setText("¥" + getIntent().getStringExtra("value"));
	}
}
