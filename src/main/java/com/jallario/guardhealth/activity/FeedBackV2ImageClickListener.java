/*
 * Opens the image pager at the thumbnail position read from the view's tag, which must hold a
 * plain integer. The pager gets an array copy of the pending image paths.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

class FeedBackV2ImageClickListener implements View.OnClickListener {
    final FeedBackActivityV2 activity;
    
    FeedBackV2ImageClickListener(FeedBackActivityV2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        int position = Integer.parseInt(view.getTag().toString());
        this.activity.openImagePager(position, (String[]) this.activity.imagePaths.toArray(new String[this.activity.imagePaths.size()]));
    }
}
