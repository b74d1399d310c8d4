/*
 * Writes a report screenshot Bitmap to a PNG file at the given path on a background thread. It
 * first makes sure the report folder under AppConstants.cacheDir and the target file exist, then
 * compresses the bitmap into a FileOutputStream. Only after a successful write does it post
 * SaveResultRunnable to the activity's uiHandler, which returns the image path and closes the
 * screen.
 */
package com.jallario.guardhealth.activity;

import android.graphics.Bitmap;
import android.util.Log;

import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Convert the given Bitmap screenshot of the report to a PNG file.
 * This is a helper thread for ChunyuReportShareActivity.
 */
class BitmapSaveThread extends Thread {

    private final String path;
    private final Bitmap bitmap;
    /**
     * Once started, the writing happens on this thread, and only the result is posted to uiHandler.
     */
    final ChunyuReportShareActivity activity;

    BitmapSaveThread(ChunyuReportShareActivity activity, String path, Bitmap bitmap) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File f = new File(path);
        if (!f.exists()) {
            try {
                // The folder is created before createNewFile, because createNewFile throws
                // IOException when the parent directory is missing.
                File filef = new File(AppConstants.cacheDir + "report/");
                filef.mkdirs();
                f.createNewFile();
            } catch (IOException e) {
                Log.e("GlobalActivity", e.toString());
            }
        } else {
            f.deleteOnExit();
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.e("GlobalActivity", e.toString());
            }
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(path);
            if (null != fOut) {
                // The stream is flushed and closed before the bitmap is recycled and the result is
                // posted, so the file is complete when the UI side reads imagePath.
                bitmap.compress(Bitmap.CompressFormat.PNG, 30, fOut);
                fOut.flush();
                fOut.close();
                // After recycle() the bitmap's pixels are released, so the caller must not draw or
                // reuse this Bitmap.
                bitmap.recycle();

                // On any IOException this line is never reached, so a failed write leaves the
                // activity open and sets no result.
                activity.uiHandler.post(new SaveResultRunnable(this));
            }
        } catch (FileNotFoundException e) {
            Log.e("GlobalActivity", e.toString());
        } catch (IOException e) {
            Log.e("GlobalActivity", e.toString());
        }
    }
}
