/*
 * Keeps the text view of one suggestion row, with a link to its adapter.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

public class SuggestHolder {
	final SuggestAdapter adapter;
	TextView suggestView;
	public SuggestHolder(SuggestAdapter adapter) {
		this.adapter = adapter;
	}

}
