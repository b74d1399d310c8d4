/*
 * Reports to the pull layout whether its scrolling child is at the top or bottom edge, and
 * forwards every scroll change to an optional callback.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.jallario.gh.BoundsCallback;

/**
 * 
 * 本类可与PullToRefreshLayoutDaitm配合实现下拉刷新和上拉加载
 * 
 */
public class PullableScrollView extends ScrollView implements Pullable
{

	public PullableScrollView(Context context)
	{
		super(context);
	}

	public PullableScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	private BoundsCallback scrollChangeListener;
	
	public void setOnScrollChangeListener(BoundsCallback listener){
		scrollChangeListener = listener;
	}

	@Override
	public boolean canPullDown()
	{
		// True only at the very top, scrollY 0.
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}

	@Override
	public boolean canPullUp()
	{
		// Example: a 1500 px child in a 1000 px view allows pull-up once scrollY reaches 500; a
		// child shorter than the view gives a negative bound, so this is then always true. Needs a
		// child at index 0.
		if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
			return true;
		else
			return false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollChangeListener !=null){
			scrollChangeListener.onBounds(l, t, oldl, oldt);
		}
	}
	
}
