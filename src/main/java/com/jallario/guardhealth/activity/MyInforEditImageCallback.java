/*
 * Shows a loaded head image in headImage and falls back to the unlogin_head drawable when the
 * loader delivers a null Drawable.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;

class MyInforEditImageCallback implements com.jallario.gh.util.ImageLoadCallback {
	
	
	
	MyInforEditImageCallback(MyInforEditActivity argOwner) {
		owner = argOwner;
	}
	
	
	

	final MyInforEditActivity owner;
	
	@Override
	public void onImageLoaded(Drawable d, String path) {
		if (d != null) {
			owner.headImage.setImageDrawable(d);
		} else {
			owner.headImage.setImageResource(R.drawable.unlogin_head);
		}
	}
}
