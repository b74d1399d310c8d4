/*
 * Handles an agree button in the new-friend list by recording which request was picked and asking
 * the activity to accept it.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.bean.MessageBean;

class AgreeClickListener implements View.OnClickListener{
	final NewFriendAdapter owner;
	AgreeClickListener(NewFriendAdapter obj) {owner=obj;}
	public void onClick(View v) {
		// The tag is the row index that NewFriendAdapter.getView sets. friend and selectedIndex
		// are set before acceptFriendRequest because NewFriendHandler later reads both.
		int index = (Integer) v.getTag();
		owner.activity.friend = (MessageBean) owner.items.get(index);
		owner.activity.selectedIndex = index;
		owner.activity.acceptFriendRequest();
	}
}
