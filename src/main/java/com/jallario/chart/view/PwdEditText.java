/*
 * Draws an EditText as six bordered cells with one filled dot per typed character, covering the
 * typed text itself. onTextChanged records the length for onDraw and invalidates, then reports the
 * text to textChangeListener on every change and to completeListener whenever the length is
 * exactly 6.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jallario.gh.R;

public class PwdEditText extends EditText {
	/**
	 * 输入的内容长度,默认0;
	 */
	private int textLength;
	private StringCallback completeListener;
	private ShareCallback textChangeListener;
	/**
	 * 每个数字所占用的单位格，xy是格子的左上角坐标
	 */
	private android.graphics.Rect cellRect;
	private Paint fillPaint;
	private Paint borderPaint;
	/**
	 * Gap in pixels between cells, subtracted before the width is split into six.
	 */
	private final int strokeMargin = 1;
	private final int dotRadius = 5;
	private int viewWidth;
	private int viewHeight;

	public void setOnCompleteListener(StringCallback completeListener) {
		this.completeListener = completeListener;
	}

	public void setOnTextChangeListener(ShareCallback callback) {
		this.textChangeListener = callback;
	}

	public PwdEditText(Context context, AttributeSet attr) {
		super(context, attr);
		fillPaint = new Paint();
		fillPaint.setColor(Color.BLACK);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setColor(getResources().getColor(R.color.lightgrey));
		borderPaint.setAntiAlias(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		// Painted after super.onDraw, so this white rectangle covers the text the EditText drew
		// and only the cells and dots stay visible.
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
		// 以每个数字一个格子，总共6个格子开始绘制边框
		int height = viewWidth - (6 - 1) * strokeMargin;
		// Example: width 605 gives (605 - 5) / 6 = 100 px cells at x 0, 101, 202 and so on; both
		// loops step by cellWidth + 1 to match strokeMargin.
		height = height / 6;
		// 表示当前格子的x坐标
		int cellX;
		int cellWidth = height;
		// 绘制边框
		for (int i = 0; i < 6; i++) {
			cellX = (cellWidth + 1) * i;
			// Each cell is inset 2 px from the top and bottom edges.
			cellRect = new android.graphics.Rect(cellX, 2,
					cellX + cellWidth, viewHeight - 2);
			canvas.drawRect(cellRect, borderPaint);
		}

		// 绘制圆圈
		for (int i = 0; i < textLength; i++) {
			// Dot i is centred in cell i, e.g. x 50, 151, 252 for 100 px cells.
			canvas.drawCircle(cellWidth / 2 + (cellWidth + 1) * i,
					viewHeight / 2, dotRadius, fillPaint);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start,
			int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		textLength = text.toString().length();
		invalidate();
		// Fires each time the length becomes exactly 6, so deleting a digit and typing it again
		// calls completeListener again.
		if (textLength == 6) {
			if (completeListener != null) {
				completeListener.onValue(text.toString());
			}
		}
		if (textChangeListener != null) {
			textChangeListener.onValue(text.toString());
		}
	}

}
