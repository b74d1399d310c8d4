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
 * Health risk assessment result: HealthTestQuestionActivity gives "ans1".."ans7" by each system's score (the notes on the respiratory, circulatory, digestive,
 * urinary, blood, nervous, and metabolic/rheumatic/endocrine systems) and the overall advice "extra"; "title" is the questionnaire's name.
 * Share at the top right: after picking the share target (JkfxpgShareCallback), tick the parts to share; on confirm a screenshot is shared (JkfxpgClickListener);
 * when the share ends (onResponse) or on coming back to this screen, it is restored (JkfxpgResetTask).
 */
public class HealthTestReport_JKFXPG extends GlobalActivity implements ApiCallback {

	RelativeLayout backLayout;
	TextView shareCancelLayout;
	Button rightButton;
	TextView rightText;
	ScrollView scrollView;
	LinearLayout sharingLayout;
	LinearLayout shareInfoLayout, shareSummaryLayout;
	LinearLayout infoLayout, summaryLayout;
	CheckBox infoCheck, summaryCheck;
	TextView nameText;
	private TextView titleLeftText, titleText, sexText, ageText, timeText;
	TextView summaryText;
	Dialog loadingDialog;
	ShareTarget shareTarget = null;
	ApiCallback shareCallback = new JkfxpgShareCallback(this);
	private View.OnClickListener clickListener = new JkfxpgClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_test_report_jkfxpg);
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
	 * Lists each system's note and the overall advice, one by one.
	 */
	private void showReport(Bundle extras) {
		String title = extras.getString("title");
		titleText.setText(title == null ? "测评结果" : title);
		StringBuilder sb = new StringBuilder();
		int n = 1;
		for (int i = 1; i <= 7; i++) {
			String ans = extras.getString("ans" + i);
			if (ans != null) {
				sb.append(n++).append("、").append(ans).append("\n");
			}
		}
		String extra = extras.getString("extra");
		if (extra != null) {
			sb.append(extra);
		}
		summaryText.setText(sb.toString().trim());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// restore the screen after coming back from the share target.
		if (sharingLayout.getVisibility() == View.VISIBLE) {
			handler.post(new JkfxpgResetTask(this));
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
		handler.post(new JkfxpgResetTask(this));
	}
}
