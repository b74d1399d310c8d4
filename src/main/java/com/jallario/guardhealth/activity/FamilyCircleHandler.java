package com.jallario.guardhealth.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.base.UserPrefs;

/**
 * Handles message 1, whose obj is JSON text holding result.createTime.
 */
class FamilyCircleHandler extends Handler {
  final MainActivity activity;

  FamilyCircleHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1:
      try {
        // createTime must match yyyy-MM-dd HH:mm:ss. Otherwise a ParseException is caught and
        // nothing changes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONObject json = new JSONObject(msg.obj.toString());
        if (json.has("result")) {
          json = json.getJSONObject("result");
          long createTime = dateFormat.parse(json.getString("createTime")).getTime();
          // The preference holds "millis,seen", for example "5000,true".
          String storedValue = UserPrefs.getInstance(this.activity).getLastCircleTime();
          // With no stored time, the new time is saved as unseen and the badge is shown.
          if (TextUtils.isEmpty(storedValue.split(",")[0])) {
            StringBuilder timeBuilder = new StringBuilder(String.valueOf(createTime));
            UserPrefs.getInstance(this.activity).setLastCircleTime(timeBuilder + ",false");
            this.activity.msgCountFriend.setVisibility(View.VISIBLE);
          } else {
            long storedTime = Long.parseLong(storedValue.split(",")[0]);
            // Example: stored "5000,true" and createTime 6000. The result is "6000,false" and the
            // badge is shown. A time that is equal or older keeps the stored value.
            if (createTime > storedTime) {
              StringBuilder timeBuilder = new StringBuilder(String.valueOf(createTime));
              UserPrefs.getInstance(this.activity).setLastCircleTime(timeBuilder + ",false");
              this.activity.msgCountFriend.setVisibility(View.VISIBLE);
            } else {
              // For a time that is not newer, the stored seen flag decides. true hides the badge,
              // anything else shows it.
              if (Boolean.parseBoolean(storedValue.split(",")[1]))
                this.activity.msgCountFriend.setVisibility(View.GONE);
              else {
                this.activity.msgCountFriend.setVisibility(View.VISIBLE);
              }
            }
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      } catch (ParseException e) {
        e.printStackTrace();
      }
      break;
    default:
      break;
    }
  }
}
