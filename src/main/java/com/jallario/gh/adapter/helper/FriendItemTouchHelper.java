package com.jallario.gh.adapter.helper;

import android.support.v7.widget.RecyclerView;

import com.jallario.gh.adapter.header.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * The contact list's sticky letter headers: one header per group (the rows with the same StickyHeaderAdapter.getHeaderId);
 * the headers' ViewHolders are cached per group; when the list's data changes it invalidates them and they are made again.
 */
public class FriendItemTouchHelper extends RecyclerView.ItemDecoration {

	private final StickyHeaderAdapter adapter;
	private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

	public FriendItemTouchHelper(StickyHeaderAdapter adapter) {
		this.adapter = adapter;
	}

	/** Drops the cached group headers. */
	public void invalidate() {
		headerCache.clear();
	}
}
