package com.jallario.gh;

/**
 * 自定义控件读取的属性组。下标就是数组里的位置，res/values/attrs.xml 里的
 * declare-styleable 按同样的顺序声明这些属性。
 */
public final class StyleableAttrs {
	private StyleableAttrs() {
	}

	/** WithTriAngleTextView：0 圆角半径，1 三角宽，2 三角高，3 颜色 */
	public static final int[] TriAngleStyleable = { R.attr.triRadius, R.attr.triangleWidth, R.attr.triangleHeight,
			R.attr.triangleColor };

	/** SeekBarPressure：0 最小值，1 最大值，2 最小间隔，3 宽，4 高 */
	public static final int[] SEEK_BAR_PRESSURE = { R.attr.minValue, R.attr.maxValue, R.attr.minGap,
			android.R.attr.layout_width, android.R.attr.layout_height };

	/**
	 * VelocimeterView：0-8 颜色（起、中、止、背景、文字、表盘、刻度、指针、指示），9 量程，10 单位，11 显示刻度文字
	 */
	public static final int[] VELOCIMETER_VIEW = { R.attr.colorStart, R.attr.colorMid, R.attr.colorEnd,
			R.attr.colorBackground, R.attr.velocimeterTextColor, R.attr.backgroundDrawerColor, R.attr.scaleColor,
			R.attr.needleColor, R.attr.indicatorColor, R.attr.maxRange, R.attr.unit, R.attr.showLabels };

	/** MonitorTasksCompletedView：0 半径，1 圆环宽，2 圆环颜色，3 边框颜色 */
	public static final int[] MonitorTasksCompletedView = { R.attr.tcRadius, R.attr.tcStrokeWidth,
			R.attr.tcCircleColor, R.attr.tcRingColor };

	/** SportTasksCompletedView：与 MonitorTasksCompletedView 相同 */
	public static final int[] SportTasksCompletedView = MonitorTasksCompletedView;

	/**
	 * 拉动刷新：0 内容背景，1 头部背景，2 头部文字颜色，3 副文字颜色，4 模式，5 显示指示，6-8 图标，
	 * 9 越界拉出，10-11 文字样式，12 动画样式，13 刷新时可滚动，14 列表内头尾
	 */
	public static final int[] PULL_TO_REFRESH = { R.attr.ptrRefreshableViewBackground, R.attr.ptrHeaderBackground,
			R.attr.ptrHeaderTextColor, R.attr.ptrHeaderSubTextColor, R.attr.ptrMode, R.attr.ptrShowIndicator,
			R.attr.ptrDrawable, R.attr.ptrDrawableStart, R.attr.ptrDrawableEnd, R.attr.ptrOverScroll,
			R.attr.ptrHeaderTextAppearance, R.attr.ptrSubHeaderTextAppearance, R.attr.ptrAnimationStyle,
			R.attr.ptrScrollingWhileRefreshingEnabled, R.attr.ptrListViewExtrasEnabled };
}
