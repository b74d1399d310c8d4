/*
 * Shows one health report in a share-ready form: the user's name masked, the report list, and a
 * share destination picked from the intent's "data" extra. onCreate registers responseListener as
 * the CacheManager list callback and sets the monitor id to the report type. It then shows the
 * loading dialog and requests page 1 of the day, week, month or year data. showResult posts the
 * view work to handler, and onDestroy removes the callback again.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.ScrollListview;
import com.jallario.chart.view.ShareTarget;

import java.util.ArrayList;

public class HealthReportShareActivity extends GlobalActivity {
	private RelativeLayout backLayout, addLayout;
	CheckBox personalInfoBox, monitorBox, recordBox;
	TextView summaryText, titleText, timeText;
	private TextView nameText, sexText, ageText;
	/**
	 * Read from the "data" extra and used only to pick shareTarget. The default is 0.
	 */
	private int shareChannel = 0;
	/**
	 * 分享
	 */
	ShareTarget shareTarget = null;
	int reportType = 1;

	ScrollListview listView;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CacheManager.getInstance(this).clearListCallback();
	}

	@SuppressWarnings({ "deprecation", "unchecked" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthreportshare);
		scrollView = (ScrollView) findViewById(R.id.content_sv);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		// Stored, but not read in this class.
		hasPermission = UserPrefs.getInstance(this).isLogin();
		personalInfoBox = (CheckBox) findViewById(R.id.shareperinfor_cb);
		monitorBox = (CheckBox) findViewById(R.id.monitoranalyse_cb);
		recordBox = (CheckBox) findViewById(R.id.recorddetail_cb);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));
		indicatorNames = new String[] { getString(R.string.bp), getString(R.string.oxygen), getString(R.string.heartrate), getString(R.string.br),
				getString(R.string.pi) };
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		CacheManager.getInstance(this).setListCallback(responseListener);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		summaryText = (TextView) findViewById(R.id.reportsummer_tv);
		listView = (ScrollListview) findViewById(R.id.healthreport_lv);
		adapter = new ShareHistoryAdapter(this, getApplicationContext());
		listView.setAdapter(adapter);
		titleText = (TextView) findViewById(R.id.reporttitle_tv);
		nameText = (TextView) findViewById(R.id.name_tv);
		sexText = (TextView) findViewById(R.id.sex_tv);
		ageText = (TextView) findViewById(R.id.age_tv);
		timeText = (TextView) findViewById(R.id.time_tv);
		UserPrefs userprofile = UserPrefs.getInstance(this);
		String name = userprofile.getUsername();
		// Keeps only the first character. For example "abc" becomes "a**". A null or empty name is
		// set as it is.
		if (!TextUtils.isEmpty(name)) {
			name = name.substring(0, 1) + "**";
		}
		nameText.setText(name);
		sexText.setText(userprofile.getSex() == 1 ? "男" : "女");
		ageText.setText(userprofile.getAge());
		// reportType is read from the intent first, so the cache uses the requested report type.
		reportType = getIntent().getIntExtra("type", 1);
		CacheManager.getInstance(this).setMonitorId(reportType);
		shareChannel  = getIntent().getIntExtra("data", 0);
		// The dialog is shown before the request. HealthReportShareDismissDialogRunnable, posted from
		// showResult, closes it.
		loadingDialog.show();
		// Channels 0, 1, 2, 3 and 5 each map to a ShareTarget holding a label, an activity class
		// name and a package name. Any other value, 4 included, leaves shareTarget null.
		switch (shareChannel) {
		case 0:
			shareTarget = new ShareTarget("微博", "com.sina.weibo.EditActivity", "com.sina.weibo");
			break;
		case 1://分享到微信
			shareTarget = new ShareTarget("微信", "com.tencent.mm.ui.tools.ShareImgUI", "com.tencent.mm");
			break;
		case 2://分享到微信朋友圈
			shareTarget = new ShareTarget("微信朋友圈", "com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mm");
			break;
		case 3:
			shareTarget = new ShareTarget("qq", "com.tencent.mobileqq.activity.JumpActivity", "com.tencent.mobileqq");
			break;
		case 5:
			shareTarget = new ShareTarget("", "com.jallario.gh.activity.PublishDynamicActivity", "com.jallario.share");
			break;
		}
		// Only page 1 is ever requested here, and the same type codes are used as in
		// HealthReportActivity. Any other type sets no title and sends no request, but the dialog
		// shown above stays open.
		switch (reportType) {
		case 1:
			titleText.setText("日健康报告");
			CacheManager.getInstance(this).loadDayPage(userprofile.getUserId(), 1);
			break;
		case 2:
			titleText.setText("周健康报告");
			CacheManager.getInstance(this).requestUserPage(userprofile.getUserId(), 1);
			break;
		case 3:
			titleText.setText("月健康报告");
			CacheManager.getInstance(this).requestMonthPage(userprofile.getUserId(), 1);
			break;
		case 20:
			titleText.setText("年健康报告");
			CacheManager.getInstance(this).requestWeekPage(userprofile.getUserId(), 1);
			break;
		}
	}

	/**
	 * Declared after onCreate but initialized when the activity is constructed, so handler exists
	 * before onCreate runs.
	 */
	ScrollView scrollView;
	Handler handler = new Handler();
	Dialog loadingDialog;
	public static final String TAG = HealthReportShareActivity.class.getSimpleName();
	ShareHistoryAdapter adapter;
	String shareTitle;
	String[] indicatorNames = null;
	private boolean hasPermission = false;

	@SuppressWarnings("unchecked")
	void showResult(Object result) {
		try {
			ArrayList reports = (ArrayList) result;
			if (reports != null && reports.size() > 0) {

				handler.post(new BuildReportTextRunnable(this, reports));

			} else {
				handler.post(new NoDataToastRunnable(this));
			}
		} catch (Exception e) {
			hideLoading();
			this.finish();
			Log.e(TAG, e.toString());
		}
		handler.post(new HealthReportShareDismissDialogRunnable(this));
	}

	/**
	 * Only posts LoadFailRunnable, so it runs after anything already queued on handler.
	 */
	final void hideLoading() {
		handler.post(new LoadFailRunnable(this));
	}

	/**
	 * Both listeners are built at construction, so onCreate can attach them straight away.
	 */
	private View.OnClickListener clickListener = new ShareClickListener(this);
	private ApiCallback responseListener = new HealthReportShareResponseCallback(this);

	@Override
	protected void onResume() {
		super.onResume();
	}
}
