/*
 * Keeps the text view of one suggestion row, attached to the row view as its tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

public class SuggestionViewHolder {

	final SuggestionAdapter owner;
	TextView textView;
	
	public SuggestionViewHolder( SuggestionAdapter suggestionAdapter)
	{
		super();
		owner = suggestionAdapter;
	}
}
