/*
 * Keeps the name label and checkbox of one row in a PreviewMultiChoiceAdapter grid, with the
 * adapter that owns the row.
 */
package com.jallario.gh.fragment;

import android.widget.CheckBox;
import android.widget.TextView;

public class PreviewCheckHolder {
    TextView nameView;
    CheckBox checkBox;
    final PreviewMultiChoiceAdapter adapter;

    public PreviewCheckHolder(PreviewMultiChoiceAdapter adapter) {
        this.adapter = adapter;
    }
}
