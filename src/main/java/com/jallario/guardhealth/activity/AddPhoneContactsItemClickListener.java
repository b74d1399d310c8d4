/*
 * Opens the friend detail screen for a tapped phone contact. It loads the activity's shared
 * friendDetailIntent with the contact's record, the back label "手机联系人", a new UserBean and a type
 * chosen from the record's status.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.UserBean;
import com.jallario.gh.model.HealthRecord;

class AddPhoneContactsItemClickListener implements AdapterView.OnItemClickListener {
    final AddPhoneContactsActivity activity;

    AddPhoneContactsItemClickListener(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new, unfilled UserBean is created and sent on each tap.
        UserBean userBean = new UserBean();
        HealthRecord record = activity.adapter.getContact(position);
        activity.friendDetailIntent.putExtra("data", record);
        activity.friendDetailIntent.putExtra("backtv", "手机联系人");
        activity.friendDetailIntent.putExtra("user", userBean);
        // Status -1 sets type 2, and 0 or 1 set type 1. Any other status adds no type extra, so
        // the reused intent keeps the type left by an earlier tap.
        switch (record.getStatus()) {
            case -1:
                activity.friendDetailIntent.putExtra("type", 2);
                break;
            case 0:
                activity.friendDetailIntent.putExtra("type", 1);
                break;
            case 1:
                activity.friendDetailIntent.putExtra("type", 1);
                break;

            default:
                break;
        }
        activity.startActivity(activity.friendDetailIntent);
    }
}
