/*
 * Draws four pie wedges in one circle centered in the view, one per quarter: blue from 0 degrees,
 * green from 90, gray from 180 and yellow from 270, clockwise from the 3 o'clock direction as
 * Android measures arcs. Each wedge fills its ratio of 90 degrees, so a ratio of 1 fills its
 * quarter completely. setRatios stores all four values and triggers a redraw.
 */
package com.jallario.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("DrawAllocation")
public class CompassView extends View {
	private float blueRatio;
	private float greenRatio;
	private float grayRatio;
	private float yellowRatio;
	private int centerX;
	private int centerY;

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CompassView(Context context) {
		super(context);

	}

	/**
	 * Sets each quadrant's share of its 90 degrees and redraws.
	 */
	public void setRatios(float blueRatio, float greenRatio, float grayRatio, float yellowRatio) {
		this.blueRatio = blueRatio;
		this.greenRatio = greenRatio;
		this.grayRatio = grayRatio;
		this.yellowRatio = yellowRatio;
		invalidate();
	}

	/**
	 * Center and paints are recomputed on every draw, so a size change needs no extra handling.
	 */
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		centerX = this.getWidth() / 2;
		centerY = this.getHeight() / 2;
		// Radius comes from the height only, leaving 5px above and below; e.g. height 210 gives a
		// radius of 100, so a view narrower than its height clips the circle.
		int ray = (this.getHeight() - 10) / 2;
		Paint clearPaint = new Paint();
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLUE);
		RectF rect = new RectF();
		rect.left = centerX - ray;
		rect.top = centerY - ray;
		rect.right = centerX - ray + ray * 2;
		rect.bottom = centerY - ray + ray * 2;
		// Ratios above 1 are capped at 1, and the sweep is truncated to whole degrees; e.g. 0.5
		// gives 45 and 0.999 gives 89.
		c.drawArc(rect, 0, (int) (90 * (blueRatio > 1 ? 1 : blueRatio)), true,
				paint);
		paint.setColor(Color.GREEN);
		c.drawArc(rect, 90,
				(int) (90 * (greenRatio > 1 ? 1 : greenRatio)), true, paint);
		paint.setColor(Color.GRAY);
		c.drawArc(rect, 180,
				(int) (90 * (grayRatio > 1 ? 1 : grayRatio)), true, paint);
		paint.setColor(Color.YELLOW);
		c.drawArc(rect, 270,
				(int) (90 * (yellowRatio > 1 ? 1 : yellowRatio)), true,
				paint);

	}

}
