/*
 * Shows the signed-in user's health reports for one period (day, week, month or year), chosen by
 * the intent's "type" extra, with pull-to-refresh and next-page loading. When the network is up,
 * onCreate builds the views and registers syncListener as the CacheManager list callback. If the
 * "haveData" extra is true, it then shows the loading dialog and requests page 1 for that period.
 * showResult takes a loaded page and hands the view work to uiHandler as posted runnables, so it
 * runs in post order. finish() removes the CacheManager callback before closing.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.util.StayTimeTracker;
import com.jallario.chart.view.MyListView;
import com.jallario.gh.view.pulltorefreshview.PullMode;
import com.jallario.gh.view.pulltorefreshview.PullToRefreshScrollView;

import java.util.ArrayList;

public class HealthReportActivity extends GlobalActivity {
	private RelativeLayout backLayout;
	RelativeLayout addLayout;
	TextView summaryText, timeText;
	private TextView titleText, nameText, sexText, ageText, noDataText;
	private MyListView listView;
	UserPrefs userProfile;
	HealthReportHistoryAdapter adapter;
	PullToRefreshScrollView pullScrollView;
	private boolean hasPermission = false;
	Dialog loadingDialog;
	public static final String TAG = HealthReportActivity.class.getSimpleName();
	/**
	 * First page to request; the initial load in onCreate always asks for this value, 1.
	 */
	int pageIndex = 1;
	/**
	 * Going by the titles set in onCreate: 1 is day, 2 is week, 3 is month and 20 is year. Any
	 * other value sets no title and makes no request.
	 */
	int reportType = 1;
	String pendingKey;
	/**
	 * Comes from the "haveData" extra. When it is false, no request is made and pulling is turned
	 * off at the end of onCreate.
	 */
	boolean hasData = false;
	boolean busy = false;
	Handler uiHandler = new Handler();
	Intent monitorIntent;
	String[] indicatorNames = null;

	/**
	 * The result must be an ArrayList. Anything else throws ClassCastException into the catch,
	 * which hides loading and finishes the activity. A null or empty list posts
	 * RefreshCompleteRunnable instead of UpdateReportRunnable.
	 */
	void showResult(Object result) {
		try {
			ArrayList reports = (ArrayList) result;
			if (reports != null && reports.size() > 0) {
				uiHandler.post(new UpdateReportRunnable(this, reports));
			} else {
				uiHandler.post(new RefreshCompleteRunnable(this));
			}
		} catch (Exception e) {
			hideLoading();
			this.finish();
			Log.e(TAG, e.toString());
		}
		// Posted on every path, including after an exception, so it is queued behind whichever
		// runnable was posted above.
		uiHandler.post(new DismissReportRunnable(this));
	}

	/**
	 * This only posts ShowLoadFailRunnable, so it runs after anything already queued on uiHandler.
	 */
	final void hideLoading() {
		uiHandler.post(new ShowLoadFailRunnable(this));
	}

	/**
	 * loadingDialog is only created in the connected branch of onCreate, which is also the only
	 * place this is called. Any exception from show() is logged and swallowed.
	 */
	final void showLoading() {
		try {
			loadingDialog.show();
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Clearing the callback first means CacheManager no longer holds this activity's listener once
	 * it closes. RESULT_OK is returned on every exit path, including the error path in showResult.
	 */
	public void finish() {
		CacheManager.getInstance(this).clearListCallback();
		setResult(Activity.RESULT_OK);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthreport);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		userProfile = UserPrefs.getInstance(this);
		pullScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_sv);
		GeneralHealthApplication.getInstance().addActivity(this);
		hasPermission = userProfile.isLogin();
		monitorIntent = new Intent(this, MonitorAnalyseActivity.class);
		monitorIntent.putExtra("type", "fromhealthreport");
		// Without a network only the toast is shown. The views below are not looked up, no
		// listeners are attached and loadingDialog stays null.
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "正在加载更多内容，请稍后...");
			indicatorNames = new String[] { getString(R.string.bp), getString(R.string.oxygen), getString(R.string.heartrate), getString(R.string.br),
					getString(R.string.pi) };
			addLayout = (RelativeLayout) findViewById(R.id.add_rl);
			addLayout.setOnClickListener(clickListener);
			// Registered before any load call below, so the callback is already in place when the
			// first page is requested.
			CacheManager.getInstance(this).setListCallback(syncListener);
			hasData = getIntent().getBooleanExtra("haveData", false);
			backLayout = (RelativeLayout) findViewById(R.id.back_rl);
			backLayout.setOnClickListener(clickListener);
			summaryText = (TextView) findViewById(R.id.reportsummer_tv);
			listView = (MyListView) findViewById(R.id.content_view);
			listView.getLastVisiblePosition();
			this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
			pullScrollView.setOnNextPageListener(new NextPageListener(this));
			pullScrollView.setOnRefreshListener(new PullRefreshListener(this));

			adapter = new HealthReportHistoryAdapter(this, getApplicationContext());
			listView.setOnItemClickListener(new ReportItemClickListener(this));
			listView.setAdapter(adapter);
			titleText = (TextView) findViewById(R.id.reporttitle_tv);
			nameText = (TextView) findViewById(R.id.name_tv);
			sexText = (TextView) findViewById(R.id.sex_tv);
			ageText = (TextView) findViewById(R.id.age_tv);
			timeText = (TextView) findViewById(R.id.time_tv);
			UserPrefs userprofile = UserPrefs.getInstance(this);
			nameText.setText(userprofile.getUsername());
			sexText.setText(userprofile.getSex() == 1 ? "男" : "女");
			ageText.setText(userprofile.getAge());
			noDataText = (TextView) findViewById(R.id.nodata_tv);
			// Reset to -1 here, whereas the share screen sets it to the report type.
			CacheManager.getInstance(this).setMonitorId(-1);
			reportType = getIntent().getIntExtra("type", 1);
			// Each case sets the title. With data, it shows the dialog and requests page pageIndex
			// from the matching CacheManager method. Without data, it shows a centered message and
			// hides the detail and no-data views.
			switch (reportType) {
			case 1:
				titleText.setText("日健康报告");
				if (hasData) {
					showLoading();
					CacheManager.getInstance(this).loadDayPage(userprofile.getUserId(), pageIndex);
				} else {
					noDataText.setText("本日未进行过体检，暂无数据。");
					summaryText.setText("本日未进行过体检，暂无数据!");
					summaryText.setGravity(Gravity.CENTER);
					findViewById(R.id.reportdetail_ll).setVisibility(View.GONE);
					noDataText.setVisibility(View.GONE);
				}
				break;
			case 2:
				titleText.setText("周健康报告");
				if (hasData) {
					showLoading();
					CacheManager.getInstance(this).requestUserPage(userprofile.getUserId(), pageIndex);
				} else {
					noDataText.setText("本周未进行过体检，暂无数据。");
					summaryText.setText("本周未进行过体检，暂无数据!");
					summaryText.setGravity(Gravity.CENTER);
					noDataText.setVisibility(View.GONE);
					findViewById(R.id.reportdetail_ll).setVisibility(View.GONE);
				}
				break;
			case 3:
				titleText.setText("月健康报告");
				if (hasData) {
					showLoading();
					CacheManager.getInstance(this).requestMonthPage(userprofile.getUserId(), pageIndex);
				} else {
					noDataText.setText("本月未进行过体检，暂无数据。");
					summaryText.setText("本月未进行过体检，暂无数据!");
					summaryText.setGravity(Gravity.CENTER);
					noDataText.setVisibility(View.GONE);
					findViewById(R.id.reportdetail_ll).setVisibility(View.GONE);
				}
				break;
			case 20:
				titleText.setText("年健康报告");
				if (hasData) {
					showLoading();
					CacheManager.getInstance(this).requestWeekPage(userprofile.getUserId(), pageIndex);
				} else {
					noDataText.setText("本年未进行过体检，暂无数据。");
					summaryText.setText("本年未进行过体检，暂无数据!");
					summaryText.setGravity(Gravity.CENTER);
					findViewById(R.id.reportdetail_ll).setVisibility(View.GONE);
					noDataText.setVisibility(View.GONE);
				}
				break;
			}
			// With no data, both the refresh and the next-page listeners attached above stay idle,
			// because the view can't be pulled.
			if (!hasData)
				pullScrollView.setMode(PullMode.DISABLED);
			StayTimeTracker.getInstance().countPage(5);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		StayTimeTracker.getInstance().interrupt();
	}

	/**
	 * These field initializers run when the activity is constructed, before onCreate, so the
	 * listeners exist when onCreate attaches them.
	 */
	private View.OnClickListener clickListener = new HealthReportClickListener(this);
	ApiCallback responseListener = new HealthReportShareResponseListener(this);
	private ApiCallback syncListener = new HealthReportResponseListener(this);

	@Override
	protected void onResume() {
		super.onResume();
	}
}
