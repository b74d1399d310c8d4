/*
 * Fades out the home fragment's share-info text from the UI handler, attaching
 * FadeOutAnimationListener so the view is hidden when the fade ends.
 */
package com.jallario.gh.fragment;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jallario.gh.R;

class FadeOutRunnable implements Runnable {
	
	final TimeTickerListener listener;
	
	FadeOutRunnable(TimeTickerListener listener){
		this.listener = listener;
	}

	public void run() {
		Animation animation = null;
		try {
			animation = AnimationUtils.loadAnimation(listener.fragment.getActivity(),
					R.anim.fadeoutanim);
		} catch (Exception e) {
			Log.e(HomeFragment.logTag, e.toString());
		}

		// If loading the animation failed, the error is only logged and the text stays visible.
		if (animation != null) {
			animation.setAnimationListener(new FadeOutAnimationListener(this));
			listener.fragment.shareInfoText.startAnimation(animation);
		}
	}
}
