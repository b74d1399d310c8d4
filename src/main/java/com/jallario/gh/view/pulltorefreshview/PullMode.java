package com.jallario.gh.view.pulltorefreshview;

/**
 * 可以从哪一端拉动刷新。
 */
public enum PullMode {
	/** 不能拉动 */
	DISABLED(0x0),
	/** 只能下拉（从顶端） */
	PULL_FROM_START(0x1),
	/** 只能上拉（从底端） */
	PULL_FROM_END(0x2),
	/** 两端都可以 */
	BOTH(0x3),
	/** 只能由代码触发刷新 */
	MANUAL_REFRESH_ONLY(0x4);

	private final int intValue;

	PullMode(int intValue) {
		this.intValue = intValue;
	}

	static PullMode getDefault() {
		return PULL_FROM_START;
	}

	/**
	 * 布局属性 ptrMode 的值换成枚举，未知的值按默认处理。
	 */
	static PullMode mapIntToValue(int modeInt) {
		for (PullMode value : PullMode.values()) {
			if (modeInt == value.intValue) {
				return value;
			}
		}
		return getDefault();
	}

	boolean permitsPullToRefresh() {
		return !(this == DISABLED || this == MANUAL_REFRESH_ONLY);
	}

	public boolean showHeaderLoadingLayout() {
		return this == PULL_FROM_START || this == BOTH;
	}

	public boolean showFooterLoadingLayout() {
		return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
	}
}
