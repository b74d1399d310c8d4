/*
 * Resets the diastolic field's right-hand icon to the down arrow whenever its drop-down closes,
 * undoing the up arrow BpClickListener set when opening it.
 */
package com.jallario.guardhealth.activity;

import android.widget.PopupWindow;

import com.jallario.gh.R;

    class BpLowDismissListener implements PopupWindow.OnDismissListener {
        BpLowDismissListener(EditRegisterBpActivityV2 act) {
            activity = act;
        }

        @Override
        public void onDismiss() {
            activity.setDrawableRight(R.drawable.icon_down, activity.lowSpinner);
        }
        final EditRegisterBpActivityV2 activity;
    }
