/*
 * Holds the views of one feedback record row. FeedbackRecordAdapter.getView fills the holder and
 * stores it as the row's tag.
 */
package com.jallario.guardhealth.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

public class FeedbackRecordViewHolder {
    final FeedbackRecordAdapter adapter;

    TextView chatTypeView;
    TextView typeView;

    TextView contentView;

    TextView timeView;
    LinearLayout imageContainer;

    LinearLayout chatTypeLayout1;
    LinearLayout chatTypeLayout2;

    TextView replyView;
    
    public FeedbackRecordViewHolder(FeedbackRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
