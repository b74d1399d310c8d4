/*
 * Finds a contact row's title, swipe container, delete button, head image and checkbox once per
 * inflated view, so bindContact can fill them without further findViewById calls.
 */
package com.jallario.gh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.widget.SwipeItemLayout;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    final ContactListAdapter adapter;

   public TextView titleTv;
   public SwipeItemLayout swipeRoot;
    public TextView deleteTv;
   public ImageView headIv;
    public CheckBox chooseCb;

   /**
    * The ids must exist in item_contact, the layout createContactHolder inflates; a missing id
    * leaves its field null, and binding then throws.
    */
   public ContactViewHolder(ContactListAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        titleTv = (TextView) v.findViewById(R.id.item_contact_title);
        swipeRoot = (SwipeItemLayout) v.findViewById(R.id.item_contact_swipe_root);
        deleteTv = (TextView) v.findViewById(R.id.item_contact_delete);
        headIv = (ImageView) v.findViewById(R.id.head_iv);
        chooseCb = (CheckBox) v.findViewById(R.id.choose_cb);
    }
}
