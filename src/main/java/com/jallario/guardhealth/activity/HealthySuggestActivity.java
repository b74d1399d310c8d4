package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

/**
 * 健康建议: entry page of the diet and exercise suggestions (SuggesFoodActivity,
 * SuggestSportActivity).
 */
public class HealthySuggestActivity extends GlobalActivity {

	private boolean hasTopMargin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.activity_healthy_suggest);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.back_rl).setOnClickListener(new SuggestBackListener(this));
		View.OnClickListener entryListener = new SuggestEntryClickListener(this);
		findViewById(R.id.suggest_food_ll).setOnClickListener(entryListener);
		findViewById(R.id.suggest_sport_ll).setOnClickListener(entryListener);
	}
}
