package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 进一步原因分析链接
 * 
 */
class FurtherAnalysisShareSpan extends ClickableSpan {
	final GuardAnalyseShareActivity activity;

	FurtherAnalysisShareSpan(GuardAnalyseShareActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.style.ClickableSpan#onClick(android.view.View)
	 */
	@Override
	public void onClick(View widget) {
		// These extras and values are identical in FurtherAnalysisSpan; change both together so
		// HealthTestQuestionActivity gets the same input.
		Intent intent = new Intent(activity, HealthTestQuestionActivity.class);
		intent.putExtra("title", "进一步原因分析");
		intent.putExtra("type", 4);
		intent.putExtra("backHint", "结果分析");
		// the question codes of the abnormal items, as GuardAnalyseActivity collects them
		List<Integer> types = new ArrayList<Integer>();
		if (activity.abnormalHeartRates.size() > 0) {
			types.add(6);
			types.add(7);
		}
		if (activity.abnormalOxygens.size() > 0) {
			types.add(9);
		}
		if (activity.abnormalHighBps.size() > 0) {
			types.add(2);
		}
		if (activity.abnormalLowBps.size() > 0) {
			types.add(3);
		}
		if (activity.abnormalBreaths.size() > 0) {
			types.add(8);
		}
		if (types.size() == 0) {
			types.add(1);
		}
		intent.putExtra("questionType", types.toArray());
		// the guard report keeps no per-type levels: an empty map lets the reason report list every cause
		com.jallario.gh.util.MapHolder levels = new com.jallario.gh.util.MapHolder();
		levels.setMap(new java.util.HashMap());
		intent.putExtra("seriMap", levels);
		activity.startActivity(intent);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.style.ClickableSpan#updateDrawState(android.text.
	 * TextPaint)
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		// Same link styling as the other spans: default paint first, then underline and the fixed
		// colour.
		super.updateDrawState(ds);
		ds.setUnderlineText(true);
		ds.setColor(Color.parseColor("#ffb400"));
	}
}
