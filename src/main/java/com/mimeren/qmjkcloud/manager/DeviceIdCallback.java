/*
 * For feature 1, reads the integer "id" from the JSON text of the payload, hands it to the
 * manager's pulse-data upload, then reports device status (1, 0); every other feature code is
 * ignored.
 */
package com.mimeren.qmjkcloud.manager;

import com.jallario.gh.manager.ApiCallback;
import org.json.JSONException;
import org.json.JSONObject;


class DeviceIdCallback implements ApiCallback {
    final QmjkDeviceManager manager;
    DeviceIdCallback(QmjkDeviceManager m) {
        this.manager = m;
    }
    @Override
    public void onResponse(int feature, Object obj) {
        switch (feature) {
            case 1:
                try {
                    int id = new JSONObject(obj.toString()).getInt("id");
                    manager.uploadPulseData(id);
                } catch (JSONException jsonError) {
                    jsonError.printStackTrace();
                }
                // Sits outside the try, so status (1, 0) is still sent when the payload cannot be
                // parsed and no pulse data was uploaded.
                manager.uploadDeviceStatus(1, 0);
                break;
            default:
                break;
        }
    }
}
