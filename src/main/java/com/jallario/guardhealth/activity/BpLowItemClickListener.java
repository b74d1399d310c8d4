/*
 * Mirror of BpHighItemClickListener for the diastolic drop-down. It closes the list, shows the
 * label, records the position, value and state, and links position 7 to the systolic side.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

    class BpLowItemClickListener implements AdapterView.OnItemClickListener
    {

        BpLowItemClickListener(EditRegisterBpActivityV2 act){
            activity = act;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id)
        {
            activity.lowPicker.dismiss();
            activity.lowSpinner.setText(activity.lowOptions.get(position));
            activity.lowIndex = position;
            switch (position)
            {
                // Position 7 sets both sides to value "-1" and state 4 and moves the systolic
                // field to the same position.
                case 7:
                    activity.lowValue = "-1";
                    activity.lowState = 4;
                    {
                        activity.highSpinner.setText(activity.highOptions.get(position));
                        activity.highIndex = position;
                        activity.highValue = "-1";
                        activity.highState = 4;
                    }
                    break;
                default:
                    // When the linked position-7 pair is in place, picking any other diastolic
                    // entry first resets the systolic side to position 0, so the user must choose
                    // it again.
                    if (activity.highValue.equals("-1") && activity.lowValue.equals("-1"))
                    {
                        activity.highSpinner.setText(activity.highOptions.get(0));
                        activity.highIndex = 0;
                        activity.highValue = "-1";
                        activity.highState = 0;
                    }
                    // Values step by 10 from 55: position 1 gives "55" and position 4 gives "85".
                    activity.lowValue = (position - 1) * 10 + 55 + "";
                    activity.lowState = 7;
                    break;
            }
        }

        final EditRegisterBpActivityV2 activity;

    }
