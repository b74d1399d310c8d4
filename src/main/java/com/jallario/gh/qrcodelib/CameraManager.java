/*
 * Opens the device camera once and configures it through CameraConfigurationManager, which also
 * supplies the preview resolution. openDriver applies initial parameters on its first run, then
 * tries full parameters. If the camera rejects them, it restores the parameters saved just before
 * and retries in the second mode, logging instead of throwing when that fails too.
 */
package com.jallario.gh.qrcodelib;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

public final class CameraManager {
    private static final String TAG;
    private Camera camera;
    private final CameraConfigurationManager configManager;
    private boolean previewing;

    static {
        TAG = CameraManager.class.getSimpleName();
    }

    public CameraManager(Context context) {
        super();
        configManager = new CameraConfigurationManager(context);
    }

    public Camera getCamera() {
        return camera;
    }

    public Point getCameraResolution() {
        return configManager.getPreviewResolution();
    }

    /**
     * Synchronized so two callers cannot open the camera twice. Only a failed Camera.open, which
     * returns null when there is no back-facing camera, raises IOException; later configuration
     * errors are only logged.
     */
    public synchronized void openDriver() throws IOException {
        Camera camera = this.camera;
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException();
            }
            this.camera = camera;
        }

        if (!previewing) {
            previewing = true;
            configManager.applyInitialParameters(camera);
        }

        // The flattened string is a snapshot taken before the attempt, used to roll back if
        // applyParameters throws.
        android.hardware.Camera.Parameters params = camera.getParameters();
        String flattenedParams;
        if (params == null) {
            flattenedParams = null;
        } else {
            flattenedParams = params.flatten();
        }

        try {
            configManager.applyParameters(camera, false);
            return;
        } catch (RuntimeException re) {
            Log.w(TAG, "Camera rejected parameters. Setting only minimal safe-mode parameters");
            Log.i(TAG, "Resetting to saved camera params: " + flattenedParams);

            if (flattenedParams != null) {
                params = camera.getParameters();
                params.unflatten(flattenedParams);
                try {
                    camera.setParameters(params);
                    configManager.applyParameters(camera, true);
                    return;
                } catch (RuntimeException e) {
                    Log.w(TAG, "Camera rejected even safe-mode parameters! No configuration");
                }
            }
        }
    }
}
