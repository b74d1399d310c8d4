/*
 * Opens the share dialog through AndroidShare for the image at ShareUtil.sharePath, using
 * ShareUtil's context and callback; it reads those static fields at run time, not the saving
 * thread's own path.
 */
package com.jallario.gh.util;

import com.jallario.chart.view.AndroidShare;

class ShareRunnable implements Runnable {
        final BitmapSaveShareThread owner;

        ShareRunnable(final BitmapSaveShareThread bitmapSaveShareThread){
            this.owner = bitmapSaveShareThread;
        }

        @Override
        public void run() {
            new AndroidShare(ShareUtil.appContext).share(ShareUtil.appContext, "\u5206\u4eab\u5230...", "", ShareUtil.sharePath, ShareUtil.shareCallback);
        }
}
