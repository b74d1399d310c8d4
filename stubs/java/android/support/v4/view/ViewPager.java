/*
 * Stand-in for the support library's ViewPager: a ViewGroup that shows one page of its adapter at
 * a time. Pages within the off-screen limit of the current one are made through the adapter (as
 * views or fragments), laid out side by side and scrolled to the current one; a horizontal swipe
 * moves one page. Called members only.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ViewPager extends ViewGroup {

	public interface OnPageChangeListener {

		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private PagerAdapter adapter;
	private int current;
	private int offscreenLimit = 1;
	/** The adapter's object for each page made, by position. */
	private final SparseArray<Object> pages = new SparseArray<>();
	private OnPageChangeListener pageChangeListener;
	private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
	private final int touchSlop;
	private float downX;
	private boolean dragging;

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter newAdapter) {
		if (adapter != null) {
			for (int i = 0; i < pages.size(); i++) {
				adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
			}
			pages.clear();
		}
		adapter = newAdapter;
		current = 0;
		populate();
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	/** Moves at once; smoothScroll is not animated. Listeners hear of a change of page. */
	public void setCurrentItem(int item, boolean smoothScroll) {
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		boolean changed = item != current;
		current = item;
		populate();
		scrollTo(current * getWidth(), 0);
		if (changed) {
			if (pageChangeListener != null) {
				pageChangeListener.onPageSelected(item);
			}
			for (OnPageChangeListener l : new ArrayList<>(listeners)) {
				l.onPageSelected(item);
			}
		}
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(item, 0f, 0);
		}
		for (OnPageChangeListener l : new ArrayList<>(listeners)) {
			l.onPageScrolled(item, 0f, 0);
		}
	}

	public int getCurrentItem() {
		return current;
	}

	/** Pages kept on each side of the current one, at least 1. */
	public void setOffscreenPageLimit(int limit) {
		offscreenLimit = Math.max(1, limit);
		populate();
	}

	public void setOnPageChangeListener(OnPageChangeListener l) {
		pageChangeListener = l;
	}

	public void addOnPageChangeListener(OnPageChangeListener l) {
		listeners.add(l);
	}

	/** Makes the pages within the off-screen limit of the current one and drops the others. */
	private void populate() {
		if (adapter == null) {
			return;
		}
		int first = Math.max(0, current - offscreenLimit);
		int last = Math.min(adapter.getCount() - 1, current + offscreenLimit);
		for (int i = pages.size() - 1; i >= 0; i--) {
			int position = pages.keyAt(i);
			if (position < first || position > last) {
				Object page = pages.valueAt(i);
				pages.removeAt(i);
				adapter.destroyItem(this, position, page);
			}
		}
		for (int position = first; position <= last; position++) {
			if (pages.indexOfKey(position) < 0) {
				pages.put(position, adapter.instantiateItem(this, position));
			}
		}
		requestLayout();
	}

	private int positionOf(View child) {
		for (int i = 0; i < pages.size(); i++) {
			if (adapter.isViewFromObject(child, pages.valueAt(i))) {
				return pages.keyAt(i);
			}
		}
		return current;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int pageWidth = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = getPaddingLeft() + positionOf(child) * pageWidth;
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
		scrollTo(current * pageWidth, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop) {
				setCurrentItem(current + (dx < 0 ? 1 : -1));
			}
			dragging = false;
		}
		return true;
	}
}
