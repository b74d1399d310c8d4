package com.jallario.gh.qrcodelib;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Camera parameters: picks the preview size for the screen and sets the focus mode. The preview shows in portrait (turned 90 degrees), so the size is picked by the landscape screen's aspect ratio.
 */
final class CameraConfigurationManager {
	private static final String TAG = CameraConfigurationManager.class.getSimpleName();
	/**
	 * Preview sizes with fewer pixels than this are not used
	 */
	private static final int MIN_PREVIEW_PIXELS = 480 * 320;
	private static final double MAX_ASPECT_DISTORTION = 0.15;

	private final Context context;
	private Point screenResolution;
	private Point previewResolution;

	CameraConfigurationManager(Context context) {
		this.context = context;
	}

	/**
	 * Notes the screen size and picks the preview size the first time the camera opens
	 */
	void applyInitialParameters(Camera camera) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// the preview is landscape: the screen's long side is its width
		screenResolution = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
				Math.min(metrics.widthPixels, metrics.heightPixels));
		previewResolution = findBestPreviewSize(camera.getParameters());
		Log.i(TAG, "Screen " + screenResolution + ", preview " + previewResolution);
	}

	/**
	 * Sets the preview size; with safeMode true, only the preview size, leaving the focus alone
	 */
	void applyParameters(Camera camera, boolean safeMode) {
		Camera.Parameters parameters = camera.getParameters();
		if (parameters == null) {
			Log.w(TAG, "Device error: no camera parameters are available. Proceeding without configuration.");
			return;
		}
		if (!safeMode) {
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
		}
		if (previewResolution != null) {
			parameters.setPreviewSize(previewResolution.x, previewResolution.y);
		}
		camera.setParameters(parameters);
	}

	Point getPreviewResolution() {
		return previewResolution;
	}

	/**
	 * From largest to smallest, the first size whose aspect ratio is within 0.15 of the screen's; when none fits, the camera's current preview size
	 */
	private Point findBestPreviewSize(Camera.Parameters parameters) {
		Camera.Size defaultSize = parameters.getPreviewSize();
		Point defaultPoint = defaultSize == null ? new Point(screenResolution.x, screenResolution.y)
				: new Point(defaultSize.width, defaultSize.height);
		List<Camera.Size> supported = parameters.getSupportedPreviewSizes();
		if (supported == null) {
			return defaultPoint;
		}
		List<Camera.Size> sizes = new ArrayList<Camera.Size>(supported);
		Collections.sort(sizes, new CameraSizeComparator(this));
		double screenAspect = (double) screenResolution.x / screenResolution.y;
		for (Camera.Size size : sizes) {
			if (size.width * size.height < MIN_PREVIEW_PIXELS) {
				continue;
			}
			int width = Math.max(size.width, size.height);
			int height = Math.min(size.width, size.height);
			double distortion = Math.abs((double) width / height - screenAspect);
			if (distortion <= MAX_ASPECT_DISTORTION) {
				return new Point(size.width, size.height);
			}
		}
		return defaultPoint;
	}
}
