/*
 * Handles the withdrawal server reply on the thread that created the handler. A what of 1 carries
 * the reply text. A FAIL result shows the server's err_code_des, hides the pay frame and closes
 * the loading dialog, while any other result hands over to addBalance(1). A what of 2 shows a
 * fixed network/server error with the same cleanup, and other values do nothing. In every cleanup,
 * the dialog is closed only if it exists and is showing.
 */
package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.util.XmlParser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class WalletWithdrawHandler extends Handler {
    final WalletWithdrawActivity activity;
    WalletWithdrawHandler(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Handler's own handleMessage is empty, so calling it first changes nothing.
        super.handleMessage(msg);
        switch (msg.what){
            case 1:
                try {
                    // msg.obj holds JSON whose "result" field is an XML document. A malformed
                    // reply is logged, the network_server_socket_time toast is shown, and the
                    // pay frame and progress dialog are closed.
                    JSONObject object = new JSONObject(msg.obj.toString());
                    Map<String, String> map = XmlParser.parseXmlToMap(object.getString("result"));
                    // Only a result_code of exactly "FAIL" stops here. Any other code goes on to
                    // addBalance(1).
                    if(map.get("result_code").equals("FAIL")){
                        Toast.makeText(activity,map.get("err_code_des"),Toast.LENGTH_SHORT).show();
                        activity.hidePayFrame();
                        if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
                            activity.loadingDialog.dismiss();
                        }
                    }else{
                        // On this path nothing is hidden or dismissed here, so the pay frame and
                        // loading dialog stay on screen.
                        activity.addBalance(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                    activity.hidePayFrame();
                    if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
                        activity.loadingDialog.dismiss();
                    }
                }
                break;
            // Code 2 gets the same cleanup as a FAIL result, but with a fixed message instead of
            // the server's text.
            case 2:
                Toast.makeText(activity, activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
                activity.hidePayFrame();
                if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
                    activity.loadingDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
