/*
 * Click handler for a row's select icon. It parses the message id from the view's tag and opens
 * the adapter's delete dialog for that id.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class MessageDeleteClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    MessageDeleteClickListener(MessageAdapter messageAdapter) {
        adapter = messageAdapter;
    }

    @Override
    public void onClick(View v) {
        int id = Integer.parseInt(v.getTag().toString());
        adapter.showDeleteDialog(id);
    }
}
