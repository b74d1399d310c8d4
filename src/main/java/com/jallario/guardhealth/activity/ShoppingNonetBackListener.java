/*
 * Back button handler for the shopping no-network screen; a tap finishes the activity.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class ShoppingNonetBackListener implements android.view.View.OnClickListener {
	final ShoppingNonetActivity activity;

	ShoppingNonetBackListener(ShoppingNonetActivity source) {
		activity = source;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
