package com.jallario.chart.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

/**
 * A scrolling list: each item is made once by the adapter (no reuse) and stacked in a vertical LinearLayout.
 * It can sit inside another list's item; then setScrollEnabled(false) turns its own scrolling off.
 */
public class ScrollListNoRepeatView extends ScrollView implements Pullable {
	ItemClickCallback itemClickCallback;
	ListAdapter adapter;
	private final LinearLayout content;
	private boolean scrollEnabled = true;
	private DataSetObserver observer;

	public ScrollListNoRepeatView(Context context) {
		this(context, null);
	}

	public ScrollListNoRepeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setItemClickCallback(ItemClickCallback callback) {
		itemClickCallback = callback;
	}

	/**
	 * Binds the adapter: the items are rebuilt when the adapter's data changes.
	 */
	public void bindAdapter(ListAdapter adapter) {
		if (this.adapter != null && observer != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		observer = null;
		if (adapter != null) {
			observer = new ListRebuildObserver(this);
			adapter.registerDataSetObserver(observer);
		}
		refreshList();
	}

	public void setListAdapter(ListAdapter adapter) {
		bindAdapter(adapter);
	}

	public void setAdapter(ListAdapter adapter) {
		bindAdapter(adapter);
	}

	/**
	 * Rebuilds all items from the adapter's current data.
	 */
	public void refreshList() {
		content.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			LinearLayout container = new LinearLayout(getContext());
			container.setOrientation(LinearLayout.VERTICAL);
			View item = adapter.getView(i, null, container);
			container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			container.setOnClickListener(new ItemClickListener(this, container, i));
			content.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Scrolls to the top of the item at position (after layout).
	 */
	public void scrollToItem(int position) {
		post(new ScrollToItemRunnable(this, position));
	}

	public void setSelection(int position) {
		scrollToItem(position);
	}

	void scrollToItemNow(int position) {
		if (position >= 0 && position < content.getChildCount()) {
			scrollTo(0, content.getChildAt(position).getTop());
		}
	}

	public void setScrollEnabled(boolean enabled) {
		scrollEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return scrollEnabled && super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (!scrollEnabled) {
			// when not scrolling, expand to the height of all items
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/** Inside a PullToRefreshLayoutDaitm: pull down at the top, pull up at the bottom. */
	@Override
	public boolean canPullDown() {
		return getScrollY() == 0;
	}

	@Override
	public boolean canPullUp() {
		return getScrollY() >= content.getHeight() - getMeasuredHeight();
	}
}
