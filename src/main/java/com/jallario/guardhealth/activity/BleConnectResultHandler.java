/*
 * Applies a Bluetooth connection result to the device list screen. The result is parsed as an int
 * from its string form: -1 toasts a timeout, 0 handles a disconnect and 2 handles a successful
 * connect. Each outcome then redraws the list and dismisses the search dialog.
 */
package com.jallario.guardhealth.activity;

import android.widget.Toast;

import com.jallario.gh.bean.PairBean;
import com.jallario.gh.base.UserPrefs;

class BleConnectResultHandler implements Runnable {
    final BLEListConnectListener owner;
    private final Object result;

    BleConnectResultHandler(BLEListConnectListener bLEListConnectListener, Object obj) {
        this.owner = bLEListConnectListener;
        this.result = obj;
    }

    @Override
    public void run() {
        // A non-numeric result throws here. Codes other than -1, 0 and 2 only redraw the list and
        // dismiss the dialog.
        switch (Integer.parseInt(this.result.toString())) {
            case -1:
                Toast.makeText(this.owner.activity, "连接超时", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                // Disconnecting also clears the stored bound address. It resets the connected row's
                // count, at position 0, to 0.
                this.owner.activity.cloudUtil.getInstance().disconnect();
                UserPrefs.getInstance().setBindedBleDevice("");
                ((PairBean) this.owner.activity.bleAdapter.getItem(0)).setCount(0);
                Toast.makeText(this.owner.activity, "断开连接", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // retryCount is the row last tapped, so that row is marked connected with count 2
                // and its address is saved as the bound device.
                PairBean pairBean = (PairBean) this.owner.activity.bleAdapter.getItem(this.owner.activity.retryCount);
                pairBean.setCount(2);
                UserPrefs.getInstance().setBindedBleDevice(pairBean.getValue());
                Toast.makeText(this.owner.activity, "连接成功", Toast.LENGTH_SHORT).show();
                this.owner.activity.finish();
                break;
        }
        this.owner.activity.bleAdapter.notifyDataSetChanged();
        this.owner.activity.searchDialog.dismiss();
    }
}
