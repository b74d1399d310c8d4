package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


/**
 * Handle the response of a complaint request.
 * <p/>
 * On success it opens the done screen, on failure it shows an error toast.
 */
class ComplaintResponseHandler implements ApiCallback {

    final ComplaintActivity activity;

    ComplaintResponseHandler(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int statusCode, Object responseDataObject) {
        // Any status other than 1 or 2 posts nothing, which leaves the loading dialog up and the
        // screen open.
        switch (statusCode) {
            case 1:
                activity.runOnUiThread(new ComplaintSuccessRunnable(this));
                break;
            case 2:
                activity.runOnUiThread(new ComplaintFailRunnable(this));
                break;
        }
    }

}
