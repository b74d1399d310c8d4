package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;

/**
 * Opens the diet or the exercise suggestions from HealthySuggestActivity.
 */
class SuggestEntryClickListener implements View.OnClickListener {
	final HealthySuggestActivity activity;

	SuggestEntryClickListener(HealthySuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.suggest_food_ll:
				activity.startActivity(new Intent(activity, SuggesFoodActivity.class));
				break;
			case R.id.suggest_sport_ll:
				activity.startActivity(new Intent(activity, SuggestSportActivity.class));
				break;
		}
	}
}
