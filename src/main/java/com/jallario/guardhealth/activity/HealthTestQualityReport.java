/*
 * Turns questionnaire answer levels, passed as the "type" int array extra, into a query string,
 * sends it to the server, and shows the user's info and result sections. onCreate inflates the
 * layout and calls initViews. initViews wires the views, fills the header with name, sex, age and
 * the current time, finds the worst answer level and builds the index string for submitQuality.
 * The request goes through HttpUtil with handler, a QualityReportHandler, so the reply is handled
 * there. onResponse only posts QualityReportResetRunnable to that same handler.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.chart.view.ScrollListview;
import com.jallario.chart.view.ShareTarget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康测试报告
 * */
public class HealthTestQualityReport extends GlobalActivity implements ApiCallback {
	/**
	 * Recorded before setContentView and used after it to show the top margin view on KitKat and
	 * later.
	 */
	private boolean layoutReady = false;
	RelativeLayout backLayout;
	Button rightButton;
	TextView rightText;
	private TextView titleLeftText;
	TextView summarySingleText;
	TextView nameText;
	private TextView sexText, ageText, timeText;
	ScrollListview suggestList, summaryList;
	ScrollView scrollView;
	ShareTarget shareTarget = null;
	LinearLayout suggestContentLayout, infoContentLayout, shareFrame;
	CheckBox summaryCheck, suggestCheck, infoCheck;
	Dialog loadingDialog;
	LinearLayout infoCheckLayout, summaryCheckLayout, suggestCheckLayout, infoLayout;
	SuggestionAdapter summaryAdapter;
	ReportTitleAdapter suggestAdapter;

	/**
	 * 提交体检结果
	 * */
	private void submitQuality(String param) {
		// Without a network only the toast shows; no dialog is created and nothing is sent.
		if (!HttpUtil.isNetworkConnected(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
		} else {
			// Skips creating and showing the dialog when the activity is already finishing, but
			// the request below is still sent.
			if (!isFinishing()) {
				loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_save_data));
				loadingDialog.show();
			}
			JSONObject object = new JSONObject();
			// If put fails, the trace is printed and the request is still posted with the object
			// as it stands.
			try {
				object.put("qualityName", param);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			HttpUtil.postJsonWithHandler(getApplicationContext(), object, "getBodyQuality.do", handler);
		}
	}

	ApiCallback responseListener = new QualityShareResponseCallback(this);

	/**
	 * 初始化控件
	 * */
	private void initViews() {

		shareCancelText = (TextView) findViewById(R.id.share_cancle);
		shareCancelText.setOnClickListener(clickListener);

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
		titleLeftText.setText("测评");
		rightButton = (Button) findViewById(R.id.right_btn);
		rightText = (TextView) findViewById(R.id.right_tv);
		backLayout.setOnClickListener(clickListener);
		rightText.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);
		TextView t = (TextView) findViewById(R.id.title_tv);
		t.setText("测评结果");
		scrollView = (ScrollView) findViewById(R.id.report_scroll);
		infoCheckLayout = (LinearLayout) findViewById(R.id.report_info_check_ll);
		summaryCheckLayout = (LinearLayout) findViewById(R.id.report_summery_check_ll);
		suggestCheckLayout = (LinearLayout) findViewById(R.id.report_suggest_check_ll);
		infoLayout = (LinearLayout) findViewById(R.id.report_info_content_ll);
		infoContentLayout = (LinearLayout) findViewById(R.id.report_summery_content_ll);
		suggestContentLayout = (LinearLayout) findViewById(R.id.report_suggest_content_ll);
		infoCheck = (CheckBox) findViewById(R.id.report_info_check);
		summaryCheck = (CheckBox) findViewById(R.id.report_summery_check);
		suggestCheck = (CheckBox) findViewById(R.id.report_suggest_check);
		nameText = (TextView) findViewById(R.id.report_name);
		sexText = (TextView) findViewById(R.id.report_sex);
		ageText = (TextView) findViewById(R.id.report_age);
		timeText = (TextView) findViewById(R.id.report_time);
		summarySingleText = (TextView) findViewById(R.id.report_summery_single);
		shareFrame = (LinearLayout) findViewById(R.id.share_frame);
		suggestList = (ScrollListview) findViewById(R.id.report_suggest);
		summaryList = (ScrollListview) findViewById(R.id.report_summery_list);
		summaryAdapter = new SuggestionAdapter(this);
		suggestAdapter = new ReportTitleAdapter(this);
		/**
		 * 填充用户信息
		 * */
		nameText.setText(UserPrefs.getInstance(this).getUsername());
		sexText.setText(UserPrefs.getInstance(this).getSex() == 1 ? "男" : "女");
		ageText.setText(UserPrefs.getInstance(this).getAge());
		timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		// 接收数据
		Bundle bundle = this.getIntent().getExtras();
		// Precondition: the extras hold an int array under "type", one level per question. The
		// loop below treats 2 and 3 as the levels that count.
		int[] types = bundle.getIntArray("type");
		List<Integer> list = new ArrayList();
		for (int i : types) {
			list.add(i);
		}
		// The worst level wins. Any 3 gives 3; otherwise any 2 gives 2; otherwise it stays 1.
		int type = 1;// 当前最差状态,分为1,2,3
		if (list.contains(3)) {
			type = 3;
		} else {
			if (list.contains(2)) {
				type = 2;
			}
		}
		String param = "";
		// Each 1-based question number whose answer equals the worst level is put in front of
		// param. For example, {1,3,2,3} gives type 3, then "2-", then "4-2-".
		for (int i = 0; i < types.length; i++) {
			switch (types[i]) {
			case 1:
				break;
			case 2:
				if (type == 2) {
					param = (i + 1) + "-" + param;
				}
				break;
			case 3:
				if (type == 3) {
					param = (i + 1) + "-" + param;
				}
				break;
			}
		}
		// param is empty when every answer is 1 or the array is empty. In that case only the toast
		// is shown and nothing is submitted.
		if (TextUtils.isEmpty(param)) {
			TraceLog.logWithCaller("jdoe---参数异常,无法分析---param---" + param);
			Toast.makeText(this, "您的答题有前后矛盾，为准确评估您的体质，请重新测评并如实作答。", Toast.LENGTH_SHORT).show();
		} else {
			// Drops the trailing "-", so "4-2-" is sent as "4-2".
			submitQuality(param.substring(0, param.length() - 1));
		}
	}

	/**
	 * Passed to HttpUtil as the reply target and also used by onResponse to post its runnable.
	 */
	Handler handler = new QualityReportHandler(this);

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			layoutReady = true;
		}
		setContentView(R.layout.activity_health_test_quality_report);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (layoutReady) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		initViews();
	}

	private View.OnClickListener clickListener = new QualityReportClickListener(this);
	TextView shareCancelText;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the share-cancel view is visible, Back acts as a click on it and the key is not
		// passed to super.onKeyDown. Otherwise the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && shareCancelText.getVisibility() == View.VISIBLE) {
			shareCancelText.performClick();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResponse(int what, Object result) {
		// The arguments are ignored; every response only queues QualityReportResetRunnable on
		// handler.
		handler.post(new QualityReportResetRunnable(this));
	}
}
