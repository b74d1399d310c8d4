/*
 * A two-state switch drawn from bitmaps: a wide strip and a button image slide under a fixed
 * frame, and a capsule mask clips the result to the frame's shape. isOn holds the state, and
 * offset holds how far a drag has moved the strip, bounded by maxOffset, the strip's extra width
 * over the frame. A tap flips the state at once; a drag moves the strip, and on release it either
 * snaps back or flips depending on whether it passed half of maxOffset. Each flip calls the
 * listener if one is set, and touches reach onTouchEvent only when the attached
 * SwitchButtonTouchListener does not consume them.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.TraceLog;

public class SwitchButton extends View implements View.OnClickListener {
    private Bitmap bottomBitmap;
    private Bitmap buttonBitmap;
    private Bitmap frameBitmap;
    private Bitmap maskBitmap;
    private float moveX = 0;
    private boolean isOn = true;
    private float downX = 0;
    private int maxOffset;
    private Rect frameRect = null;
    private Rect drawRect = null;
    /**
     * While on, only positive drags are accepted; while off, only negative ones.
     */
    private int offset = 0;
    private Paint maskPaint = null;
    private OnSwitchChangeListener listener = null;
    /**
     * Set when a drag moves against the allowed direction, so the release is swallowed instead of
     * becoming a click.
     */
    private boolean isBlocked = false;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Any earlier bitmaps are freed before decoding, so running init again does not keep two
        // sets alive.
        recycleBitmaps();
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_bottom);
        buttonBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_btn_pressed);
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_frame);
        setOnClickListener(this);
        setOnTouchListener(new SwitchButtonTouchListener(this));
        // A strip 200 px wide under a 120 px frame gives 80 px of travel.
        maxOffset = bottomBitmap.getWidth() - frameBitmap.getWidth();
        frameRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        // mask: an opaque capsule the size of the frame; DST_IN keeps only the pixels inside the switch's shape.
        maskBitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        float radius = frameBitmap.getHeight() / 2f;
        new Canvas(maskBitmap).drawRoundRect(new RectF(frameRect), radius, radius, new Paint(Paint.ANTI_ALIAS_FLAG));
        drawRect = new Rect();
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setAlpha(255);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void recycleBitmaps() {
        if (bottomBitmap != null) {
            bottomBitmap.recycle();
            bottomBitmap = null;
        }
        if (buttonBitmap != null) {
            buttonBitmap.recycle();
            buttonBitmap = null;
        }
        if (frameBitmap != null) {
            frameBitmap.recycle();
            frameBitmap = null;
        }
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
    }


    @Override
    public void onClick(View v) {
        // invalidate only schedules a redraw, so onDraw runs after offset is back to 0 and draws
        // the new state at rest.
        offset = isOn ? maxOffset : -maxOffset;
        isOn = !isOn;
        if (listener != null) {
            listener.onCheckedChanged(this, isOn, true);
        }
        invalidate();
        offset = 0;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // On side: the source window starts at maxOffset − offset; with travel 80 and offset 30 it
        // spans 50 to 170 of a 200 px strip, one frame width.
        if ((offset > 0) || (offset == 0 && isOn)) {
            if (drawRect != null)
                drawRect.set(maxOffset - offset, 0, bottomBitmap.getWidth() - offset, frameBitmap.getHeight());
        } else if ((offset < 0) || (offset == 0 && !isOn)) {
            if (drawRect != null)
                drawRect.set(-offset, 0, frameBitmap.getWidth() - offset, frameBitmap.getHeight());
        }
        // The layer is bounded to the frame, so the mask's DST_IN step clips only what is drawn
        // into it, not what lies behind the view.
        int count = c.saveLayer(new RectF(frameRect), null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        c.drawBitmap(bottomBitmap, drawRect, frameRect, null);
        // The button is drawn through the same source window as the strip, so the two slide
        // together.
        c.drawBitmap(buttonBitmap, drawRect, frameRect, null);
        c.drawBitmap(frameBitmap, 0, 0, null);
        c.drawBitmap(maskBitmap, 0, 0, maskPaint);
        c.restoreToCount(count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is fixed to the frame bitmap and the measure specs are ignored.
        setMeasuredDimension(frameBitmap.getWidth(), frameBitmap.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = true;
        // ACTION_DOWN has no break, so it runs on into default, which redraws and lets the base
        // View start its own press handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                TraceLog.logWithCaller("jdoe---ACTION_DOWN");
                downX = event.getX();
                isBlocked = false;
            default:
                invalidate();
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                TraceLog.logWithCaller("jdoe---ACTION_UP");
                // maxOffset/2 uses integer division: with travel 80, offsets 1 to 39 snap back, 41
                // to 80 flip, and exactly 40 goes to the last branch.
                if (Math.abs(offset) > 0 && Math.abs(offset) < maxOffset / 2) {
                    offset = 0;
                    invalidate();
                }else if (Math.abs(offset) > maxOffset / 2 && Math.abs(offset) <= maxOffset) {
                    offset = offset > 0 ? maxOffset : -maxOffset;
                    isOn = !isOn;
                    if (listener != null) {
                        listener.onCheckedChanged(this, isOn, true);
                    }
                    invalidate();
                    offset = 0;
                }else  if (offset == 0 && isBlocked) {
                    offset = 0;
                    isBlocked = false;
                } else {
                    // A release with no drag reaches the base View, which is where a plain tap can
                    // become a click and call onClick.
                    result = super.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                TraceLog.logWithCaller("jdoe---ACTION_MOVE");
                moveX = event.getX();
                // The offset is measured from the down point and truncated to whole pixels.
                offset = (int) (moveX - downX);

                // A drag in the wrong direction is pinned at 0 and flagged, and the flag stays set
                // even if the finger then moves back.
                if ((isOn && (offset < 0)) || (!isOn && offset > 0)) {
                    isBlocked = true;
                    offset = 0;
                }

                if (Math.abs(offset) > maxOffset) {
                    offset = offset > 0 ? maxOffset : -maxOffset;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                TraceLog.logWithCaller("jdoe---ACTION_CANCEL");
                // No up follows a cancel, so the blocked mark is cleared here and does not reach the next gesture.
                isBlocked = false;
                if (isOn) {
                    offset = 0;
                } else {
                    // offset equal to maxOffset while off draws the window at left edge 0, the
                    // same as the off rest position.
                    offset = maxOffset;
                }
                invalidate();
                break;
        }
        return result;
    }



}
