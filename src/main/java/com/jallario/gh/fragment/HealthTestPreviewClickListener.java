/*
 * Routes clicks in the preview fragment: only preview_submit acts, by calling submitInfo, and
 * other ids are ignored.
 */
package com.jallario.gh.fragment;

import android.view.View;

import com.jallario.gh.R;

class HealthTestPreviewClickListener implements View.OnClickListener {
    final HealthTestPreviewFragment fragment;

    HealthTestPreviewClickListener(HealthTestPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.preview_submit:
            fragment.submitInfo();
            break;

        default:
            break;
        }
    }
}
