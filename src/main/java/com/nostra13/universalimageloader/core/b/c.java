/*
 * Immutable pair of two public final fields, assigned only by its protected constructor.
 */
package com.nostra13.universalimageloader.core.b;

import com.nostra13.universalimageloader.core.a.h;

public class c {
	public final h a;
	public final b_2 b;

	protected c(h targetSize, b_2 listener) {
		a = targetSize;
		b = listener;
	}
}
