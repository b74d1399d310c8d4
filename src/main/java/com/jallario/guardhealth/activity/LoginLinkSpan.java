/*
 * A clickable text span in GuardAnalyseActivity that opens LoginActivity when tapped and draws its
 * text underlined in amber.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 登录链接
 *
 */
class LoginLinkSpan extends ClickableSpan {
	final GuardAnalyseActivity activity;

	LoginLinkSpan(GuardAnalyseActivity activity) {
		this.activity = activity;
	}

	/* (non-Javadoc)
	 * @see android.text.style.ClickableSpan#onClick(android.view.View)
	 */
	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	/* (non-Javadoc)
	 * @see android.text.style.ClickableSpan#updateDrawState(android.text.TextPaint)
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Underline and color are set after super, so they override the default link style.
		ds.setUnderlineText(true);
		ds.setColor(Color.parseColor("#ffb400"));
	}
}
