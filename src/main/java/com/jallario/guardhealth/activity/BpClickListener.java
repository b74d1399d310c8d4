/*
 * Handles the buttons of the blood-pressure picker screen: back, confirm, and the two fields that
 * open the systolic and diastolic drop-downs. On confirm it checks that neither field still sits
 * at position 0. It then returns the chosen values, their labels and their positions to the caller
 * through the result intent, and InfoClickListener later feeds those positions back in as
 * "highPos" and "lowPos". The drop-downs are closed by BpHighItemClickListener and
 * BpLowItemClickListener, and BpHighDismissListener and BpLowDismissListener restore the arrow
 * icon.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

    class BpClickListener  implements View.OnClickListener {

        BpClickListener(EditRegisterBpActivityV2 act) {
            activity = act;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId())
            {
            case R.id.back_rl:
                // Back still reports RESULT_OK but with no intent, so the caller gets no values.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            case R.id.add_ll:
                intent.putExtra("systolic", activity.highValue);
                intent.putExtra("diastolic", activity.lowValue);
                // Position 0 of either list is the unchosen state. The result is sent only when
                // both indexes are non-zero, and each missing side gets its own toast.
                if (activity.highIndex == 0) {
                    if (activity.lowIndex == 0) {
                        ToastUtil.showToast(activity, "请完整选择您的高压和低压!");
                    }
                    else {
                        ToastUtil.showToast(activity, "请选择您的高压!");
                    }
                    return;
                }
                else if (activity.lowIndex == 0) {
                    ToastUtil.showToast(activity, "请选择您的低压!");
                    return;
                }
                intent.putExtra("highScale", (activity.highIndex == 0) ? "" : activity.highSpinner.getText().toString());
                intent.putExtra("lowScale", (activity.lowIndex == 0) ? "" : activity.lowSpinner.getText().toString());
                intent.putExtra("highPos", activity.highIndex);
                intent.putExtra("lowPos", activity.lowIndex);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.bp_high_spinner:
                // The drop-down is sized to the field before it shows, so it lines up under it.
                // The icon flips up while the drop-down is open.
                activity.highPicker.setWidth(activity.highSpinner.getWidth());
                activity.highPicker.showAsDropDown(activity.highSpinner);
                activity.setDrawableRight(R.drawable.icon_up, activity.highSpinner);
                break;
            case R.id.bp_low_spinner:
                activity.lowPicker.setWidth(activity.lowSpinner.getWidth());
                activity.lowPicker.showAsDropDown(activity.lowSpinner);
                activity.setDrawableRight(R.drawable.icon_up, activity.lowSpinner);
                break;
            }
        }
        final EditRegisterBpActivityV2 activity;
    }
