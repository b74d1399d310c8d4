package com.jallario.gh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index bar on the contact list's right: A-Z and #, sharing the height evenly from top to bottom. While a finger presses or slides, it tells
 * LetterChangedListener the letter under it and shows it enlarged in the overlay given by setTextView; on release the overlay hides.
 */
public class SideBar extends View {

	static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private LetterChangedListener listener;
	private TextView letterDialog;
	private int chosen = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** The overlay that shows the current letter, hidden otherwise. */
	public void setTextView(TextView dialog) {
		letterDialog = dialog;
		if (letterDialog != null) {
			letterDialog.setVisibility(View.INVISIBLE);
		}
	}

	public void setOnLetterChangedListener(LetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getHeight();
		int width = getWidth();
		if (height <= 0 || width <= 0) {
			return;
		}
		float cell = (float) height / LETTERS.length;
		paint.setTextSize(Math.min(cell * 0.8f, width * 0.8f));
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.WHITE : Color.GRAY);
			paint.setFakeBoldText(i == chosen);
			canvas.drawText(LETTERS[i], width / 2f, cell * i + cell * 0.8f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = getHeight();
		int index = height > 0 ? (int) (event.getY() / height * LETTERS.length) : -1;
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				chosen = -1;
				setBackgroundColor(Color.TRANSPARENT);
				if (letterDialog != null) {
					letterDialog.setVisibility(View.INVISIBLE);
				}
				invalidate();
				break;
			default:
				setBackgroundColor(0x40000000);
				if (index != chosen && index >= 0 && index < LETTERS.length) {
					chosen = index;
					if (listener != null) {
						listener.onLetterChanged(LETTERS[index]);
					}
					if (letterDialog != null) {
						letterDialog.setText(LETTERS[index]);
						letterDialog.setVisibility(View.VISIBLE);
					}
					invalidate();
				}
				break;
		}
		return true;
	}
}
