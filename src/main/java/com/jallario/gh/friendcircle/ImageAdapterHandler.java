/*
 * Receives the what 1 messages ImageLoadRunnable sends after decoding pictures and refreshes the
 * activity's grid adapter on the handler's thread; any other code is ignored.
 */
package com.jallario.gh.friendcircle;

import android.os.Handler;
import android.os.Message;

class ImageAdapterHandler extends Handler {

    final PublishedImageAdapter owner;

    ImageAdapterHandler(final PublishedImageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                owner.activity.adapter.notifyDataSetChanged();
                break;
        }
        super.handleMessage(msg);
    }
}
