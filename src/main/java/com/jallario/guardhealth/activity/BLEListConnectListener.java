/*
 * Routes BLE events from the ApiCallback to the device list screen. Event 7 posts the device list
 * task and event 5 posts the connection result handler, both through runOnUiThread. Event 6 with a
 * code from 34 to 38 closes the search dialog and shows a connection-timeout toast.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;

import android.widget.Toast;

class BLEListConnectListener implements ApiCallback {
    final BLEListConnectActivity activity;
    BLEListConnectListener(BLEListConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int event, Object params) {
        switch (event) {
            case 7:
                activity.runOnUiThread(new BleDeviceListTask(this, params));
                break;
            case 6:
                // Event 6 parses params as an int, so its string form must be numeric or parseInt
                // throws NumberFormatException. Codes outside 34 to 38 do nothing.
                switch (Integer.parseInt(params.toString())) {
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                        activity.searchDialog.dismiss();
                        Toast.makeText(activity,"连接超时",Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                break;
            case 5:
                activity.runOnUiThread(new BleConnectResultHandler(this, params));
                break;
            default:
                break;
        }

    }
}
