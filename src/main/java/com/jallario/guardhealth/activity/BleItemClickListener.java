/*
 * Handles a tap on a device row. If a device is connected, it starts a disconnect; otherwise it
 * connects to the tapped row's address. A cancellable loading dialog shows meanwhile.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.PairBean;
import com.jallario.gh.util.LoadingDialogHelper;

class BleItemClickListener implements AdapterView.OnItemClickListener {
    final BLEListConnectActivity activity;

    BleItemClickListener(BLEListConnectActivity bLEListConnectActivity) {
        this.activity = bLEListConnectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position is saved in retryCount so the success path of the connect result can find
        // this row again.
        this.activity.retryCount = position;
        PairBean pairBean = (PairBean) this.activity.bleAdapter.getItem(position);
        if (this.activity.cloudUtil.getInstance().isConnected()) {
            this.activity.searchDialog = LoadingDialogHelper.createLoadingDialog(this.activity, "正在断开");
            // While connected, a tap on any row disconnects, whichever row it was.
            this.activity.cloudUtil.getInstance().disconnect();
        } else {
            this.activity.searchDialog = LoadingDialogHelper.createLoadingDialog(this.activity, "正在连接");
            this.activity.cloudUtil.getInstance().connect(pairBean.getValue());
        }
        this.activity.searchDialog.setCancelable(true);
        this.activity.searchDialog.show();
    }
}
