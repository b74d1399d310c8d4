/*
 * Draws a horizontal font-size slider with four ticks at 0, 33%, 66% and 100% of a line, text
 * labels over three of them, and a round knob, and reports the chosen tick as 0 to 3 through an
 * ApiCallback. onMeasure fixes the view size and lineLength and places the knob from fontSize.
 * onTouchEvent maps the touch x to the nearest tick and hands it to moveDot, which moves the knob,
 * redraws and notifies the listener. All drawing and touch math uses coordinates relative to the
 * start of the line, which sits 2 * padding from the left edge.
 */
package com.jallario.chart.view;

import com.jallario.gh.manager.ApiCallback;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jallario.gh.util.DensityUtil;

/**
 * 字体大小调节控件
 */
public class ChooseFontSizeView extends View {

	private static final String TAG = ChooseFontSizeView.class.getSimpleName();

	private int viewWidth = 0;
	private int viewHeight = 0;
	/**
	 * Ticks run from -tickHalfHeight to +tickHalfHeight around the line, so each tick is 10dp tall
	 * in all.
	 */
	private int tickHalfHeight = 0;
	/**
	 * Used both as the knob's inner radius and as a margin: the line starts at 2 * padding and
	 * lineLength is viewWidth - 4 * padding, leaving 2 * padding on each side.
	 */
	private int padding = 0;
	/**
	 * Stays 0 until the first onMeasure, so touches before layout all resolve against a
	 * zero-length line.
	 */
	private int lineLength = 0;
	/**
	 * Knob position in line-relative pixels; dotY is only ever set to 0, so the knob always sits
	 * on the line.
	 */
	private float dotX = 0;
	private float dotY = 0;
	private float smallTextSize = 0;
	private float normalTextSize = 0;
	private float unusedTextSize = 0;
	private float largeTextSize = 0;
	/**
	 * Tick index 0 to 3 for the initial knob position; it is read only in onMeasure.
	 */
	private int fontSize = 1;

	private Paint paint;

	private ApiCallback listener; // 回调值0 1 2 3 对应从小到大四档字号

