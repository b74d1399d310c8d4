package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/**
 * Horizontal scrolling picker: the selected item is drawn in the middle; dragging or flinging left and right changes it, and when it stops it snaps to the nearest item.
 */
public class HorizontalPickerView extends View {
	private final List<String> items = new ArrayList<String>();
	private int selectedIndex = 0;
	/** Drag offset (pixels); positive means the content moved right */
	private float offset = 0;
	float flingVelocity = 0;
	Timer flingTimer;
	private final PickerHandler handler = new PickerHandler(this);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float itemWidth;
	private float lastX;
	private VelocityTracker velocityTracker;

	public HorizontalPickerView(Context context) {
		this(context, null);
	}

	public HorizontalPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemWidth = 50 * density;
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(15 * density);
		textPaint.setColor(Color.GRAY);
		selectedPaint.setTextAlign(Paint.Align.CENTER);
		selectedPaint.setTextSize(22 * density);
		selectedPaint.setColor(Color.rgb(0x3b, 0xb4, 0xf2));
		linePaint.setColor(Color.rgb(0x3b, 0xb4, 0xf2));
		linePaint.setStrokeWidth(2 * density);
	}

	public void setItems(List<String> items) {
		this.items.clear();
		if (items != null) {
			this.items.addAll(items);
		}
		selectedIndex = Math.max(0, Math.min(selectedIndex, this.items.size() - 1));
		invalidate();
	}

	/**
	 * Shows text items (e.g. waist sizes S~XXL).
	 */
	public void setLabels(String[] labels) {
		setItems(Arrays.asList(labels));
	}

	/**
	 * Shows number items (e.g. waist in centimetres).
	 */
	public void setValues(int[] values) {
		List<String> list = new ArrayList<String>();
		for (int v : values) {
			list.add(String.valueOf(v));
		}
		setItems(list);
	}

	/**
	 * Selects the item equal to item; no change when there is no such item.
	 */
	public void setSelectedItem(String item) {
		int i = items.indexOf(item);
		if (i >= 0) {
			setSelectedIndex(i);
		}
	}

	public String getSelectedItem() {
		if (items.isEmpty()) {
			return null;
		}
		return items.get(selectedIndex);
	}

	public void setSelectedIndex(int index) {
		if (index >= 0 && index < items.size()) {
			selectedIndex = index;
			offset = 0;
			invalidate();
		}
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * When the scroll stops: turns the offset into the selected item and snaps it to the middle.
	 */
	void settle() {
		int shift = Math.round(offset / itemWidth);
		int index = selectedIndex - shift;
		selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
		offset = 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else {
			height = (int) (selectedPaint.getTextSize() * 2.5f);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (flingVelocity != 0) {
			// while flinging: move by the current speed on each frame
			offset += flingVelocity / 60f;
			float maxOffset = selectedIndex * itemWidth;
			float minOffset = -(items.size() - 1 - selectedIndex) * itemWidth;
			if (offset > maxOffset || offset < minOffset) {
				offset = Math.max(minOffset, Math.min(offset, maxOffset));
				flingVelocity = 0;
			}
		}
		float centerX = getWidth() / 2f;
		float baseline = getHeight() / 2f + selectedPaint.getTextSize() / 3f;
		for (int i = 0; i < items.size(); i++) {
			float x = centerX + (i - selectedIndex) * itemWidth + offset;
			if (x < -itemWidth || x > getWidth() + itemWidth) {
				continue;
			}
			boolean center = Math.abs(x - centerX) < itemWidth / 2f;
			canvas.drawText(items.get(i), x, baseline, center ? selectedPaint : textPaint);
		}
		canvas.drawLine(centerX, getHeight() - linePaint.getStrokeWidth() * 4, centerX, getHeight(), linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stopFling();
			lastX = event.getX();
			getParent().requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			offset += event.getX() - lastX;
			lastX = event.getX();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (Math.abs(velocity) >= 50) {
				flingVelocity = velocity;
				flingTimer = new Timer();
				flingTimer.schedule(new PickerTimerTask(this, handler), 0, 16);
			} else {
				settle();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void stopFling() {
		flingVelocity = 0;
		if (flingTimer != null) {
			flingTimer.cancel();
			flingTimer = null;
		}
	}
}
