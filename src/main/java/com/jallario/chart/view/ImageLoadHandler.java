/*
 * On a message whose what is 0x01, takes the Bitmap in msg.obj, compresses it with BitmapUtil and
 * shows it stretched with FIT_XY on the owning image view; other message codes are ignored.
 */
package com.jallario.chart.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.jallario.gh.util.BitmapUtil;

class ImageLoadHandler extends Handler {

	final AutoDownloadImageView imageView;

	ImageLoadHandler(AutoDownloadImageView i) {
		this.imageView = i;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x01:
			// The field is overwritten before any check, so a null or recycled bitmap still
			// replaces it while the view keeps its old image.
			this.imageView.bitmap = (Bitmap) msg.obj;
			if (this.imageView.bitmap != null
					&& !this.imageView.bitmap.isRecycled()) {
				this.imageView.bitmap = BitmapUtil
						.compressBitmap(this.imageView.bitmap);
				if (this.imageView.bitmap != null) {
					this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

					this.imageView.setImageBitmap(this.imageView.bitmap);
				}
			}
			break;
		}
	}
}
