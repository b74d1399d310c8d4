package com.jallario.gh.adapter.helper;

import android.support.v7.widget.RecyclerView;

import com.jallario.gh.adapter.header.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 通讯录的字母吸顶头：每个分组（StickyHeaderAdapter.getHeaderId 相同的行）一个头，
 * 头的 ViewHolder 按分组缓存；列表数据变了就 invalidate，下次重新生成。
 */
public class FriendItemTouchHelper extends RecyclerView.ItemDecoration {

	private final StickyHeaderAdapter adapter;
	private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

	public FriendItemTouchHelper(StickyHeaderAdapter adapter) {
		this.adapter = adapter;
	}

	/** 清掉缓存的分组头。 */
	public void invalidate() {
		headerCache.clear();
	}
}
