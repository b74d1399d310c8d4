/*
 * Implements a horizontal tuning ruler: the user drags or flings it and the tick under the fixed
 * centre line becomes the selected value, kept between 0 and maxValue. Touch moves and scroller
 * steps add pixel deltas to scrollOffset. updateScroll turns each whole tick spacing in that
 * offset into a change of value and keeps the remainder, so drawing shifts ticks by the leftover
 * pixels. On release, snapToTick rounds the offset into value and zeroes it; then a fling starts
 * from x 0, which computeScroll follows with the same delta logic. Each change of value is
 * reported through the optional OnValueListener.
 */
package com.jallario.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

@SuppressLint("ClickableViewAccessibility")
public class TuneWheel extends View {

    /**
     * Opaque ARGB colours for the left-to-right background gradient, with the middle colour at the
     * centre.
     */
    private final static int[] gradientColors = {0xFFFF9900, 0xFFFFFFFF, 0xFFFF9900};
    private final static int strokeColor = Color.parseColor("#FFFF9900");
    /**
     * Currently selected tick value; updateScroll and snapToTick clamp it to the range 0 to
     * maxValue.
     */
    private int value = 50;
    /**
     * Pixels dragged that are not yet a whole tick; positive when the finger or fling moves left,
     * which raises value.
     */
    private int scrollOffset;
    private int maxValue = 200;
    private int stepSize = 1;
    /**
     * Gap between neighbouring ticks in dp; it is multiplied by density wherever it is used as
     * pixels.
     */
    private int tickSpacing = 40;
    private Scroller scroller;
    private float density;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private OnValueListener valueListener;
    private int lastTouchX;
    /**
     * Cached in onLayout, because drawing and the centre axis use these sizes.
     */
    private int viewWidth;
    private int viewHeight;

    public TuneWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getContext().getResources().getDisplayMetrics().density;
        scroller = new Scroller(getContext());
        minFlingVelocity = ViewConfiguration.get(getContext())
                .getScaledMinimumFlingVelocity();

