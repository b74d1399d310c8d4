/*
 * Shows one cash coupon passed in the launching intent and can offer a share button. onCreate
 * reads two extras: "doshare", which decides whether the share button appears, and "cashcoupon", a
 * HealthDataBean whose fields fill the value, ID and status views. Taps on the back row close the
 * screen. Taps on the share button open a ShareChoosePopup wired to responseCallback, and taps on
 * the right text do nothing.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.bean.HealthDataBean;
import com.jallario.chart.view.ShareChoosePopup;
import com.jallario.chart.view.ShareTarget;

public class CashCouponItemActivity extends GlobalActivity {
	private RelativeLayout backLayout;
	private TextView titleLeftText;
	Button rightButton;
	TextView rightText;
	private LinearLayout useLayout;
	private TextView valueText;
	private TextView idText;
	private TextView statusText;
	Dialog dialog;
	ScrollView scrollView;
	Handler handler = new Handler();
	/**
	 * Set in onCreate on KitKat (API 19) and newer; its only effect is to make the margintopll
	 * view visible.
	 */
	private boolean topMarginEnabled = false;
	ShareTarget shareTarget = null;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_rl:
				finish();
				break;
			case R.id.right_btn:
				// Each tap builds a new share popup, fills the screen with it and anchors it to
				// the bottom of the window; the option chosen sets shareTarget.
				ShareChoosePopup sharePopup = new ShareChoosePopup(CashCouponItemActivity.this, responseCallback);
				sharePopup.setLayoutInScreenEnabled(true);
				sharePopup.setBackgroundDrawable(new BitmapDrawable());
				sharePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				break;
			case R.id.right_tv:
				break;
			}
		}
	};
	/**
	 * Built with the activity object, so it already exists when the first share tap hands it to
	 * the popup.
	 */
	ApiCallback responseCallback = new ShareResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			topMarginEnabled = true;
		}

		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activity_cashcoupon_item);
		GeneralHealthApplication.getInstance().addActivity(this);

		if (topMarginEnabled) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		backLayout = (RelativeLayout) this.findViewById(R.id.back_rl);
		titleLeftText = (TextView) this.findViewById(R.id.titleleft_tv);
		rightButton = (Button) this.findViewById(R.id.right_btn);
		rightText = (TextView) this.findViewById(R.id.right_tv);

		backLayout.setOnClickListener(this.clickListener);
		rightText.setOnClickListener(this.clickListener);
		rightButton.setOnClickListener(this.clickListener);

		scrollView = (ScrollView) this.findViewById(R.id.cash_scorll);
		useLayout = (LinearLayout) this.findViewById(R.id.cashcoupon_use_ll);
		valueText = (TextView) this.findViewById(R.id.cash_val);
		idText = (TextView) this.findViewById(R.id.cash_id);
		statusText = (TextView) this.findViewById(R.id.cash_status);

		// getBoolean returns false when the key is absent, so a launch without "doshare" hides the
		// share button. The extras bundle itself must be present, since it is read here and again
		// for the coupon with no null check.
		if (this.getIntent().getExtras().getBoolean("doshare")) {
			rightButton.setVisibility(View.VISIBLE);
		} else {
			rightButton.setVisibility(View.GONE);
		}

		HealthDataBean bean = (HealthDataBean) this.getIntent().getExtras().getSerializable("cashcoupon");
		// The amount comes from getSteps with the yuan sign appended, so a value of 50 shows as
		// "50元".
		valueText.setText(new StringBuilder(String.valueOf(bean.getSteps())).append("元").toString());
		idText.setText(bean.getDistance());

		// getHeartRate holds the coupon status. 0 shows the unused background with the "available"
		// label, while 1 and 2 share the used background with the "used" and "expired" labels. Any
		// other value leaves the layout's own background and status text in place.
		switch (bean.getHeartRate()) {
		case 0:
			useLayout.setBackgroundResource(R.drawable.cashcoupon_unuse);
			statusText.setText("可使用 >>");
			break;
		case 1:
			useLayout.setBackgroundResource(R.drawable.cashcoupon_use);
			statusText.setText("已使用 >>");
			break;
		case 2:
			useLayout.setBackgroundResource(R.drawable.cashcoupon_use);
			statusText.setText("已过期 >>");
			break;
		}
	}

}
