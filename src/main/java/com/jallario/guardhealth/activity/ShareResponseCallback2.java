package com.jallario.guardhealth.activity;
import com.jallario.gh.manager.ApiCallback;


class ShareResponseCallback2 implements ApiCallback {

    final HealthReportShareActivity activity;
    
     ShareResponseCallback2( HealthReportShareActivity healthreportshareactivity )
    {
        super();
        activity = healthreportshareactivity;
    }

    /**
     * Code 1 shows the result directly, code 2 reports no data through handler15, and any other
     * code only hides the loading indicator.
     */
    public void onResponse(int i, Object obj)
    {
        switch(i)
        {
        case 1:
            activity.showResult(obj);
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
