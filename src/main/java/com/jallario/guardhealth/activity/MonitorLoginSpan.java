/*
 * A clickable text span on the analysis screen that opens the login screen when tapped and draws
 * itself underlined in a fixed amber color.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class MonitorLoginSpan extends ClickableSpan{
	
	
	
	MonitorLoginSpan(MonitorAnalyseActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MonitorAnalyseActivity owner;
	
	@Override
    public void onClick(View widget) {
		Intent intent = new Intent(owner, LoginActivity.class);

		owner.startActivity(intent);
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		// The default span styling is applied first, so the underline and color set next override
		// it.
		super.updateDrawState(ds);
		ds.setUnderlineText(true);
		ds.setColor(Color.parseColor("#ffb400"));
	}

}
