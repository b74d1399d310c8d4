/*
 * Handles the blood sugar edit screen. Eight meal-time radio buttons are kept mutually exclusive
 * by hand, and each click stores the chosen button's label in lastValue and a code from 1 to 8 in
 * selectedMealTime on the activity. The add button requires a non-empty value, a chosen time and a
 * number from 1.0 to 30.0, then returns the typed text, the label and the code as result extras.
 * Back closes the screen, and the record link opens the history screen with "from" set to "bs".
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.ToastUtil;

class EditBsClickListener implements View.OnClickListener{

    final EditBsActivity activity;


    EditBsClickListener(EditBsActivity activity){
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.back_rl:
                activity.finish();
                break;
            case R.id.add_rl:
                String bs = activity.bsEdit.getEditableText().toString();
                if (bs == null || TextUtils.isEmpty(bs)){
                    ToastUtil.showToast(activity , "血糖不可为空！");
                    return;
                }
                // A time counts as chosen only if one of the eight buttons reports checked;
                // selectedMealTime is not consulted here.
                if (!activity.afterBreakfastRb.isChecked() && !activity.beforeBreakfastRb.isChecked()
                    && !activity.beforeLunchRb.isChecked() && !activity.afterLunchRb.isChecked()
                        && !activity.beforeDinnerRb.isChecked() && !activity.afterDinnerRb.isChecked()
                        && !activity.beforeSleepRb.isChecked() && !activity.afterSleepRb.isChecked()){
                    // This runs after the emptiness test, so an empty field with no time chosen
                    // shows only the empty-value toast.
                    ToastUtil.showToast(activity, "请先选择时间！");
                    return;
                }
                float value;
                // Non-numeric text such as "abc" is caught and reported with the same toast as an
                // out-of-range value.
                try {
                    value = Float.valueOf(bs);
                } catch (NumberFormatException e) {
                    ToastUtil.showToast(activity, "输入的血糖数值异常，请重新输入！");
                    return;
                }
                // Bounds are inclusive: 1.0 and 30.0 pass, while 0.9 and 30.5 are refused.
                if (value < 1.0 || value > 30.0){
                    ToastUtil.showToast(activity, "输入的血糖数值异常，请重新输入！");
                    return;
                }
                Intent intent = new Intent();
                // bs is sent as the typed text, bsc as the chosen button's label, and the position
                // as its meal-time code.
                intent.putExtra("bs", bs);
                intent.putExtra("bsc", activity.lastValue);
                intent.putExtra("infoBloodSugarPosition", activity.selectedMealTime);
                // Finishing right after setResult delivers the three extras to the activity that
                // started this screen for a result.
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.modifyrecord_tv:
                // Same history screen that the blood pressure listener opens, but with "from" set
                // to "bs".
                activity.startActivity(new Intent(activity, UserInforHisotryActivity.class).putExtra("from","bs"));
                break;
            // Each radio case below checks its own button and unchecks the other seven, so at most
            // one stays checked. Codes run before/after per meal, and this case is code 1.
            case R.id.bfbreakfast_rb:
                // lastValue comes from the button's own text, so the returned label matches what
                // the user saw.
                activity.lastValue = activity.beforeBreakfastRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(true);
                activity.selectedMealTime = 1;
                activity.afterBreakfastRb.setChecked(false);
                activity.beforeLunchRb.setChecked(false);
                activity.afterLunchRb.setChecked(false);
                activity.beforeDinnerRb.setChecked(false);
                activity.afterDinnerRb.setChecked(false);
                activity.beforeSleepRb.setChecked(false);
                activity.afterSleepRb.setChecked(false);
                break;
            // Before lunch records code 3.
            case R.id.bflunch_rb:
                activity.lastValue = activity.beforeLunchRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(false);
                activity.afterBreakfastRb.setChecked(false);
                activity.beforeLunchRb.setChecked(true);
                activity.selectedMealTime = 3;
                activity.afterLunchRb.setChecked(false);
                activity.beforeDinnerRb.setChecked(false);
                activity.afterDinnerRb.setChecked(false);
                activity.beforeSleepRb.setChecked(false);
                activity.afterSleepRb.setChecked(false);
                break;
            // Before dinner records code 5.
            case R.id.bfdinner_rb:
                activity.lastValue = activity.beforeDinnerRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(false);
                activity.afterBreakfastRb.setChecked(false);
                activity.beforeLunchRb.setChecked(false);
                activity.afterLunchRb.setChecked(false);
                activity.beforeDinnerRb.setChecked(true);
                activity.selectedMealTime = 5;
                activity.afterDinnerRb.setChecked(false);
                activity.beforeSleepRb.setChecked(false);
                activity.afterSleepRb.setChecked(false);
                break;
            // Before sleep records code 7, the last of the odd before-codes.
            case R.id.bfsleep_rb:
                activity.lastValue = activity.beforeSleepRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(false);
                activity.afterBreakfastRb.setChecked(false);
                activity.beforeLunchRb.setChecked(false);
                activity.afterLunchRb.setChecked(false);
                activity.beforeDinnerRb.setChecked(false);
                activity.afterDinnerRb.setChecked(false);
                activity.beforeSleepRb.setChecked(true);
                activity.selectedMealTime = 7;
                activity.afterSleepRb.setChecked(false);
                break;
            // After breakfast records code 2, one above its before counterpart.
            case R.id.afbreakfast_rb:
                activity.lastValue = activity.afterBreakfastRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(false);
                activity.afterBreakfastRb.setChecked(true);
                activity.selectedMealTime = 2;
                activity.beforeLunchRb.setChecked(false);
                activity.afterLunchRb.setChecked(false);
                activity.beforeDinnerRb.setChecked(false);
                activity.afterDinnerRb.setChecked(false);
                activity.beforeSleepRb.setChecked(false);
                activity.afterSleepRb.setChecked(false);
                break;
            // After lunch records code 4.
            case R.id.aflunch_rb:
                activity.lastValue = activity.afterLunchRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(false);
                activity.afterBreakfastRb.setChecked(false);
                activity.beforeLunchRb.setChecked(false);
                activity.afterLunchRb.setChecked(true);
                activity.selectedMealTime = 4;
                activity.beforeDinnerRb.setChecked(false);
                activity.afterDinnerRb.setChecked(false);
                activity.beforeSleepRb.setChecked(false);
                activity.afterSleepRb.setChecked(false);
                break;
            // After dinner records code 6.
            case R.id.afdinner_rb:
                activity.lastValue = activity.afterDinnerRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(false);
                activity.afterBreakfastRb.setChecked(false);
                activity.beforeLunchRb.setChecked(false);
                activity.afterLunchRb.setChecked(false);
                activity.beforeDinnerRb.setChecked(false);
                activity.afterDinnerRb.setChecked(true);
                activity.selectedMealTime = 6;
                activity.beforeSleepRb.setChecked(false);
                activity.afterSleepRb.setChecked(false);
                break;
            // After sleep records code 8, the highest code. Here it is set after all the
            // unchecking; the order of steps within a case has no effect.
            case R.id.afsleep_rb:
                activity.lastValue = activity.afterSleepRb.getText().toString();
                activity.beforeBreakfastRb.setChecked(false);
                activity.afterBreakfastRb.setChecked(false);
                activity.beforeLunchRb.setChecked(false);
                activity.afterLunchRb.setChecked(false);
                activity.beforeDinnerRb.setChecked(false);
                activity.afterDinnerRb.setChecked(false);
                activity.beforeSleepRb.setChecked(false);
                activity.afterSleepRb.setChecked(true);
                activity.selectedMealTime = 8;
                break;
        }


    }
}
