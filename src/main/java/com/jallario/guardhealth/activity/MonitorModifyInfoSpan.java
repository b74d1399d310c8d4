/*
 * A clickable span that opens ModifyInforActivity with the extra from set to monitoranalyse, drawn
 * underlined in the same fixed amber color as the other analysis links.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class MonitorModifyInfoSpan extends ClickableSpan {
	
	
	
	MonitorModifyInfoSpan(MonitorAnalyseActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MonitorAnalyseActivity owner;
	
	@Override
    public void onClick(View widget) {
		Intent i = new Intent(owner, ModifyInforActivity.class);
		i.putExtra("from", "monitoranalyse");
		owner.startActivity(i);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// The default link styling is applied first and then overridden with the underline and the
		// fixed color.
		super.updateDrawState(ds);
		ds.setUnderlineText(true);
		ds.setColor(Color.parseColor("#ffb400"));
	}

}
