package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.util.ShareUtil;
import com.jallario.chart.view.ShareTarget;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Cardiovascular risk assessment result: "result" is the assessment the page gave, "title" the questionnaire's name.
 * Share at the top right: after picking the share target (XxgbShareCallback), tick the parts to share; on confirm a screenshot is shared (XxgbClickListener);
 * when the share ends (onResponse) or on coming back to this screen, it is restored (XxgbResetTask).
 */
public class HealthTestReport_XXGB extends GlobalActivity implements ApiCallback {

	RelativeLayout backLayout;
	TextView shareCancelLayout;
	Button rightButton;
	TextView rightText;
	ScrollView scrollView;
	LinearLayout sharingLayout;
	LinearLayout shareInfoLayout, shareSummaryLayout, shareSuggestLayout;
	LinearLayout infoLayout, summaryLayout, suggestLayout;
	CheckBox infoCheck, summaryCheck, suggestCheck;
	TextView nameText;
	private TextView titleLeftText, titleText, sexText, ageText, timeText;
	TextView summaryText, suggestText;
	Dialog loadingDialog;
	ShareTarget shareTarget = null;
	ApiCallback shareCallback = new XxgbShareCallback(this);
	private View.OnClickListener clickListener = new XxgbClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_test_report_xxgb);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);
		initViews();
		showReport(getIntent().getExtras());
	}

	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		shareCancelLayout = (TextView) findViewById(R.id.share_cancle);
		shareCancelLayout.setOnClickListener(clickListener);
		rightButton = (Button) findViewById(R.id.right_btn);
		rightButton.setOnClickListener(clickListener);
		rightText = (TextView) findViewById(R.id.right_tv);
		rightText.setOnClickListener(clickListener);
		titleLeftText = (TextView) findViewById(R.id.titleleft_tv);
		titleLeftText.setText("测评");
		titleText = (TextView) findViewById(R.id.title_tv);
		scrollView = (ScrollView) findViewById(R.id.report_scroll);
		sharingLayout = (LinearLayout) findViewById(R.id.share_frame);
		shareInfoLayout = (LinearLayout) findViewById(R.id.report_info_check_ll);
		shareSummaryLayout = (LinearLayout) findViewById(R.id.report_summery_check_ll);
		infoLayout = (LinearLayout) findViewById(R.id.report_info_content_ll);
		summaryLayout = (LinearLayout) findViewById(R.id.report_summery_content_ll);
		infoCheck = (CheckBox) findViewById(R.id.report_info_check);
		summaryCheck = (CheckBox) findViewById(R.id.report_summery_check);
		shareSuggestLayout = (LinearLayout) findViewById(R.id.report_suggest_check_ll);
		suggestLayout = (LinearLayout) findViewById(R.id.report_suggest_content_ll);
		suggestCheck = (CheckBox) findViewById(R.id.report_suggest_check);
		suggestText = (TextView) findViewById(R.id.report_suggest_single);
		nameText = (TextView) findViewById(R.id.report_name);
		sexText = (TextView) findViewById(R.id.report_sex);
		ageText = (TextView) findViewById(R.id.report_age);
		timeText = (TextView) findViewById(R.id.report_time);
		summaryText = (TextView) findViewById(R.id.report_summery_single);

		UserPrefs sp = UserPrefs.getInstance(this);
		nameText.setText(sp.getUsername());
		sexText.setText(sp.getSex() == 1 ? "男" : "女");
		ageText.setText(sp.getAge());
		timeText.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		ShareUtil.setShareListener(this);
	}

	/**
	 * Shows the assessment the page gave and the matching advice.
	 */
	private void showReport(Bundle extras) {
		String title = extras.getString("title");
		titleText.setText(title == null ? "测评结果" : title);
		String result = extras.getString("result");
		summaryText.setText(result == null ? "" : result);
		suggestText.setText("请保持低盐低脂饮食，戒烟限酒，规律运动，控制体重，定期监测血压、血糖和血脂，"
				+ "如有胸闷、胸痛、心悸等不适请及时就医。");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// restore the screen after coming back from the share target.
		if (sharingLayout.getVisibility() == View.VISIBLE) {
			handler.post(new XxgbResetTask(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// while picking what to share, the back key only leaves the share picking.
		if (keyCode == KeyEvent.KEYCODE_BACK && shareCancelLayout.getVisibility() == View.VISIBLE) {
			shareCancelLayout.performClick();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResponse(int what, Object result) {
		handler.post(new XxgbResetTask(this));
	}
}
