/*
 * Receives a loaded drawable, which may be null, with the URL or key it was requested for.
 */
package com.jallario.gh.util;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {

	void onImageLoaded(Drawable drawable, String imageUrl);
	
}
