/*
 * A ScrollView with the same touch plumbing as the movable variant, but its isAtEdge always
 * returns false. As a result, handleTouchMove only tracks the last Y and never saves bounds or
 * shifts the child. hasMoved stays false, and ACTION_UP never calls resetPosition. In practice the
 * gestures behave like a plain ScrollView, except that interception is refused once a gesture's
 * summed horizontal motion exceeds its vertical motion.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class AbScrollView extends ScrollView {

	/**
	 * First child from onFinishInflate; null makes onTouchEvent defer straight to ScrollView.
	 */
	private View child;

	private float lastTouchY = -1.0f;

	/**
	 * Per-axis absolute motion since ACTION_DOWN, read only by onInterceptTouchEvent.
	 */
	private float verticalDistance, horizontalDistance;
	private float lastInterceptX, lastInterceptY;

	/**
	 * Stays empty here, because no edge move ever records bounds.
	 */
	private Rect originalRect = new Rect();

	public AbScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	// -1 marks that no previous touch position is known
	private boolean isUnset(float y) {
		return y == -1.0f;
	}
	
	public void resetPosition() {
		// Public, so outside callers can still run it; it animates from the current top to the
		// saved top and restores the saved layout.
		TranslateAnimation up = new TranslateAnimation(0, 0, child.getTop(),
				originalRect.top);
		up.setDuration(200);
		child.startAnimation(up);
		child.layout(originalRect.left, originalRect.top, originalRect.right,
				originalRect.bottom);
		originalRect.setEmpty();
	}

	
	public void handleTouchMove(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentY = event.getY();

			// Missing previous Y yields distance 0.
			float lastY = isUnset(lastTouchY) ? currentY : lastTouchY;
			int distance = (int) (lastY - currentY);

			lastTouchY = currentY;
			// Always false here, so the branch that records bounds and shifts the child is
			// skipped.
			if (isAtEdge()) {
				if (originalRect.isEmpty()) {
					originalRect.set(child.getLeft(), child.getTop(),
							child.getRight(), child.getBottom());
				}
				child.layout(child.getLeft(), child.getTop() - distance,
						child.getRight(), child.getBottom() - distance);
			}
			break;
		case MotionEvent.ACTION_UP:
			// False unless resetPosition's rect was filled some other way, so release normally
			// does nothing beyond clearing lastTouchY.
			if (hasMoved()) {
				resetPosition();
			}
			lastTouchY = -1.0f;
			break;
		}
	}
	
	public boolean hasMoved() {
		return !originalRect.isEmpty();
	}
	
	public boolean isAtEdge() {
        // A fixed false disables the edge drag; the child never leaves its laid-out position.
        return false;
	}

	@Override
	protected void onFinishInflate() {
		int childCount = getChildCount();
		if (childCount > 0) {
			child = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			verticalDistance = horizontalDistance = 0.0f;
			lastInterceptX = event.getX();
			lastInterceptY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = event.getX();
			float currentY = event.getY();

			// Absolute steps accumulate, e.g. (+4,+1) then (-4,+1) gives horizontal 8 and vertical
			// 2, so the move is not intercepted.
			horizontalDistance += Math.abs(currentX - lastInterceptX);
			verticalDistance += Math.abs(currentY - lastInterceptY);

			lastInterceptX = currentX;
			lastInterceptY = currentY;

			// More sideways than vertical travel hands the gesture to the children.
			if (horizontalDistance > verticalDistance) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (child == null) {
			return super.onTouchEvent(event);
		}
		// Runs before super so both see the same event.
		handleTouchMove(event);
		return super.onTouchEvent(event);
	}

	
}
