package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class ControlTipCallback implements ApiCallback {
    final HomeGuardFragment fragment;

    ControlTipCallback(HomeGuardFragment homeGuardFragment) {
        this.fragment = homeGuardFragment;
    }

    /**
     * Only requestCode 1 matters: a value of 30 or more hides explainText. A non-numeric value
     * throws NumberFormatException.
     */
    public void onResponse(int requestCode, Object object) {
        switch (requestCode) {
            case 1:
                if (Integer.valueOf(object.toString()).intValue() >= 30) {
                    HomeGuardFragment.handler.post(new HideProgressRunnable(this));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
