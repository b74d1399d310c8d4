/*
 * Turns gestures on a HistoryHorizontalList into list actions. Down and fling go to the list's
 * handleDown and handleFling. A scroll adds to scrollOffset under the list's lock and requests
 * layout. A confirmed single tap finds the child under the touch point and reports it to the click
 * and selection listeners.
 */
package com.jallario.chart.view;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HistoryGestureListener extends GestureDetector.SimpleOnGestureListener{

    final HistoryHorizontalList list;

    HistoryGestureListener(HistoryHorizontalList list) {
        super();
        this.list = list;
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onDown(android.view.MotionEvent)
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return list.handleDown(e);
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onFling(android.view.MotionEvent,
     *      android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return list.handleFling(e1, e2, velocityX, velocityY);
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onScroll(android.view.MotionEvent,
     *      android.view.MotionEvent, float, float)
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        synchronized (list) {
            // The cast truncates before doubling: distanceX 3.7 adds 6, and any distance between
            // -1 and 1 adds nothing.
            list.scrollOffset += (int) distanceX * 2;
        }
        list.requestLayout();
        // Returning false reports the scroll as unhandled to the caller of
        // GestureDetector.onTouchEvent, although the offset has already changed.
        return false;
    }

    /**
     * @see android.view.GestureDetector.SimpleOnGestureListener#onSingleTapConfirmed(android.view.MotionEvent)
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Rect viewRect = new Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            viewRect.set(left, top, right, bottom);
            // Child bounds are in the list's coordinates and the tap point is truncated to int.
            // Only the first child that contains it is reported.
            if (viewRect.contains((int) e.getX(), (int) e.getY())) {
                if (list.onItemClickListener != null) {
                    // The adapter position is firstPosition + 1 + child index. With firstPosition
                    // 4, the third child (i = 2) reports position 7 and that item's id.
                    list.onItemClickListener.onItemClick(list, child,
                            list.firstPosition + 1 + i, list.adapter.getItemId(list.firstPosition
                                    + 1 + i));
                }

                if (list.onItemSelectedListener != null) {
                    list.onItemSelectedListener.onItemSelected(list, child,
                            list.firstPosition + 1 + i, list.adapter.getItemId(list.firstPosition
                                    + 1 + i));
                }
                break;
            }

        }
        // The tap is consumed even when no child was hit.
        return true;
    }
}
