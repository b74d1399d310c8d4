/*
 * Shows the personal info menu of ten clickable rows and a summary line giving how complete the
 * stored profile is. All rows share one click listener. The completeness figure is worked out from
 * UserPrefs when the views are built, and again when a started activity returns RESULT_OK.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.chart.view.CustomActionBar;

/**
 * 个人信息
 */
public class UserInfoActivity extends GlobalActivity {
	private FrameLayout headerLayout;
	private CustomActionBar actionBar;

	private RelativeLayout info1Layout;
	private RelativeLayout info2Layout;
	private RelativeLayout info3Layout;
	private RelativeLayout info4Layout;
	private RelativeLayout info5Layout;
	private RelativeLayout info6Layout;
	private RelativeLayout info7Layout;
	private RelativeLayout info8Layout;
	private RelativeLayout info9Layout;
	private RelativeLayout info10Layout;

	private TextView summaryText;

    /**
     * One listener object serves all ten rows, so it has to tell them apart by the clicked view.
     */
    private View.OnClickListener clickListener = new UserInfoItemClickListener(this);

	private void initViews() {
		// 标题栏
		initHeader();

		info1Layout = (RelativeLayout) findViewById(R.id.info_1_ll);
		info2Layout = (RelativeLayout) findViewById(R.id.info_2_ll);
		info3Layout = (RelativeLayout) findViewById(R.id.info_3_ll);
		info4Layout = (RelativeLayout) findViewById(R.id.info_4_ll);
		info5Layout = (RelativeLayout) findViewById(R.id.info_5_ll);
		info6Layout = (RelativeLayout) findViewById(R.id.info_6_ll);
		info7Layout = (RelativeLayout) findViewById(R.id.info_7_ll);
		info8Layout = (RelativeLayout) findViewById(R.id.info_8_ll);
		info9Layout = (RelativeLayout) findViewById(R.id.info_9_ll);
		info10Layout = (RelativeLayout) findViewById(R.id.info_10_ll);
		summaryText = (TextView) findViewById(R.id.info_summery);

		info1Layout.setOnClickListener(clickListener);
		info2Layout.setOnClickListener(clickListener);
		info3Layout.setOnClickListener(clickListener);
		info4Layout.setOnClickListener(clickListener);
		info5Layout.setOnClickListener(clickListener);
		info6Layout.setOnClickListener(clickListener);
		info7Layout.setOnClickListener(clickListener);
		info8Layout.setOnClickListener(clickListener);
		info9Layout.setOnClickListener(clickListener);
		info10Layout.setOnClickListener(clickListener);

		// Must run after summaryText is assigned above, since it writes into that view.
		updateCompleteness();
	
	}


	private void initHeader() {
		headerLayout = (FrameLayout) findViewById(R.id.header_userinfo);
		
		actionBar = ActionBarFactory.createActionBar(this, R.drawable.back,new UserInfoCloseListener(this), 
				getString(R.string.title_info), null, null);

		headerLayout.addView(actionBar);
		
	}

	/**
	 * Adds one point for each of ten profile fields that is set: the six text fields count when
	 * not empty, and height, weight, waist and sex count when not zero. For example, 7 set fields
	 * give (7 * 1.0 / 10) * 100 = 70, shown as "70%".
	 */
	private void updateCompleteness() {
		int score = 0;
		if(!TextUtils.isEmpty(UserPrefs.getInstance(this).getUsername())) {
			++score;
		}
		
		if(!TextUtils.isEmpty(UserPrefs.getInstance(this).getAge())) {
			++score;
		}
		
		if(!TextUtils.isEmpty(UserPrefs.getInstance(this).getHistory())) {
			++score;
		}
		
		if(!TextUtils.isEmpty(UserPrefs.getInstance(this).getFood())) {
			++score;
		}
		
		if(!TextUtils.isEmpty(UserPrefs.getInstance(this).getLife())) {
			++score;
		}
		
		if(!TextUtils.isEmpty(UserPrefs.getInstance(this).getSport())) {
			++score;
		}
		
		// The numeric fields use 0 to mean "not set", the same convention UserInfoDetailActivity
		// uses when it saves and displays them.
		if(UserPrefs.getInstance(this).getHeight()!=0) {
			++score;
		}
		
		if(UserPrefs.getInstance(this).getWeight()!=0) {
			++score;
		}
		
		if(UserPrefs.getInstance(this).getWaist()!=0) {
			++score;
		}
		
		if(UserPrefs.getInstance(this).getSex() != 0) {
			++score;
		}
		
		// The score is always between 0 and 10, so this branch covers 0 to 9 (0 shows "0%"), and
		// the else branch is reached only when all ten fields are set.
		if(score==0||score%10!=0) {
			summaryText.setText("您的个人资料完整度：" + 
					(int)((score * 1.0 / 10) * 100) + "%，请加油完善哦！");
		} else {
			summaryText.setText("您的个人资料完整度：100%，真棒哦！");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result code leaves the summary unchanged.
		if(resultCode == Activity.RESULT_OK)
			updateCompleteness();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);
		initViews();

	}

}
