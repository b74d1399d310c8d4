/*
 * Runs on the UI thread after BitmapSaveThread has written the PNG. It returns the activity's
 * imagePath as the "reportpath" extra with RESULT_OK and finishes.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;

class SaveResultRunnable implements Runnable {

    final BitmapSaveThread owner;

    SaveResultRunnable(BitmapSaveThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // It sends imagePath, not the thread's own path field, so both must name the same file.
        intent.putExtra("reportpath", owner.activity.imagePath);
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
