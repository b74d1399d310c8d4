/*
 * Shows the payment type and amount passed in intent extras after a recharge, padding the amount
 * to two decimal places before display. The add_ll tap goes to WalletRechargeResultClickListener.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class WalletRechargResultActivity extends GlobalActivity {
	private TextView payTypeView;
	private TextView priceView;
	private LinearLayout addLayout;
	private boolean translucentStatus = false;

	// 初始化视图组件
	private void initViews() {
		addLayout = (LinearLayout) findViewById(R.id.add_ll);
		addLayout.setOnClickListener(new WalletRechargeResultClickListener(this));
		payTypeView = (TextView) findViewById(R.id.walletrechargeresult_paytype);
		priceView = (TextView) findViewById(R.id.walletrechargeresult_price);
		// payType 1, which is also the default, shows 微信; any other value shows 支付宝.
		payTypeView.setText(getIntent().getIntExtra("payType", 1) == 1 ? "微信" : "支付宝");
		priceView.setText("¥" + getIntent().getDoubleExtra("price", 0.00));

		final double price = getIntent().getDoubleExtra("price", 0.00);
		String str = price + "";
		// 小数部分，用于补足两位小数
		String decimals = str.substring(str.indexOf(".") + 1);
		String temPrice = "";
		switch (decimals.length()) {
		case 0:
			// Math.abs drops a minus sign, so -3.5 is displayed as 3.50.
			temPrice = Math.abs(price) + "00";
			break;
		case 1:
			temPrice = Math.abs(price) + "0";
			break;
		default:
			temPrice = Math.abs(price) + "";
			break;
		}

		priceView.setText("¥" + temPrice);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			translucentStatus = true;
		}
		setContentView(R.layout.activity_walletrechargeresult);
		if (translucentStatus)
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		// 将该activity加入到容器中
		GeneralHealthApplication.getInstance().addActivity(this);
		// 初始化视图组件
		initViews();
	}

}
