/*
 * Applies the edited member values after the server accepts an update. It copies name, sex,
 * height, weight, waist and age from the activity's fields and pickers into currentMember, and
 * writes some of them to the current-member fields of UserPrefs. It then stores the member through
 * CacheManager, returns RESULT_OK, finishes the page, raises the refresh flag and shows a toast
 * last.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.R;
import com.jallario.gh.base.RuntimeFlags;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;

class ModifyMemberSuccessRunnable implements Runnable {
    final ModifyMemberResponseListener responseListener;

    ModifyMemberSuccessRunnable(ModifyMemberResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void run() {
        int i;
        UserPrefs prefs = UserPrefs.getInstance(responseListener.activity);
        Log.i("MyInforEditActivity", "isMemberModifyRefresh true");
        String temp = responseListener.activity.nameEdit.getText().toString().trim();
        // A blank name keeps the member's existing name.
        if (!TextUtils.isEmpty(temp)) {
            responseListener.activity.currentMember.setUserName(temp);
        }
        prefs.setCurrentAge(responseListener.activity.birthPicker.getSelectedItem());
        prefs.setSex(responseListener.activity.sex);
        prefs.setCurrentSex(responseListener.activity.sex);
        responseListener.activity.currentMember.setSex(responseListener.activity.sex);
        temp = responseListener.activity.heightPicker.getSelectedItem();
        // The picker returns its selection as text, which is parsed to an int for prefs and again
        // for the member.
        if (!TextUtils.isEmpty(temp)) {
            prefs.setCurrentHeight(Integer.valueOf(temp).intValue());
        }
        responseListener.activity.currentMember.setHeight(Integer.valueOf(temp).intValue());
        temp = responseListener.activity.weightPicker.getSelectedItem();
        if (!TextUtils.isEmpty(temp)) {
            prefs.setCurrentWeight(Float.valueOf(temp).floatValue());
        }
        responseListener.activity.currentMember.setWeight(Float.valueOf(temp).floatValue());
        // In label mode, which is any waistMode other than 2, the position of the selected label
        // picks the numeric waist: from femaleWaistValues when sex is 1, otherwise from
        // maleWaistValues. If no label matches, waistIndex stays 0. For example, with the third
        // label selected and sex 1, the waist is femaleWaistValues[2].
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
                responseListener.activity.currentMember.setWaist(responseListener.activity.femaleWaistValues[waistIndex]);
            } else {
                responseListener.activity.currentMember.setWaist(responseListener.activity.maleWaistValues[waistIndex]);
            }
        } else {
            // In numeric mode the picker text is the waist itself; it goes to prefs, not to
            // currentMember.
            prefs.setWaist((float) Integer.valueOf(responseListener.activity.waistPicker.getSelectedItem()).intValue());
        }
        responseListener.activity.currentMember.setAge(responseListener.activity.birthPicker.getSelectedItem());
        CacheManager.getInstance(responseListener.activity).updateMatchedEntry(responseListener.activity.currentMember);
        // RESULT_OK is set before finish so that the calling screen receives it.
        responseListener.activity.setResult(Activity.RESULT_OK);
        responseListener.activity.finish();
        RuntimeFlags.isMemberModifyRefresh = true;
        responseListener.activity.showToast(responseListener.activity.getString(R.string.modify_member_success));
    }
}
