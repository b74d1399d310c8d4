/*
 * A ClickableSpan that passes each click on its text to the View.OnClickListener given at
 * construction, so one listener can serve both spans and views.
 */
package com.jallario.guardhealth.activity;

import android.text.style.ClickableSpan;
import android.view.View;

class LinkClickSpan extends ClickableSpan implements View.OnClickListener{
	final MessageDetailTXTActivity activity;
	private final View.OnClickListener listener;

	public LinkClickSpan(MessageDetailTXTActivity activity, View.OnClickListener listener){
		super();
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onClick(View v){
		listener.onClick(v);
	}
}
