/*
 * An ImageView that holds fields for downloading (an executor, URL, image id, a flag, a bitmap)
 * and a handler built around itself. Its onDraw override keeps drawing errors from propagating.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

public class AutoDownloadImageView extends ImageView {

	private ExecutorService executor = null;
	
	private String url = "";
	
	private String imageId = "-1";

	private boolean downloading = false;
	
	Bitmap bitmap = null;
	
	private Handler handler = new ImageLoadHandler(this);
	
	private Context context;
	
	public AutoDownloadImageView(Context context) {
		super(context);
		this.context = context;
	}
	
	public AutoDownloadImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public AutoDownloadImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	@Override 
	protected void onDraw(Canvas canvas) {
		// A RuntimeException from super.onDraw is dropped, so this view does not rethrow it to the
		// caller.
		try {
			super.onDraw(canvas);			
		} catch (RuntimeException e) {
			// ignore drawing errors
		}
	}
}
