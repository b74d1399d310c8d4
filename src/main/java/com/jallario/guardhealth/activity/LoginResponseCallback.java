/*
 * Handles the auto-login reply from the splash screen. On success code 1 it parses the JSON,
 * copies the user's profile, blood-pressure, habit, privacy and calibration values into UserPrefs
 * and seeds TrackModeService statics. Then it posts exactly one navigation Runnable to the UI
 * thread. A reply without "info" shows a password-error toast. An incomplete profile clears the
 * stack and opens login. A parse failure redirects to login. Code 2 hands the raw reply to
 * ServerErrorRunnable. The Runnables reach the splash screen through the activity field.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.text.TextUtils;

import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.TrackModeService;
import com.jallario.gh.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback implements ApiCallback {
	/**
	 * Splash screen that every Runnable posted from here starts activities on and finishes.
	 */
	final SplashActivity activity;

	LoginResponseCallback(SplashActivity source) {
		activity = source;
	}

	/**
	 * 解析登录返回的用户信息并保存到本地，然后根据结果跳转界面
	 */
	@Override
	public void onResponse(int desp, Object responseObj) {
		// desp 1 means a reply body to parse, and desp 2 means a server-side error. Any other
		// value is ignored, so no screen change happens.
		switch (desp) {
		case 1: {
			try {
				JSONObject jsonObject = new JSONObject(responseObj.toString());
				// The presence of "info" alone decides between the profile path and the
				// password-error toast; its contents are not checked first.
				if (jsonObject.has("info")) {
					UserPrefs.getInstance().setFirstStart(false);
					JSONObject jsoninfoObject = jsonObject.getJSONObject("info");
					final UserPrefs prefs = UserPrefs.getInstance(activity);
					// getString and getInt throw JSONException when a key is missing or has the
					// wrong type. That aborts the rest of the method into the catch at the bottom,
					// and any prefs already written stay written.
					final String acc = jsoninfoObject.getString("userAccount");
					prefs.setUserAccount(acc);
					final String id = jsoninfoObject.getString("userId");
					final String name = jsoninfoObject.getString("userName");
					final String password = jsoninfoObject.getString("password");
					final String birth = jsoninfoObject.getString("birth");
					// Age is derived from the birth string by TimeUtil, then stored both as the
					// user's age and as the current age.
					final String age = TimeUtil.getYearsAgo(birth);
					final String sex = jsoninfoObject.getString("sex");
					final String height = jsoninfoObject.getString("height");
					final String weight = jsoninfoObject.getString("weight");
					final String waist = jsoninfoObject.getString("waist");
					String lastScore = jsoninfoObject.getString("lastScore");
					final String trackMode = jsoninfoObject.getString("trackMode");
					final String trackLevel = jsoninfoObject.getString("trackLevel");
					final String medal = jsoninfoObject.getString("medal");
					String bestSpeed = jsoninfoObject.getString("bestSpeed");
					// Keys read behind has() are optional: when absent, the stored pref keeps its
					// previous value.
					if(jsoninfoObject.has("infoBloodSugarPosition")){
						prefs.setInfoBloodSugarPosition(jsoninfoObject.getInt("infoBloodSugarPosition"));
					}
					String bestDistance = jsoninfoObject.getString("bestDistance");
					String bestTime = jsoninfoObject.getString("bestTime");
					int firstuserInt = jsoninfoObject.getInt("firstUse");
					prefs.setBirth(birth);
					prefs.setUserId(id);
					prefs.setUsername(name);
					prefs.setCurrentUsername(name);
					prefs.setCurrentUserId(id);
					prefs.setCurrentUserAccount(acc);
					prefs.setPassword(password);
					prefs.setAge(age);
					prefs.setCurrentAge(age);
					
					if(jsoninfoObject.has("hasPayPWD")){
						prefs.setPayPwdVerify(jsoninfoObject.getBoolean("hasPayPWD"));
					}
					
					if(jsoninfoObject.has("accountWechat")){
						prefs.setAccountWx(jsoninfoObject.getString("accountWechat"));
					}
					
					if(jsoninfoObject.has("hasOpenidWx")){
						prefs.setOpenidWx(jsoninfoObject.getBoolean("hasOpenidWx"));
					}
					
					if(jsoninfoObject.has("nicknameWechat")){
						prefs.setNicknameWx(jsoninfoObject.getString("nicknameWechat"));
					}
					
					// Blood-pressure data comes from a top-level "bp" object beside "info", not
					// inside it. When "bp" is absent, the situation and both limits are reset to
					// the -1 sentinel.
					if(jsonObject.has("bp")){
						JSONObject bpObject = jsonObject.getJSONObject("bp");
						if(bpObject.has("bpMedControl")){
							prefs.setBpMedControl(bpObject.getInt("bpMedControl"));
						}
						if(bpObject.has("bpMedRegular")){
							prefs.setBpMedRegular(bpObject.getInt("bpMedRegular"));
						}
						if(bpObject.has("bpMedContent")){
							prefs.setBpMedContent(bpObject.getString("bpMedContent"));
						}
						if(bpObject.has("bpHighMedBefore")){
							prefs.setBpHighMedBefore(bpObject.getInt("bpHighMedBefore"));
						}
						if(bpObject.has("bpHighMedAfter")){
							prefs.setBpHighMedAfter(bpObject.getInt("bpHighMedAfter"));
						}
						if(bpObject.has("bpLowMedBefore")){
							prefs.setBpLowMedBefore(bpObject.getInt("bpLowMedBefore"));
						}
						if(bpObject.has("bpLowMedAfter")){
							prefs.setBpLowMedAfter(bpObject.getInt("bpLowMedAfter"));
						}
						if(bpObject.has("bpTimeMedAfter")){
							prefs.setBpTimeMedAfter(bpObject.getInt("bpTimeMedAfter"));
						}
						if(bpObject.has("bpSituation")){
							prefs.setInfoBpSituation(bpObject.getInt("bpSituation"));
						}
						// optInt gives 0 when "bpSituation" is missing, so the limits are saved
						// only for a positive situation. For example, bpSituation 2 with bpHigh
						// 140 stores "140", while bpSituation 0 keeps the old limits.
						if(bpObject.optInt("bpSituation")>0){
							if(bpObject.has("bpHigh")){
								prefs.setInfoHigh(String.valueOf(bpObject.getInt("bpHigh")));
							}
							if(bpObject.has("bpLow")){
								prefs.setInfoLow(String.valueOf(bpObject.getInt("bpLow")));
							}
						}
					} else {
						prefs.setInfoBpSituation(-1);
						prefs.setInfoHigh("-1");
						prefs.setInfoLow("-1");
					}

					// An empty string falls back to a default: sex 1, weight 50.0, height 170 and
					// waist 80.0. A non-numeric string throws NumberFormatException, which the
					// catch below turns into a login redirect.
					if (!TextUtils.isEmpty(sex)) {
						final int sexInt = Integer.valueOf(sex);
						prefs.setSex(sexInt);
						prefs.setCurrentSex(sexInt);
					} else {
						prefs.setSex(1);
						prefs.setCurrentSex(1);
					}
					if (!TextUtils.isEmpty(weight)) {
						final float weightfloat = Float.valueOf(weight);
						prefs.setWeight(weightfloat);
						prefs.setCurrentWeight(weightfloat);
					} else {
						prefs.setWeight(50.0f);
						prefs.setCurrentWeight(50.0f);
					}
					if (!TextUtils.isEmpty(height)) {
						int heightInt = Integer.valueOf(height);
						prefs.setHeight(heightInt);
						prefs.setCurrentHeight(heightInt);
					} else {
						prefs.setHeight(170);
						prefs.setCurrentHeight(170);
					}
					if (!TextUtils.isEmpty(waist)) {
						float waistfloat = Float.valueOf(waist);
						prefs.setWaist(waistfloat);
						prefs.setCurrentWaist(waistfloat);
					} else {
						prefs.setWaist(80.0f);
						prefs.setCurrentWaist(80.0f);
					}
					if(jsoninfoObject.has("personalAdjust")){
						prefs.setPersonalAdjust(jsoninfoObject.getDouble("personalAdjust"));
					}
					
					// waistUnit is mandatory. Unlike the optional keys, a missing value aborts
					// parsing.
					prefs.setWaistUnit(jsoninfoObject.getString("waistUnit"));
					if (!TextUtils.isEmpty(lastScore)) {
						prefs.setLastScore(Integer.valueOf(lastScore));
					} else {
						prefs.setLastScore(100);
					}
					// A non-empty trackMode also updates the static TrackModeService.trackMode. An
					// empty value stores 0 in prefs but leaves the static as it was.
					if (!TextUtils.isEmpty(trackMode)) {
						final int trackModeInt = Integer.valueOf(trackMode);
						prefs.setTrackMode(trackModeInt);
						TrackModeService.trackMode = trackModeInt;
					} else {
						prefs.setTrackMode(0);
					}
					if (!TextUtils.isEmpty(trackLevel)) {
						// trackLevel is written to prefs and to TrackModeService.trackInterval.
						final int trackLevelInt = Integer.valueOf(trackLevel);
						prefs.setTrackLevel(trackLevelInt);
						TrackModeService.trackInterval = trackLevelInt;
					} else {
						prefs.setTrackLevel(0);
					}
					if (!TextUtils.isEmpty(medal)) {
						prefs.setMedal(medal);
					} else {
						prefs.setMedal("");
					}
					// The server's firstUse 0 means first use. Any other number stores false.
					if (firstuserInt == 0) {
						prefs.setFirstUse(true);
					} else {
						prefs.setFirstUse(false);
					}
					if (!TextUtils.isEmpty(bestSpeed)) {
						prefs.setBestSpeed(Float.valueOf(bestSpeed));
					} else {
						prefs.setBestSpeed(0);
					}
					if (!TextUtils.isEmpty(bestDistance)) {
						prefs.setBestDistance(Integer.valueOf(bestDistance));
					} else {
						prefs.setBestDistance(0);
					}
					if (!TextUtils.isEmpty(bestTime)) {
						prefs.setBestTime(Long.valueOf(bestTime));
					} else {
						prefs.setBestTime(0);
					}
					prefs.setInviteCode(jsoninfoObject.getString("inviteCode"));
					prefs.setRecommandInviteCode(jsoninfoObject.getString("recommandInviteCode"));
					prefs.setWeightUnit(jsoninfoObject.getString("weightUnit"));
					// The server key is spelled "infoUnicAcid" and must match it exactly.
					prefs.setUricAcid(jsoninfoObject.getInt("infoUnicAcid"));
					prefs.setBloodSugar((float) jsoninfoObject.getDouble("infoBloodSugar"));
					prefs.setInfoDisease(jsoninfoObject.getString("infoDisease"));
					prefs.setMedAllergy(jsoninfoObject.getString("infoAllergy"));
					// infoMedicine feeds two prefs, the regular-medicine value and the
					// medicine-taken value.
					prefs.setRegularMedicine(jsoninfoObject.getString("infoMedicine"));
					prefs.setMedTake(jsoninfoObject.getString("infoMedicine"));
					prefs.setFamilyDisease(jsoninfoObject.getString("infoFamilyDisease"));
					prefs.setInfoSmoke(jsoninfoObject.getInt("infoSmoke"));
					prefs.setInfoSmokeType(jsoninfoObject.getInt("infoSmokeType"));
					prefs.setInfoSmokeNum(jsoninfoObject.getInt("infoSmokeNum"));
					prefs.setInfoDrink(jsoninfoObject.getInt("infoDrink"));
					prefs.setInfoDrinkType(jsoninfoObject.getInt("infoDrinkType"));
					prefs.setInfoDrinkNum(jsoninfoObject.getInt("infoDrinkNum"));
					prefs.setInfoSport(jsoninfoObject.getInt("infoSport"));
					prefs.setInfoSportType(jsoninfoObject.getInt("infoSportType"));
					prefs.setInfoSportNum(jsoninfoObject.getInt("infoSportNum"));
					prefs.setInfoFinger(jsoninfoObject.getInt("infoFinger"));
					// For the pregnancy and menses fields, only infoPregnent, infoIsPregnent and
					// infoMenses reset to -1 when absent. The detail fields keep their old values.
					if(jsoninfoObject.has("infoPregnent")){
						prefs.setInfoPregnent(jsoninfoObject.getInt("infoPregnent"));
					} else {
						prefs.setInfoPregnent(-1);
					}
					if(jsoninfoObject.has("infoPregnentFirst")){
						prefs.setInfoPregnentFirst(jsoninfoObject.getInt("infoPregnentFirst"));
					}
					if(jsoninfoObject.has("infoPregnentTimes")){
						prefs.setInfoPregnentTimes(jsoninfoObject.getInt("infoPregnentTimes"));
					}
					if(jsoninfoObject.has("infoIsPregnent")){
						prefs.setInfoIsPregnent(jsoninfoObject.getInt("infoIsPregnent"));
					} else {
						prefs.setInfoIsPregnent(-1);
					}
					if(jsoninfoObject.has("infoPregnentWeek")){
						prefs.setInfoPregnentWeek(jsoninfoObject.getInt("infoPregnentWeek"));
					}
					if(jsoninfoObject.has("infoMenses")){
						prefs.setInfoMenses(jsoninfoObject.getInt("infoMenses"));
					} else {
						prefs.setInfoMenses(-1);
					}
					if(jsoninfoObject.has("infoMensesAge")){
						prefs.setInfoMensesAge(jsoninfoObject.getInt("infoMensesAge"));
					}
					// The server's enable flags are inverted on storage: 0 stores true and any
					// other value stores false. For example, enableSearchByName 1 gives
					// privacySearchAcc false.
					prefs.setPrivacySearchAcc(jsoninfoObject.getInt("enableSearchByName") == 0 ? true : false);
					prefs.setPrivacySearchPhone(jsoninfoObject.getInt("enableSearchByPhone") == 0 ? true : false);
					prefs.setPrivacyPublish(jsoninfoObject.getInt("enableAutoPublish") == 0 ? true : false);
					prefs.setPrivacyRecommand(jsoninfoObject.getInt("enableContract") == 0 ? true : false);
					// Calibration values arrive as doubles and are narrowed to float for storage.
					prefs.setRealHigh((float) jsoninfoObject.getDouble("aRealHigh"));
					prefs.setRealLow((float) jsoninfoObject.getDouble("aRealLow"));
					prefs.setBReal((float) jsoninfoObject.getDouble("bReal"));
					prefs.setFake((float) jsoninfoObject.getDouble("aFake"));
					prefs.setBFake((float) jsoninfoObject.getDouble("bFake"));
					prefs.setFakeTimes(jsoninfoObject.getInt("aFakeTimes"));
					// A missing infoComplete counts as -1. Only 1 leads to the main screen; 0, -1
					// or any other value sends the user to SessionExpiredRunnable, which closes
					// every activity and opens login.
					final int infoComplete = jsoninfoObject.has("infoComplete")? jsoninfoObject.getInt("infoComplete"):-1;
					if (infoComplete == 1) {
						// runOnUiThread runs the Runnable immediately when already on the UI
						// thread and posts it otherwise, so activity starts always happen on the
						// UI thread.
						activity.runOnUiThread(new LoginSuccessRunnable(this));
					} else {
						activity.runOnUiThread(new SessionExpiredRunnable(this));
					}

				} else {
					activity.runOnUiThread(new PasswordErrorToastRunnable(this));
				}
			} catch (JSONException | NumberFormatException e) {
				activity.runOnUiThread(new LoginRedirectRunnable(this));
			}
			break;
		}
		case 2:
			// The raw reply is passed along so ServerErrorRunnable can read its "status" field.
			activity.runOnUiThread(new ServerErrorRunnable(this, responseObj));
			break;
		default:
			break;
		}
	}
}
