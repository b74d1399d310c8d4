/*
 * Receives an async head image for one privacy-member row and puts it into that row's ImageView.
 * It falls back to the default head drawable when loading yields null.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class PrivacyHeadLoadCallback implements ImageLoadCallback{
	final PrivacyMemberAdapter owner;
	PrivacyHeadLoadCallback(PrivacyMemberAdapter obj,PrivacyMemberViewHolder holder) {
		owner=obj;
        this.holder = holder;
	}
	
	/**
	 * The holder is captured for each request so the image lands in the row that asked for it.
	 */
	private final PrivacyMemberViewHolder holder;
	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl) {
		if (drawable != null) {
			holder.headView.setImageDrawable(drawable);
		}else {
			holder.headView.setImageResource(R.drawable.unlogin_head);
		}
		
	}
}
