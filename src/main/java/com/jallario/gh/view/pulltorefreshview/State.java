package com.jallario.gh.view.pulltorefreshview;

/**
 * 拉动刷新的状态。
 */
public enum State {
	/** 初始状态，没有拉动 */
	RESET,
	/** 正在拉，还没到松手刷新的距离 */
	PULL_TO_REFRESH,
	/** 拉够了，松手就刷新 */
	RELEASE_TO_REFRESH,
	/** 正在刷新 */
	REFRESHING,
	/** 由代码触发的刷新 */
	MANUAL_REFRESHING,
	/** 快速滑动越界，显示了一部分头部 */
	OVERSCROLLING
}
