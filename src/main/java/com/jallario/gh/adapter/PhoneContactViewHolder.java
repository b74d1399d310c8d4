/*
 * Holds a phone contact row's name, account and add-button views; MyPhoneContactsAdapter fills
 * them.
 */
package com.jallario.gh.adapter;

import android.widget.Button;
import android.widget.TextView;

public class PhoneContactViewHolder {
    final MyPhoneContactsAdapter adapter;

    TextView nameTv;
    TextView accountTv;
    Button addBtn;

    public PhoneContactViewHolder(MyPhoneContactsAdapter adapter) {
        this.adapter = adapter;
    }
}
