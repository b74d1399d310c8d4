package com.jallario.gh.view.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A self-drawn toggle button: a click switches it on/off. toggleOn/toggleOff tell the listener;
 * setToggleOn/setToggleOff (and setOn/setOff) change only what shows, without telling it.
 */
public class ToggleButton extends View {
	private boolean toggleOn = false;
	private ToggleListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int onColor = Color.parseColor("#4ebb7f");
	private int offBorderColor = Color.parseColor("#dadbda");
	private int offColor = Color.WHITE;
	private int spotColor = Color.WHITE;

	public ToggleButton(Context context) {
		super(context);
		init();
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setClickable(true);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	/** Switches the state and tells the listener. */
	public void toggle() {
		if (toggleOn) {
			toggleOff();
		} else {
			toggleOn();
		}
	}

	public void toggleOn() {
		setToggleOn();
		notifyListener();
	}

	public void toggleOff() {
		setToggleOff();
		notifyListener();
	}

	public void setToggleOn() {
		toggleOn = true;
		invalidate();
	}

	public void setToggleOff() {
		toggleOn = false;
		invalidate();
	}

	public void setOn() {
		setToggleOn();
	}

	public void setOff() {
		setToggleOff();
	}

	public boolean isToggleOn() {
		return toggleOn;
	}

	public void setToggleListener(ToggleListener l) {
		listener = l;
	}

	public void setOnToggleListener(ToggleListener l) {
		listener = l;
	}

	public void setOnToggleChanged(ToggleListener l) {
		listener = l;
	}

	private void notifyListener() {
		if (listener != null) {
			listener.onToggle(toggleOn);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int w = resolveSize((int) (50 * density), widthMeasureSpec);
		int h = resolveSize((int) (30 * density), heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth();
		float h = getHeight();
		float r = h / 2f;
		rect.set(0, 0, w, h);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(toggleOn ? onColor : offBorderColor);
		canvas.drawRoundRect(rect, r, r, paint);
		if (!toggleOn) {
			float b = h / 20f + 1;
			rect.set(b, b, w - b, h - b);
			paint.setColor(offColor);
			canvas.drawRoundRect(rect, r - b, r - b, paint);
		}
		float spotR = r - h / 20f - 1;
		float cx = toggleOn ? w - r : r;
		paint.setColor(spotColor);
		canvas.drawCircle(cx, r, spotR, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(offBorderColor);
		canvas.drawCircle(cx, r, spotR, paint);
	}
}
