/*
 * Turns the start-screen login response into stored user state and then picks the next screen.
 * onResponse reads the "info" object and copies each profile field into UserPrefs, mostly into
 * both a primary and a backup setting. It also copies the track mode and interval into static
 * fields on TrackModeService. Each outcome is handed to the activity as a Runnable on the UI
 * thread: MainNavigator on success, PasswordErrorToast when "info" is absent, LoginRedirect on a
 * parse error, and NetworkErrorRedirect for code 2.
 */
package com.jallario.gh;

import com.jallario.gh.manager.ApiCallback;
import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.TrackModeService;
import com.jallario.gh.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

class StartResponseHandler implements ApiCallback {
    final StartActivity activity;

    StartResponseHandler(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, Object data) {
        // Code 1 is the only one that gets parsed. Code 2 redirects to login with a network
        // message, and any other code returns without touching the activity, so the start screen
        // stays as it is.
        switch (code) {
            case 2:
                // Every screen change goes through runOnUiThread, so it runs on the UI thread
                // whichever thread delivers the response.
                activity.runOnUiThread(new NetworkErrorRedirect(this));
                return;
            case 1:
                break;
            default:
                return;
        }

        try {

            JSONObject jsonObject = new JSONObject(data.toString());
            // A reply without "info" counts as wrong credentials. It only shows a toast and does
            // not store or navigate.
            if (!jsonObject.has("info")) {
                activity.runOnUiThread(new PasswordErrorToast(this));
                return;
            }

            JSONObject obj = jsonObject.getJSONObject("info");
            UserPrefs userPrefs = UserPrefs.getInstance(activity);
            // The account is saved before the remaining fields are read. If a later read throws,
            // userAccount is already written while the rest is not, and writes made before a later
            // NumberFormatException also remain.
            userPrefs.setUserAccount(obj.getString("userAccount"));
            String userId = obj.getString("userId");
            String user_Name = obj.getString("userName");
            String user_Password = obj.getString("password");
            String user_age = obj.getString("birth");
            // The stored age is whatever TimeUtil.getYearsAgo returns for the "birth" text, not
            // the raw birth value.
            user_age = TimeUtil.getYearsAgo(user_age);
            String user_sex = obj.getString("sex");
            String user_height = obj.getString("height");
            String user_weight = obj.getString("weight");
            String user_waistline = obj.getString("waist");
            String last_score = obj.getString("lastScore");
            String drivemode = obj.getString("trackMode");
            String greentrack = obj.getString("trackLevel");
            String medal = obj.getString("medal");
            String MaxSpeed = obj.getString("bestSpeed");
            String LongMileage = obj.getString("bestDistance");
            String LongDriveTime = obj.getString("bestTime");
            int first_flag = obj.getInt("firstUse");

            // The blood-pressure bounds must be JSON ints. They are converted to strings because
            // the setters take strings.
            int user_Maxpress = obj.getInt("infoHigh");
            String Maxpress = String.valueOf(user_Maxpress);
            int user_LowestPress = obj.getInt("infoLow");
            String LowestPress = String.valueOf(user_LowestPress);

            userPrefs.setInfoHigh(Maxpress);
            userPrefs.setInfoLow(LowestPress);

            userPrefs.setUserId(userId);
            userPrefs.setUsername(user_Name);
            userPrefs.setUserNameBackup(user_Name);
            userPrefs.setCurrentUserId(userId);
            userPrefs.setPassword(user_Password);
            userPrefs.setAge(user_age);
            userPrefs.setAgeBackup(user_age);

            // Each optional field below follows the same rule: empty text falls back to a default,
            // otherwise the text is parsed. Non-numeric text throws NumberFormatException and ends
            // in the login redirect. For example, sex "" stores 1 in both the sex and sexBackup
            // settings.
            if (!TextUtils.isEmpty(user_sex)) {
                int sexint = Integer.valueOf(user_sex);
                userPrefs.setSex(sexint);
                userPrefs.setSexBackup(sexint);

            } else {
                userPrefs.setSex(1);
                userPrefs.setSexBackup(1);

            }

            if (!TextUtils.isEmpty(user_weight)) {
                // Weight accepts decimals: "62.5" stores 62.5f, and "" falls back to 50.
                float weight = Float.valueOf(user_weight);
                userPrefs.setWeight(weight);
                userPrefs.setWeightBackup(weight);
            } else {
                userPrefs.setWeight(50);
                userPrefs.setWeightBackup(50);
            }

            if (!TextUtils.isEmpty(user_height)) {
                // Height must be integer text. "170" stores 170, but "170.5" throws
                // NumberFormatException and sends the user to login.
                int height = Integer.valueOf(user_height);
                userPrefs.setHeight(height);
                userPrefs.setHeightBackup(height);
            } else {
                userPrefs.setHeight(170);
                userPrefs.setHeightBackup(170);
            }

            if (!TextUtils.isEmpty(user_waistline)) {
                float waistline = Float.valueOf(user_waistline);
                userPrefs.setWaist(waistline);
                userPrefs.setWaistBackup(waistline);
            } else {
                userPrefs.setWaist(80);
                userPrefs.setWaistBackup(80.0F);
            }
            if (!TextUtils.isEmpty(last_score)) {
                userPrefs.setLastScore(Integer.valueOf(last_score));
            } else {
                userPrefs.setLastScore(100);
            }

            if (!TextUtils.isEmpty(drivemode)) {
                int drivemodeint = Integer.valueOf(drivemode);
                userPrefs.setTrackMode(drivemodeint);
                // The static trackMode is only assigned when a value is present. With empty text,
                // only the preference is reset to 0 and the static field keeps its earlier value.
                TrackModeService.trackMode = drivemodeint;

            } else {
                userPrefs.setTrackMode(0);
            }

            if (!TextUtils.isEmpty(greentrack)) {
                int greentrackint = Integer.valueOf(greentrack);
                userPrefs.setTrackLevel(greentrackint);
                // trackLevel goes into the static trackInterval, with the same rule: empty text
                // leaves that field untouched.
                TrackModeService.trackInterval = greentrackint;
            } else {
                userPrefs.setTrackLevel(0);
            }


            if (!TextUtils.isEmpty(medal)) {
                userPrefs.setMedal(medal);
            } else {
                userPrefs.setMedal("");
            }

            // A firstUse value of 0 means first use. Any other number, for example 1, stores
            // false.
            if (first_flag == 0) {
                userPrefs.setFirstUse(true);
            } else {
                userPrefs.setFirstUse(false);
            }

            if (!TextUtils.isEmpty(MaxSpeed)) {
                userPrefs.setBestSpeed(Float.valueOf(MaxSpeed));
            } else {
                userPrefs.setBestSpeed(0);
            }
            if (!TextUtils.isEmpty(LongMileage)) {
                // bestDistance must be integer text, and bestTime below is parsed as a long.
                userPrefs.setBestDistance(Integer.valueOf(LongMileage));
            } else {
                userPrefs.setBestDistance(0);
            }
            if (!TextUtils.isEmpty(LongDriveTime)) {
                userPrefs.setBestTime(Long.valueOf(LongDriveTime));
            } else {
                userPrefs.setBestTime(0);
            }

            // These strings have no empty-text fallback. A missing key throws JSONException, which
            // leads to the login redirect.
            userPrefs.setInviteCode(obj.getString("inviteCode"));
            userPrefs.setRecommandInviteCode(obj.getString("recommandInviteCode"));

            userPrefs.setInfoDisease(obj.getString("infoDisease"));
            userPrefs.setMedAllergy(obj.getString("infoAllergy"));
            // "infoMedicine" is stored twice, both times through setRegularMedicine.
            userPrefs.setRegularMedicine(obj.getString("infoMedicine"));

            userPrefs.setRegularMedicine(obj.getString("infoMedicine"));
            userPrefs.setFamilyDisease(obj.getString("infoFamilyDisease"));

            // Every lifestyle and pregnancy flag is required as an int. A missing one aborts the
            // remaining writes.
            userPrefs.setInfoSmoke(obj.getInt("infoSmoke"));
            userPrefs.setInfoSmokeType(obj.getInt("infoSmokeType"));
            userPrefs.setInfoSmokeNum(obj.getInt("infoSmokeNum"));
            userPrefs.setInfoDrink(obj.getInt("infoDrink"));
            userPrefs.setInfoDrinkType(obj.getInt("infoDrinkType"));
            userPrefs.setInfoDrinkNum(obj.getInt("infoDrinkNum"));
            userPrefs.setInfoSport(obj.getInt("infoSport"));
            userPrefs.setInfoSportType(obj.getInt("infoSportType"));
            userPrefs.setInfoSportNum(obj.getInt("infoSportNum"));
            userPrefs.setInfoFinger(obj.getInt("infoFinger"));
            userPrefs.setInfoPregnent(obj.getInt("infoPregnent"));
            userPrefs.setInfoPregnentFirst(obj.getInt("infoPregnentFirst"));
            userPrefs.setInfoPregnentTimes(obj.getInt("infoPregnentTimes"));
            userPrefs.setInfoIsPregnent(obj.getInt("infoIsPregnent"));
            userPrefs.setInfoPregnentWeek(obj.getInt("infoPregnentWeek"));
            userPrefs.setInfoMenses(obj.getInt("infoMenses"));
            userPrefs.setInfoMensesAge(obj.getInt("infoMensesAge"));

            // The privacy settings store the inverse of the server value. For example,
            // enableSearchByName 0 stores true and 1 stores false.
            userPrefs.setPrivacySearchAcc(obj.getInt("enableSearchByName") == 0);
            userPrefs.setPrivacySearchPhone(obj.getInt("enableSearchByPhone") == 0);
            userPrefs.setPrivacyPublish(obj.getInt("enableAutoPublish") == 0);
            userPrefs.setPrivacyRecommand(obj.getInt("enableContract") == 0);

            // Navigation to the main screen happens only after every read and write above has
            // succeeded.
            activity.runOnUiThread(new MainNavigator(this));


        } catch (JSONException | NumberFormatException e) {
            // Any JSON or number format error, including a missing key, sends the user to login
            // instead of leaving them on the start screen.
            Log.e("StartActivity", e.toString());
            activity.runOnUiThread(new LoginRedirect(this));
        }
    }
}
