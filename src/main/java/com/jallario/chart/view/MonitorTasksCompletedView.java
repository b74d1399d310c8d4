/*
 * Draws a circular progress dial: a thin outer ring, a thick track circle, a gradient arc that
 * sweeps clockwise from twelve o'clock by progress/60 of a turn, and sixty tick marks. The dial
 * geometry is recomputed in onDraw from the current view size, while the layout attributes
 * (outerRadius, strokeWidth) set the stroke width and scale the text. Callers push state through
 * setProgress, setStatus and setStopped. Only setStopped(false), setStatus while stopped, and
 * clear request a redraw. When status is 3, onDraw also draws a centered label followed by one to
 * three dots, and advances the dot counter on each such draw unless stopped.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.StyleableAttrs;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.NumberFormatter;

public class MonitorTasksCompletedView extends View {
    /**
     * Six evenly spaced gradient positions, one per entry in gradientColors; both arrays must keep
     * the same length.
     */
    private static float[] gradientStops = {0.0F, 0.2F, 0.4F, 0.6F, 0.8F, 1.0F};
    private static final String logTag = MonitorTasksCompletedView.class.getSimpleName();
    private Paint progressPaint;
    private float arcRadius;
    private int borderColor;
    private int centerX;
    private int centerY;
    private int colorEnd = Color.parseColor("#ff9d00");
    private int colorFifth = Color.parseColor("#ffc900");
    private int colorFourth = Color.parseColor("#fff200");
    private int colorSecond = Color.parseColor("#cbff00");
    private int colorStart = Color.parseColor("#b5ff00");
    private int colorThird = Color.parseColor("#ebff00");
    private Paint.FontMetrics fontMetrics;
    /**
     * Built from the color fields above, which are already set because field initializers run in
     * declaration order; the gradient begins at colorSecond and ends at colorStart.
     */
    private int[] gradientColors = {this.colorSecond, this.colorThird, this.colorFourth, this.colorFifth, this.colorEnd, this.colorStart};
    private float outerRadius;
    private Paint centerPaint;
    private int defaultStep = 1;
    private Paint dotPaint;
    private int maxValue = 100;
    /**
     * Number passed to the thousands formatter when sizing the score text in onDraw.
     */
    private int percentValue = 100;
    /**
     * Measured in sixtieths of a full turn: onDraw sweeps 360 * progress / 60 degrees, so 15 gives
     * a quarter circle.
     */
    private int progress = 0;
    private Paint valuePaint;
    private long startTime = 0;
    private float strokeWidth;
    private Paint textPaint;
    private float textWidth;
    private float textHeight;
    /**
     * Dot animation step, kept in 0..2 by advanceTipAnim and mapped to one, two or three dots.
     */
    private int tipAnimCount = 0;
    private Paint tickPaint;
    /**
     * Only the value 3 adds the label and dots in onDraw; every other value draws just the dial.
     */
    private int status = 0;
    private Paint trackPaint;
    /**
     * While true, advanceTipAnim leaves the dot step unchanged.
     */
    private boolean stopped = false;
    private Paint unitPaint;

    public MonitorTasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, StyleableAttrs.MonitorTasksCompletedView, 0, 0);

        // The indices select positions in the styleable array; the pixel defaults are 80 and 10,
        // and -1 as a color int is opaque white.
        this.outerRadius = typedArray.getDimension(0, 80.0F);
        this.strokeWidth = typedArray.getDimension(1, 10.0F);
        this.borderColor = typedArray.getColor(3, -1);
        // recycle must come after the last read, since the TypedArray can't be used afterwards.
        typedArray.recycle();

        // Radius of the stroke's middle line; with the defaults this is 80 + 10 / 2 = 85.
        this.arcRadius = (this.outerRadius + this.strokeWidth / 2.0F);
    }

    private void initPaints() {
        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1.0F));
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setColor(Color.parseColor("#a4e079"));

        this.trackPaint = new Paint();
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setColor(Color.parseColor("#a4e079"));
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(this.strokeWidth);

        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        // centerX and centerY are still zero here, so this shader is centered on the view's
        // corner; onDraw replaces it with one centered on the view.
        SweepGradient sweepGradient = new SweepGradient(this.centerX, this.centerY, this.gradientColors, gradientStops);
        this.progressPaint.setShader(sweepGradient);

        this.dotPaint = new Paint();
        this.dotPaint.setAntiAlias(true);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setStrokeWidth(this.strokeWidth);

        this.centerPaint = new Paint();
        this.centerPaint.setAntiAlias(true);
        this.centerPaint.setStyle(Paint.Style.FILL);
        this.centerPaint.setColor(Color.parseColor("#84ae08"));
        this.centerPaint.setStrokeWidth(this.strokeWidth);

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.textPaint.setARGB(255, 88, 89, 91);
        // This color replaces the ARGB value set on the previous line.
        this.textPaint.setColor(getResources().getColor(R.color.goldenrod));
        // Text sizes scale with outerRadius: the default 80 gives 16 here, 40 for valuePaint and 8
        // for unitPaint.
        this.textPaint.setTextSize(this.outerRadius / 5.0F);

        this.valuePaint = new Paint();
        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setStyle(Paint.Style.FILL);
        this.valuePaint.setARGB(255, 255, 67, 67);
        this.valuePaint.setTextSize(this.outerRadius / 2.0F);
        this.valuePaint.setColor(Color.parseColor("#A3E079"));

        setMaxValue(100);

        this.unitPaint = new Paint();
        this.unitPaint.setAntiAlias(true);
        this.unitPaint.setStyle(Paint.Style.FILL);
        // -16777216 is 0xFF000000, opaque black.
        this.unitPaint.setColor(-16777216);
        this.unitPaint.setTextSize(this.outerRadius / 10.0F);
        this.fontMetrics = this.textPaint.getFontMetrics();
        // ascent is negative, so descent - ascent is the full line height, rounded up.
        this.textHeight = ((int) Math.ceil(this.fontMetrics.descent - this.fontMetrics.ascent));
    }

    public int getStatus() {
        return this.status;
    }

    public void setMaxValue(int maxValue) {
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        // postInvalidate schedules a redraw and may be called off the UI thread; only resuming
        // requests one.
        if (!stopped) {
            postInvalidate();
        }
    }

    public void resetStartTime() {
        this.startTime = 0;
    }

    public void setProgress(int progress) {
        // No redraw is requested; the new value appears on the next draw.
        this.progress = progress;
        Log.i(logTag, "setProgress is stop: " + this.stopped);
    }

    public void advanceTipAnim() {
        if (!this.stopped) {
            // Cycles 0, 1, 2, 0, ... so the label shows one, two, then three dots and starts over.
            if (this.tipAnimCount >= 2) {
                this.tipAnimCount = 0;
            } else {
                this.tipAnimCount += 1;
            }
        }
    }

    public void setStatus(int status) {
        this.status = status;
        // When not stopped, no redraw is requested here; the new status appears on the next draw.
        if (this.stopped) {
            postInvalidate();
        }
    }

    public void resetTipAnim() {
        this.tipAnimCount = 0;
    }

    public int getProgress() {
        return this.progress;
    }

    /**
     * Back to the timer and prompt animation state before a check starts.
     */
    public void reset() {
        resetStartTime();
        resetTipAnim();
    }

    /**
     * Clears the progress and redraws; may be called on any thread.
     */
    public void clear() {
        this.progress = 0;
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Center and radius are derived on every draw so the dial follows size changes; the radius
        // depends only on height, so a view narrower than tall lets the dial extend past its
        // sides.
        this.centerX = (getWidth() / 2);
        this.centerY = (getHeight() / 2);

        // Example: height 400 and strokeWidth 10 give radio 190 and radio_int 185, so the thin
        // ring is drawn at radius 195 and the thick track at 185.
        float radio = (getHeight() - this.strokeWidth * 2.0F) / 2.0F;
        int radio_int = (int) radio - 5;

        // The shared track paint is narrowed for the thin outer ring and set back to strokeWidth
        // before the track circle.
        this.trackPaint.setStrokeWidth(2);
        canvas.drawCircle(this.centerX, this.centerY, radio_int + 10, this.trackPaint);

        this.trackPaint.setStrokeWidth(this.strokeWidth);
        canvas.drawCircle(this.centerX, this.centerY, radio_int, this.trackPaint);

        // Square bounding the track circle; right and bottom work out to centerX + radio_int and
        // centerY + radio_int.
        RectF rectF = new RectF();
        rectF.left = (this.centerX - radio_int);
        rectF.top = (this.centerY - radio_int);
        rectF.right = (this.centerX - radio_int + radio_int * 2);
        rectF.bottom = (this.centerY - radio_int + radio_int * 2);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        // Rebuilt on each draw so the gradient is centered on the current center; a SweepGradient
        // begins at the three o'clock direction.
        this.progressPaint.setShader(new SweepGradient(this.centerX, this.centerY, this.gradientColors, gradientStops));
        float circle_degree_progress = progress / 60.f;
        // Starts at -90 degrees (twelve o'clock) and sweeps clockwise; progress 30 gives 180
        // degrees, a half circle.
        canvas.drawArc(rectF, -90, 360 * circle_degree_progress, false, this.progressPaint);

        // 60 ticks around the dial, a long one every fifth
        int start_degree = 0;
        for (int index = start_degree; index < 60; ++index) {
            canvas.save();
            // Each step turns 6 degrees (360 / 60); save and restore keep the rotations from
            // adding up.
            canvas.rotate(index * 6, this.centerX, this.centerY);
            // Long ticks run from 10 to 25 pixels inside the track radius, short ticks from 17 to
            // 19.
            if (index % 5 == 0) {
                canvas.drawLine(this.centerX, this.centerY - radio_int + 10, this.centerX, this.centerY - radio_int + 25, this.tickPaint);
            } else {
                canvas.drawLine(this.centerX, this.centerY - radio_int + 17, this.centerX, this.centerY - radio_int + 19, this.tickPaint);
            }
            canvas.restore();
        }
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL);
        // With the default outerRadius of 80 the label starts at size 10.
        this.textPaint.setTextSize(this.outerRadius / 8.0F);
        Rect rect = new Rect();
        this.textPaint.getTextBounds("本次检测结果为", 0, "本次检测结果为".length(), rect);
        this.fontMetrics = this.textPaint.getFontMetrics();
        this.textHeight = ((int) Math.ceil(this.fontMetrics.descent - this.fontMetrics.ascent));

        int textStart = 0;
        // chord length available at this distance inside the circle
        int width = (int) (radio_int / 2 + this.strokeWidth);
        // Chord by Pythagoras at distance d = radio_int / 2 + strokeWidth from the center: with
        // radio_int 185 and strokeWidth 10, d = 92 + 10 = 102 and the chord is 2 * sqrt(34225 -
        // 10404), about 308 pixels.
        width = (int) ((Math.sqrt(radio_int * radio_int - width * width)) * 2);
        int intValue = (int) (this.outerRadius / 8.0F);
        int innerTop = this.centerY - radio_int / 2;
        // shrink the text until it fits into the chord
        while (width < rect.right - rect.left) {
            this.textPaint.setTextSize(--intValue);
            this.textPaint.getTextBounds("本次检测结果为", textStart, "本次检测结果为".length(), rect);
        }
        this.textWidth = this.textPaint.measureText("本次检测结果为", textStart, "本次检测结果为".length());

        this.valuePaint.setAntiAlias(true);
        this.valuePaint.setStyle(Paint.Style.FILL);
        this.valuePaint.setTextSize(this.outerRadius / 2.0F);
        // The score text is this formatted number followed by the unit character.
        String valueText = NumberFormatter.formatThousands(percentValue);
        int wid = radio_int * 2;
        int intTextWidth = wid;
        int valueTextSize = (int) (this.outerRadius / 2.0F);
        // The measured range ends one past the number, so it includes the unit character.
        this.textWidth = this.valuePaint.measureText(valueText + "分", 0, valueText.length() + 1);
        // Shrinks the score text one size step at a time until number plus unit fits within the
        // dial's diameter wid.
        while (wid < textWidth) {
            valuePaint.setTextSize(--valueTextSize);
            textWidth = this.valuePaint.measureText(valueText + "分", 0, valueText.length() + 1);
        }
        Rect textBounds = new Rect();
        this.valuePaint.getTextBounds(valueText, 0, valueText.length(), textBounds);
        Rect unitBounds = new Rect();
        // Unit bounds are taken with unitPaint, whose size is outerRadius / 10.
        this.unitPaint.getTextBounds("分", 0, 1, unitBounds);
        int k = textBounds.right - textBounds.left + unitBounds.right - unitBounds.left;

        RectF innerRect = new RectF();
        innerRect.left = (this.centerX - radio_int / 2);
        innerRect.top = (this.centerY - radio_int / 2 - DensityUtil.dip2px(getContext(), 20.0F));
        innerRect.right = (this.centerX + radio_int / 2);
        innerRect.bottom = (this.centerY + radio_int / 2 - DensityUtil.dip2px(getContext(), 20.0F));
        float textCenterY;
        switch (this.status) {
            case 3:
                this.valuePaint.setAntiAlias(true);
                this.valuePaint.setStyle(Paint.Style.FILL);
                this.valuePaint.setTextSize(this.outerRadius / 5.0f);
                // intTextWidth is reused as the shrinking text size, starting at outerRadius / 5.
                intTextWidth = (int) (this.outerRadius / 5.0f);
                textCenterY = this.centerY;
                this.textWidth = this.valuePaint.measureText("数据采集中", 0, "数据采集中".length());
                while (wid < textWidth) {
                    this.valuePaint.setTextSize((float) (--intTextWidth));
                    this.textWidth = this.valuePaint.measureText("数据采集中", 0, "数据采集中".length());
                }
                this.valuePaint.getTextBounds("数据采集中", 0, "数据采集中".length(), textBounds);
                // Horizontally centered; the baseline sits half the text height below the center,
                // so the glyphs are roughly centered vertically.
                canvas.drawText("数据采集中", this.centerX - this.textWidth / 2.0f, textCenterY + (textBounds.bottom - textBounds.top) / 2, this.valuePaint);
                this.valuePaint.setAntiAlias(true);
                this.valuePaint.setStyle(Paint.Style.FILL);
                this.valuePaint.setTextSize(this.outerRadius / 5.0f);
                valueTextSize = (int) (this.outerRadius / 5.0f);
                textCenterY = (float) this.centerY;
                this.textWidth = this.valuePaint.measureText(".", 0, ".".length());
                while (wid < this.textWidth) {
                    this.valuePaint.setTextSize(--valueTextSize);
                    this.textWidth = this.valuePaint.measureText(".", 0, ".".length());
                }
                this.valuePaint.getTextBounds(".", 0, ".".length(), textBounds);
                int dotUnitWidth = textBounds.right - textBounds.left + unitBounds.right - unitBounds.left;
                Log.i(logTag, "tipanimcount = " + this.tipAnimCount);
                // animated dots: one to three depending on the animation step
                String dotsText = "";
                switch (this.tipAnimCount % 3) {
                    case 0:
                        dotsText = ".";
                        break;
                    case 1:
                        dotsText = "..";
                        break;
                    case 2:
                        dotsText = "...";
                        break;
                    default:
                        dotsText = ".";
                        break;
                }
                // The x position uses the width of three dots, so the left edge stays fixed while
                // the dot count changes.
                float dotsWidth = this.valuePaint.measureText("...", 0, "...".length());
                // Advancing inside onDraw means each redraw with status 3 moves to the next dot
                // count unless stopped.
                advanceTipAnim();
                // The baseline sits 30 dp below the center plus half the height of a single dot,
                // whose bounds replaced the label bounds above.
                canvas.drawText(dotsText, this.centerX - dotsWidth / 2.0f, DensityUtil.dip2px(getContext(), 30.0f) + textCenterY + (textBounds.bottom - textBounds.top) / 2, this.valuePaint);
                break;
            default:
                break;
        }
    }


}
