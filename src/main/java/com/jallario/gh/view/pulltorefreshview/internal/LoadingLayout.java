package com.jallario.gh.view.pulltorefreshview.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallario.gh.view.pulltorefreshview.Orientation;
import com.jallario.gh.view.pulltorefreshview.PullMode;

/**
 * The pull-down refresh header (or the pull-up load footer): arrow, spinner, prompt text and "last updated" text.
 * The header's content sits on its bottom edge, the footer's on its top edge; how much shows depends on how far it is pulled.
 */
public class LoadingLayout extends FrameLayout {
	private final LinearLayout innerLayout;
	private final TextView arrowView;
	private final ProgressBar progressBar;
	private final TextView headerText;
	private final TextView subHeaderText;
	private final PullMode mode;
	private final Orientation scrollDirection;
	private final boolean flip;
	private final CharSequence pullLabel;
	private final CharSequence refreshingLabel;
	private final CharSequence releaseLabel;

	public LoadingLayout(Context context, PullMode mode, Orientation scrollDirection, boolean flip, TypedArray attrs) {
		super(context);
		this.mode = mode;
		this.scrollDirection = scrollDirection;
		this.flip = flip;
		float density = context.getResources().getDisplayMetrics().density;
		innerLayout = new LinearLayout(context);
		innerLayout.setOrientation(LinearLayout.HORIZONTAL);
		innerLayout.setGravity(Gravity.CENTER);
		int pad = (int) (10 * density);
		innerLayout.setPadding(pad, pad, pad, pad);

		FrameLayout indicator = new FrameLayout(context);
		arrowView = new TextView(context);
		arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		arrowView.setGravity(Gravity.CENTER);
		indicator.addView(arrowView, new FrameLayout.LayoutParams((int) (30 * density), (int) (30 * density), Gravity.CENTER));
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		indicator.addView(progressBar, new FrameLayout.LayoutParams((int) (24 * density), (int) (24 * density), Gravity.CENTER));
		innerLayout.addView(indicator);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		headerText = new TextView(context);
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		subHeaderText = new TextView(context);
		subHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		subHeaderText.setVisibility(View.GONE);
		texts.addView(headerText);
		texts.addView(subHeaderText);
		LinearLayout.LayoutParams textsLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textsLp.leftMargin = pad;
		innerLayout.addView(texts, textsLp);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// the header's content on the bottom edge, the footer's on the top edge
		if (mode == PullMode.PULL_FROM_END) {
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.TOP | Gravity.CENTER_HORIZONTAL
					: Gravity.LEFT | Gravity.CENTER_VERTICAL;
			pullLabel = "上拉加载更多";
			refreshingLabel = "正在加载...";
			releaseLabel = "松开加载更多";
		} else {
			lp.gravity = scrollDirection == Orientation.VERTICAL ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
					: Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			pullLabel = "下拉刷新";
			refreshingLabel = "正在刷新...";
			releaseLabel = "松开刷新";
		}
		addView(innerLayout, lp);

		int textColor = Color.rgb(0x66, 0x66, 0x66);
		if (attrs != null) {
			// 1 header background, 2 text colour, 3 sub-text colour
			if (attrs.hasValue(1)) {
				Drawable background = attrs.getDrawable(1);
				if (background != null) {
					setBackground(background);
				}
			}
			textColor = attrs.getColor(2, textColor);
			subHeaderText.setTextColor(attrs.getColor(3, textColor));
		} else {
			subHeaderText.setTextColor(textColor);
		}
		headerText.setTextColor(textColor);
		arrowView.setTextColor(textColor);
		reset();
	}

	/**
	 * The height of the content that shows (the width when horizontal).
	 */
	public final int getContentSize() {
		if (scrollDirection == Orientation.HORIZONTAL) {
			if (innerLayout.getWidth() == 0) {
				innerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				return innerLayout.getMeasuredWidth();
			}
			return innerLayout.getWidth();
		}
		if (innerLayout.getHeight() == 0) {
			innerLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			return innerLayout.getMeasuredHeight();
		}
		return innerLayout.getHeight();
	}

	public final void setHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.height = height;
			requestLayout();
		}
	}

	public final void setWidth(int width) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null) {
			lp.width = width;
			requestLayout();
		}
	}

	/**
	 * Hides all content (keeping its space).
	 */
	public final void hideAllViews() {
		if (innerLayout.getVisibility() == View.VISIBLE) {
			innerLayout.setVisibility(View.INVISIBLE);
		}
	}

	public final void showInvisibleViews() {
		if (innerLayout.getVisibility() == View.INVISIBLE) {
			innerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The pull ratio scaleOfLayout (1 means all content just shows); in the flip style the arrow turns with it.
	 */
	public final void onPull(float scaleOfLayout) {
		if (flip) {
			arrowView.setRotation(scaleOfLayout >= 1f ? 180f : 0f);
		} else {
			arrowView.setRotation(Math.min(scaleOfLayout, 1f) * 180f);
		}
	}

	public final void pullToRefresh() {
		headerText.setText(pullLabel);
		arrowView.setRotation(0f);
	}

	public final void releaseToRefresh() {
		headerText.setText(releaseLabel);
		arrowView.setRotation(180f);
	}

	public final void refreshing() {
		headerText.setText(refreshingLabel);
		arrowView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
	}

	public final void reset() {
		headerText.setText(pullLabel);
		arrowView.setText(mode == PullMode.PULL_FROM_END ? "↑" : "↓");
		arrowView.setRotation(0f);
		arrowView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		if (TextUtils.isEmpty(label)) {
			subHeaderText.setVisibility(View.GONE);
		} else {
			subHeaderText.setText(label);
			subHeaderText.setVisibility(View.VISIBLE);
		}
	}
}
