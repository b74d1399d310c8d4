/*
 * Runnable that dismisses the fragment's share dialog when one exists, doing nothing if
 * shareDialog is null.
 */
package com.jallario.gh.fragment;

class DismissDialogTask implements Runnable {
    final HomeFragment fragment;

    DismissDialogTask(HomeFragment homeFragment) {
        fragment = homeFragment;
    }

    @Override
    public void run() {
        if (fragment.shareDialog != null) {
            fragment.shareDialog.dismiss();
        }
    }
}
