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

    public long getItemId(int i) {
        return (long)i;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public View getView(int i, View view, ViewGroup parent) {
        MeasureRecord record = (MeasureRecord) records.get(i);
        HistoryViewHolder holder;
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
        holder.dotLine.setTag(Integer.valueOf(i));
        holder.bpStatusTv.setVisibility(0);
        holder.timeTv.setText(record.getTime());
        // status values are cached on the views as tags
        int status;
        holder.bpStatusTv.setTag(Integer.valueOf(record.getBpStatus()));
        if (holder.bpStatusTv.getTag() != null) {
            status = (Integer) holder.bpStatusTv.getTag();
        } else {
            status = record.getBpStatus();
            holder.bpStatusTv.setTag(Integer.valueOf(status));
        }
        switch (status == -1 ? 2 : status) {
            case 3:
                holder.medicineTv.setVisibility(8);
                holder.regularMedicineTv.setVisibility(8);
                holder.preMedicineBpTv.setVisibility(8);
                holder.postMedicineBpTv.setVisibility(8);
                holder.medicineNameTv.setVisibility(8);
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u504F\u4F4E");
                String lowValue = record.getValue();
                if (lowValue.equals("-1/-1")) {
                    holder.valueTv.setVisibility(8);
                } else {
                    holder.valueTv.setVisibility(0);
                    holder.valueTv.setText("\u8840\u538B: " + lowValue);
                }
                break;

            case 1: {
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u504F\u9AD8");
                int medication;
                holder.medicineTv.setTag(Integer.valueOf(record.getMedicationStatus()));
                holder.medicineTv.setVisibility(0);
                if (holder.medicineTv.getTag() != null) {
                    medication = (Integer) holder.medicineTv.getTag();
                } else {
                    medication = record.getMedicationStatus();
                    holder.medicineTv.setTag(Integer.valueOf(medication));
                }
                if (medication == 0) {
                    holder.medicineTv.setText("\u6709\u65E0\u7528\u836F\uFF1A \u65E0");
                    String value = record.getValue();
                    if (value.isEmpty() || value.equals("-1/-1")) {
                        holder.valueTv.setVisibility(8);
                    } else {
                        holder.valueTv.setVisibility(0);
                        holder.valueTv.setText("\u8840\u538B: " + value);
                    }
                    holder.regularMedicineTv.setVisibility(8);
                    holder.preMedicineBpTv.setVisibility(8);
                    holder.postMedicineBpTv.setVisibility(8);
                    holder.medicineNameTv.setVisibility(8);
                } else if (medication == 1) {
                    holder.medicineTv.setText("\u6709\u65E0\u7528\u836F\uFF1A \u6709");
                    holder.regularMedicineTv.setVisibility(0);
                } else {
                    holder.medicineTv.setVisibility(8);
                    holder.valueTv.setVisibility(8);
                    holder.regularMedicineTv.setVisibility(8);
                    holder.preMedicineBpTv.setVisibility(8);
                    holder.postMedicineBpTv.setVisibility(8);
                    holder.medicineNameTv.setVisibility(8);
                }
                int regular;
                holder.regularMedicineTv.setTag(Integer.valueOf(record.getRegularMedicationStatus()));
                if (holder.regularMedicineTv.getTag() != null) {
                    regular = (Integer) holder.regularMedicineTv.getTag();
                } else {
                    regular = record.getRegularMedicationStatus();
                    holder.regularMedicineTv.setTag(Integer.valueOf(regular));
                }
                if (regular == 0) {
                    holder.regularMedicineTv.setText("\u662F\u5426\u89C4\u5F8B\u7528\u836F: \u5426");
                    int preSys = record.getPreMedicineSys();
                    int preDia = record.getPreMedicineDia();
                    if (preSys == -1 || preDia == -1) {
                        holder.preMedicineBpTv.setVisibility(8);
                    } else {
                        holder.preMedicineBpTv.setVisibility(0);
                        holder.preMedicineBpTv.setText("\u836F\u524D\u8840\u538B: " + preSys + "/" + preDia);
                    }
                    int hours = record.getHoursAfterMedicine();
                    int postSys = record.getPostMedicineSys();
                    int postDia = record.getPostMedicineDia();
                    if (postSys == -1 || postDia == -1) {
                        holder.postMedicineBpTv.setVisibility(8);
                    } else {
                        holder.postMedicineBpTv.setVisibility(0);
                        if (hours != -1)
                            holder.postMedicineBpTv.setText("\u836F\u540E(" + hours + "\u5C0F\u65F6)\u8840\u538B: " + postSys + "/" + postDia);
                        else
                            holder.postMedicineBpTv.setText("\u836F\u540E\u8840\u538B: " + postSys + "/" + postDia);
                    }
                    String medicineName = record.getMedicineName();
                    if (medicineName.isEmpty()) {
                        holder.medicineNameTv.setVisibility(8);
                    } else {
                        holder.medicineNameTv.setVisibility(0);
                        holder.medicineNameTv.setText("\u670D\u7528\u836F\u54C1: " + medicineName);
                    }
                    holder.valueTv.setVisibility(8);
                } else if (regular == 1) {
                    String value = record.getValue();
                    if (value.isEmpty() || value.equals("-1/-1")) {
                        holder.valueTv.setVisibility(8);
                    } else {
                        holder.valueTv.setVisibility(0);
                        holder.valueTv.setText("\u8840\u538B: " + value);
                    }
                    holder.preMedicineBpTv.setVisibility(8);
                    holder.postMedicineBpTv.setVisibility(8);
                    holder.regularMedicineTv.setText("\u662F\u5426\u89C4\u5F8B\u7528\u836F: \u662F");
                    String medicineName = record.getMedicineName();
                    if (medicineName.isEmpty()) {
                        holder.medicineNameTv.setVisibility(8);
                    } else {
                        holder.medicineNameTv.setVisibility(0);
                        holder.medicineNameTv.setText("\u670D\u7528\u836F\u54C1: " + medicineName);
                    }
                }
                break;
            }

            case 4:
                holder.medicineTv.setVisibility(8);
                holder.regularMedicineTv.setVisibility(8);
                holder.preMedicineBpTv.setVisibility(8);
                holder.postMedicineBpTv.setVisibility(8);
                holder.medicineNameTv.setVisibility(8);
                holder.valueTv.setVisibility(8);
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u4E0D\u77E5\u9053");
                break;

            case 2:
                holder.medicineTv.setVisibility(8);
                holder.regularMedicineTv.setVisibility(8);
                holder.preMedicineBpTv.setVisibility(8);
                holder.postMedicineBpTv.setVisibility(8);
                holder.medicineNameTv.setVisibility(8);
                holder.bpStatusTv.setText("\u8840\u538B\u60C5\u51B5\uFF1A \u6B63\u5E38");
                String normalValue = record.getValue();
                if (normalValue.equals("-1/-1")) {
                    holder.valueTv.setVisibility(8);
                } else {
                    holder.valueTv.setVisibility(0);
                    holder.valueTv.setText("\u8840\u538B: " + normalValue);
                }
                break;

            default:
                break;
        }
        if (((Integer) holder.dotLine.getTag()).intValue() == records.size() - 1)
            holder.dotLine.setVisibility(8);
        else
            holder.dotLine.setVisibility(0);
        if (record.getDisplayMode() != 0)
        {
            holder.medicineTv.setVisibility(8);
            holder.regularMedicineTv.setVisibility(8);
            holder.preMedicineBpTv.setVisibility(8);
            holder.postMedicineBpTv.setVisibility(8);
            holder.medicineNameTv.setVisibility(8);
            holder.bpStatusTv.setVisibility(8);
            holder.valueTv.setText(record.getValue());
        }
        return view;
    }
}
