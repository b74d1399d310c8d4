package com.jallario.guardhealth.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the long text fields (history, food, life, sport) of the detail page. While
 * a finger is on a field whose text can scroll, the page is kept from taking the gesture, so the
 * field scrolls its own lines; lifting the finger gives the gesture back to the page. The event is
 * never consumed, so the field still gets focus and the cursor.
 */
class FieldTouchListener implements View.OnTouchListener {
	final UserInfoDetailActivity activity;

	FieldTouchListener(UserInfoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getParent() == null) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			default:
				if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
		}
		return false;
	}
}
