package com.jallario.gh.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * 通讯录行与行之间的分割线，取主题的 listDivider。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;

	public DividerDecoration(Context context) {
		TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
		divider = a.getDrawable(0);
		a.recycle();
	}
}
