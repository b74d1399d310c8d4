package com.jallario.gh.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jallario.gh.adapter.helper.FriendItemTouchHelper;

/**
 * 通讯录列表：RecyclerView 加上字母吸顶头（FriendItemTouchHelper）。
 */
public class TouchableRecyclerView extends RecyclerView {

	private FriendItemTouchHelper itemTouchHelper;

	public TouchableRecyclerView(Context context) {
		super(context);
	}

	public TouchableRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 记下吸顶头并把它作为列表的装饰加上。 */
	public void setItemTouchHelper(FriendItemTouchHelper helper) {
		itemTouchHelper = helper;
		addItemDecoration(helper);
	}
}
