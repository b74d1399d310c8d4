/*
 * Writes a bitmap to a file as PNG on a background thread. Once the stream is closed, it opens
 * ShareContainsQrCodeActivity with an int extra and the share path. The directory created
 * beforehand is always AppConstants.cacheDir, so the path is expected to lie inside it.
 */
package com.jallario.gh.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.jallario.guardhealth.activity.ShareContainsQrCodeActivity;
import com.jallario.gh.base.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class BitmapSaveActivityThread extends Thread {
    private final String path;
    private final Bitmap bitmap;
    private final Activity activity;
    /**
     * Passed through unchanged as the "data" extra of the started activity.
     */
    private final int value;

    BitmapSaveActivityThread( final String path,  final  Bitmap bitmap,  final  Activity activity,  final int value){
        super();
        this.path = path;
        this.bitmap = bitmap;
        this.activity = activity;
        this.value = value;
    }

        @Override
        public void run() {
            final File file = new File(this.path);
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
                // deleteOnExit only schedules removal for VM exit, so the file still exists here;
                // opening the FileOutputStream below truncates it, and that is what replaces the
                // old image.
                file.deleteOnExit();
                try {
                    file.createNewFile();
                }
                catch (IOException e) {
                    Log.e(ShareUtil.TAG, e.toString());
                }
            }
            try {
                final FileOutputStream fileOutputStream = new FileOutputStream(this.path);
                if (fileOutputStream != null) {
                    // PNG is lossless, so compress ignores the quality value 30.
                    this.bitmap.compress(Bitmap.CompressFormat.PNG, 30, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // The activity starts only after a write with no exception; the path extra is
                    // ShareUtil.sharePath as read now, not this thread's path field.
                    final Intent intent = new Intent(this.activity, ShareContainsQrCodeActivity.class);
                    intent.putExtra("data", this.value);
                    intent.putExtra("path", ShareUtil.sharePath);
                    this.activity.startActivity(intent);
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
