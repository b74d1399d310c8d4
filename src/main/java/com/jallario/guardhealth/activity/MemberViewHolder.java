/*
 * Holds one member row's views. findAvatarView returns the avatar view only when the given user id
 * matches the id part of its "<userId>,<position>" tag, and null otherwise.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MemberViewHolder {
	final MemberAdapter owner;
	ImageView avatarView;
	TextView nameView;
	ImageView deleteView;

	MemberViewHolder(MemberAdapter owner){
		this.owner = owner;
	}


	public ImageView findAvatarView(String userId) {
		return (userId.equals(avatarView.getTag().toString().split(",")[0])) ? avatarView
				: null;
	}
}
