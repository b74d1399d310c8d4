/*
 * Stand-in for the PhotoView library's PhotoViewAttacher (uk.co.senab.photoview). It attaches to
 * the ImageView and reports taps on it (x and y as fractions of the view); it does not zoom. Called
 * members only.
 */
package uk.co.senab.photoview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher implements View.OnTouchListener, View.OnClickListener {

	/** Told of each tap on the image. */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	private final ImageView imageView;
	private OnPhotoTapListener photoTapListener;
	private float lastX = -1f;
	private float lastY = -1f;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.setOnClickListener(this);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		lastX = event.getX();
		lastY = event.getY();
		// The click that follows the touch is left to the view.
		return false;
	}

	@Override
	public void onClick(View v) {
		if (photoTapListener == null) {
			return;
		}
		// A click without a touch (performClick) counts as a tap in the middle.
		float x = (lastX < 0f || v.getWidth() == 0) ? 0.5f : lastX / v.getWidth();
		float y = (lastY < 0f || v.getHeight() == 0) ? 0.5f : lastY / v.getHeight();
		lastX = -1f;
		lastY = -1f;
		photoTapListener.onPhotoTap(imageView, x, y);
	}
}
