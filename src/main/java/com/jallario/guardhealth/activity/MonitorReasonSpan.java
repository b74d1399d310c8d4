/*
 * A clickable span that leads from the analysis result to a cause analysis, choosing the next
 * screen from the abnormal types found. Each tap first copies levelMap into dataHelper. It then
 * passes that helper and the abnormal types as extras to whichever screen is chosen.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class MonitorReasonSpan extends ClickableSpan {
	
	
	
	MonitorReasonSpan(MonitorAnalyseActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MonitorAnalyseActivity owner;
	
	@Override
    public void onClick(View widget) {
		// This is done before branching, so both target screens receive the current level map.
		owner.dataHelper.setMap(owner.levelMap);
		// Any of types 1, 2, 3, 6 or 7 leads to the question flow; for example {4, 5} goes
		// straight to the report, while {5, 6} opens the questions.
		if (owner.abnormalTypes.contains(1) || owner.abnormalTypes.contains(2)
				|| owner.abnormalTypes.contains(3)
				|| owner.abnormalTypes.contains(6)
				|| owner.abnormalTypes.contains(7)) {
			Intent intent = new Intent(owner,
					HealthTestQuestionActivity.class);

			intent.putExtra("title", "进一步原因分析");
			intent.putExtra("type", 4);
			// toArray yields an Object[], which Intent accepts as a Serializable extra.
			intent.putExtra("questionType", owner.abnormalTypes.toArray());
			intent.putExtra("backHint", "结果分析");
			intent.putExtra("seriMap", owner.dataHelper);
			owner.startActivity(intent);
		} else {
			Intent intent = new Intent(owner,
					ReasonReportActivity.class);
			intent.putExtra("questionType", owner.abnormalTypes.toArray());
			intent.putExtra("seriMap", owner.dataHelper);
			owner.startActivity(intent);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(true);
		ds.setColor(Color.parseColor("#ffb400"));
	}

}
