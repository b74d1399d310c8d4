/*
 * Opens the chat screen for a tapped request, passing the MessageBean as "obj" and waiting for a
 * result under request code 31.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.MessageBean;

class NewFriendItemClickListener implements AdapterView.OnItemClickListener{
	final NewFriendActivity activity; 
	NewFriendItemClickListener(NewFriendActivity act) {activity=act;}
	public void onItemClick(AdapterView<?> view, View v, int i, long l) {
		MessageBean msg = (MessageBean) activity.friendAdapter.getItem(i);
		// chatIntent is shared, so each tap overwrites the "obj" extra left by the previous one.
		activity.chatIntent.putExtra("obj", msg);
		activity.startActivityForResult(activity.chatIntent,
                31);
	}
}
