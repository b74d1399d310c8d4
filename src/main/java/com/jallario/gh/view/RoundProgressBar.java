package com.jallario.gh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jallario.gh.R;

/**
 * 圆形进度条：灰色圆环上按进度画出彩色圆弧（STROKE）或扇形（FILL），圆心显示百分比。
 * 属性取自 RoundProgressBar 样式集，缺省为最大值 100、文字 40px、环宽 12px。
 */
public class RoundProgressBar extends View {
	public static final int STROKE = 0;
	public static final int FILL = 1;

	private Paint paint = new Paint();
	/**
	 * 圆环的颜色
	 */
	private int roundColor;
	/**
	 * 进度的颜色
	 */
	private int roundProgressColor;
	/**
	 * 中间百分比文字的颜色
	 */
	private int textColor;
	private float textSize;
	/**
	 * 圆环的宽度
	 */
	private float roundWidth;
	private int max;
	private int progress;
	private boolean textIsDisplayable;
	private int style;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
		roundProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor,
				Color.parseColor("#74c3fb"));
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.parseColor("#74c3fb"));
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 40);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 12);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, STROKE);
		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centre = Math.min(getWidth(), getHeight()) / 2f;
		float radius = centre - roundWidth / 2;
		if (radius <= 0) {
			return;
		}
		// 底部圆环
		paint.setColor(roundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
		paint.setAntiAlias(true);
		canvas.drawCircle(centre, centre, radius, paint);

		// 百分比文字
		int percent = (int) (((float) progress / max) * 100);
		if (textIsDisplayable && style == STROKE) {
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setStyle(Paint.Style.FILL);
			String text = percent + "%";
			float textWidth = paint.measureText(text);
			canvas.drawText(text, centre - textWidth / 2, centre + textSize / 2, paint);
		}

		// 进度圆弧，从 12 点方向顺时针
		paint.setStrokeWidth(roundWidth);
		paint.setColor(roundProgressColor);
		RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
		float sweep = 360f * progress / max;
		if (style == FILL) {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0) {
				canvas.drawArc(oval, -90, sweep, true, paint);
			}
		} else {
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, sweep, false, paint);
		}
	}

	/**
	 * 设置进度，超过最大值按最大值；可在非 UI 线程调用
	 */
	public synchronized void setProgress(int progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		if (progress > max) {
			progress = max;
		}
		this.progress = progress;
		postInvalidate();
	}
}
