package com.jallario.gh.view.pulltorefreshview;

/**
 * Pull-to-refresh states.
 */
public enum State {
	/** The initial state, not pulled */
	RESET,
	/** Being pulled, not yet far enough to refresh on release */
	PULL_TO_REFRESH,
	/** Pulled far enough: release to refresh */
	RELEASE_TO_REFRESH,
	/** 正在刷新 */
	REFRESHING,
	/** A refresh started from code */
	MANUAL_REFRESHING,
	/** A fling overscrolled and part of the header shows */
	OVERSCROLLING
}
