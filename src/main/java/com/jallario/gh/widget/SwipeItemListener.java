package com.jallario.gh.widget;

/**
 * Told when a SwipeItemLayout starts to be dragged, and when it has come to rest open (its menu
 * showing) or closed.
 */
public interface SwipeItemListener {

	void onSwipeStarted(SwipeItemLayout layout);

	void onSwipeOpened(SwipeItemLayout layout);

	void onSwipeClosed(SwipeItemLayout layout);
}
