/*
 * Draws a square gauge in layers: an optional background bitmap, then a background, a scale, a
 * unit indicator and a needle, each painted by its own drawer object. Styled attributes, read once
 * at construction, supply colours, the maximum range and the unit label before the drawers are
 * built from them. onSizeChanged hands the view size to every drawer, and updateValue hands one
 * progress value to all four drawers, so they stay in step. Two ValueAnimators are created with
 * update listeners that receive this view.
 */
package com.jallario.chart.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.jallario.gh.StyleableAttrs;
import com.jallario.gh.util.DensityUtil2;

public class VelocimeterView extends View {
    private ValueAnimator primaryAnimator;
    private ValueAnimator secondaryAnimator;
    private GaugeDrawer backgroundDrawer;
    private GaugeDrawer scaleDrawer;
    private NeedleDrawer needleDrawer;
    private NeedleDrawer indicatorDrawer;
    private Bitmap backgroundBitmap;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();

    /**
     * A colour of -1 is the ARGB int 0xFFFFFFFF. maxRange is passed to the background and scale
     * drawers.
     */
    private int initialValue = 0 , updateInterval = 1000, tickCount = 15, colorStart = Color.parseColor("#094e35"), colorMid = Color.parseColor("#9cfa1d"), colorEnd = Color.parseColor("#44ff2b"), colorBackground = Color.parseColor("#1E1E1E"), textColor = -1, backgroundDrawerColor = -1, scaleColor = -1, needleColor = -1, indicatorColor = -1, maxRange = 220;
    private boolean showLabels = true;
    /**
     * Both start at initialValue; they are package-private so that code outside the class can
     * reach them.
     */
    float displayValue= initialValue, targetValue= initialValue;
    private String unit = "kg";
    private long animationDuration = 350;

    public VelocimeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VelocimeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // readAttributes reads by index, so its indices must follow the order of
        // StyleableAttrs.VELOCIMETER_VIEW. The array is recycled right after reading.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, StyleableAttrs.VELOCIMETER_VIEW);
        readAttributes(typedArray);
        typedArray.recycle();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The drawers are created after readAttributes, so they pick up the styled colours, range
        // and unit and not the field defaults.
        this.backgroundDrawer = new BackgroundDrawer(this.backgroundDrawerColor, this.maxRange, getContext());
        this.scaleDrawer = new ScaleDrawer(this.scaleColor, this.maxRange, getContext());
        this.initAnimators();
        // Needle and indicator drawers receive the same two sizes, 45 dp and 25 dp converted to
        // pixels, plus the unit label.
        this.needleDrawer = new IndicatorDrawer(this.needleColor, getContext(), DensityUtil2.dpToPx(45.0F, context), DensityUtil2.dpToPx(25.0F, context), unit);
        this.indicatorDrawer = new UnitIndicatorDrawer(this.indicatorColor, getContext(), DensityUtil2.dpToPx(45.0F, context), DensityUtil2.dpToPx(25.0F, context), unit);
    }

    private void readAttributes(TypedArray typedArray) {
        colorStart=typedArray.getColor(0, colorStart);
        colorMid=typedArray.getColor(1, colorMid);
        colorEnd=typedArray.getColor(2, colorEnd);
        colorBackground=typedArray.getColor(3, colorBackground);
        showLabels=typedArray.getBoolean(11, showLabels);
        textColor=typedArray.getColor(4, textColor);
        backgroundDrawerColor = typedArray.getColor(5, backgroundDrawerColor);
        scaleColor = typedArray.getColor(6, scaleColor);
        needleColor = typedArray.getColor(7, needleColor);
        indicatorColor = typedArray.getColor(8, indicatorColor);
        maxRange = typedArray.getInt(9, maxRange);
        // getString returns null when the attribute is not set, so the unit then falls back to
        // "kg".
        unit = typedArray.getString(10);
        if (unit == null) {
            unit = "kg";
        }
    }

    private void initAnimators() {
        this.primaryAnimator = new ValueAnimator();
        // The primary animator shares the interpolator field, while the secondary one gets its own
        // instance.
        this.primaryAnimator.setInterpolator(this.interpolator);
        this.primaryAnimator.addUpdateListener(new VelocimeterUpdateListener(this));
        this.secondaryAnimator = new ValueAnimator();
        this.secondaryAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.secondaryAnimator.addUpdateListener(new VelocimeterAnimatorListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint localPaint = new Paint();
        if (this.backgroundBitmap != null) {
            Rect rect = new Rect(0, 0, this.backgroundBitmap.getWidth(), this.backgroundBitmap.getHeight());
            // The bitmap is stretched from its own size to the full view bounds.
            canvas.drawBitmap(this.backgroundBitmap, rect, new Rect(0, 0, getWidth(), getHeight()), localPaint);
        }
        // Later drawers paint over earlier ones, so the needle and indicator lie on top of the
        // background and scale.
        this.backgroundDrawer.draw(canvas);
        this.scaleDrawer.draw(canvas);
        this.indicatorDrawer.draw(canvas);
        this.needleDrawer.draw(canvas);
        // Invalidating inside onDraw schedules another pass, so the view keeps redrawing every
        // frame.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();
        // Sets both sides to the smaller measured side. Example: 600 by 400 becomes 400 by 400.
        if (measuredWidth <= measuredHeight) {

        } else {
            measuredWidth = measuredHeight;
        }
        this.setMeasuredDimension(measuredWidth, measuredWidth);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each drawer's setSize takes the height first and then the width.
        this.needleDrawer.setSize(h, w);
        this.indicatorDrawer.setSize(h, w);
        this.backgroundDrawer.setSize(h, w);
        this.scaleDrawer.setSize(h, w);
    }

    /**
     * The same progress value goes to all four drawers so the background, scale, indicator and
     * needle agree.
     */
    final void updateValue(float paramFloat) {
        this.backgroundDrawer.setProgress(paramFloat);
        this.scaleDrawer.setProgress(paramFloat);
        this.needleDrawer.setProgress(paramFloat);
        this.indicatorDrawer.setProgress(paramFloat);
    }

    void redraw(float value) {
    }
}
