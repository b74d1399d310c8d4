package com.nostra13.universalimageloader.core.d;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.b.e;
import com.nostra13.universalimageloader.core.a.n;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Wrapper for {@link android.widget.ImageView ImageView}. Keeps weak reference of ImageView to prevent memory leaks.
 */
public class b_2 implements a_2 {

	protected Reference a;
	protected boolean b;

	/**
	 * Constructor. Actual view size is checked.
	 * 
	 * @param imageView {@link ImageView} that is wrapped
	 */
	public b_2(ImageView imageView) {
		this(imageView, true);
	}

	/**
	 * Constructor.
	 * 
	 * @param imageView {@link ImageView} that is wrapped
	 * @param checkActualSize <b>true</b> - then {@link #a()} and {@link #b()} will check actual
	 *            {@link android.view.View} size, <b>false</b> - they use just the value from
	 *            {@link android.view.ViewGroup.LayoutParams LayoutParams}.
	 */
	public b_2(ImageView imageView, boolean checkActualSize) {
		// The weak reference lets the view be collected while a load is pending. Every method must
		// handle get() returning null.
		a = new WeakReference(imageView);
		this.b = checkActualSize;
	}

	@Override
	public int a() {
		ImageView imageView = (ImageView) a.get();
		int width = 0;
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			// A WRAP_CONTENT view's measured width follows its current content rather than its
			// slot, so it is skipped, as it is when checkActualSize is false.
			if (b && params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
				width = imageView.getWidth(); // Get actual image width
			}
			// A negative layout value (MATCH_PARENT or WRAP_CONTENT) or zero falls through to
			// mMaxWidth.
			if (width <= 0 && params != null) {
				width = params.width; // Get layout width parameter
			}
			if (width <= 0) {
				width = a(imageView, "mMaxWidth"); // Check maxWidth parameter
			}
		}
		// Returns 0 when the view is gone or no source gives a positive width.
		return width;
	}

	@Override
	public int b() {
		ImageView imageView = (ImageView) a.get();
		int height = 0;
		if (imageView != null) {
			final ViewGroup.LayoutParams params = imageView.getLayoutParams();
			if (b && params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
				height = imageView.getHeight(); // Get actual image height
			}
			if (height <= 0 && params != null) {
				height = params.height; // Get layout height parameter
			}
			if (height <= 0) {
				height = a(imageView, "mMaxHeight"); // Check maxHeight parameter
			}
		}
		return height;
	}

	@Override
	public n c() {
		ImageView imageView = (ImageView) a.get();
		if (imageView != null) {
			return n.a(imageView);
		}
		return null;
	}

	@Override
	public View d() {
		return g();
	}

	@Override
	public boolean e() {
		// True once the view has been garbage collected.
		return a.get() == null;
	}

	@Override
	public int f() {
		ImageView imageView = (ImageView) a.get();
		// After the view is collected, this falls back to the wrapper's own hash, so the id
		// changes.
		return imageView == null ? super.hashCode() : imageView.hashCode();
	}

	@Override
	public boolean a(Bitmap bitmap) {
		ImageView imageView = (ImageView) a.get();
		if (imageView != null) {
			// Returns false rather than throwing when the view is gone.
			imageView.setImageBitmap(bitmap);
			return true;
		}
		return false;
	}

	@Override
	public boolean a(Drawable drawable) {
		ImageView imageView = (ImageView) a.get();
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
			return true;
		}
		return false;
	}

	/** @return ImageView that is wrapped. Can be <b>null</b> if View is collected by GC */
	public ImageView g() {
		return (ImageView) a.get();
	}

	/** Reads a positive int field of {@link ImageView} by reflection, 0 if not available. */
	private static int a(Object imageView, String fieldName) {
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(imageView);
			// Integer.MAX_VALUE is rejected along with non-positive values. Any reflection failure
			// is logged and yields 0.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				return fieldValue;
			}
		} catch (Exception ex) {
			e.a(ex);
		}
		return 0;
	}
}
