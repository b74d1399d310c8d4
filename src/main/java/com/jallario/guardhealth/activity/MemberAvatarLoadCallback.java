/*
 * Places an asynchronously loaded avatar into the ImageView it was created for. If the loader
 * returns no drawable, the default head image is shown. Nothing is set when the adapter's most
 * recent holder has no avatar view.
 */
package com.jallario.guardhealth.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jallario.gh.R;
import com.jallario.gh.util.ImageLoadCallback;

class MemberAvatarLoadCallback implements ImageLoadCallback{
	final MemberAdapter adapter;
	private final ImageView view;

	MemberAvatarLoadCallback(MemberAdapter adapter,ImageView view){
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String imageUrl){
		if (adapter.holder.avatarView != null) {
			if (drawable != null) {
				view.setImageDrawable(drawable);
			} else {
				view.setImageResource(R.drawable.unlogin_head);
			}
		}
	}
}
