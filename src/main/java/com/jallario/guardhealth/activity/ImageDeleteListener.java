/*
 * Returns a chosen image index to the launching screen: accept stores it under "deletepos", sets
 * RESULT_OK and finishes the pager activity.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;

import com.jallario.gh.IntCallback;

class ImageDeleteListener implements IntCallback{
	final ImagePagerActivity activity;

	ImageDeleteListener(ImagePagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void accept(int arg) {
		Intent intent = new Intent();
		intent.putExtra("deletepos", arg);
		this.activity.setResult(Activity.RESULT_OK, intent);
		this.activity.finish();
	}
}
