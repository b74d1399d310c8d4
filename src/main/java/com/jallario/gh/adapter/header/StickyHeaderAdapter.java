package com.jallario.gh.adapter.header;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter whose rows fall into sections, each under a header that sticks to the top
 * while its rows scroll past. Rows with the same header id share one header.
 */
public interface StickyHeaderAdapter {

	/** The section of the row at position; equal ids share a header. */
	long getHeaderId(int position);

	RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

	/** Fills the header of the section that holds the row at position. */
	void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

	int getItemCount();
}
