/*
 * Long-pressing any row of the main message list switches the adapter into select mode. Returning
 * true marks the long press as consumed.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final MessageMainActivity activity;
	
	MessageItemLongClickListener(MessageMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.adapter.setSelectMode(true);
		return true;
	}
	
}
