/*
 * Holds the child views of one inflated history row. The holder is stored as that row's tag, so a
 * recycled row skips findViewById; the adapter fills these fields in getView.
 */
package com.jallario.guardhealth.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

public class HistoryViewHolder {
    LinearLayout dotLine;
    TextView bpStatusTv;
    TextView postMedicineBpTv;
    final HistoryRecordAdapter adapter;
    TextView medicineNameTv;
    TextView medicineTv;
    TextView preMedicineBpTv;
    TextView regularMedicineTv;
    TextView timeTv;
    TextView valueTv;

    public HistoryViewHolder(HistoryRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
