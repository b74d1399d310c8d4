/*
 * Background thread that downloads a file through DownloadHelper, waits three seconds, asks
 * DownloadHelper to install it, then closes the progress dialog.
 */
package com.jallario.gh.manager;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

class DownloadThread extends Thread {

    private final String url;
    private final String savePath;
    private final ProgressDialog dialog;
    private final Context context;

    DownloadThread(String url, String savePath, ProgressDialog dialog, Context context) {
        this.url = url;
        this.savePath = savePath;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            File toastFile = DownloadHelper.downloadFile(url, savePath, dialog);
            sleep(3000);
            DownloadHelper.installFile(context, toastFile);
            dialog.dismiss();
        } catch (Exception e) {
            // Any failure in the download, the wait or the install still closes the dialog, and
            // nothing else reports it.
            dialog.dismiss();
        }
    }
}
