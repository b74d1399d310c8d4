/*
 * Holds the five views of one new-friend row so that NewFriendAdapter can reuse them through the
 * row's tag without looking them up again.
 */
package com.jallario.guardhealth.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class NewFriendViewHolder
{
	final NewFriendAdapter owner;
	NewFriendViewHolder(NewFriendAdapter obj) {owner=obj;}
	ImageView headView;
	TextView nameView;
	TextView remarksView;
	Button agreeButton;
	TextView agreedView;
}
