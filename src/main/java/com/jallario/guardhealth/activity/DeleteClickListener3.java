package com.jallario.guardhealth.activity;

import android.view.View;

class DeleteClickListener3 implements View.OnClickListener {

    final MessageAdapter adapter;

    DeleteClickListener3(MessageAdapter messageAdapter) {
        adapter = messageAdapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the messageId set in getView, not the row position.
        int id = Integer.parseInt(v.getTag().toString());
        adapter.showDeleteDialog(id);
    }
}
