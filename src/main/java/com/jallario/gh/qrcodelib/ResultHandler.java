/*
 * Handles capture-screen messages: what 1 asks the activity to send the friend request, and what 2
 * parses a JSON reply, shows a toast chosen by its status and dismisses the progress dialog.
 */
package com.jallario.gh.qrcodelib;

import android.os.Handler;
import android.os.Message;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResultHandler extends Handler {
   final CaptureActivity activity;

   ResultHandler(CaptureActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         this.activity.sendFriendRequest();
         return;
      case 2:
         try {
            // Status 209 gets its own fixed toast and any other status gets the server-error
            // string. A reply without an int status is only logged, yet the dialog is still
            // dismissed.
            if(new JSONObject(message.obj.toString()).getInt("status") == 209) {
               ToastUtil.showToast(this.activity, "好友已申请");
            } else {
               ToastUtil.showToast(this.activity, this.activity.getString(R.string.network_server_socket_time));
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         if(this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
         }
      default:
      }
   }
}
