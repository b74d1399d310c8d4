/*
 * Shows a loaded avatar in the friend-circle activity's head image, and uses the grey default
 * drawable when loading yields null; the phone number is ignored.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class FriendCircleAvatarLoadCallback implements ImageLoadCallback {
	final FriendCircleActivity activity;
	FriendCircleAvatarLoadCallback(final FriendCircleActivity activity){
		this.activity = activity;
	}
	@Override
	public void onImageLoaded(Drawable icon, String phoneNumber) {
		if(icon != null){
			activity.headIv.setImageDrawable(icon);
		}else{
			activity.headIv.setImageResource(R.drawable.greydefaultheadimg);
		}
	}

}
