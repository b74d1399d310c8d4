/*
 * Handles the server reply to saving the user's profile in ModifyInforActivity. Any bpModel block
 * in the reply is copied into UserPrefs first, whatever the code. On code 1, the activity's form
 * fields and its infoJson snapshot are written to UserPrefs and the profile is stored through
 * CacheManager. Then either the avatar upload starts or the success runnable is posted, and the
 * activity's blood-pressure fields are reset. Other codes post failure runnables. The info dialog
 * is dismissed after every code.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.TimeUtil;

class InfoSaveCallback implements ApiCallback {
    /**
     * The activity whose views, form fields and infoJson supply the saved values, and whose UI
     * thread runs the follow-up runnables.
     */
    final ModifyInforActivity activity;

    InfoSaveCallback(ModifyInforActivity modifyInforActivity) {
        this.activity = modifyInforActivity;
    }

    @Override
    public void onResponse(int code, Object response) {
        try {
            // Parsing is tried for every code. A reply that is not a JSON object throws
            // JSONException, which only skips the bpModel copy and still lets the switch run.
            JSONObject jsonObject = new JSONObject(response.toString());
            if (jsonObject.has("bpModel")) {
                // All six keys are read with getDouble or getInt. A missing one throws after the
                // earlier setters have already run, so UserPrefs ends up partly updated.
                JSONObject bpModel = jsonObject.getJSONObject("bpModel");
                UserPrefs.getInstance(this.activity).setRealHigh((float) bpModel.getDouble("aRealHigh"));
                UserPrefs.getInstance(this.activity).setRealLow((float) bpModel.getDouble("aRealLow"));
                UserPrefs.getInstance(this.activity).setBReal((float) bpModel.getDouble("bReal"));
                UserPrefs.getInstance(this.activity).setFake((float) bpModel.getDouble("aFake"));
                UserPrefs.getInstance(this.activity).setBFake((float) bpModel.getDouble("bFake"));
                UserPrefs.getInstance(this.activity).setFakeTimes(bpModel.getInt("aFakeTimes"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UserPrefs prefs = UserPrefs.getInstance(this.activity);
        switch (code) {
            case 1:
                prefs.setUsername(this.activity.nameText.getText().toString());
                // Any text other than 男 (male), an empty one included, is saved as 2.
                prefs.setSex(this.activity.sexText.getText().toString().equals("男") ? 1 : 2);
                String birth = this.activity.birthText.getText().toString();
                String age = TimeUtil.getYearsAgo(birth);
                prefs.setBirth(birth);
                prefs.setAge(age);
                // fingerSkinType, pregnantStatus and isPregnant written here are replaced by the
                // infoJson values below, if that block gets that far without an exception.
                prefs.setInfoFinger(this.activity.fingerSkinType);
                prefs.setInfoPregnent(this.activity.pregnantStatus);
                prefs.setInfoIsPregnent(this.activity.isPregnant);
                String heightString = this.activity.heightText.getText().toString();
                String heightNumber = heightString.substring(0, heightString.length() - 2);
                String weightString = this.activity.weightText.getText().toString();
                String weightNumber = weightString.substring(0, weightString.length() - 2);
                prefs.setHeight(this.activity.profile.getHeight());
                prefs.setWeight((float) this.activity.profile.getWeight());
                prefs.setBpMedContent(this.activity.bpMedContent);
                // bloodSugar and uricAcid must hold numeric text. An empty or non-numeric string
                // throws NumberFormatException, which nothing in this method catches.
                prefs.setBloodSugar(Float.parseFloat(this.activity.bloodSugar));
                prefs.setUricAcid(Integer.parseInt(this.activity.uricAcid));
                prefs.setWaistUnit(this.activity.waistUnit);
                prefs.setInfoDisease(this.activity.diseaseText.getText().toString());
                prefs.setMedAllergy(this.activity.allergyText.getText().toString());
                prefs.setFamilyDisease(this.activity.familyDiseaseText.getText().toString());
                prefs.setRegularMedicine(this.activity.medicine);
                prefs.setInfoMenses(this.activity.menstrualStatus);
                prefs.setInfoMensesAge(this.activity.menstrualAge);
                prefs.setWeightUnit(this.activity.weightUnit);
                prefs.setWaistUnit(this.activity.waistUnit);
                // An empty bornChildNumber or bornAge is stored as 0. Any other text must parse as
                // an integer.
                if (this.activity.bornChildNumber.isEmpty()) {
                    prefs.setInfoPregnentTimes(0);
                } else {
                    prefs.setInfoPregnentTimes(Integer.valueOf(this.activity.bornChildNumber).intValue());
                }
                if (this.activity.bornAge.isEmpty()) {
                    prefs.setInfoPregnentFirst(0);
                } else {
                    prefs.setInfoPregnentFirst(Integer.valueOf(this.activity.bornAge).intValue());
                }
                // pregnantWeek has no empty check, so it must already hold integer text.
                prefs.setInfoPregnentWeek(Integer.valueOf(this.activity.pregnantWeek).intValue());
                prefs.setInfoBpSituation(this.activity.bpSituation);
                // One catch covers the whole block. The first required key that is missing throws
                // and skips every setter after it, while the has() checks keep optional keys from
                // doing so.
                try {
                    if (this.activity.infoJson.has("infoLow")) {
                        prefs.setInfoLow(String.valueOf(this.activity.infoJson.getInt("infoLow")));
                    }
                    if (this.activity.infoJson.has("infoHigh")) {
                        prefs.setInfoHigh(String.valueOf(this.activity.infoJson.getInt("infoHigh")));
                    }
                    if (this.activity.infoJson.has("bpMedControl")) {
                        prefs.setBpMedControl(this.activity.infoJson.getInt("bpMedControl"));
                    }
                    if (this.activity.infoJson.has("bpMedRegular")) {
                        prefs.setBpMedRegular(this.activity.infoJson.getInt("bpMedRegular"));
                    }
                    if (this.activity.infoJson.has("bpMedContent")) {
                        prefs.setBpMedContent(this.activity.infoJson.getString("bpMedContent"));
                    }
                    if (this.activity.infoJson.has("bpHighMedBefore")) {
                        prefs.setBpHighMedBefore(this.activity.infoJson.getInt("bpHighMedBefore"));
                    }
                    if (this.activity.infoJson.has("bpHighMedAfter")) {
                        prefs.setBpHighMedAfter(this.activity.infoJson.getInt("bpHighMedAfter"));
                    }
                    if (this.activity.infoJson.has("bpLowMedBefore")) {
                        prefs.setBpLowMedBefore(this.activity.infoJson.getInt("bpLowMedBefore"));
                    }
                    if (this.activity.infoJson.has("bpLowMedAfter")) {
                        prefs.setBpLowMedAfter(this.activity.infoJson.getInt("bpLowMedAfter"));
                    }
                    if (this.activity.infoJson.has("bpTimeMedAfter")) {
                        prefs.setBpTimeMedAfter(this.activity.infoJson.getInt("bpTimeMedAfter"));
                    }
                    // infoSmoke and every other key read without a has() check is required from
                    // here on. A missing one ends the block.
                    prefs.setInfoSmoke(this.activity.infoJson.getInt("infoSmoke"));
                    if (this.activity.infoJson.has("infoBloodSugarPosition")) {
                        prefs.setInfoBloodSugarPosition(this.activity.infoJson.getInt("infoBloodSugarPosition"));
                    }
                    prefs.setInfoSmokeType(this.activity.infoJson.getInt("infoSmokeType"));
                    prefs.setInfoSmokeNum(this.activity.infoJson.getInt("infoSmokeNum"));
                    prefs.setInfoDrink(this.activity.infoJson.getInt("infoDrink"));
                    prefs.setInfoDrinkType(this.activity.infoJson.getInt("infoDrinkType"));
                    prefs.setInfoDrinkNum(this.activity.infoJson.getInt("infoDrinkNum"));
                    prefs.setInfoSport(this.activity.infoJson.getInt("infoSport"));
                    prefs.setInfoSportType(this.activity.infoJson.getInt("infoSportType"));
                    prefs.setInfoSportNum(this.activity.infoJson.getInt("infoSportNum"));
                    prefs.setInfoFinger(this.activity.infoJson.getInt("infoFinger"));
                    prefs.setInfoPregnent(this.activity.infoJson.getInt("infoPregnent"));
                    prefs.setInfoPregnentFirst(this.activity.infoJson.getInt("infoPregnentFirst"));
                    prefs.setInfoPregnentTimes(this.activity.infoJson.getInt("infoPregnentTimes"));
                    prefs.setInfoIsPregnent(this.activity.infoJson.getInt("infoIsPregnent"));
                    String infoPregnentWeek = this.activity.infoJson.getString("infoPregnentWeek");
                    // An empty week is stored as -1. For example, "" becomes -1 and "12" stays 12.
                    if (TextUtils.isEmpty(infoPregnentWeek)) {
                        infoPregnentWeek = "-1";
                    }
                    prefs.setInfoPregnentWeek(Integer.valueOf(infoPregnentWeek).intValue());
                    prefs.setInfoMenses(this.activity.infoJson.getInt("infoMenses"));
                    prefs.setInfoMensesAge(this.activity.infoJson.getInt("infoMensesAge"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("GlobalActivity", e.toString());
                }
                prefs.setMedTake(this.activity.medicine);
                String userAccount = this.activity.profile.getUserAccount();
                int type = this.activity.profile.getType();
                // Writes the in-memory profile, which GenderRunnable also updates, to the cache
                // under the account and type.
                CacheManager.getInstance(this.activity.getApplicationContext()).updateBean(userAccount, type, this.activity.profile);
                // When a new avatar was picked, the avatar upload takes over and no success
                // runnable is posted here. Otherwise the success toast closes the activity.
                if (this.activity.avatarSelected) {
                    this.activity.uploadAvatar(prefs.getUserId(), this.activity.tempAvatarPath);
                } else {
                    this.activity.runOnUiThread(new InfoSaveSuccessRunnable(this));
                }
                // The reset runs after the prefs writes above, so those keep the saved values. It
                // happens whether or not the avatar upload started.
                this.activity.bpSituationHigh = -1;
                this.activity.bpSituationLow = -1;
                this.activity.bpSituation = -1;
                this.activity.bpMedControl = -1;
                this.activity.bpMedRegular = -1;
                this.activity.bpMedContent = "";
                this.activity.bpHighMedBefore = -1;
                this.activity.bpLowMedBefore = -1;
                this.activity.bpHighMedAfter = -1;
                this.activity.bpLowMedAfter = -1;
                this.activity.bpTimeMedAfter = -1;
                break;
            case 2:
                // Code 2 and any other code both show the same failure toast and finish; they
                // differ only in the runnable class.
                this.activity.runOnUiThread(new InfoUploadFailRunnable(this));
                break;
            default:
                this.activity.runOnUiThread(new InfoUploadDefaultFailRunnable(this));
                break;
        }
        // Posted after the outcome runnable for every code, success included, so the dialog is
        // closed in all cases.
        this.activity.runOnUiThread(new DismissInfoDialogRunnable(this));
    }
}
