/*
 * Routes an API result code to the share activity: 1 passes the response to showResult, 2 posts a
 * runnable that reports no data and closes the screen, and any other code hides the loading state.
 */
package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class HealthReportShareResponseCallback implements ApiCallback {

    final HealthReportShareActivity activity;
    
     HealthReportShareResponseCallback( HealthReportShareActivity parent )
    {
        super();
        activity = parent;
    }

    public void onResponse(int code, Object response)
    {
        switch(code)
        {
        case 1:
            activity.showResult(response);
            break;

        case 2:
            activity.handler.post(new NoSearchResultRunnable(this));
            break;

        default:
            activity.hideLoading();
            break;
        }
    }

}
