/*
 * Makes a stretch of the trend fragment's text a clickable link that opens LoginActivity, drawn
 * underlined in a fixed colour.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jallario.guardhealth.activity.LoginActivity;

class LoginSpan extends ClickableSpan{

	final HistoryMonitorTrendFragment fragment;
	
	LoginSpan(HistoryMonitorTrendFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
		fragment.startActivity(intent);
	}

    @Override
    public void updateDrawState(TextPaint ds)
    {
       // The superclass call applies the default link styling first, so the underline and colour
       // set below override it.
       super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(Color.parseColor("#ffb400"));
    }

}
