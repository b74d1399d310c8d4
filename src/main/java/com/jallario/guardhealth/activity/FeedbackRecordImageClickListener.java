/*
 * Opens the image pager for a tapped feedback thumbnail. It splits the tag into record position
 * and image index, then re-reads that record's comma-separated image names from the adapter's
 * records to pass as the full list.
 */
package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.bean.SettingBean;

class FeedbackRecordImageClickListener implements View.OnClickListener {
    final FeedbackRecordAdapter adapter;
    
    FeedbackRecordImageClickListener(FeedbackRecordAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View view) {
        // tag is "<record position>-<image index>"
        String tag = view.getTag().toString();
        int recordPos = Integer.parseInt(tag.split("-")[0]);
        int imageIndex = Integer.parseInt(tag.split("-")[1]);
        String[] imageUrls = ((SettingBean)this.adapter.records.get(recordPos)).getContent().split(",");
        this.adapter.activity.openImagePager(imageIndex, imageUrls);
    }
}
