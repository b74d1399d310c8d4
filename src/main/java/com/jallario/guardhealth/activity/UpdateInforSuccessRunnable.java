/*
 * Saves the edited profile to UserPrefs once the server accepts it, then closes the page. Name,
 * height and weight are written to both the user fields and the current-member fields, but only
 * when they are non-empty. Sex, age and the sysPicker and diaPicker values (setInfoHigh,
 * setInfoLow) are always written.
 */
package com.jallario.guardhealth.activity;

import android.text.TextUtils;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

class UpdateInforSuccessRunnable implements Runnable {
    final UpdateInforResponseListener responseListener;

    UpdateInforSuccessRunnable(UpdateInforResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        int i;
        UserPrefs prefs = UserPrefs.getInstance(responseListener.activity);
        String temp = responseListener.activity.nameEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(temp)) {
            prefs.setUsername(temp);
            prefs.setCurrentUsername(temp);
        }
        prefs.setSex(responseListener.activity.sex);
        prefs.setAge(responseListener.activity.birthPicker.getSelectedItem());
        prefs.setInfoHigh(responseListener.activity.sysPicker.getSelectedItem());
        prefs.setInfoLow(responseListener.activity.diaPicker.getSelectedItem());
        prefs.setCurrentAge(responseListener.activity.birthPicker.getSelectedItem());
        temp = responseListener.activity.heightPicker.getSelectedItem();
        if (!TextUtils.isEmpty(temp)) {
            prefs.setHeight(Integer.valueOf(temp).intValue());
            prefs.setCurrentHeight(Integer.valueOf(temp).intValue());
        }
        temp = responseListener.activity.weightPicker.getSelectedItem();
        if (!TextUtils.isEmpty(temp)) {
            prefs.setWeight(Float.valueOf(temp).floatValue());
            prefs.setCurrentWeight(Float.valueOf(temp).floatValue());
        }
        // In label mode the position of the selected label picks the numeric waist, from
        // femaleWaistValues when sex is 1 and from maleWaistValues otherwise; if no label matches,
        // index 0 is used. For example, the third label with sex 2 stores maleWaistValues[2].
        if (responseListener.activity.waistMode != 2) {
            i = 0;
            temp = responseListener.activity.waistPicker.getSelectedItem();
            int waistIndex = 0;
            while (i < responseListener.activity.waistSizeLabels.length) {
                if (temp == responseListener.activity.waistSizeLabels[i]) {
                    waistIndex = i;
                }
                i++;
            }
            if (responseListener.activity.sex == 1) {
                prefs.setWaist((float) responseListener.activity.femaleWaistValues[waistIndex]);
            } else {
                prefs.setWaist((float) responseListener.activity.maleWaistValues[waistIndex]);
            }
        } else {
            // In numeric mode the picker text is parsed as an int and stored as a float waist.
            prefs.setWaist((float) Integer.valueOf(responseListener.activity.waistPicker.getSelectedItem()).intValue());
        }
        // The loading dialog is closed here because the response listener does not close it.
        responseListener.activity.loadingDialog.dismiss();
        responseListener.activity.showToast(responseListener.activity.getString(R.string.modify_mine_success));
        responseListener.activity.reportUpdateResult(true);
        responseListener.activity.finish();
    }
}
