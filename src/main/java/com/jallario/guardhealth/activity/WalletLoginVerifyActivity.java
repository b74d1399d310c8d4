/*
 * Asks for a password of at least six characters before Next can be used. The activity watches its
 * own EditText and turns the button on or off as the text changes. The back row and Next both go
 * to LoginVerifyClickListener, and the fromActivity extra only picks the title.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class WalletLoginVerifyActivity extends GlobalActivity implements TextWatcher {
	TextView titleView;
	EditText verifyEdit;
	private Button nextButton;
	private RelativeLayout backLayout;
	private boolean translucentStatus = false;

	// 按钮监听器
	private View.OnClickListener clickListener = new LoginVerifyClickListener(this);

	// 初始化视图组件
	private void initViews() {
		titleView = (TextView) findViewById(R.id.left_tv);
		// Values 1 to 4 choose a title; any other value keeps whatever text the layout gives
		// left_tv.
		switch (getIntent().getIntExtra("fromActivity", 0)) {
		case 1:
			titleView.setText("验证支付密码");
			break;
		case 2:
			titleView.setText("余额提现");
			break;
		case 3:
			titleView.setText("密码管理");
			break;
		case 4:
			titleView.setText("修改密码");
			break;

		default:
			break;
		}
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);

		verifyEdit = (EditText) findViewById(R.id.loginveri_edit);
		verifyEdit.addTextChangedListener(this);
		nextButton = (Button) findViewById(R.id.loginveri_next);
		nextButton.setOnClickListener(clickListener);
		// Starts disabled because the field is empty until the first onTextChanged call.
		disableView(nextButton);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_loginverify);
		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// 将该activity加入到容器中
		GeneralHealthApplication.getInstance().addActivity(this);
		// 初始化视图组件
		initViews();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: five characters keep Next disabled, a sixth enables it, and deleting back to
		// five disables it again.
		if (s.toString().length() < 6)
			disableView(nextButton);
		else
			enableView(nextButton);
	}

}
