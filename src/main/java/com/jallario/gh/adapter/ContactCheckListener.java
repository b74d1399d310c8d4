/*
 * Keeps the adapter's checked-contact list in step with a row's checkbox, then reports the new
 * count through the adapter's callback.
 */
package com.jallario.gh.adapter;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallario.gh.model.HealthRecord;

class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ContactListAdapter adapter;
    private final TextView titleTv;

    ContactCheckListener(ContactListAdapter adapter, TextView titleTv) {
        this.adapter = adapter;
        this.titleTv = titleTv;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The position is read from the title view's tag when the event fires. bindContact
        // rewrites that tag on every bind, so a recycled row resolves to its current record.
        int tag = (int) titleTv.getTag();
        HealthRecord contact = adapter.getContact(tag);
        if (b){
            adapter.checkedContacts.add(contact);
        }else{
            adapter.checkedContacts.remove(contact);
        }

        if (adapter.callback != null){
            // Only the size is reported; the second argument is always null.
            adapter.callback.onResponse(adapter.checkedContacts.size(),null);
        }
    }
}
