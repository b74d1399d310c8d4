/*
 * Records checkbox changes in a multi-choice grid into the checkStates map of
 * PreviewMultiChoiceAdapter. Each box's tag holds its position. While position 0 is checked, any
 * change to another box is reverted. After recording the state, the listener shows or hides the
 * fragment's "other" text field for the grid that holds the box: position 17 for disease, 4 for
 * allergy and 5 for family disease.
 */
package com.jallario.gh.fragment;

import android.view.View;
import android.widget.CompoundButton;

import java.util.Iterator;
import java.util.Map;

class PreviewCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PreviewMultiChoiceAdapter adapter;

    PreviewCheckChangeListener(PreviewMultiChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton cb, boolean checked) {
        // Stored in the shared adapter field, so the adapter and PreviewCheckClickListener see the
        // last touched position.
        adapter.selectedPosition = Integer.parseInt(cb.getTag().toString());
        // For example, a change at position 2 while position 0 is true is undone, and the method
        // returns before the map is written.
        if (adapter.selectedPosition > 0) {
            if (adapter.checkStates.containsKey(0)
                    && (boolean)adapter.checkStates.get(0)) {
                // 无异常和其他只能选择一个
                cb.setChecked(!checked);
                return;
            }
        }

        // parseInt autoboxes the position to an Integer key, matching the keys put in setOptions.
        adapter.checkStates.put(adapter.selectedPosition, checked);
        // The box's grandparent view is compared with each grid to find which question the box
        // belongs to.
        if (cb.getParent().getParent() == adapter.fragment.diseaseGrid) {
            boolean normalValue = false;
            // Scans every entry; the field shows only when key 17 is present and true.
            Iterator it = adapter.checkStates.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>)it
                        .next();
                if (entry.getKey() == 17 && entry.getValue()) {
                    normalValue = true;
                    break;
                }
            }

            if (normalValue) {
                adapter.fragment.diseaseOtherEdit.setVisibility(View.VISIBLE);
            } else {
                adapter.fragment.diseaseOtherEdit.setVisibility(View.GONE);
            }
        } else if (cb.getParent().getParent() == adapter.fragment.allergyGrid) {
            // 对过敏史其他的处理
            boolean normalValue = false;
            Iterator it = adapter.checkStates.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>)it
                        .next();
                if (entry.getKey() == 4 && entry.getValue()) {
                    normalValue = true;
                    break;
                }
            }

            if (normalValue) {
                adapter.fragment.allergyOtherEdit.setVisibility(View.VISIBLE);
            } else {
                adapter.fragment.allergyOtherEdit.setVisibility(View.GONE);
            }
        } else if (cb.getParent().getParent() == adapter.fragment.familyDiseaseGrid) {
            boolean normalValue = false;
            Iterator it = adapter.checkStates.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>)it
                        .next();
                if (entry.getKey() == 5 && entry.getValue()) {
                    normalValue = true;
                    break;
                }
            }

            if (normalValue) {
                adapter.fragment.familyDiseaseOtherEdit
                        .setVisibility(View.VISIBLE);
            } else {
                adapter.fragment.familyDiseaseOtherEdit.setVisibility(View.GONE);
            }
        }

        cb.setChecked(checked);
        // Only a change at position 0 makes the adapter redraw all rows.
        if (adapter.selectedPosition == 0) {
            adapter.notifyDataSetChanged();
        }
    }
}
