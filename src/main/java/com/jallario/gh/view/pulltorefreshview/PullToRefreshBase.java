package com.jallario.gh.view.pulltorefreshview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jallario.gh.StyleableAttrs;
import com.jallario.gh.view.pulltorefreshview.internal.LoadingLayout;

/**
 * Pull-to-refresh container: a loading layout above and below (or left and right), the refreshable view in between.
 * Pulling on once the refreshable view is at the top (bottom) shows the loading layout; let go after pulling far enough and the refresh starts;
 * onRefreshComplete takes it back after the refresh. Child views written inside it in a layout go into the refreshable view.
 */
public abstract class PullToRefreshBase extends LinearLayout {
	static final float FRICTION = 2.0f;
	static final int SMOOTH_SCROLL_DURATION_MS = 200;

	private int touchSlop;
	private float lastMotionX, lastMotionY;
	private float initialMotionX, initialMotionY;
	private boolean isBeingDragged = false;
	private State state = State.RESET;
	private PullMode mode = PullMode.getDefault();
	private PullMode currentMode;
	protected View refreshableView;
	private FrameLayout refreshableViewWrapper;
	private boolean showViewWhileRefreshing = true;
	private boolean scrollingWhileRefreshingEnabled = false;
	private boolean filterTouchEvents = true;
	private boolean overScrollEnabled = true;
	private boolean layoutVisibilityChangesEnabled = true;
	private AnimationStyle loadingAnimationStyle = AnimationStyle.getDefault();
	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private OnRefreshListener onRefreshListener;
	private SmoothScrollRunnable currentSmoothScrollRunnable;
	private LoadingLayoutProxy loadingLayoutProxy;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, PullMode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, PullMode mode, AnimationStyle animStyle) {
		super(context);
		this.mode = mode;
		loadingAnimationStyle = animStyle;
		init(context, null);
	}

	/**
	 * Child views written inside this in a layout go into the refreshable view.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
		}
	}

	private void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	private void init(Context context, AttributeSet attrs) {
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			setOrientation(LinearLayout.HORIZONTAL);
		} else {
			setOrientation(LinearLayout.VERTICAL);
		}
		setGravity(Gravity.CENTER);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.PULL_TO_REFRESH);
		// 4 ptrMode，12 ptrAnimationStyle
		if (a.hasValue(4)) {
			mode = PullMode.mapIntToValue(a.getInteger(4, 0));
		}
		if (a.hasValue(12)) {
			loadingAnimationStyle = AnimationStyle.mapIntToValue(a.getInteger(12, 0));
		}
		refreshableView = createRefreshableView(context, attrs);
		refreshableViewWrapper = new FrameLayout(context);
		refreshableViewWrapper.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addViewInternal(refreshableViewWrapper, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		headerLayout = createLoadingLayout(context, PullMode.PULL_FROM_START, a);
		footerLayout = createLoadingLayout(context, PullMode.PULL_FROM_END, a);

		// 0 the refreshable view's background, 9 show the header on overscroll, 13 scrolling while refreshing
		if (a.hasValue(0)) {
			Drawable background = a.getDrawable(0);
			if (background != null) {
				refreshableView.setBackground(background);
			}
		}
		if (a.hasValue(9)) {
			overScrollEnabled = a.getBoolean(9, true);
		}
		if (a.hasValue(13)) {
			scrollingWhileRefreshingEnabled = a.getBoolean(13, false);
		}
		handleStyledAttributes(a);
		a.recycle();
		updateUIForMode();
	}

	/**
	 * Subclasses read their own layout attributes.
	 */
	protected void handleStyledAttributes(TypedArray attrs) {
	}

	protected abstract View createRefreshableView(Context context, AttributeSet attrs);

	public abstract Orientation getScrollOrientation();

	/**
	 * The refreshable view is at the top (left end): pulling down may start.
	 */
	protected abstract boolean isReadyForPullStart();

	/**
	 * The refreshable view is at the bottom (right end): pulling up may start.
	 */
	protected abstract boolean isReadyForPullEnd();

	protected LoadingLayout createLoadingLayout(Context context, PullMode mode, TypedArray attrs) {
		LoadingLayout layout = loadingAnimationStyle.createLoadingLayout(context, mode, getScrollOrientation(), attrs);
		layout.setVisibility(View.INVISIBLE);
		return layout;
	}

	protected LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart && mode.showHeaderLoadingLayout()) {
			proxy.addLayout(headerLayout);
		}
		if (includeEnd && mode.showFooterLoadingLayout()) {
			proxy.addLayout(footerLayout);
		}
		return proxy;
	}

	public final LoadingLayoutProxy getLoadingLayoutProxy() {
		if (loadingLayoutProxy == null) {
			loadingLayoutProxy = createLoadingLayoutProxy(true, true);
		}
		return loadingLayoutProxy;
	}

	public final View getRefreshableView() {
		return refreshableView;
	}

	public final PullMode getMode() {
		return mode;
	}

	public final PullMode getCurrentMode() {
		return currentMode;
	}

	public final State getState() {
		return state;
	}

	public final void setMode(PullMode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			loadingLayoutProxy = null;
			updateUIForMode();
		}
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
	}

	public final boolean isShowViewWhileRefreshing() {
		return showViewWhileRefreshing;
	}

	public final boolean isPullToRefreshOverScrollEnabled() {
		return overScrollEnabled;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
		scrollingWhileRefreshingEnabled = allowScrollingWhileRefreshing;
	}

	/**
	 * The refresh (load) is done: take the header back.
	 */
	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET);
		}
	}

	protected final LoadingLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final LoadingLayout getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderSize() {
		return headerLayout.getContentSize();
	}

	protected final int getFooterSize() {
		return footerLayout.getContentSize();
	}

	/**
	 * After this setHeaderScroll no longer changes the loading layouts' visibility, until the next onReset.
	 */
	protected final void disableLoadingLayoutVisibilityChanges() {
		layoutVisibilityChangesEnabled = false;
	}

	final void setState(State state, boolean... params) {
		this.state = state;
		switch (state) {
		case RESET:
			onReset();
			break;
		case PULL_TO_REFRESH:
			onPullToRefresh();
			break;
		case RELEASE_TO_REFRESH:
			onReleaseToRefresh();
			break;
		case REFRESHING:
		case MANUAL_REFRESHING:
			onRefreshing(params.length > 0 && params[0]);
			break;
		case OVERSCROLLING:
			break;
		}
	}

	protected void onPullToRefresh() {
		if (currentMode == PullMode.PULL_FROM_END) {
			footerLayout.pullToRefresh();
		} else if (currentMode == PullMode.PULL_FROM_START) {
			headerLayout.pullToRefresh();
		}
	}

	protected void onReleaseToRefresh() {
		if (currentMode == PullMode.PULL_FROM_END) {
			footerLayout.releaseToRefresh();
		} else if (currentMode == PullMode.PULL_FROM_START) {
			headerLayout.releaseToRefresh();
		}
	}

	/**
	 * Starts refreshing: the loading layout spins, with doScroll it scrolls to show the loading layout, then the listener is told.
	 */
	protected void onRefreshing(boolean doScroll) {
		if (mode.showHeaderLoadingLayout()) {
			headerLayout.refreshing();
		}
		if (mode.showFooterLoadingLayout()) {
			footerLayout.refreshing();
		}
		if (doScroll) {
			if (showViewWhileRefreshing) {
				if (currentMode == PullMode.PULL_FROM_END || currentMode == PullMode.MANUAL_REFRESH_ONLY) {
					smoothScrollTo(getFooterSize());
				} else {
					smoothScrollTo(-getHeaderSize());
				}
			} else {
				smoothScrollTo(0);
			}
		}
		callRefreshListener();
	}

	/**
	 * Back to the initial state: the loading layout is reset and taken back.
	 */
	protected void onReset() {
		isBeingDragged = false;
		layoutVisibilityChangesEnabled = true;
		headerLayout.reset();
		footerLayout.reset();
		smoothScrollTo(0);
	}

	private void callRefreshListener() {
		if (onRefreshListener == null) {
			return;
		}
		if (currentMode == PullMode.PULL_FROM_END || currentMode == PullMode.MANUAL_REFRESH_ONLY) {
			onRefreshListener.onLoadMore(this);
			onRefreshListener.onPullUpToRefresh(this);
		} else {
			onRefreshListener.onRefresh(this);
			onRefreshListener.onPullDownToRefresh(this);
		}
	}

	private boolean isReadyForPull() {
		switch (mode) {
		case PULL_FROM_START:
			return isReadyForPullStart();
		case PULL_FROM_END:
			return isReadyForPullEnd();
		case BOTH:
			return isReadyForPullEnd() || isReadyForPullStart();
		default:
			return false;
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		final int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
				return true;
			}
			if (isReadyForPull()) {
				final float y = event.getY(), x = event.getX();
				final float diff, oppositeDiff, absDiff;
				if (getScrollOrientation() == Orientation.HORIZONTAL) {
					diff = x - lastMotionX;
					oppositeDiff = y - lastMotionY;
				} else {
					diff = y - lastMotionY;
					oppositeDiff = x - lastMotionX;
				}
				absDiff = Math.abs(diff);
				if (absDiff > touchSlop && (!filterTouchEvents || absDiff > Math.abs(oppositeDiff))) {
					if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
						lastMotionY = y;
						lastMotionX = x;
						isBeingDragged = true;
						if (mode == PullMode.BOTH) {
							currentMode = PullMode.PULL_FROM_START;
						}
					} else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
						lastMotionY = y;
						lastMotionX = x;
						isBeingDragged = true;
						if (mode == PullMode.BOTH) {
							currentMode = PullMode.PULL_FROM_END;
						}
					}
				}
			}
			break;
		}
		case MotionEvent.ACTION_DOWN: {
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = initialMotionX = event.getX();
				isBeingDragged = false;
			}
			break;
		}
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPullToRefresh()) {
			return false;
		}
		if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (isBeingDragged) {
				lastMotionY = event.getY();
				lastMotionX = event.getX();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				lastMotionY = initialMotionY = event.getY();
				lastMotionX = initialMotionX = event.getX();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				if (state == State.RELEASE_TO_REFRESH && onRefreshListener != null) {
					setState(State.REFRESHING, true);
					return true;
				}
				if (isRefreshing()) {
					smoothScrollTo(0);
					return true;
				}
				setState(State.RESET);
				return true;
			}
			break;
		}
		return false;
	}

	/**
	 * Moves by the finger's distance (divided by the friction) and updates the pull state.
	 */
	private void pullEvent() {
		final int newScrollValue;
		final int itemDimension;
		final float initialMotionValue, lastMotionValue;
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			initialMotionValue = initialMotionX;
			lastMotionValue = lastMotionX;
		} else {
			initialMotionValue = initialMotionY;
			lastMotionValue = lastMotionY;
		}
		if (currentMode == PullMode.PULL_FROM_END) {
			newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / FRICTION);
			itemDimension = getFooterSize();
		} else {
			newScrollValue = Math.round(Math.min(initialMotionValue - lastMotionValue, 0) / FRICTION);
			itemDimension = getHeaderSize();
		}
		setHeaderScroll(newScrollValue);
		if (newScrollValue != 0 && !isRefreshing()) {
			float scale = Math.abs(newScrollValue) / (float) Math.max(itemDimension, 1);
			if (currentMode == PullMode.PULL_FROM_END) {
				footerLayout.onPull(scale);
			} else {
				headerLayout.onPull(scale);
			}
			if (state != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
				setState(State.PULL_TO_REFRESH);
			} else if (state == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
				setState(State.RELEASE_TO_REFRESH);
			}
		}
	}

	private int getMaximumPullScroll() {
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			return Math.round(getWidth() / FRICTION);
		}
		return Math.round(getHeight() / FRICTION);
	}

	/**
	 * Moves to value (negative shows the header, positive the footer).
	 */
	protected final void setHeaderScroll(int value) {
		final int maximumPullScroll = getMaximumPullScroll();
		value = Math.min(maximumPullScroll, Math.max(-maximumPullScroll, value));
		if (layoutVisibilityChangesEnabled) {
			if (value < 0) {
				headerLayout.setVisibility(View.VISIBLE);
			} else if (value > 0) {
				footerLayout.setVisibility(View.VISIBLE);
			} else {
				headerLayout.setVisibility(View.INVISIBLE);
				footerLayout.setVisibility(View.INVISIBLE);
			}
		}
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			scrollTo(value, 0);
		} else {
			scrollTo(0, value);
		}
	}

	/**
	 * Moves smoothly to scrollValue.
	 */
	protected final void smoothScrollTo(int scrollValue) {
		if (currentSmoothScrollRunnable != null) {
			currentSmoothScrollRunnable.stop();
		}
		final int oldScrollValue = getScrollOrientation() == Orientation.HORIZONTAL ? getScrollX() : getScrollY();
		if (oldScrollValue != scrollValue) {
			currentSmoothScrollRunnable = new SmoothScrollRunnable(this, oldScrollValue, scrollValue,
					SMOOTH_SCROLL_DURATION_MS);
			post(currentSmoothScrollRunnable);
		}
	}

	/**
	 * Adds (or removes) the header and the footer by the mode.
	 */
	protected void updateUIForMode() {
		final LinearLayout.LayoutParams lp = getLoadingLayoutLayoutParams();
		if (this == headerLayout.getParent()) {
			removeView(headerLayout);
		}
		if (mode.showHeaderLoadingLayout()) {
			addViewInternal(headerLayout, 0, lp);
		}
		if (this == footerLayout.getParent()) {
			removeView(footerLayout);
		}
		if (mode.showFooterLoadingLayout()) {
			addViewInternal(footerLayout, -1, lp);
		}
		refreshLoadingViewsSize();
		currentMode = (mode != PullMode.BOTH) ? mode : PullMode.PULL_FROM_START;
	}

	private LinearLayout.LayoutParams getLoadingLayoutLayoutParams() {
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Each loading layout takes the maximum pull distance and hides outside the visible area by a negative padding.
	 */
	private void refreshLoadingViewsSize() {
		final int maximumPullScroll = (int) (getMaximumPullScroll() * 1.2f);
		int pLeft = getPaddingLeft();
		int pTop = getPaddingTop();
		int pRight = getPaddingRight();
		int pBottom = getPaddingBottom();
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			if (mode.showHeaderLoadingLayout()) {
				headerLayout.setWidth(maximumPullScroll);
				pLeft = -maximumPullScroll;
			} else {
				pLeft = 0;
			}
			if (mode.showFooterLoadingLayout()) {
				footerLayout.setWidth(maximumPullScroll);
				pRight = -maximumPullScroll;
			} else {
				pRight = 0;
			}
		} else {
			if (mode.showHeaderLoadingLayout()) {
				headerLayout.setHeight(maximumPullScroll);
				pTop = -maximumPullScroll;
			} else {
				pTop = 0;
			}
			if (mode.showFooterLoadingLayout()) {
				footerLayout.setHeight(maximumPullScroll);
				pBottom = -maximumPullScroll;
			} else {
				pBottom = 0;
			}
		}
		setPadding(pLeft, pTop, pRight, pBottom);
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		refreshLoadingViewsSize();
		// the refreshable view fills the whole widget
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) refreshableViewWrapper.getLayoutParams();
		if (getScrollOrientation() == Orientation.HORIZONTAL) {
			if (lp.width != w) {
				lp.width = w;
				refreshableViewWrapper.requestLayout();
			}
		} else {
			if (lp.height != h) {
				lp.height = h;
				refreshableViewWrapper.requestLayout();
			}
		}
		post(new RequestLayoutRunnable(this));
	}
}
