/*
 * Holds one row's image and text views, with a back-reference to its AddFriendListAdapter.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageHolder {
	final AddFriendListAdapter adapter;
	ImageView imageView;
	TextView textView;
	public ImageHolder(AddFriendListAdapter adapter) {
		this.adapter = adapter;
	}
}
