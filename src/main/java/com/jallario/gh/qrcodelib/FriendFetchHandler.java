/*
 * Turns the friend-lookup reply into a detail screen. For what 1 it parses the reply's result
 * array and fills one HealthRecord, either from the scanned text when the array is empty or from
 * the server items. It then opens FriendDetailActivity with the record and a type extra, and
 * finishes the scanner. For what 2 it shows the server-error toast.
 */
package com.jallario.gh.qrcodelib;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.guardhealth.activity.FriendDetailActivity;
import com.jallario.gh.model.HealthRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendFetchHandler extends Handler {
   final CaptureActivity activity;

   FriendFetchHandler(CaptureActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 1:
         try {
            JSONArray results = (new JSONObject(message.obj.toString())).getJSONArray("result");
            Intent intent = new Intent(this.activity, FriendDetailActivity.class);
            HealthRecord record = new HealthRecord();
            if(results.length() == 0) {
               // Not yet a friend: fill the record from the scanned code
               record.setId(this.activity.lastResult.split(",")[5]);
               record.setPulse(Integer.parseInt(this.activity.lastResult.split(",")[3]));
               record.setPhone(this.activity.lastResult.split(",")[4]);
               record.setToken(this.activity.lastResult.split(",")[2]);
               intent.putExtra("type", 2);
            } else {
               int length = results.length();

               // Every item writes into the same record, so with several items only the last
               // item's values reach the intent.
               for(int index = 0; index < length; ++index) {
                  JSONObject item = results.getJSONObject(index);
                  record.setBirthday(item.getString("alias"));
                  record.setAge(item.getInt("black"));
                  record.setHeight(item.getInt("enableSuper"));
                  record.setToken(item.getString("token"));
                  record.setId(item.getString("friendId"));
                  record.setPulse(item.getInt("sex"));
                  record.setPhone(item.getString("name"));
                  intent.putExtra("type", 1);
               }
            }

            intent.putExtra("data", record);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
         } catch (JSONException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
            e.printStackTrace();
            return;
         }
      case 2:
         // The activity stays open.
         Toast.makeText(this.activity, this.activity.getString(R.string.network_server_socket_time), Toast.LENGTH_SHORT).show();
      default:
      }
   }
}
