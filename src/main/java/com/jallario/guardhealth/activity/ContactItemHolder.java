/*
 * Holds an item's ImageView together with the PublishPicAdapter it belongs to.
 */
package com.jallario.guardhealth.activity;

import android.widget.ImageView;

/** item容器 */
public class ContactItemHolder {
	ImageView imageView;
	final PublishPicAdapter item;

	/** 构造函数 */
	public ContactItemHolder(PublishPicAdapter item) {
		this.item = item;
	}
}
