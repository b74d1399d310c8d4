package com.jallario.guardhealth.activity;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.jallario.gh.base.UserPrefs;

import java.util.Set;

/**
 * Result callback for setting the JPush tag and alias.
 */
class MainTagAliasCallback implements TagAliasCallback {
  final MainActivity activity;

  MainTagAliasCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void gotResult(int responseCode, String alias, Set<String> tags) {
    // Code 0 marks registration done in UserPrefs. Code 6002 falls out of the switch and logs the
    // timeout. Every other code only logs an error.
    switch (responseCode) {
    default:
      String message = "Failed with errorCode = " + responseCode;
      Log.e(MainActivity.TAG, message);
      return;
    case 0:
      Log.i(MainActivity.TAG, "Set tag and alias success");
      UserPrefs.getInstance(this.activity).setRegJPush(true);
      return;
    case 6002:
    }
    Log.i(MainActivity.TAG, "Failed to set alias and tags due to timeout. Try again after 60s.");
  }
}
