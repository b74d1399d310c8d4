/*
 * Draws a gauge needle: a white ring at a hub point and a line from there to a point on a circle
 * whose angle comes from the progress. Construction reads the dp sizes before it builds the paint.
 * setSize must run before draw, because draw reads the height and the centre fields.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jallario.gh.util.DensityUtil2;

public class CircleIndicator implements GaugeDrawer {
	
	protected Paint paint;
    
    private int height;

    private int width;

    private int startAngle = 180;

    private int strokeWidth;

    private float sweepAngle = 220;

    private float progress = 0;
    
    private int color;
    
    private Context context;
    
    private int topMargin;

    private int centerX;

    private int centerY;
    
    private int radius;
    
    private float radiusScale;
    /**
     * @param color 颜色
     */
    public CircleIndicator(int color, float radiusScale, Context context) {
        this.color = color;
        this.radiusScale = radiusScale;
        this.context = context;
        initialize();
    }

    private void initialize() {
    	// Dimensions load first because initPaint reads strokeWidth.
    	loadDimensions();
        initPaint();
    }
    
    private void loadDimensions() {
        radius = DensityUtil2.dip2px(40, context);
        topMargin = DensityUtil2.dip2px(15, context);
        strokeWidth = DensityUtil2.dip2px(2, context);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * 设置数值
     */
    @Override
    public void setProgress(float progress) {
        // The value is stored shifted by -35 and drawn 180 degrees further on, so progress 35
        // points the needle at 180 degrees, straight left of the circle's centre.
        this.progress = progress - 35;
    }
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        
        this.centerX = height / 2;
        this.centerY = width / 2;
    }
    
    
    
    @Override
    public void draw(Canvas canvas) {
    	// Integer division rounds the radius down to an even value: a height of 300 or of 303 both
    	// give 100.
    	radius = height / 3 / 2 * 2;
    	
        float currentX = height / 2 + (float) Math
                .cos(Math.toRadians(progress + startAngle)) * radius;
        float currentY = height / 2 + (float) Math
                .sin(Math.toRadians(progress + startAngle)) * radius;
        Paint hubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hubPaint.setStyle(Paint.Style.STROKE);
        hubPaint.setColor(Color.WHITE);
        // The ring radius, its stroke and the hub offset are each 5 dp, converted afresh on every
        // draw.
        hubPaint.setStrokeWidth(DensityUtil2.dip2px(5, context));
        int progressCenterX = centerX + DensityUtil2.dip2px(5, context);
        int progressCenterY = centerY + topMargin + DensityUtil2.dip2px(5, context);
        canvas.drawCircle(progressCenterX, progressCenterY, DensityUtil2.dip2px(5, context), hubPaint);

        canvas.drawLine(progressCenterX, progressCenterY, currentX, currentY, paint);
    }
    
    
    
    
}
