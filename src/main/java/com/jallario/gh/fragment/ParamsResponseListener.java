/*
 * API callback for HomeMonitorFragmentV2 that copies user parameters from the response map into
 * cloudUtil's user info, passing -1 for two fixed slots, and then starts monitoring.
 */
package com.jallario.gh.fragment;


import com.jallario.gh.manager.ApiCallback;
import java.util.Map;

class ParamsResponseListener implements ApiCallback {
    final HomeMonitorFragmentV2 owner;

    ParamsResponseListener(HomeMonitorFragmentV2 v) {
        owner = v;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(int code, Object data) {
        // data must be a Map whose sex, age, height, weight and infoBPSituation values are
        // Integers. A missing key or another type throws before startMonitor runs.
        Map<String, Object> params = (Map<String, Object>) data;

        owner.cloudUtil.get().setUserInfo(
                ((Integer) params.get("sex")).intValue(),
                ((Integer) params.get("age")).intValue(),
                ((Integer) params.get("height")).intValue(),
                ((Integer) params.get("weight")).intValue(),
                -1,
                -1,
                ((Integer) params.get("infoBPSituation")).intValue());

        owner.startMonitor();
    }
}
