package com.jallario.chart.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose section headers stick to the top: the adapter implements PinnedSectionAdapter (or V2),
 * and item types for which isItemPinned is true are section headers. The next header pushes the current one out as it comes up.
 */
public class PinnedSectionListView extends ListView {
	AbsListView.OnScrollListener userScrollListener;
	private final AbsListView.OnScrollListener scrollListener = new PinnedScrollListener(this);
	private final DataSetObserver dataObserver = new PinnedDataObserver(this);
	/** The header pinned now */
	private ItemInfo pinnedShadow;
	/** A used header view, reused for the next shadow */
	private ItemInfo recycledShadow;
	/** How far the next header pushes it up (<= 0) */
	private int translateY;

	public PinnedSectionListView(Context context) {
		this(context, null);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(scrollListener);
	}

	public PinnedSectionListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(scrollListener);
	}

	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		if (listener == scrollListener) {
			super.setOnScrollListener(listener);
		} else {
			userScrollListener = listener;
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		ListAdapter old = getAdapter();
		if (old != null) {
			old.unregisterDataSetObserver(dataObserver);
		}
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		if (old != adapter) {
			clearPinnedShadow();
		}
		super.setAdapter(adapter);
	}

	public static boolean isPinnedViewType(ListAdapter adapter, int viewType) {
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof PinnedSectionAdapter) {
			return ((PinnedSectionAdapter) adapter).isItemPinned(viewType);
		}
		if (adapter instanceof PinnedSectionAdapterV2) {
			return ((PinnedSectionAdapterV2) adapter).isItemPinned(viewType);
		}
		return false;
	}

	/**
	 * Builds a shadow view for the header at position and measures it.
	 */
	private void createPinnedShadow(int position) {
		ItemInfo shadow = recycledShadow;
		recycledShadow = null;
		if (shadow == null) {
			shadow = new ItemInfo();
		}
		View view = getAdapter().getView(position, shadow.view, this);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int heightSpec;
		if (lp != null && lp.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		view.measure(widthSpec, heightSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		translateY = 0;
		shadow.view = view;
		shadow.position = position;
		shadow.itemId = getAdapter().getItemId(position);
		pinnedShadow = shadow;
	}

	/**
	 * Removes the pinned header.
	 */
	void clearPinnedShadow() {
		if (pinnedShadow != null) {
			recycledShadow = pinnedShadow;
			pinnedShadow = null;
			invalidate();
		}
	}

	/**
	 * Pins the header at sectionPosition to the top and works out how far the next header pushes it up.
	 */
	void showPinnedShadow(int sectionPosition, int firstVisibleItem, int visibleItemCount) {
		if (visibleItemCount < 2) {
			clearPinnedShadow();
			return;
		}
		if (pinnedShadow != null && pinnedShadow.position != sectionPosition) {
			clearPinnedShadow();
		}
		if (pinnedShadow == null) {
			createPinnedShadow(sectionPosition);
		}
		int nextPosition = sectionPosition + 1;
		if (nextPosition < getCount()) {
			int nextSectionPosition = findFirstVisibleSectionPosition(nextPosition,
					visibleItemCount - (nextPosition - firstVisibleItem));
			if (nextSectionPosition > -1) {
				View nextSectionView = getChildAt(nextSectionPosition - firstVisibleItem);
				int bottom = pinnedShadow.view.getBottom() + getPaddingTop();
				int distance = nextSectionView.getTop() - bottom;
				translateY = distance < 0 ? distance : 0;
			} else {
				translateY = 0;
			}
		}
		invalidate();
	}

	private int findFirstVisibleSectionPosition(int firstVisibleItem, int visibleItemCount) {
		ListAdapter adapter = getAdapter();
		for (int i = 0; i < visibleItemCount; i++) {
			int position = firstVisibleItem + i;
			if (position >= adapter.getCount()) {
				break;
			}
			if (isPinnedViewType(adapter, adapter.getItemViewType(position))) {
				return position;
			}
		}
		return -1;
	}

	/**
	 * Looks back from position for the nearest header position; -1 when there is none.
	 */
	int findSectionPosition(int position) {
		ListAdapter adapter = getAdapter();
		if (position >= adapter.getCount()) {
			return -1;
		}
		for (int i = position; i >= 0; i--) {
			if (isPinnedViewType(adapter, adapter.getItemViewType(i))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * After the data or the layout changed, rebuilds the pinned header from the first visible item.
	 */
	void refreshPinnedShadow() {
		clearPinnedShadow();
		ListAdapter adapter = getAdapter();
		if (adapter != null && adapter.getCount() > 0) {
			int firstVisiblePosition = getFirstVisiblePosition();
			int sectionPosition = findSectionPosition(firstVisiblePosition);
			if (sectionPosition == -1) {
				return;
			}
			showPinnedShadow(sectionPosition, firstVisiblePosition, getLastVisiblePosition() - firstVisiblePosition + 1);
		}
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		super.onRestoreInstanceState(state);
		post(new PinnedLayoutRunnable(this));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (pinnedShadow != null) {
			View view = pinnedShadow.view;
			int save = canvas.save();
			canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			canvas.translate(getPaddingLeft(), getPaddingTop() + translateY);
			drawChild(canvas, view, getDrawingTime());
			canvas.restoreToCount(save);
		}
	}
}
