/*
 * Holds the name and head views of one privacy-member row. PrivacyHeadLoadCallback writes the
 * loaded image into headView.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class PrivacyMemberViewHolder {
	final PrivacyMemberAdapter owner;
	public PrivacyMemberViewHolder(PrivacyMemberAdapter obj) {owner=obj;}
	TextView nameView;
	ImageView headView;
}
