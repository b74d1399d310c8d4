/*
 * Applies a choice from the systolic drop-down: it closes the list, shows the chosen label, and
 * records the position, value and state on EditRegisterBpActivityV2. Position 7 is linked to the
 * diastolic side, which is forced to the same position.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

    class BpHighItemClickListener implements AdapterView.OnItemClickListener
    {

        BpHighItemClickListener(EditRegisterBpActivityV2 act) {
            activity = act;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            activity.highPicker.dismiss();
            activity.highSpinner.setText(activity.highOptions.get(position));
            activity.highIndex = position;
            switch (position)
            {
                // Choosing position 7 sets both sides to value "-1" and state 4 together.
                case 7:
                    activity.highValue = "-1";
                    activity.highState = 4;
                    {
                        activity.lowSpinner.setText(activity.lowOptions.get(position));
                        activity.lowIndex = position;
                        activity.lowValue = "-1";
                        activity.lowState = 4;
                    }
                    break;
                default:
                    // Both values being "-1" means the linked position-7 pair is set. In that case
                    // the diastolic side is put back to position 0 before a numeric value is
                    // stored.
                    if (activity.highValue.equals("-1") && activity.lowValue.equals("-1")) {
                        activity.lowSpinner.setText(activity.lowOptions.get(0));
                        activity.lowIndex = 0;
                        activity.lowValue = "-1";
                        activity.lowState = 0;
                    }
                    // Positions map to 10-step values from 105: position 1 gives "105" and
                    // position 3 gives "125".
                    activity.highValue = (position - 1) * 10 + 105 + "";
                    activity.highState = 7;
                    break;
            }
        }
        final EditRegisterBpActivityV2 activity;

    }
