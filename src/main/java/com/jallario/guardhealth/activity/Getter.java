/*
 * Row holder that FanAdapter fills with one list row's avatar and three text views.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class Getter {
	private final FanAdapter owner;

	ImageView itemImg;
	TextView itemName, itemTime, itemShopping;

	public Getter(FanAdapter owner) {
		this.owner = owner;
    }
}
