/*
 * Routes every click on the profile-editing screen. Clicks within 500 ms of the previous one are
 * dropped. Otherwise the view id picks an action: open an editor screen for a result, show a
 * choice popup whose callback writes back into the activity, upload, or leave. Most edit branches
 * set needsSaveConfirm, which the back branch reads to choose between the exit dialog and
 * finishing directly.
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ClickThrottle;
import com.jallario.chart.view.HabitPopup;
import com.jallario.chart.view.SexPicChoosePopup;
import com.jallario.chart.view.SkinTypePopup;

class ModifyInforClickListener implements View.OnClickListener {
    final ModifyInforActivity activity;

    ModifyInforClickListener(ModifyInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dropping rapid repeat taps stops one click from starting the same screen or popup twice.
        if(ClickThrottle.getInstance().isClickWithin500Ms()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_rl:
                // Picking an avatar counts as an unsaved change on its own, so leaving after it
                // shows the exit dialog.
                if (activity.avatarSelected) {
                    activity.needsSaveConfirm = true;
                }
                if (activity.needsSaveConfirm) {
                    activity.exitDialog.show();
                } else {
                    // With no pending change, the screen closes without prompting.
                    activity.finish();
                }
                break;
            case R.id.add_rl:
                // Uploads right away without asking, and needsSaveConfirm is left as it is.
                activity.uploadUserInfo();
                break;

            case R.id.head_rl:
                activity.needsSaveConfirm = true;
                // The same popup class serves both the head row (argument 0,
                // ModifyInforStateCallback) and the sex row (argument 1, GenderCallback). Both are
                // anchored at headImage.
                new SexPicChoosePopup(activity, 0,new ModifyInforStateCallback(this))
                        .showAtLocation(activity.headImage,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.name_rl:
                activity.needsSaveConfirm = true;
                Intent namei = new Intent(activity,
                        EditNameActivity.class);
                // Each editor starts with its own request code: 10 name, 45 birth, 11 height, 12
                // weight, 13 waist, 14 bp, 15 bs, 16 ua, 17 to 19, 23, and 25 to 27. All are
                // distinct, so the activity's result callback can tell which editor returned.
                activity.startActivityForResult(namei, 10);
                break;

            case R.id.sex_rl:
                activity.needsSaveConfirm = true;
                new SexPicChoosePopup(activity, 1,new GenderCallback(this))
                        .showAtLocation(activity.headImage,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.birth_rl:
                activity.needsSaveConfirm = true;
                Intent birthi = new Intent(activity,
                        EditBirthActivity.class);
                // The current birth value goes to the editor as the "birth" extra.
                birthi.putExtra("birth", activity.birthDate);
                activity.startActivityForResult(birthi, 45);
                break;

            case R.id.height_rl:
                activity.needsSaveConfirm = true;
                Intent heighti = new Intent(activity,
                        EditHeightActivity.class);
                activity.startActivityForResult(heighti, 11);
                break;

            case R.id.weight_rl:
                activity.needsSaveConfirm = true;
                Intent weighti = new Intent(activity,
                        EditWeightActivity.class);
                activity.startActivityForResult(weighti, 12);
                break;

            case R.id.bp_rl:
                activity.needsSaveConfirm = true;
                Intent bpi = new Intent(activity,
                        EditRegisterBpActivity.class);
                // Sends both stored values joined by a comma as "data", high first, e.g. 120 and
                // 80 give "120,80".
                bpi.putExtra(
                        "data",
                        UserPrefs.getInstance(
                                activity.getApplicationContext())
                                .getInfoHigh()
                                + ","
                                + UserPrefs.getInstance(
                                activity.getApplicationContext())
                                .getInfoLow());
                activity.startActivityForResult(bpi, 14);
                break;

            case R.id.bs_rl:
                activity.needsSaveConfirm = true;
                Intent bis = new Intent(activity, EditBsActivity.class);
                activity.startActivityForResult(bis, 15);
                break;

            case R.id.ua_rl:
                activity.needsSaveConfirm = true;
                Intent uai = new Intent(activity, EditUaActivity.class);
                activity.startActivityForResult(uai, 16);
                break;

            case R.id.qrcode_rl:
                // Viewing the QR code is the one branch that opens a screen without setting
                // needsSaveConfirm.
                activity.startActivity(new Intent(activity,
                        MyQrcodeActivity.class));
                break;

            case R.id.waist_rl:
                activity.needsSaveConfirm = true;
                Intent waisti = new Intent(activity,
                        EditWaistActivity.class);
                activity.startActivityForResult(waisti, 13);
                break;

            case R.id.bmi_rl:
                Intent bmii = new Intent(activity, BMIActivity.class);
                // An empty weightUnit falls back to the stored preference unit.
                activity.weightUnit = TextUtils.isEmpty(activity.weightUnit) ? UserPrefs
                        .getInstance(activity).getWeightUnit()
                        : activity.weightUnit;
                // A weight of 0 takes the stored preference weight; any other value takes the
                // profile's weight. Later clicks therefore restart from the profile rather than
                // from the value halved on an earlier click.
                activity.weight = activity.weight == 0f ? UserPrefs.getInstance(
                        activity).getWeight() : activity.profile.getWeight();
                // With any unit other than 公斤, the weight is halved and the unit set to 斤, e.g. a
                // weight of 130 becomes 65. The 公斤 branch reassigns the same string.
                if (activity.weightUnit.equals("公斤")) {
                    activity.weightUnit = "公斤";
                } else {
                    activity.weight = activity.weight / 2;
                    activity.weightUnit = "斤";
                }
                bmii.putExtra("weight", activity.weight);
                // Height comes from the profile directly, with no unit conversion.
                bmii.putExtra("height", activity.profile.getHeight());
                activity.startActivity(bmii);
                // This is set after the BMI screen starts, so pressing back after returning from
                // it shows the exit dialog.
                activity.needsSaveConfirm = true;
                break;

            case R.id.disease_rl:
                activity.needsSaveConfirm = true;
                Intent diseasei = new Intent(activity,
                        EditDiseaseActivity.class);
                activity.startActivityForResult(diseasei, 17);
                break;

            case R.id.allergy_rl:
                activity.needsSaveConfirm = true;
                Intent allergyi = new Intent(activity,
                        EditAllergyActivity.class);
                activity.startActivityForResult(allergyi, 18);
                break;

            case R.id.rmedicine_rl:
                activity.needsSaveConfirm = true;
                Intent rmedicinei = new Intent(activity,
                        EditRegularMedicineActivity.class);
                activity.startActivityForResult(rmedicinei, 23);
                break;
            case R.id.bornchildstatus_rl:
                activity.needsSaveConfirm = true;
                Intent bornchildstatusi = new Intent(activity,
                        EditPreganantActivity.class);
                activity.startActivityForResult(bornchildstatusi,
                        25);
                break;
            case R.id.preganantstatus_rl:
                activity.needsSaveConfirm = true;
                Intent preganantstatusi = new Intent(activity,
                        EditPreganantStatusActivity.class);
                activity.startActivityForResult(preganantstatusi,
                        26);
                break;
            case R.id.sexperiod_rl:
                activity.needsSaveConfirm = true;
                Intent sexperiodi = new Intent(activity,
                        EditSexPeriodActivity.class);
                activity.startActivityForResult(sexperiodi, 27);
                break;

            case R.id.finger_rl:
                activity.needsSaveConfirm = true;
                // Skin-type popup anchored at fingerSkinText. The choice returns through
                // ProfileTextCallback.
                new SkinTypePopup(activity,new ProfileTextCallback(this))
                        .showAtLocation(activity.fingerSkinText,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.fdisease_rl:
                activity.needsSaveConfirm = true;
                Intent fdiseasei = new Intent(activity,
                        EditFamilyDiseaseActivity.class);
                activity.startActivityForResult(fdiseasei, 19);
                break;

            case R.id.smokehabbit_rl:
                activity.needsSaveConfirm = true;
                // The three habit popups share one class and differ only by the argument 2, 3 or
                // 4, their anchor view and their callback.
                new HabitPopup(activity, 2,new SmokeHabitCallback(this))
                        .showAtLocation(activity.smokeText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            case R.id.drinkhabit_rl:
                activity.needsSaveConfirm = true;
                new HabitPopup(activity, 3,new DrinkHabitCallback(this))
                        .showAtLocation(activity.wineText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
                        0);
                break;

            case R.id.pratice_rl:
                activity.needsSaveConfirm = true;
                new HabitPopup(activity, 4,new PracticeHabitCallback(this))
                        .showAtLocation(activity.practiceText,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }
}
