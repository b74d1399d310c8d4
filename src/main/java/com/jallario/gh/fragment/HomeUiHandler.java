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
                if(fragment.progressView != null && fragment.progressView.getProgress() != 0) {
                    fragment.progressView.setProgress(0);
                    fragment.progressView.postInvalidate();
                }
                if(fragment.timerLayout.getVisibility() != View.VISIBLE) {
                    fragment.timerLayout.setVisibility(View.VISIBLE);
                }
                // The return value is not used.
                DeviceManager.requireInstance().isHeadsetPlugged();
                HomeFragment.monitoring = false;
                break;
        }
    }
}
