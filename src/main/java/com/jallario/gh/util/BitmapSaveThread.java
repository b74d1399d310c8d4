/*
 * Saves a bitmap as a PNG file on a background thread with no follow-up step; failures to create
 * or write the file are only logged. The directory made beforehand is AppConstants.cacheDir,
 * whatever the path.
 */
package com.jallario.gh.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveThread extends Thread {
    private final String path;
    private final Bitmap bitmap;

    BitmapSaveThread(String mPath,Bitmap mBitmap){
        super();
        this.path=mPath;
        this.bitmap=mBitmap;
    }
        @Override
        public void run() {
            final File file = new File(path);
            // Creating cacheDir first lets createNewFile succeed for paths inside it.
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
                // An existing file is left in place until VM exit and is truncated when the stream
                // opens.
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
                    // The quality 30 has no effect on PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 30, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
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
