package com.jallario.gh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * The divider between contact list rows, the theme's listDivider.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;

	public DividerDecoration(Context context) {
		TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
		divider = a.getDrawable(0);
		a.recycle();
	}
}
