/*
 * Holds one selected-tag cell's TextView, attached to the cell as its view tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.TextView;

/**
* @function  Tag显示辅助
*
*/
public class TagNameViewHolder {
	TextView tagName;
	final TagNameAdapter adapter;

    public TagNameViewHolder(TagNameAdapter adapter) {
        this.adapter = adapter;
    }
}
