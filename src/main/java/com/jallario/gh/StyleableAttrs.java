package com.jallario.gh;

/**
 * The attribute sets that the custom widgets read. Each index is the position in the array; the
 * declare-styleable entries in res/values/attrs.xml declare these attributes in the same order.
 * obtainStyledAttributes needs each array in ascending id order.
 */
public final class StyleableAttrs {
	private StyleableAttrs() {
	}

	/** WithTriAngleTextView: 0 corner radius, 1 triangle width, 2 triangle height, 3 colour */
	public static final int[] TriAngleStyleable = { R.attr.triRadius, R.attr.triangleWidth, R.attr.triangleHeight,
			R.attr.triangleColor };

	/** SeekBarPressure: 0 width, 1 height, 2 minimum, 3 maximum, 4 minimum gap (ids ascending, the framework's first) */
	public static final int[] SEEK_BAR_PRESSURE = { android.R.attr.layout_width, android.R.attr.layout_height,
			R.attr.minValue, R.attr.maxValue, R.attr.minGap };

	/**
	 * VelocimeterView: 0-8 colours (start, middle, end, background, text, dial, scale, needle, indicator), 9 range, 10 unit, 11 show scale text
	 */
	public static final int[] VELOCIMETER_VIEW = { R.attr.colorStart, R.attr.colorMid, R.attr.colorEnd,
			R.attr.colorBackground, R.attr.velocimeterTextColor, R.attr.backgroundDrawerColor, R.attr.scaleColor,
			R.attr.needleColor, R.attr.indicatorColor, R.attr.maxRange, R.attr.unit, R.attr.showLabels };

	/** MonitorTasksCompletedView: 0 radius, 1 ring width, 2 ring colour, 3 border colour */
	public static final int[] MonitorTasksCompletedView = { R.attr.tcRadius, R.attr.tcStrokeWidth,
			R.attr.tcCircleColor, R.attr.tcRingColor };

	/** SportTasksCompletedView: the same as MonitorTasksCompletedView */
	public static final int[] SportTasksCompletedView = MonitorTasksCompletedView;

	/**
	 * Pull to refresh: 0 content background, 1 header background, 2 header text colour, 3 sub-text colour, 4 mode, 5 show indicator, 6-8 icons,
	 * 9 overscroll, 10-11 text styles, 12 animation style, 13 scrolling while refreshing, 14 header and footer inside the list
	 */
	public static final int[] PULL_TO_REFRESH = { R.attr.ptrRefreshableViewBackground, R.attr.ptrHeaderBackground,
			R.attr.ptrHeaderTextColor, R.attr.ptrHeaderSubTextColor, R.attr.ptrMode, R.attr.ptrShowIndicator,
			R.attr.ptrDrawable, R.attr.ptrDrawableStart, R.attr.ptrDrawableEnd, R.attr.ptrOverScroll,
			R.attr.ptrHeaderTextAppearance, R.attr.ptrSubHeaderTextAppearance, R.attr.ptrAnimationStyle,
			R.attr.ptrScrollingWhileRefreshingEnabled, R.attr.ptrListViewExtrasEnabled };
}
