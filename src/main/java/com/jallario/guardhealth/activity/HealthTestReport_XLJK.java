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
 * Mental health (depression self-rating, CES-D) result: "result" is the total score, "type" 1, "title" the questionnaire's name.
 * Share at the top right: after picking the share target (XljkShareCallback), tick the parts to share; on confirm a screenshot is shared (XljkClickListener);
 * when the share ends (onResponse) or on coming back to this screen, it is restored (XljkResetTask).
 */
public class HealthTestReport_XLJK extends GlobalActivity implements ApiCallback {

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
	ApiCallback shareCallback = new XljkShareCallback(this);
	private View.OnClickListener clickListener = new XljkClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_test_report_xljk);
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
	 * Grades by the CES-D total: 15 or less, no clear depressive symptoms; 16-19, possible depressive symptoms; 20 or more, clear depressive symptoms.
	 */
	private void showReport(Bundle extras) {
		String title = extras.getString("title");
		titleText.setText(title == null ? "测评结果" : title);
		int score = extras.getInt("result");
		String summary;
		String suggest;
		if (score <= 15) {
			summary = "您的得分为" + score + "分，目前没有明显的抑郁症状，心理状态良好。";
			suggest = "请继续保持积极乐观的心态，规律作息，适当运动，多与家人朋友交流。";
		} else if (score <= 19) {
			summary = "您的得分为" + score + "分，可能存在抑郁症状。";
			suggest = "建议多参加户外活动和社交活动，保证充足睡眠，适当倾诉，必要时寻求心理咨询。";
		} else {
			summary = "您的得分为" + score + "分，存在明显的抑郁症状。";
			suggest = "建议尽快到医院心理科或精神科就诊，接受专业的评估和帮助。";
		}
		summaryText.setText(summary);
		suggestText.setText(suggest);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// restore the screen after coming back from the share target.
		if (sharingLayout.getVisibility() == View.VISIBLE) {
			handler.post(new XljkResetTask(this));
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
		handler.post(new XljkResetTask(this));
	}
}