        setBackgroundDrawable(createBackground());
    }

    private GradientDrawable createBackground() {
        float borderRadius = 6f * density;
        // The border is 4 dp wide. The same width becomes the left, top and right padding, and
        // drawScale uses that padding to clip ticks near the edges.
        float borderWidth = 16f * density / 4;
        setPadding((int) borderWidth, (int) borderWidth, (int) borderWidth, 0);
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        drawable.setCornerRadius(borderRadius);
        drawable.setStroke((int) borderWidth, strokeColor);

        return drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);
        drawIndicator(canvas);
    }

    /**
     * Shifts a label left by half a character width for values below 20 and by a full character
     * width otherwise, so one- and two-digit labels sit roughly centred. Example: with a width of
     * 10 at x 100, value 5 starts at 95 and value 50 at 90.
     */
    private float labelX(int value, float centreX, float width) {
        if (value < 20) {
            return centreX - width * 1 / 2;
        } else {
            return centreX - width * 2 / 2;
        }
    }

    private void drawScale(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        TextPaint textPaint = new TextPaint(
                TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(18f * density);

        int axisX = viewWidth / 2;
        String text;
        // The width of one digit serves both as the unit for centring labels and as the gap
        // between the text baseline and the bottom edge.
        float textWith = Layout.getDesiredWidth("0", textPaint);
        float x, y;
        // i counts ticks from the centre; distance advances by two tick spacings per tick
        for (int i = 0, distance = 0, length = 0, loop = 4 * viewWidth; distance <= loop; i++) {
            length = String.valueOf(value + i).length();
            // Right-hand tick i lies i spacings past the centre axis, pulled back by the leftover
            // drag offset.
            x = axisX - scrollOffset + tickSpacing * i * density;
            // The tick is drawn only inside the right padding, on a multiple of stepSize, and not
            // past maxValue. With stepSize 2, only even values get a tick, and each label shows
            // half the value; for example 52 is labelled 26.
            if (x + getPaddingRight() < viewWidth && (value + i) % stepSize == 0 && (value + i) <= maxValue) {
                y = getPaddingTop();
                canvas.drawLine(x, y, x, 30f * density, paint);
                switch (stepSize) {
                    case 1:
                        text = String.valueOf(value + i);
                        canvas.drawText(text, labelX(value + i, x, textWith),
                                getHeight() - textWith, textPaint);
                        break;
                    case 2:
                        text = String.valueOf((value + i) / 2);
                        canvas.drawText(text,
                                labelX(value + i, x, textWith),
                                getHeight() - textWith,
                                textPaint);
                        break;
                    case 10:
                        text = String.valueOf(value + i);
                        // For step 10 the label is centred from its digit count. Example: a width
                        // of 10 and 3 digits put "120" 15 px left of the tick.
                        canvas.drawText(text, x - (length * textWith / 2),
                                getHeight() - textWith,
                                textPaint);
                        break;
                }
            }
            // Mirror of the right-hand side: tick i left of centre stands for value minus i and
            // stops at 0 and at the left padding.
            x = axisX - scrollOffset - tickSpacing * i * density;
            if (x > getPaddingLeft() && (value - i) % stepSize == 0 && (value - i) >= 0) {
                y = getPaddingTop();
                canvas.drawLine(x, y, x, 30f * density, paint);
                switch (stepSize) {
                    case 1:
                        text = String.valueOf(value - i);
                        canvas.drawText(text, labelX(value - i, x, textWith),
                                getHeight() - textWith,
                                textPaint);
                        break;
                    case 2:
                        text = String.valueOf((value - i) / 2);
                        canvas.drawText(text,
                                labelX(value - i, x, textWith),
                                getHeight() - textWith,
                                textPaint);
                        break;
                    case 10:
                        text = String.valueOf(value - i);
                        canvas.drawText(text, x - (length * textWith / 2),
                                getHeight() - textWith,
                                textPaint);
                        break;
                }
            }
            // Example: viewWidth 1080, density 3 and spacing 40 give 240 px per pass against a
            // limit of 4320, so i runs from 0 to 18 and ticks reach 2160 px on each side, beyond
            // the 540 px half-width.
            distance = (int) (distance + 2 * tickSpacing * density);
        }
        canvas.restore();
    }

    private void startFling(MotionEvent event) {
        // Velocity in pixels per second. Below the system minimum fling velocity the wheel just
        // stays where snapToTick left it.
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > minFlingVelocity) {
            // The fling starts at x 0 with no bounds. snapToTick has already set lastTouchX to 0,
            // so computeScroll measures its deltas from the same origin.
            scroller.fling(0, 0, (int) xVelocity, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    private void updateScroll() {
        // The cast truncates toward zero. Example: density 2 gives 80 px per tick, so an offset of
        // 170 makes num 2 and leaves 10, and an offset of -90 makes num -1 and leaves -10.
        int num = (int) (scrollOffset / (tickSpacing * density));
        if (Math.abs(num) > 0) {
            value += num;
            //剩余偏移量
            scrollOffset = (int) (scrollOffset - num * tickSpacing * density);
            // Past either end the drag is dropped and any fling stopped, so the wheel pins at 0 or
            // maxValue. A value of exactly 0 also resets the offset.
            if (value <= 0 || value > maxValue) {
                scrollOffset = 0;
                scroller.forceFinished(true);

                value = value <= 0 ? 0 : maxValue;
            }

            // The listener hears only whole-tick changes, but redraw happens on every call so the
            // sub-tick offset still moves the ruler.
            notifyListener();
        }
        postInvalidate();
    }

    private void drawIndicator(Canvas canvas) {
        canvas.save();
        Paint paint = new Paint();
        paint.setStrokeWidth(3);
        paint.setColor(Color.YELLOW);
        // Full-height centre line with thicker caps at the top and bottom edges; a second line of
        // another colour runs 12 px to its right.
        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, viewHeight, paint);
        Paint markPaint = new Paint();
        markPaint.setColor(Color.YELLOW);
        markPaint.setStrokeWidth(10);
        canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, 10, markPaint);
        canvas.drawLine(viewWidth / 2, viewHeight - 10, viewWidth / 2,
                viewHeight, markPaint);
        markPaint = new Paint();
        markPaint.setStrokeWidth(6);
        markPaint.setColor(Color.parseColor("#66999999"));
        canvas.drawLine(viewWidth / 2 + 12, 0, viewWidth / 2 + 12, viewHeight,
                markPaint);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int touchX = (int) event.getX();
        // One tracker is obtained lazily and fed every event of every gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling, and the offset restarts from zero at the touch
                // point.
                scroller.forceFinished(true);
                lastTouchX = touchX;
                scrollOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left makes the delta positive, which turns the ruler toward
                // higher values.
                scrollOffset += (lastTouchX - touchX);
                updateScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap must run before startFling: it zeroes the offset and sets lastTouchX to 0,
                // the origin the fling uses. Returning here skips the lastTouchX update below.
                snapToTick();
                startFling(event);
                return false;
        }
        lastTouchX = touchX;
        return true;
    }

    private void snapToTick() {
        // Rounds to the nearest tick, unlike the truncation in updateScroll. Example: an offset of
        // 50 with 80 px ticks gives round(0.625) = 1, so value rises by one.
        int i = Math.round(scrollOffset / (tickSpacing * density));
        value = i + value;
        value = value <= 0 ? 0 : value;
        value = value > maxValue ? maxValue : value;
        lastTouchX = 0;
        scrollOffset = 0;
        notifyListener();
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Reaching the final x ends the fling with a snap; a positive fling velocity raises
            // currX, which makes the delta negative and lowers value.
            if (scroller.getCurrX() == scroller.getFinalX()) { // over
                snapToTick();
            } else {
                int touchX = scroller.getCurrX();
                scrollOffset += (lastTouchX - touchX);
                updateScroll();
                lastTouchX = touchX;
            }
        }
    }

    public void setValueListener(OnValueListener valueListener) {
        this.valueListener = valueListener;
    }

    private void notifyListener() {
        if (valueListener != null) {
            // Only step sizes 10, 1 and 2 notify. With step 2 the listener gets half the value as
            // a float; for example value 51 reports 25.5.
            if (stepSize == 10) valueListener.onValue(value);
            if (stepSize == 1) valueListener.onValue(value);
            if (stepSize == 2) valueListener.onValue(value / 2f);
        }
    }
}
