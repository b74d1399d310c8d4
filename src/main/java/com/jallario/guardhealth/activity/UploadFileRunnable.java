/*
 * Uploads one file to uploadFile.do as the named form field through HttpUtil, passing the
 * activity's dialogListener. The call is made inside run, so the thread executing this runnable
 * performs the upload.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.jallario.gh.util.HttpUtil;

class UploadFileRunnable implements Runnable {
    final ModifyInforActivity activity;
    private final String filePath;
    private final String formName;

    UploadFileRunnable(ModifyInforActivity modifyInforActivity, String filePath, String formName) {
        this.activity = modifyInforActivity;
        this.filePath = filePath;
        this.formName = formName;
    }

    @Override
    public void run() {
        try {
            File file = new File(this.filePath);
            // A path with no file behind it is skipped silently, so nothing is uploaded and no
            // listener is called.
            if (file.exists()) {
                HttpUtil.uploadSingleFile(this.formName, file, "uploadFile.do", this.activity, this.activity.dialogListener);
            }
        } catch (ClientProtocolException e) {
            Log.e("GlobalActivity", e.toString());
        } catch (IOException e) {
            Log.e("GlobalActivity", e.toString());
        }
    }
}
