/*
 * Uploads one image file to the given URL as a Runnable, passing "uploadFile.do" and the
 * activity's resultListener to HttpUtil.uploadSingleFile.
 */
package com.jallario.guardhealth.activity;

import android.util.Log;

import com.jallario.gh.util.HttpUtil;

import java.io.File;
import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

    class PhotoUploadRunnable implements Runnable {

        PhotoUploadRunnable(EditRegisterInforActivity act, String fp, String uu) {
            activity  = act;
            filePath  = fp;
            uploadUrl = uu;
        }

        @Override
        public void run() {
            try
            {
                File file = new File(filePath);
                // A missing file means nothing is sent and resultListener is not called from here.
                if (file.exists()) {
                    HttpUtil.uploadSingleFile(uploadUrl, file,
                            "uploadFile.do", activity, activity.resultListener);
                }
            }
            catch (ClientProtocolException e) {
                // Protocol and I/O exceptions are only logged on this path.
                Log.e("GlobalActivity", e.toString());
            }
            catch (IOException e) {
                Log.e("GlobalActivity", e.toString());
            }
        }

        final EditRegisterInforActivity activity;
        private final String filePath;
        private final String uploadUrl;
    }
