/*
 * Lists the current user's cash coupons. onCreate sets up the back view and list item clicks with
 * listener classes that hold this activity, then loads the data. loadCashCoupons shows a loading
 * dialog and posts the user id from UserPrefs to getCashByUserId.do. The reply goes to
 * CashCouponHandler, which is also built around this activity. cashAdapter and loadingDialog are
 * package-visible fields of the activity.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCouponActivity extends GlobalActivity {
	private RelativeLayout backRl;
	ListView cashList;
	CashCouponAdapter cashAdapter;
	Dialog loadingDialog;
	private boolean hasTopMargin = false;
	
	private Handler resultHandler = new CashCouponHandler(this);
	
	private void loadCashCoupons() {
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			// Offline, only a toast is shown. No request is made and nothing retries, so the list
			// stays as it is.
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
			loadingDialog.show();
			JSONObject params = new JSONObject();
			try {
				params.put("userId", UserPrefs.getInstance(this).getUserId());
			} catch (JSONException jsonException) {
				// A failed put is only logged, and the request is still sent without the user id.
				Log.e("GlobalActivity", jsonException.toString());
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(), params, "getCashByUserId.do", 
					resultHandler);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) hasTopMargin = true;
		setContentView(R.layout.activity_cashcoupon);
	      if(hasTopMargin) findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		GeneralHealthApplication.getInstance().addActivity(this);
		backRl = (RelativeLayout)findViewById(R.id.back_rl);
		backRl.setOnClickListener( new CashCouponBackClickListener(this) );
		cashList = (ListView)findViewById(R.id.cash_list);
		cashList.setOnItemClickListener(new CashCouponItemClickListener(this));
		// Runs once per creation. A resume does not reload the list.
		loadCashCoupons();
	}
}
