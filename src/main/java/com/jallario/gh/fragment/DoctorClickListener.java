/*
 * Routes a tap by login and network state: logged-out users go to the login screen, logged-in
 * users with a connection open the online doctor screen, and logged-in users without one get the
 * no-network screen.
 */
package com.jallario.gh.fragment;

import android.content.Intent;
import android.view.View;

import com.jallario.guardhealth.activity.ChunyuActivity;
import com.jallario.guardhealth.activity.LoginActivity;
import com.jallario.guardhealth.activity.ShoppingNonetActivity;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;

class DoctorClickListener implements View.OnClickListener {
   final DoctorFragment fragment;

   DoctorClickListener(DoctorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      if(UserPrefs.getInstance().isLogin()) {
         if(HttpUtil.isNetworkConnected(this.fragment.getActivity())) {
            this.fragment.startActivity(new Intent(this.fragment.getActivity(), ChunyuActivity.class));
         } else {
            Intent intent = new Intent(this.fragment.getActivity(), ShoppingNonetActivity.class);
            // The no-network screen receives its page title through this extra.
            intent.putExtra("title", "在线医生");
            this.fragment.startActivity(intent);
         }
      } else {
         this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
      }

   }
}
