/*
 * Handles a tap on a phone contact's add button. It reads the row index from the button's tag and
 * checks that record's status. Status 0 or 1 only shows a short toast. Any other status puts a
 * FriendBean into the adapter's shared intent and starts the add-request screen for a result.
 */
package com.jallario.gh.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.jallario.gh.bean.FriendBean;
import com.jallario.gh.model.HealthRecord;

class AddContactClickListener implements View.OnClickListener {
    final MyPhoneContactsAdapter adapter;

    AddContactClickListener(MyPhoneContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // MyPhoneContactsAdapter.getView stores the position as an Integer tag, so toString gives
        // a plain digit string for parseInt.
        int position = Integer.parseInt(v.getTag().toString());
        // These are the statuses the adapter labels "已申请" (0) and "已添加" (1); -1, labelled "添加",
        // falls to the default branch.
        switch (((HealthRecord) adapter.contacts.get(position)).getStatus()){
            case 0:
                Toast.makeText(adapter.context,"等待对方处理",Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(adapter.context,"该用户已添加",Toast.LENGTH_SHORT).show();
                break;
            default:
                FriendBean bean = new FriendBean();
                bean.setFriendId(((HealthRecord) (adapter.contacts.get(position))).getId());
                bean.setRemark(((HealthRecord) (adapter.contacts.get(position))).getToken());

                // The intent is created once per adapter, so each tap overwrites the "data" extra
                // from the previous tap.
                adapter.intent.putExtra("data",bean);
                ((Activity)adapter.context).startActivityForResult(adapter.intent,0);
                break;
        }
    }
}
