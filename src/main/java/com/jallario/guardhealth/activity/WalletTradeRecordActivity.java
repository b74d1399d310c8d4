/*
 * Wallet transaction history screen. On create it clears the list's adapter and turns off fast
 * scrolling. It then makes one request for the user's records: it checks the network, shows a
 * loading dialog and posts the user id to getBalanceByUserIdV2.do. The reply goes to
 * TradeRecordHandler, which is built with this activity, so the list, adapter, empty view and
 * dialog fields are left package-visible. There is no paging or refresh.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.PinnedSectionListView;
import com.jallario.chart.view.TradeRecordAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletTradeRecordActivity extends GlobalActivity {
	private boolean isStatusBarPadded = false;
	private RelativeLayout backLayout; // 返回按钮
	PinnedSectionListView recordList;
	/**
	 * Never assigned in this file; the list keeps the null adapter it is given in initViews.
	 */
	TradeRecordAdapter recordAdapter;

	/**
	 * Shown by loadRecords; nothing in this file dismisses it.
	 */
	Dialog loadingDialog;

	LinearLayout noRecordView;
	private Handler responseHandler = new TradeRecordHandler(this);

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(new FinishClickListener(this));
		noRecordView = (LinearLayout) findViewById(R.id.wallettraderecord_norecord);
		recordList = (PinnedSectionListView) findViewById(R.id.recordList);
		recordList.setAdapter(null);// 首先 让这条鸡巴listview不显示
		recordList.setFastScrollEnabled(false);// 取消快速滚动
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			recordList.setFastScrollAlwaysVisible(false);// 根据上面这句,显然无用

		loadRecords();
	}

	private void loadRecords() {
		// With no network it shows a toast and returns, so no dialog is shown, no request is sent
		// and the list stays without an adapter.
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(),
					getString(R.string.common_no_network), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this,
				getString(R.string.network_save_data));
		loadingDialog.show();
		JSONObject param = new JSONObject();
		// If put throws, the error is logged and the request is still posted, but without a
		// userId.
		try {
			param.put("userId", UserPrefs.getInstance().getUserId());
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
		// loadRecords is only called once, from initViews, so the screen loads once per creation.
		HttpUtil.postJsonWithHandler(getApplicationContext(), param,
				"getBalanceByUserIdV2.do", responseHandler);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The same status-bar handling as the other wallet screens: on KitKat and later, the
		// margintopll spacer is made visible after the layout is set.
		super.onCreate(savedInstanceState);

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isStatusBarPadded = true;
		}

		setContentView(R.layout.activity_wallettraderecord);

		if (isStatusBarPadded) {
			View margintopll = findViewById(R.id.margintopll);
			margintopll.setVisibility(View.VISIBLE);
		}

		GeneralHealthApplication.getInstance().addActivity(this);

		// Runs after the layout is set and the activity is registered with the application,
		// because it looks up views and starts the request.
		initViews();
	}
}
