/*
 * Paged wallet transaction history screen. It works like the single-load screen, but each request
 * also sends pageNo, and the list supports pull-to-refresh through TradeRecordRefreshListener.
 * Data flows from loadRecords to getBalanceByUserIdV2.do and then to TradeRecordV2Handler. The
 * records list, page number, adapter and dialog are kept as package-visible fields so the helper
 * objects built with this activity can share them.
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
import com.jallario.chart.view.PullToRefreshPinnedSectionListView;
import com.jallario.chart.view.TradeRecordAdapter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletTradeRecordActivityV2 extends GlobalActivity {
	private boolean isStatusBarPadded = false;
	private RelativeLayout backLayout; // 返回按钮
	PullToRefreshPinnedSectionListView refreshList;
	TradeRecordAdapter recordAdapter;

	Dialog loadingDialog;

	/**
	 * Starts at 1 and is sent with every request; this file never changes it.
	 */
	int pageNo = 1;

	LinearLayout noRecordView;
	/**
	 * An untyped list that is empty when the activity is created.
	 */
	ArrayList records = new ArrayList();
	private Handler responseHandler = new TradeRecordV2Handler(this);

	/**
	 * true allows pulling from both ends (BOTH); false allows only pulling from the start. A null
	 * argument would throw when unboxed.
	 */
	private void setPullMode(Boolean up) {
		if (up) {
			refreshList.setMode(com.jallario.gh.view.pulltorefreshview.PullMode.BOTH);
		} else {
			refreshList
					.setMode(com.jallario.gh.view.pulltorefreshview.PullMode.PULL_FROM_START);
		}
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(new FinishClickListenerV2(this));
		noRecordView = (LinearLayout) findViewById(R.id.wallettraderecord_norecord);
		refreshList = (PullToRefreshPinnedSectionListView) findViewById(R.id.recordList);
		// records is still empty at this point, so this branch picks PULL_FROM_START.
		if (records.size() > 20) {
			setPullMode(true);
		} else {
			setPullMode(false);
		}
		// Set after the size check, so the list always starts in BOTH mode here.
		refreshList
				.setMode(com.jallario.gh.view.pulltorefreshview.PullMode.BOTH);
		// The listener gets this activity; refresh behaviour comes from
		// TradeRecordRefreshListener.
		refreshList
				.setOnRefreshListener(new TradeRecordRefreshListener(this));
		loadRecords();
	}

	/**
	 * Each call makes and shows a new loading dialog and replaces the loadingDialog reference, so
	 * only the latest dialog can be reached through the field.
	 */
	final void loadRecords() {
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
		try {
			param.put("userId", UserPrefs.getInstance().getUserId());
			// Sends the current page; if put throws, the request still goes out with whatever keys
			// were already added.
			param.put("pageNo", pageNo);
		} catch (JSONException e) {
			Log.e("GlobalActivity", e.toString());
		}
		// Same endpoint as the single-load screen, with pageNo added; replies go to
		// TradeRecordV2Handler.
		HttpUtil.postJsonWithHandler(getApplicationContext(), param,
				"getBalanceByUserIdV2.do", responseHandler);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			isStatusBarPadded = true;
		}

		setContentView(R.layout.activity_wallettraderecordv2);

		if (isStatusBarPadded) {
			View margintopll = findViewById(R.id.margintopll);
			margintopll.setVisibility(View.VISIBLE);
		}

		GeneralHealthApplication.getInstance().addActivity(this);

		initViews();
	}
}
