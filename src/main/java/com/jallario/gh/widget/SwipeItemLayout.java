package com.jallario.gh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to show a menu (for example a delete button). The first child is
 * the row's content and fills the width; the second child is the menu, laid out just right of it.
 * Dragging left past half the menu's width opens it, anything less closes it again. The listener
 * hears when a drag starts, and when the row has come to rest open or closed (after the slide, not
 * during the call that started it, so a listener may close other rows from inside its callbacks).
 */
public class SwipeItemLayout extends ViewGroup {

	private final Scroller scroller;
	private final int touchSlop;
	private boolean swipeable = true;
	private SwipeItemListener swipeListener;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;
	/** Whether the row rests open; the listener is told when a slide ends in another state. */
	private boolean open;

	public SwipeItemLayout(Context context) {
		this(context, null);
	}

	public SwipeItemLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** A row that is not swipeable ignores drags; it is closed at once. */
	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
		if (!swipeable) {
			scroller.forceFinished(true);
			scrollTo(0, 0);
			open = false;
		}
	}

	public void setSwipeListener(SwipeItemListener swipeListener) {
		this.swipeListener = swipeListener;
	}

	/** Slides the menu out of sight. */
	public void close() {
		slideTo(0);
	}

	/** Slides the menu fully into sight. */
	public void open() {
		slideTo(menuWidth());
	}

	private int menuWidth() {
		return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
	}

	private void slideTo(int x) {
		scroller.forceFinished(true);
		scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
		postInvalidateOnAnimation();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			if (scroller.isFinished()) {
				settled();
			} else {
				postInvalidateOnAnimation();
			}
		}
	}

	/** Tells the listener when the row has come to rest in the other state. */
	private void settled() {
		boolean nowOpen = getScrollX() > 0;
		if (nowOpen == open) {
			return;
		}
		open = nowOpen;
		if (swipeListener != null) {
			if (open) {
				swipeListener.onSwipeOpened(this);
			} else {
				swipeListener.onSwipeClosed(this);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		View content = getChildAt(0);
		measureChild(content, widthMeasureSpec, heightMeasureSpec);
		int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
		int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		if (getChildCount() > 1) {
			View menu = getChildAt(1);
			menu.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		if (getChildCount() > 0) {
			getChildAt(0).layout(0, 0, width, height);
		}
		if (getChildCount() > 1) {
			View menu = getChildAt(1);
			menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeable) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			if (!dragging && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
				startDrag(ev.getX());
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	private void startDrag(float x) {
		dragging = true;
		lastX = x;
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (swipeListener != null) {
			swipeListener.onSwipeStarted(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeable) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				float dx = Math.abs(ev.getX() - downX);
				if (dx <= touchSlop || dx <= Math.abs(ev.getY() - downY)) {
					return true;
				}
				startDrag(ev.getX());
			}
			scroller.forceFinished(true);
			int x = (int) (getScrollX() + lastX - ev.getX());
			scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				if (getScrollX() > menuWidth() / 2) {
					open();
				} else {
					close();
				}
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
				performClick();
			}
			return true;
		default:
			return true;
		}
	}
}
