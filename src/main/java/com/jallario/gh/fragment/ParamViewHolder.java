/*
 * Caches the title text and radio button of one PreviewSingleChoiceAdapter row, together with the
 * adapter that owns the row.
 */
package com.jallario.gh.fragment;

import android.widget.RadioButton;
import android.widget.TextView;

public class ParamViewHolder {

	TextView titleView;
	RadioButton radioButton;
	
	final PreviewSingleChoiceAdapter adapter;
	
	public ParamViewHolder(PreviewSingleChoiceAdapter adapter){
		this.adapter = adapter;
	}

}
