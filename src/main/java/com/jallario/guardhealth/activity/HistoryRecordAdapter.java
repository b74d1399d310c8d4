/*
 * Renders MeasureRecord rows for the history list, one inflated row layout per record, with its
 * views cached in a HistoryViewHolder. The record callbacks replace records and call refresh on
 * the main thread. getView first picks a blood pressure layout from the record's status and
 * medication fields. For records whose display mode is not 0, it then hides those fields and shows
 * only the time and the raw value string. The divider under each row is hidden on the last
 * position.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

class HistoryRecordAdapter extends BaseAdapter {
    /**
     * A raw list that must hold only MeasureRecord objects, since getView casts each item. The
     * record callbacks assign a new list here rather than adding to it.
     */
    List records;
    final UserInforHisotryActivity activity;

    public HistoryRecordAdapter(UserInforHisotryActivity activity) {
        this.activity = activity;
        records = new ArrayList();
    }

    public int getCount() {
        return records.size();
    }

    public Object getItem(int i) {
        return records.get(i);
    }

    /**
     * The position doubles as the id, so ids do not follow a record when the list is replaced.
     */
    public long getItemId(int i) {
        return (long)i;
    }

    /**
     * Only notifies the list view; callers swap in new records before calling this to show new
     * data.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Rows are recycled, so the branches below set visibility explicitly. A view hidden for one
     * record would otherwise stay hidden when the row is reused for another.
     */
    public View getView(int i, View view, ViewGroup parent) {
        MeasureRecord record = (MeasureRecord) records.get(i);
        HistoryViewHolder holder;
        // A new row inflates the layout and looks up its children once. A recycled row gets the
        // same holder back from its tag.
        if (view == null) {
            holder = new HistoryViewHolder(this);
            view = View.inflate(activity, R.layout.historyruserinforecorditem, null);
            holder.timeTv = (TextView) view.findViewById(R.id.time_tv);
            holder.valueTv = (TextView) view.findViewById(R.id.value_tv);
            holder.bpStatusTv = (TextView) view.findViewById(R.id.bpsituation_tv);
            holder.medicineTv = (TextView) view.findViewById(R.id.havemedicine_tv);
            holder.regularMedicineTv = (TextView) view.findViewById(R.id.haveregularmedicine_tv);
            holder.preMedicineBpTv = (TextView) view.findViewById(R.id.bfregularmedicinebp_tv);
            holder.postMedicineBpTv = (TextView) view.findViewById(R.id.afregularmedicinebp_tv);
            holder.medicineNameTv = (TextView) view.findViewById(R.id.medicinename_tv);
            holder.dotLine = (LinearLayout) view.findViewById(R.id.dot_line_ll);
            holder.dotLine.setTag(Integer.valueOf(i));
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }
        // The position is set again on every call because a recycled row's tag still holds the
        // position it was built for. The last-row check below reads this tag.
        holder.dotLine.setTag(Integer.valueOf(i));
        // Made visible again here because the display-mode block at the end may have hidden it on
        // a reused row.
        holder.bpStatusTv.setVisibility(View.VISIBLE);
        holder.timeTv.setText(record.getTime());
        // status values are cached on the views as tags
        int status;
        // The status is stored on the status view's tag and read straight back, so here status
        // equals record.getBpStatus().
        holder.bpStatusTv.setTag(Integer.valueOf(record.getBpStatus()));
        if (holder.bpStatusTv.getTag() != null) {
            status = (Integer) holder.bpStatusTv.getTag();
        } else {
            status = record.getBpStatus();
            holder.bpStatusTv.setTag(Integer.valueOf(status));
        }
        // Status -1, the MeasureRecord default, is drawn like status 2. Example: a blood sugar
        // record never sets bpStatus, so it enters case 2 and its valueTv becomes visible.
        switch (status == -1 ? 2 : status) {
            case 3:
                holder.medicineTv.setVisibility(View.GONE);
                holder.regularMedicineTv.setVisibility(View.GONE);
                holder.preMedicineBpTv.setVisibility(View.GONE);
                holder.postMedicineBpTv.setVisibility(View.GONE);
                holder.medicineNameTv.setVisibility(View.GONE);
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u504F\u4F4E");
                String lowValue = record.getValue();
                // -1/-1 marks a missing reading, and the value row is hidden for it. getValue must
                // not be null here, since equals is called on it.
                if (lowValue.equals("-1/-1")) {
                    holder.valueTv.setVisibility(View.GONE);
                } else {
                    holder.valueTv.setVisibility(View.VISIBLE);
                    holder.valueTv.setText("\u8840\u538B: " + lowValue);
                }
                break;

            // Status 1 shows the medication fields. Which ones appear depends on medicationStatus
            // and then on regularMedicationStatus, each read back through its view's tag as above.
            case 1: {
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u504F\u9AD8");
                int medication;
                holder.medicineTv.setTag(Integer.valueOf(record.getMedicationStatus()));
                holder.medicineTv.setVisibility(View.VISIBLE);
                if (holder.medicineTv.getTag() != null) {
                    medication = (Integer) holder.medicineTv.getTag();
                } else {
                    medication = record.getMedicationStatus();
                    holder.medicineTv.setTag(Integer.valueOf(medication));
                }
                // 0 shows the plain reading and hides every medication detail. 1 shows the
                // regular-medication line. Any other value, including the -1 default, hides the
                // reading and all medication lines.
                if (medication == 0) {
                    holder.medicineTv.setText("\u6709\u65E0\u7528\u836F\uFF1A \u65E0");
                    String value = record.getValue();
                    if (value.isEmpty() || value.equals("-1/-1")) {
                        holder.valueTv.setVisibility(View.GONE);
                    } else {
                        holder.valueTv.setVisibility(View.VISIBLE);
                        holder.valueTv.setText("\u8840\u538B: " + value);
                    }
                    holder.regularMedicineTv.setVisibility(View.GONE);
                    holder.preMedicineBpTv.setVisibility(View.GONE);
                    holder.postMedicineBpTv.setVisibility(View.GONE);
                    holder.medicineNameTv.setVisibility(View.GONE);
                } else if (medication == 1) {
                    holder.medicineTv.setText("\u6709\u65E0\u7528\u836F\uFF1A \u6709");
                    holder.regularMedicineTv.setVisibility(View.VISIBLE);
                } else {
                    holder.medicineTv.setVisibility(View.GONE);
                    holder.valueTv.setVisibility(View.GONE);
                    holder.regularMedicineTv.setVisibility(View.GONE);
                    holder.preMedicineBpTv.setVisibility(View.GONE);
                    holder.postMedicineBpTv.setVisibility(View.GONE);
                    holder.medicineNameTv.setVisibility(View.GONE);
                }
                // This block runs for every medication value. For regular values other than 0 and
                // 1, it leaves the lines as the branch above set them.
                int regular;
                holder.regularMedicineTv.setTag(Integer.valueOf(record.getRegularMedicationStatus()));
                if (holder.regularMedicineTv.getTag() != null) {
                    regular = (Integer) holder.regularMedicineTv.getTag();
                } else {
                    regular = record.getRegularMedicationStatus();
                    holder.regularMedicineTv.setTag(Integer.valueOf(regular));
                }
                // Regular 0 lists the before and after readings and the medicine name instead of
                // the plain reading. Each part is hidden when any of its numbers is -1 or the name
                // is empty.
                if (regular == 0) {
                    holder.regularMedicineTv.setText("\u662F\u5426\u89C4\u5F8B\u7528\u836F: \u5426");
                    int preSys = record.getPreMedicineSys();
                    int preDia = record.getPreMedicineDia();
                    if (preSys == -1 || preDia == -1) {
                        holder.preMedicineBpTv.setVisibility(View.GONE);
                    } else {
                        holder.preMedicineBpTv.setVisibility(View.VISIBLE);
                        holder.preMedicineBpTv.setText("\u836F\u524D\u8840\u538B: " + preSys + "/" + preDia);
                    }
                    int hours = record.getHoursAfterMedicine();
                    int postSys = record.getPostMedicineSys();
                    int postDia = record.getPostMedicineDia();
                    if (postSys == -1 || postDia == -1) {
                        holder.postMedicineBpTv.setVisibility(View.GONE);
                    } else {
                        holder.postMedicineBpTv.setVisibility(View.VISIBLE);
                        // Example: hours 2 and a reading of 130/85 put 2 in brackets before the
                        // reading; hours -1 leaves the brackets out.
                        if (hours != -1)
                            holder.postMedicineBpTv.setText("\u836F\u540E(" + hours + "\u5C0F\u65F6)\u8840\u538B: " + postSys + "/" + postDia);
                        else
                            holder.postMedicineBpTv.setText("\u836F\u540E\u8840\u538B: " + postSys + "/" + postDia);
                    }
                    String medicineName = record.getMedicineName();
                    // getMedicineName must not be null here, since isEmpty is called on it, and
                    // MeasureRecord sets no default name.
                    if (medicineName.isEmpty()) {
                        holder.medicineNameTv.setVisibility(View.GONE);
                    } else {
                        holder.medicineNameTv.setVisibility(View.VISIBLE);
                        holder.medicineNameTv.setText("\u670D\u7528\u836F\u54C1: " + medicineName);
                    }
                    holder.valueTv.setVisibility(View.GONE);
                } else if (regular == 1) {
                    String value = record.getValue();
                    if (value.isEmpty() || value.equals("-1/-1")) {
                        holder.valueTv.setVisibility(View.GONE);
                    } else {
                        holder.valueTv.setVisibility(View.VISIBLE);
                        holder.valueTv.setText("\u8840\u538B: " + value);
                    }
                    holder.preMedicineBpTv.setVisibility(View.GONE);
                    holder.postMedicineBpTv.setVisibility(View.GONE);
                    holder.regularMedicineTv.setText("\u662F\u5426\u89C4\u5F8B\u7528\u836F: \u662F");
                    String medicineName = record.getMedicineName();
                    if (medicineName.isEmpty()) {
                        holder.medicineNameTv.setVisibility(View.GONE);
                    } else {
                        holder.medicineNameTv.setVisibility(View.VISIBLE);
                        holder.medicineNameTv.setText("\u670D\u7528\u836F\u54C1: " + medicineName);
                    }
                }
                break;
            }

            // Status 4 hides everything but the time and the status text.
            case 4:
                holder.medicineTv.setVisibility(View.GONE);
                holder.regularMedicineTv.setVisibility(View.GONE);
                holder.preMedicineBpTv.setVisibility(View.GONE);
                holder.postMedicineBpTv.setVisibility(View.GONE);
                holder.medicineNameTv.setVisibility(View.GONE);
                holder.valueTv.setVisibility(View.GONE);
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u4E0D\u77E5\u9053");
                break;

            // Status 2 (or -1) hides the medication lines and shows the reading unless it is
            // -1/-1.
            case 2:
                holder.medicineTv.setVisibility(View.GONE);
                holder.regularMedicineTv.setVisibility(View.GONE);
                holder.preMedicineBpTv.setVisibility(View.GONE);
                holder.postMedicineBpTv.setVisibility(View.GONE);
                holder.medicineNameTv.setVisibility(View.GONE);
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u6B63\u5E38");
                String normalValue = record.getValue();
                if (normalValue.equals("-1/-1")) {
                    holder.valueTv.setVisibility(View.GONE);
                } else {
                    holder.valueTv.setVisibility(View.VISIBLE);
                    holder.valueTv.setText("\u8840\u538B: " + normalValue);
                }
                break;

            // Other status values change nothing, so a recycled row keeps the visibility its
            // previous record left.
            default:
                break;
        }
        // Example: with 3 records, position 2 hides the divider, and positions 0 and 1 show it.
        if (((Integer) holder.dotLine.getTag()).intValue() == records.size() - 1)
            holder.dotLine.setVisibility(View.GONE);
        else
            holder.dotLine.setVisibility(View.VISIBLE);
        // Display modes 1 and 2 come from the urine and blood sugar callbacks. They hide all blood
        // pressure views and print the value as it is, while valueTv keeps the visibility set by
        // the switch above.
        if (record.getDisplayMode() != 0)
        {
            holder.medicineTv.setVisibility(View.GONE);
            holder.regularMedicineTv.setVisibility(View.GONE);
            holder.preMedicineBpTv.setVisibility(View.GONE);
            holder.postMedicineBpTv.setVisibility(View.GONE);
            holder.medicineNameTv.setVisibility(View.GONE);
            holder.bpStatusTv.setVisibility(View.GONE);
            holder.valueTv.setText(record.getValue());
        }
        return view;
    }
}
