/*
 * Contract for reporting a tapped item's view and its position.
 */
package com.jallario.gh.adapter;

import android.view.View;

public interface OnItemClickListener {
	/**
	 * item点击回调
	 */
	void onItemClick(View view, int position);
}
