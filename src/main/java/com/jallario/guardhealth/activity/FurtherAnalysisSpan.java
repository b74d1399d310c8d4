package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 进一步原因分析链接
 * 
 */
class FurtherAnalysisSpan extends ClickableSpan {
	final GuardAnalyseActivity activity;

	FurtherAnalysisSpan(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.text.style.ClickableSpan#onClick(android.view.View)
	 */
	@Override
	public void onClick(View widget) {
		// These extras and values are identical in FurtherAnalysisShareSpan; change both together
		// so HealthTestQuestionActivity gets the same input. questionType holds the abnormal
		// items' question codes.
		Intent intent = new Intent(activity, HealthTestQuestionActivity.class);
		intent.putExtra("title", "进一步原因分析");
		intent.putExtra("type", 4);
		intent.putExtra("backHint", "结果分析");
		intent.putExtra("questionType", activity.abnormalTypeCodes.toArray());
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
		// Same link styling as LoginLinkSpan: default paint first, then underline and the fixed
		// colour.
		super.updateDrawState(ds);
		ds.setUnderlineText(true);
		ds.setColor(Color.parseColor("#ffb400"));
	}
}
