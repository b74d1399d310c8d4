/*
 * Paints two horizontal divider lines with the wheel's dividerPaint, at the y values from
 * getDividerYs()[0] and [1], each spanning one sixth to five sixths of the width; alpha and color
 * filter are ignored.
 */
package com.jallario.chart.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

class WheelDividerDrawable extends Drawable {

	final WheelView wheel;

	WheelDividerDrawable(WheelView v) {
		this.wheel = v;
	}

	@Override
	public void draw(Canvas canvas) {
		// Integer math: a width of 600 draws from x 100 to x 500.
		canvas.drawLine(this.wheel.width * 1 / 6, this.wheel.getDividerYs()[0],
				this.wheel.width * 5 / 6, this.wheel.getDividerYs()[0], this.wheel.dividerPaint);
		canvas.drawLine(this.wheel.width * 1 / 6, this.wheel.getDividerYs()[1],
				this.wheel.width * 5 / 6, this.wheel.getDividerYs()[1], this.wheel.dividerPaint);
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
