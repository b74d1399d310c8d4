/*
 * Hides the home fragment's share-info text once the fade-out started by FadeOutRunnable ends, so
 * it is taken out of layout afterwards; start and repeat events do nothing.
 */
package com.jallario.gh.fragment;

import android.view.View;
import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {

	final FadeOutRunnable runnable;
	
	FadeOutAnimationListener(FadeOutRunnable runnable){
		this.runnable = runnable;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		runnable.listener.fragment.shareInfoText.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
