/*
 * Listener for the confirm button of the delete dialog. It deletes the message whose id was
 * captured at construction, then dismisses the dialog.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class MessageDeleteConfirmListener implements android.content.DialogInterface.OnClickListener
{

    final MessageAdapter adapter;
    /**
     * Holds the message id that showDeleteDialog passes in.
     */
    private final int position;

    MessageDeleteConfirmListener(MessageAdapter messageAdapter, int id)
    {
        adapter = messageAdapter;
        position = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        adapter.deleteMessage(position);
        dialog.dismiss();
    }
}
