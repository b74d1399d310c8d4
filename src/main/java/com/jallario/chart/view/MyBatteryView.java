/*
 * Draws a small battery icon centred in the view: a rounded outline body with a cap on top, and a
 * filled bar whose height follows a charge level in percent. init builds three rectangles in a
 * local frame spanning x -15..20 and y -30..30. setLevel rebuilds the bar and its colour and asks
 * for a redraw. onDraw moves the origin to the middle of the size kept by onMeasure before
 * drawing.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MyBatteryView extends View {

    private Paint outlinePaint, fillPaint;
    private float strokeWidth = 2;

    private float bodyWidth = 35, bodyHeight = 60;
    private float headWidth = 15, headHeight = 5;
    private float padding = 1;
    /**
     * These are worked out once, from the fields declared above, giving 31 by 56 with the
     * defaults; later changes to the sizes do not update them.
     */
    private float innerWidth = bodyWidth - strokeWidth - padding * 2;
    private float innerHeight = bodyHeight - strokeWidth - padding * 2;

    private RectF bodyRect, headRect, levelRect;
    private int measuredWidth, measuredHeight;
    private float level = 0.0f;

    public MyBatteryView(Context context) {
        super(context);
        init();
    }

    public MyBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyBatteryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the bar starts at level 0; the fixed -15 and -30 terms
     * centre each rectangle on the origin.
     */
    public void init() {
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint();
        fillPaint.setColor(Color.GREEN);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(strokeWidth);

        //init battery
        bodyRect = new RectF(-15, 0 + headHeight - 30, bodyWidth - 15,
                bodyHeight - 30);

        headRect = new RectF(bodyWidth / 2 - headWidth / 2 - 15, -30,
                bodyWidth / 2 - headWidth / 2 + headWidth - 15, headHeight- 30);

        //init level
        levelRect = new RectF(padding + strokeWidth / 2 - 15 + 2, headHeight + strokeWidth / 2 + padding + innerHeight
                * ((100 - level) / 100) - 30 + 2, strokeWidth / 2 + padding + innerWidth - 15 - 2, bodyHeight - padding
                * 2 - 30 - 2);
    }

    /**
     * Bar top is 7 + 56 * (100 - level) / 100 - 28 with the defaults, against a fixed bottom of
     * 26, so level 100 gives -21 and level 50 gives 7. Negative input becomes 0; 0 and values
     * above 100 keep the previous colour.
     */
    public void setLevel(float level) {
        this.level = level;
        if (this.level < 0) {
            this.level = 0;
        } else if (this.level > 0 && this.level < 10) {
            fillPaint.setColor(Color.RED);
        } else if (this.level >= 10 && this.level <= 20) {
            fillPaint.setColor(Color.YELLOW);
        } else if (this.level > 20 && this.level <= 100) {
            fillPaint.setColor(Color.GREEN);
        }
        levelRect = new RectF(padding + strokeWidth / 2 - 15 + 2, headHeight + strokeWidth / 2 + padding + innerHeight
                * ((100 - this.level) / 100) - 30 + 2, strokeWidth / 2 + padding + innerWidth - 15 - 2, bodyHeight - padding
                * 2 - 30 - 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        canvas.save();
        //offset center
        canvas.translate(measuredWidth / 2, measuredHeight / 2);

        //draw body and head
        canvas.drawRoundRect(bodyRect, 3, 3, outlinePaint);
        canvas.drawRoundRect(headRect, 2, 2, outlinePaint);

        //draw level
        canvas.drawRect(levelRect, fillPaint);

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken whatever the mode, so the icon stays centred in all the space the
        // parent offers.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

}
