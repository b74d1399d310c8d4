/*
 * Passes the bitmap unchanged to imageAware's a(Bitmap) method and does nothing with the third
 * argument.
 */
package com.nostra13.universalimageloader.core.c;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.a.i;

/**
 * Just displays {@link android.graphics.Bitmap}.
 */
public final class b_2 implements a_2 {

	@Override
	public void a(Bitmap bmp, com.nostra13.universalimageloader.core.d.a_2 imageAware, i loadedFrom) {
		imageAware.a(bmp);
	}
}
