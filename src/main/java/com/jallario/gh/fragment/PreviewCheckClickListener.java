/*
 * Toggles a choice in a multi-choice grid on click and keeps position 0 apart from every other
 * option. The clicked box's tag gives its position. The listener flips that position's state in
 * checkStates and stores the box in checkBoxes the first time it is clicked. For the disease,
 * allergy and family disease grids, it then shows the "other" field when that grid's other option
 * (17, 4 or 5) is checked. Clicking 0 clears every other stored box; any other click unchecks 0.
 */
package com.jallario.gh.fragment;

import android.view.View;
import android.widget.CompoundButton;

import java.util.Iterator;
import java.util.Map;

class PreviewCheckClickListener implements View.OnClickListener {
    final PreviewMultiChoiceAdapter adapter;

    PreviewCheckClickListener(PreviewMultiChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an integer string such as "3". checkStates must already hold a Boolean
        // for that position, because the flip unboxes it.
        adapter.selectedPosition = Integer.parseInt(v.getTag().toString()); // 当前选中的checkbox
        // 的index
        // 将原来的选择状态反置
        adapter.checkStates.put(adapter.selectedPosition,
                !((boolean)adapter.checkStates.get(adapter.selectedPosition)));
        // Only boxes clicked at least once are stored, so the clearing loops below reach those
        // boxes alone; a box never clicked is left untouched by them.
        if (!adapter.checkBoxes.containsKey(adapter.selectedPosition)) {
            adapter.checkBoxes.put(adapter.selectedPosition, (CompoundButton)v);
        }
        // The grandparent view identifies the grid, as in PreviewCheckChangeListener.
        if (v.getParent().getParent() == adapter.fragment.diseaseGrid) {
            boolean normalValue = false;
            Iterator it = adapter.checkStates.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>)it
                        .next();
                if (entry.getKey() == 17 && entry.getValue()) {
                    normalValue = true;
                    break;
                }
            }

            // Visibility follows the state after the flip. Clicking 17 when it was false makes it
            // true and shows the field.
            if (normalValue) {
                adapter.fragment.diseaseOtherEdit.setVisibility(View.VISIBLE);
            } else {
                adapter.fragment.diseaseOtherEdit.setVisibility(View.GONE);
            }

            // Choosing position 0 also empties both the disease "other" field and diseaseOther,
            // and hides the field even if 17 was checked a moment before.
            if (adapter.selectedPosition == 0) {
                adapter.fragment.diseaseOtherEdit.setVisibility(View.GONE);
                adapter.fragment.diseaseOtherEdit.setText("");
                adapter.fragment.diseaseOther = "";
                Iterator boxIt = adapter.checkBoxes.entrySet().iterator();
                while (boxIt.hasNext()) {
                    Map.Entry<Integer, CompoundButton> entryCB = (Map.Entry<Integer, CompoundButton>)boxIt
                            .next();
                    // Every stored box except 0 is unchecked on screen and set to false in
                    // checkStates. With boxes 0, 3 and 17 stored, 3 and 17 end false.
                    if (entryCB.getKey().intValue() != 0) {
                        entryCB.getValue().setChecked(false);
                        adapter.checkStates.put(entryCB.getKey(), false);
                    }
                }

                // Only the disease branch returns here. The allergy and family branches get the
                // same result because no code follows their loops.
                return;
            } else {
                // Any other choice unchecks position 0 and sets it false, but only if box 0 has
                // been stored by an earlier click.
                if (adapter.checkBoxes.containsKey(0)) {
                    ((CompoundButton)adapter.checkBoxes.get(0))
                            .setChecked(false);
                    adapter.checkStates.put(0, false);
                }
            }
        } else if (v.getParent().getParent() == adapter.fragment.allergyGrid) {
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

            // Same clearing as for diseases, applied to the allergy field and allergyOther.
            if (adapter.selectedPosition == 0) {
                adapter.fragment.allergyOtherEdit.setVisibility(View.GONE);
                adapter.fragment.allergyOtherEdit.setText("");
                adapter.fragment.allergyOther = "";
                Iterator boxIt = adapter.checkBoxes.entrySet().iterator();
                while (boxIt.hasNext()) {
                    Map.Entry<Integer, CompoundButton> entryCB = (Map.Entry<Integer, CompoundButton>)boxIt
                            .next();
                    if (entryCB.getKey().intValue() != 0) {
                        entryCB.getValue().setChecked(false);
                        adapter.checkStates.put(entryCB.getKey(), false);
                    }
                }
            } else {
                // 其他选项
                if (adapter.checkBoxes.containsKey(0)) {
                    ((CompoundButton)adapter.checkBoxes.get(0))
                            .setChecked(false);
                    adapter.checkStates.put(0, false);
                }
            }
        } else if (v.getParent().getParent() == adapter.fragment.familyDiseaseGrid) {
            // 对家族史其他的处理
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

            // Same clearing, applied to the family disease field and familyDiseaseOther.
            if (adapter.selectedPosition == 0) {
                adapter.fragment.familyDiseaseOtherEdit.setVisibility(View.GONE);
                adapter.fragment.familyDiseaseOtherEdit.setText("");
                adapter.fragment.familyDiseaseOther = "";
                Iterator boxIt = adapter.checkBoxes.entrySet().iterator();
                while (boxIt.hasNext()) {
                    Map.Entry<Integer, CompoundButton> entryCB = (Map.Entry<Integer, CompoundButton>)boxIt
                            .next();
                    if (entryCB.getKey().intValue() != 0) {
                        entryCB.getValue().setChecked(false);
                        adapter.checkStates.put(entryCB.getKey(), false);
                    }
                }
            } else {
                // 其他选项
                if (adapter.checkBoxes.containsKey(0)) {
                    ((CompoundButton)adapter.checkBoxes.get(0))
                            .setChecked(false);
                    adapter.checkStates.put(0, false);
                }
            }
        }
    }
}
