/*
 * Saves a bitmap as PNG on a background thread, then posts a ShareRunnable to ShareUtil.handler so
 * the share step runs on that handler's thread. An IOException is logged and the share is not
 * posted.
 */
package com.jallario.gh.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveShareThread extends Thread {
    private final String path;
    private final Bitmap bitmap;

    BitmapSaveShareThread( String path,  Bitmap bitmap){
        super();
        this.path=path;
        this.bitmap=bitmap;
    }
        @Override
        public void run() {
            final File file = new File(path);
            if (!file.exists()) {
                try {
                    new File(AppConstants.cacheDir).mkdirs();
                    file.createNewFile();
                }
                catch (IOException e) {
                    Log.e(ShareUtil.TAG, e.toString());
                }
            }
            else {
                // The file stays until VM exit; opening the output stream below truncates it, so
                // the new image replaces the old one.
                file.deleteOnExit();
                try {
                    file.createNewFile();
                }
                catch (IOException e) {
                    Log.e(ShareUtil.TAG, e.toString());
                }
            }
            try {
                final FileOutputStream fileOutputStream = new FileOutputStream(path);
                if (fileOutputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 30, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Posted only after the stream is flushed and closed, so the file is complete
                    // when sharing starts.
                    ShareUtil.handler.post(new ShareRunnable(this));
                }
            }
            catch (FileNotFoundException e) {
                Log.e(ShareUtil.TAG, e.toString());
            }
            catch (IOException e) {
                Log.e(ShareUtil.TAG, e.toString());
            }
        }

}
