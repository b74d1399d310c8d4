/*
 * Shows a loaded image as a circle. It wraps the bitmap in a CircleBitmapDrawable with the given
 * border width, which defaults to 0, and the drawable sizes itself when the view sets its bounds.
 */
package com.jallario.chart.view;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 圆形下载图片
 */
public class RoundedBitmapDisplayer implements BitmapDisplayer {
	protected final int borderWidth;
	
	public RoundedBitmapDisplayer() {
		this(0);
	}
	
	public RoundedBitmapDisplayer(int borderWidth) {
		this.borderWidth = borderWidth;
	}
	
	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Only image-view targets are accepted; any other ImageAware throws before anything is
		// displayed.
		if(!(imageAware instanceof ImageViewAware)){
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}
		imageAware.setImageDrawable(new CircleBitmapDrawable(bitmap, borderWidth));
	}

}
