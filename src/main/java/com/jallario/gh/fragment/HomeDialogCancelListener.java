/*
 * Dialog button listener for the home fragment whose click performs no action of its own.
 */
package com.jallario.gh.fragment;

import android.content.DialogInterface;

class HomeDialogCancelListener implements DialogInterface.OnClickListener{
final HomeFragment holder;
        HomeDialogCancelListener(HomeFragment holder) {
            this.holder = holder;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
