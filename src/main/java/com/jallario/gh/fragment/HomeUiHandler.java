package com.jallario.gh.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jallario.gh.manager.DeviceManager;

/**
 * Handles messages for the home screen.
 */
class HomeUiHandler extends Handler {
    final HomeFragment fragment;

    HomeUiHandler(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            // Message 102 resets the progress view, shows the timer and clears monitoring.
            case 102:
                // The progress view is reset and redrawn only when its progress is not already 0.
                if(fragment.tasksCompletedView != null && fragment.tasksCompletedView.getProgress() != 0) {
                    fragment.tasksCompletedView.setProgress(0);
                    fragment.tasksCompletedView.postInvalidate();
                }
                if(fragment.emptyImage.getVisibility() != View.VISIBLE) {
                    fragment.emptyImage.setVisibility(View.VISIBLE);
                }
                // The return value is not used.
                DeviceManager.requireInstance().isHeadsetPlugged();
                HomeFragment.monitoring = false;
                break;
        }
    }
}
