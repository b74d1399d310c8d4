/*
 * Callback told whether a view became visible, along with the view that changed.
 */
package com.jallario.gh;

import android.view.View;

public interface VisibilityCallback {
    void onVisibilityChanged(boolean visible, View changedView);
}