	public ChooseFontSizeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Log.i(TAG, "ChooseFontSizeView 3");
		init();
	}

	public ChooseFontSizeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.i(TAG, "ChooseFontSizeView 2");
		init();
	}

	public ChooseFontSizeView(Context context) {
		super(context);
		Log.i(TAG, "ChooseFontSizeView 1");
		init();
	}

	/**
	 * Converts every dp size to pixels once; onDraw changes the shared paint's color and text size
	 * on each pass.
	 */
	private void init() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(DensityUtil.dpToPx(getContext(), 1));
		paint.setStyle(Paint.Style.FILL);

		tickHalfHeight = DensityUtil.dpToPx(getContext(), 5);
		padding = DensityUtil.dpToPx(getContext(), 10);
		smallTextSize = DensityUtil.dpToPx(getContext(), 12);
		normalTextSize = DensityUtil.dpToPx(getContext(), 16);
		unusedTextSize = DensityUtil.dpToPx(getContext(), 18);
		largeTextSize = DensityUtil.dpToPx(getContext(), 20);
	}

	// 圆点移到目标刻度处，并回调对应的字号档位
	private void moveDot(float x, float targetX) {
		// A touch that maps to the tick the knob is already on causes no redraw and no callback,
		// so a drag within one zone reports only once.
		if (targetX == this.dotX)
			return;
		else {
			this.dotX = targetX;
			this.dotY = 0;
			this.invalidate();
			// Finds the tick by exact float comparison, which matches because onTouchEvent passes
			// the same expressions; e.g. lineLength 520 gives ticks 0, 171.6, 343.2 and 520.
			int which = -1;
			if (this.dotX == 0) {
				which = 0;
			} else if (this.dotX == (float) lineLength * 0.33f) {
				which = 1;
			} else if (this.dotX == (float) lineLength * 0.66f) {
				which = 2;
			} else if (this.dotX == (float) lineLength) {
				which = 3;
			}
			if (this.listener != null && which != -1) {
				this.listener.onResponse(which, null);
			}
		}

	}

	/**
	 * Does not move or redraw the knob; the new index takes effect at the next onMeasure, and
	 * values outside 0 to 3 leave dotX unchanged there.
	 */
	public void setFontSize(int fontSize) {
		Log.i(TAG, "setfontsize");
		this.fontSize = fontSize;
	}

	public void setListener(ApiCallback listener) {
		this.listener = listener;
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i(TAG, TAG + "   onDraw");
		paint.setColor(Color.parseColor("#1996f0"));
		// Moves the origin to the line's start at 80% of the view height, so every coordinate
		// below is line-relative.
		canvas.translate(2 * padding, viewHeight * 0.8f);
		canvas.drawLine(0, 0, lineLength, 0, paint);
		canvas.drawLine(0, -tickHalfHeight, 0, tickHalfHeight, paint);
		canvas.drawLine((float) lineLength * 0.33f, -tickHalfHeight,
				(float) lineLength * 0.33f, tickHalfHeight, paint);
		canvas.drawLine((float) lineLength * .66f, -tickHalfHeight,
				(float) lineLength * .66f, tickHalfHeight, paint);
		canvas.drawLine(lineLength, -tickHalfHeight, lineLength, tickHalfHeight,
				paint);

		// Labels are shifted left by a per-label amount so they sit roughly centered over their
		// tick, and raised 10dp above the tick tops.
		float letterPaddingLeft = DensityUtil.dpToPx(getContext(), 6);
		float letterPaddingTop = DensityUtil.dpToPx(getContext(), 10);
		paint.setTextSize(smallTextSize);
		paint.setColor(Color.parseColor("#8b8b8b"));
		canvas.drawText("小", 0 - letterPaddingLeft, -tickHalfHeight
				- letterPaddingTop, paint);

		letterPaddingLeft = DensityUtil.dpToPx(getContext(), 15);
		paint.setTextSize(normalTextSize);
		canvas.drawText("标准", (float) lineLength * 0.33f - letterPaddingLeft,
				-tickHalfHeight - letterPaddingTop, paint);

		letterPaddingLeft = DensityUtil.dpToPx(getContext(), 10);
		paint.setTextSize(largeTextSize);
		canvas.drawText("大", lineLength - letterPaddingLeft, -tickHalfHeight
				- letterPaddingTop, paint);

		// 画圆点，内圆用背景色白色，外圆用灰色
		paint.setColor(Color.parseColor("#e7e7e7"));
		// A grey circle 1dp larger than the white one drawn next, leaving a 1dp grey ring around
		// the knob.
		canvas.drawCircle(dotX, dotY, padding
				+ DensityUtil.dpToPx(getContext(), 1), paint);

		paint.setColor(Color.WHITE);
		canvas.drawCircle(dotX, dotY, padding, paint);
	}

	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Log.i(TAG, TAG + "   onLayout");
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.i(TAG, TAG + "   onMeasure");

		// Only EXACTLY honors the given size; any other mode, including wrap_content, gets 300dp
		// wide and 60dp high.
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int size = MeasureSpec.getSize(widthMeasureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			viewWidth = size;
		} else {
			viewWidth = DensityUtil.dpToPx(getContext(), 300);
		}

		mode = MeasureSpec.getMode(heightMeasureSpec);
		size = MeasureSpec.getSize(heightMeasureSpec);
		if (mode == MeasureSpec.EXACTLY) {
			viewHeight = size;
		} else {
			viewHeight = DensityUtil.dpToPx(getContext(), 60);
		}

		// Example: viewWidth 600px with padding 20px gives lineLength 520, and fontSize 1 puts
		// dotX at 520 * 0.33 = 171.6.
		lineLength = viewWidth - padding * 4;
		switch (fontSize) {
		case 0:
			dotX = 0;
			break;
		case 1:
			dotX = lineLength * 0.33f;
			break;
		case 2:
			dotX = lineLength * 0.66f;
			break;
		case 3:
			dotX = lineLength;
			break;
		default:
			break;
		}
		Log.i(TAG, "fontSize= " + fontSize + "  dotX= " + dotX);
		setMeasuredDimension(viewWidth, viewHeight);
	}

	/**
	 * Every action, including down, move and up, falls into the default branch, and returning true
	 * keeps the rest of the gesture coming here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		default:
			// Subtracts the 2 * padding canvas shift so x is in the same line-relative space as
			// the ticks.
			float x = event.getX() - 2 * padding;
			event.getY();
			Log.i(TAG, TAG + "  event action= " + event.getAction());
			// Zone borders are the midpoints between ticks, at 0.165, 0.495 and 0.825 of
			// lineLength; with lineLength 520, x up to 85.8 picks tick 0, up to 257.4 tick 1,
			// below 429 tick 2, otherwise tick 3.
			if (x > -padding - 2 * padding && x <= (float) lineLength * 0.33f / 2.0f) {
				moveDot(x, 0);
			} else if (x > (float) lineLength * 0.33f / 2.0f
					&& x <= (float) lineLength * 0.33f + (float) lineLength
							* 0.33f / 2.0f) {
				moveDot(x, (float) lineLength * 0.33f);
			} else if (x > (float) lineLength * 0.33f + (float) lineLength
					* 0.33f / 2.0f
					&& x < (float) lineLength * 0.66f + (float) lineLength
							* 0.33f / 2.0f) {
				moveDot(x, (float) lineLength * 0.66f);
			} else {
				moveDot(x, lineLength);
			}
		}
		return true;

	}
}
