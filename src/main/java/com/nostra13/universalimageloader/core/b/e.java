/*
 * Bundles what one image decode needs: a URI string, a memory cache key, and objects taken from
 * the constructor arguments and from the display options. Every field is final and exposed through
 * a matching one-letter getter. The decoding Options is a new object filled field by field from
 * the display options' Options, so later changes to one leave the other untouched. Fields that
 * newer API levels add are copied only on devices that have them.
 */
package com.nostra13.universalimageloader.core.b;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory.Options;
import android.os.Build;

import com.nostra13.universalimageloader.core.a.g;
import com.nostra13.universalimageloader.core.a.h;
import com.nostra13.universalimageloader.core.a.n;
import com.nostra13.universalimageloader.core.d_2;

public class e {

	/** Image URI */
	private final String a;
	/** Key of memory cache */
	private final String b;
	private final h c;
	private final g d;
	private final n e;
	private final com.nostra13.universalimageloader.core.download.b_2 f;
	private final Object g;
	private final boolean h;

	/** Parameters for bitmap decoding */
	private final Options i;

	public e(String uri, String memoryCacheKey, h targetSize, n viewScaleType,
			com.nostra13.universalimageloader.core.download.b_2 downloader, d_2 displayOptions) {
		a = uri;
		b = memoryCacheKey;
		c = targetSize;
		d = displayOptions.j();
		e = viewScaleType;
		f = downloader;
		g = displayOptions.n();
		h = displayOptions.m();
		// A fresh Options instance, so the display options' own object is never handed out.
		i = new Options();
		// Must run after i is assigned, because the copy writes into it.
		a(displayOptions.k(), i);
	}

	/** Copies decoding options field by field, including the ones available only on newer API levels. */
	private void a(Options sourceOptions, Options targetOptions) {
		targetOptions.inDensity = sourceOptions.inDensity;
		targetOptions.inDither = sourceOptions.inDither;
		targetOptions.inInputShareable = sourceOptions.inInputShareable;
		targetOptions.inJustDecodeBounds = sourceOptions.inJustDecodeBounds;
		targetOptions.inPreferredConfig = sourceOptions.inPreferredConfig;
		targetOptions.inPurgeable = sourceOptions.inPurgeable;
		targetOptions.inSampleSize = sourceOptions.inSampleSize;
		targetOptions.inScaled = sourceOptions.inScaled;
		targetOptions.inScreenDensity = sourceOptions.inScreenDensity;
		targetOptions.inTargetDensity = sourceOptions.inTargetDensity;
		targetOptions.inTempStorage = sourceOptions.inTempStorage;
		// inPreferQualityOverSpeed exists only from API 10, and inBitmap and inMutable only from
		// API 11; these runtime checks keep older devices from touching them.
		if (Build.VERSION.SDK_INT >= 10) {
			b(sourceOptions, targetOptions);
		}
		if (Build.VERSION.SDK_INT >= 11) {
			c(sourceOptions, targetOptions);
		}
	}

	@TargetApi(10)
	private void b(Options sourceOptions, Options targetOptions) {
		targetOptions.inPreferQualityOverSpeed = sourceOptions.inPreferQualityOverSpeed;
	}

	@TargetApi(11)
	private void c(Options sourceOptions, Options targetOptions) {
		// Copies the reference, so both Options point to the same reusable Bitmap.
		targetOptions.inBitmap = sourceOptions.inBitmap;
		targetOptions.inMutable = sourceOptions.inMutable;
	}

	public String a() {
		return a;
	}

	public String b() {
		return b;
	}

	public h c() {
		return c;
	}

	public g d() {
		return d;
	}

	public n e() {
		return e;
	}

	public com.nostra13.universalimageloader.core.download.b_2 f() {
		return f;
	}

	public Object g() {
		return g;
	}

	public boolean h() {
		return h;
	}

	public Options i() {
		return i;
	}
}
