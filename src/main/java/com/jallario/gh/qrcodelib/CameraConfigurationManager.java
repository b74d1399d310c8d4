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
 * 相机参数：按屏幕选预览尺寸、设对焦模式。预览竖屏显示（转 90 度），所以按横屏的屏幕宽高比选尺寸。
 */
final class CameraConfigurationManager {
	private static final String TAG = CameraConfigurationManager.class.getSimpleName();
	/**
	 * 小于此像素数的预览尺寸不用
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
	 * 第一次打开相机时记下屏幕尺寸并选出预览尺寸
	 */
	void applyInitialParameters(Camera camera) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// 预览是横向的，屏幕按长边为宽
		screenResolution = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
				Math.min(metrics.widthPixels, metrics.heightPixels));
		previewResolution = findBestPreviewSize(camera.getParameters());
		Log.i(TAG, "Screen " + screenResolution + ", preview " + previewResolution);
	}

	/**
	 * 设预览尺寸；safeMode 为 true 时只设预览尺寸，不动对焦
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
	 * 从大到小找第一个宽高比与屏幕相差不超过 0.15 的尺寸；都不合适时用相机当前的预览尺寸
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
