package com.jallario.gh.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jallario.gh.adapter.helper.FriendItemTouchHelper;

/**
 * The contact list: a RecyclerView with sticky letter headers (FriendItemTouchHelper).
 */
public class TouchableRecyclerView extends RecyclerView {

	private FriendItemTouchHelper itemTouchHelper;

	public TouchableRecyclerView(Context context) {
		super(context);
	}

	public TouchableRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps the sticky headers and adds them to the list as its decoration. */
	public void setItemTouchHelper(FriendItemTouchHelper helper) {
		itemTouchHelper = helper;
		addItemDecoration(helper);
	}
}
