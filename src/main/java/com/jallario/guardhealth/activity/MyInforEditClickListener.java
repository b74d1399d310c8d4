/*
 * Routes every tap on the edit page to the activity. The activity's pageType picks the confirm
 * flow: 0 calls addFamilyMember, 1 calls updateMember, 2 calls submitRegistration and 3 calls
 * registerUser. The sex controls swap the dot drawables and set sex to 1 or 2. The two waist rows
 * switch the waist picker between size labels (waistMode 1) and numeric values (waistMode 2). Back
 * asks for confirmation only when pageType is 3.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.HttpUtil;

class MyInforEditClickListener implements View.OnClickListener {
    final MyInforEditActivity activity;

    MyInforEditClickListener(MyInforEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                switch (activity.pageType) {
                    case 3:
                        // Confirm sits on the negative button and leads to ExitConfirmListener,
                        // which finishes the page; cancel sits on the positive button and only
                        // closes the dialog.
                        AlertDialog alert = new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.abandon_register_msg)).setNegativeButton(activity.getString(R.string.common_confirm), new ExitConfirmListener(this)).setPositiveButton(activity.getString(R.string.common_cancle), new AbandonRegisterCancelListener(this)).create();
                        // Taps outside the dialog do not close it, so the user has to pick one of
                        // the two buttons.
                        alert.setCanceledOnTouchOutside(false);
                        alert.show();
                        return;
                    default:
                        // Other page types return RESULT_OK with needRefresh false, telling
                        // the caller nothing changed.
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("needRefresh", false);
                        activity.setResult(Activity.RESULT_OK, resultIntent);
                        activity.finish();
                        return;
                }
            case R.id.editmyinfor_sexmale_tv:
                // Sets sex to 1. In numeric mode (waistMode 2) the picker values switch to
                // femaleWaistValues, which the result runnables also pair with sex 1.
                activity.maleSexView.setBackgroundResource(R.drawable.female_dot);
                activity.femaleSexView.setBackgroundResource(R.drawable.male_dot);
                activity.sex = 1;
                if (activity.waistMode == 2) {
                    activity.waistPicker.setValues(activity.femaleWaistValues);
                    return;
                }
                return;
            case R.id.editmyinfor_sexfemale_tv:
                // Sets sex to 2 and, in numeric mode only, loads maleWaistValues. In label mode
                // the same labels serve both sexes, so the picker is left alone.
                activity.maleSexView.setBackgroundResource(R.drawable.male_dot);
                activity.femaleSexView.setBackgroundResource(R.drawable.female_dot);
                activity.sex = 2;
                if (activity.waistMode == 2) {
                    activity.waistPicker.setValues(activity.maleWaistValues);
                    return;
                }
                return;
            case R.id.memberedit_headiv:
                activity.pickImageFromGallery();
                return;
            // Switches the waist picker to numeric values at the same position and swaps which
            // choose icon is shown.
            case R.id.mywaist_sizell:
                if (activity.sex == 1) {
                    activity.waistPicker.setValues(activity.femaleWaistValues);
                } else {
                    activity.waistPicker.setValues(activity.maleWaistValues);
                }
                activity.waistMode = 2;
                // waistIndex keeps the position across modes. For example, index 3 selects the
                // fourth label in one mode and the fourth numeric value in the other.
                activity.waistPicker.setSelectedIndex(activity.waistIndex);
                activity.waistChooseIcon.setVisibility(View.GONE);
                activity.waistSizeChooseIcon.setVisibility(View.VISIBLE);
                return;
            case R.id.mywaistvaluell:
                // Back to label mode: the picker shows waistSizeLabels at the same waistIndex.
                activity.waistPicker.setLabels(activity.waistSizeLabels);
                activity.waistPicker.setSelectedIndex(activity.waistIndex);
                activity.waistChooseIcon.setVisibility(View.VISIBLE);
                activity.waistSizeChooseIcon.setVisibility(View.GONE);
                activity.waistMode = 1;
                return;
            case R.id.right_btn:
                // Goes straight to the login screen and closes this page.
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            case R.id.register_confirm_btn:
                String temp;
                // A pending crop result is saved before any branch sends a request.
                if (activity.cropResultIntent != null) {
                    activity.saveCroppedPhoto(activity.cropResultIntent);
                }
                switch (activity.pageType) {
                    case 0:
                        // Each flow checks connectivity first; with no network it shows the
                        // no-network toast and sends nothing.
                        if (!HttpUtil.isNetworkConnected(activity)) {
                            activity.showToast(activity.getString(R.string.no_network_sign));
                            return;
                        } else if (TextUtils.isEmpty(temp = activity.weightPicker.getSelectedItem())) {
                            activity.addFamilyMember();
                            return;
                        } else if (activity.isValidNumber(temp)) {
                            activity.addFamilyMember();
                            return;
                        } else {
                            activity.showToast(activity.getString(R.string.number_not_sufficient));
                            return;
                        }
                    case 1:
                        if (HttpUtil.isNetworkConnected(activity)) {
                            activity.updateMember();
                            return;
                        } else {
                            activity.showToast(activity.getString(R.string.no_network_sign));
                            return;
                        }
                    case 2:
                        if (HttpUtil.isNetworkConnected(activity)) {
                            activity.submitRegistration();
                            return;
                        } else {
                            activity.showToast(activity.getString(R.string.no_network_sign));
                            return;
                        }
                    case 3:
                        if (HttpUtil.isNetworkConnected(activity)) {
                            // Phone and password come from the extras of the intent that started
                            // this page.
                            activity.registerUser(activity.getIntent().getStringExtra("phone"), activity.getIntent().getStringExtra("password"));
                            return;
                        } else {
                            activity.showToast(activity.getString(R.string.no_network_sign));
                            return;
                        }
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
