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
 * 下拉刷新的头部（或上拉加载的底部）：箭头、转圈、提示文字和“最近更新”文字。
 * 头部的内容贴在底边，底部的内容贴在顶边，露出多少取决于拉了多远。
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
		// 头部内容贴底边，底部内容贴顶边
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
			// 1 头部背景，2 文字颜色，3 副文字颜色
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
	 * 显示出来的内容高度（横向时为宽度）。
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
	 * 内容全部隐藏（占位不变）。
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
	 * 拉动比例 scaleOfLayout（1 表示刚好露出全部内容），翻转样式下箭头跟着转。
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
