package com.jallario.gh.view.pulltorefreshview;

/**
 * Which ends can be pulled to refresh.
 */
public enum PullMode {
	/** Can't be pulled */
	DISABLED(0x0),
	/** Pull down only (from the top) */
	PULL_FROM_START(0x1),
	/** Pull up only (from the bottom) */
	PULL_FROM_END(0x2),
	/** Both ends */
	BOTH(0x3),
	/** Refresh only from code */
	MANUAL_REFRESH_ONLY(0x4);

	private final int intValue;

	PullMode(int intValue) {
		this.intValue = intValue;
	}

	static PullMode getDefault() {
		return PULL_FROM_START;
	}

	/**
	 * Turns the value of the layout attribute ptrMode into the enum; an unknown value gets the default.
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
