/*
 * Turns login replies into local state. For request type 1, a reply with an "info" object is a
 * successful login. It fills a UserBean, writes profile, blood-pressure, tracking, privacy and
 * calibration values into UserPrefs, and caches the account in CacheManager. It then posts
 * LoginActivitySuccessRunnable or OpenRegisterInfoRunnable, depending on infoComplete. Any other
 * request type is read as an error reply whose numeric status picks a toast runnable. All view
 * work goes through runOnUiThread, whatever thread delivers the reply.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.text.TextUtils;
import android.util.Log;

import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.service.TrackModeService;
import com.jallario.gh.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements ApiCallback{
    final LoginActivity activity;
    LoginResponseHandler(LoginActivity activity){
        this.activity=activity;
    }

    /**
     * requestType chooses the parsing path: 1 is the login reply, and any other value is a
     * status-only error reply.
     */
    @Override
    public void onResponse(int requestType, Object result) {
        switch (requestType) {
            case 1:
                try {
                    // result is turned into text with toString(), so any object whose text is a
                    // JSON object is accepted.
                    JSONObject resultObj = new JSONObject(result.toString());
                    // A reply without "info" posts only LoginDismissDialogRunnable, and nothing is
                    // written to prefs.
                    if (resultObj.has("info")) {
                        UserPrefs.getInstance().setFirstStart(false);
                        // pendingFlag is raised as soon as the reply is known to be a login,
                        // before any field is parsed.
                        activity.pendingFlag = true;
                        JSONObject jsonInfo = resultObj.getJSONObject("info");
                        UserBean bean = new UserBean();
                        UserPrefs prefs = UserPrefs.getInstance(activity);
                        // Each getString, getInt, getDouble or getBoolean call without a has()
                        // check makes that key mandatory. A missing key throws JSONException,
                        // which jumps to the catch below with every earlier prefs write already
                        // applied.
                        String account = jsonInfo.getString("userAccount");
                        bean.setUserAccount(account);
                        // The account is added to the remembered accounts and also made the
                        // current account.
                        prefs.addAccount(account);
                        prefs.setUserAccount(account);
                        String userid = jsonInfo.getString("userId");
                        bean.setUserId(userid);
                        String username = jsonInfo.getString("userName");
                        bean.setUserName(username);

                        // Inside "bp", each field is optional and is written only when present;
                        // this code does not write absent keys at all.
                        if (resultObj.has("bp")) {
                            JSONObject jsonBp = resultObj.getJSONObject("bp");
                            if (jsonBp.has("bpMedControl")) {
                                int bpMedControl = jsonBp.getInt("bpMedControl");
                                prefs.setBpMedControl(bpMedControl);
                            }
                            if (jsonBp.has("bpMedRegular")) {
                                int bpMedRegular = jsonBp.getInt("bpMedRegular");
                                prefs.setBpMedRegular(bpMedRegular);
                            }
                            if (jsonBp.has("bpMedContent")) {
                                String bpMedContent = jsonBp.getString("bpMedContent");
                                prefs.setBpMedContent(bpMedContent);
                            }

                            if (jsonBp.has("bpHighMedBefore")) {
                                int bpHighMedBefore = jsonBp.getInt("bpHighMedBefore");
                                prefs.setBpHighMedBefore(bpHighMedBefore);
                            }
                            if (jsonBp.has("bpHighMedAfter")) {
                                int bpHighMedAfter = jsonBp.getInt("bpHighMedAfter");
                                prefs.setBpHighMedAfter(bpHighMedAfter);
                            }
                            if (jsonBp.has("bpLowMedBefore")) {
                                int bpLowMedBefore = jsonBp.getInt("bpLowMedBefore");
                                prefs.setBpLowMedBefore(bpLowMedBefore);
                            }
                            if (jsonBp.has("bpLowMedAfter")) {
                                int bpLowMedAfter = jsonBp.getInt("bpLowMedAfter");
                                prefs.setBpLowMedAfter(bpLowMedAfter);
                            }
                            if (jsonBp.has("bpTimeMedAfter")) {
                                int bpTimeMedAfter = jsonBp.getInt("bpTimeMedAfter");
                                prefs.setBpTimeMedAfter(bpTimeMedAfter);
                            }


                            if (jsonBp.has("bpSituation")) {
                                int bpSituation = jsonBp.getInt("bpSituation");
                                // bpSituation is stored whenever it is present, including 0 or
                                // negative values.
                                prefs.setInfoBpSituation(bpSituation);
                            }
                            // optInt treats a missing bpSituation as 0, so the baseline pressures
                            // are read only when it is positive. For example, bpSituation 2 with
                            // bpHigh 130 stores "130" in prefs and systolic 130 in the bean, while
                            // 0 writes neither.
                            if (jsonBp.optInt("bpSituation", 0) > 0) {
                                if (jsonBp.has("bpHigh")) {
                                    int baseHigh = jsonBp.getInt("bpHigh");
                                    bean.setSystolic(baseHigh);
                                    prefs.setInfoHigh(String.valueOf(baseHigh));
                                }
                                if (jsonBp.has("bpLow")) {
                                    int baseLow = jsonBp.getInt("bpLow");
                                    bean.setDiastolic(baseLow);
                                    prefs.setInfoLow(String.valueOf(baseLow));
                                }
                            }
                        } else {
                            // With no "bp" object, the situation is set to -1 and both baselines
                            // to -1, going to prefs as the string "-1".
                            prefs.setInfoBpSituation(-1);
                            bean.setSystolic(-1);
                            prefs.setInfoHigh("-1");
                            bean.setDiastolic(-1);
                            prefs.setInfoLow("-1");
                        }

                        // The password comes from the reply, not the form. It is cached with the
                        // current time as the login time under the key "account".
                        String password = jsonInfo.getString("password");
                        AccountBean accountBean = new AccountBean();
                        accountBean.setAccount(account);
                        accountBean.setPassword(password);
                        accountBean.setLoginTime(System.currentTimeMillis());
                        CacheManager.getInstance(activity).updateAccount("account",accountBean);
                        String birth = jsonInfo.getString("birth");
                        bean.setBirth(birth);
                        Log.i(LoginActivity.TAG, "birth=  " + birth);

                        // TimeUtil.getYearsAgo gives the age as text. It is parsed to an int for
                        // the bean and stored unparsed in prefs as both age and current age.
                        String ageStr = TimeUtil.getYearsAgo(birth);
                        int age = Integer.valueOf(ageStr);

                        bean.setAge(age);


                        String sexStr = jsonInfo.getString("sex");
                        // Blank fields get bean defaults of sex 1, height 170 and weight 50, and
                        // prefs receive the same defaults further down.
                        int sex = TextUtils.isEmpty(sexStr) ? 1 : Integer.valueOf(sexStr);
                        bean.setSex(sex);
                        String height = jsonInfo.getString("height");
                        int heightVal = TextUtils.isEmpty(height) ? 170 : Integer.valueOf(height);
                        bean.setHeight(heightVal);
                        String weight = jsonInfo.getString("weight");
                        // a profile may hold a decimal weight (52.5): the bean keeps it rounded
                        int weightVal = TextUtils.isEmpty(weight) ? 50 : Math.round(Float.valueOf(weight));

                        bean.setWeight(weightVal);
                        String waist = jsonInfo.getString("waist");
                        // Waist stays a float in both the bean and prefs, and a blank waist gives
                        // 80.
                        float waistVal = TextUtils.isEmpty(waist) ? 80f : Float.valueOf(waist);
                        bean.setWaist(waistVal);
                        CacheManager.getInstance(activity.getApplicationContext()).saveUserBean(bean);


                        // These values are fetched here as strings, which makes each key mandatory
                        // even when blank; they are converted, with defaults, further down.
                        String mostScore = jsonInfo.getString("lastScore");
                        String moveModel = jsonInfo.getString("trackMode");

                        // infoBloodSugarPosition is optional and written only when present.
                        if (jsonInfo.has("infoBloodSugarPosition")) {
                            prefs.setInfoBloodSugarPosition(jsonInfo.getInt("infoBloodSugarPosition"));
                        }
                        String moveLevel = jsonInfo.getString("trackLevel");
                        String medal = jsonInfo.getString("medal");
                        String bestSpeed = jsonInfo.getString("bestSpeed");
                        String bestDistance = jsonInfo.getString("bestDistance");
                        String bestTime = jsonInfo.getString("bestTime");
                        int firstUse = jsonInfo.getInt("firstUse");
                        // Identity is stored both under the plain keys and under the current-user
                        // keys.
                        prefs.setUserId(userid);
                        String storedUserId = prefs.getUserId();
                        Log.i(LoginActivity.TAG, "userid= " + storedUserId);
                        prefs.setUsername(username);
                        prefs.setCurrentUsername(username);
                        prefs.setCurrentUserId(userid);
                        prefs.setCurrentUserAccount(account);
                        prefs.setPassword(password);
                        prefs.setAge(ageStr);
                        prefs.setBirth(birth);
                        prefs.setLogout(false);
                        prefs.setCurrentAge(ageStr);
                        // The payment-password and Wechat-named fields are optional, and each is
                        // written only when its key exists.
                        if (jsonInfo.has("hasPayPWD")) {
                            prefs.setPayPwdVerify(jsonInfo.getBoolean("hasPayPWD"));
                        }
                        if (jsonInfo.has("accountWechat")) {
                            prefs.setAccountWx(jsonInfo.getString("accountWechat"));
                        }

                        if (jsonInfo.has("hasOpenidWx")) {
                            prefs.setOpenidWx(jsonInfo.getBoolean("hasOpenidWx"));
                        }

                        if (jsonInfo.has("nicknameWechat")) {
                            prefs.setNicknameWx(jsonInfo.getString("nicknameWechat"));
                        }

                        // The value is -1 when the key is absent, which counts as incomplete and
                        // leads to OpenRegisterInfoRunnable at the end.
                        int infoComplete=-1;
                        if (jsonInfo.has("infoComplete")) {
                            infoComplete = jsonInfo.getInt("infoComplete");
                        }

                        // personalAdjust is optional and is written through the UserPrefs instance
                        // obtained without a context.
                        if (jsonInfo.has("personalAdjust")) {
                            double personalAdjust = jsonInfo.getDouble("personalAdjust");
                            UserPrefs.getInstance().setPersonalAdjust(personalAdjust);
                        }

                        // Sex is parsed again for prefs; a blank value gives 1, the same as the
                        // bean default above.
                        if (!TextUtils.isEmpty(sexStr)) {
                            int sexint = Integer.valueOf(sexStr);
                            prefs.setSex(sexint);
                            prefs.setCurrentSex(sexint);
                        } else {
                            prefs.setSex(1);
                            prefs.setCurrentSex(1);

                        }

                        if (!TextUtils.isEmpty(weight)) {
                            // Unlike the bean, prefs keep the parsed float, so the two differ for
                            // fractional weights.
                            float weightfloat = Float.valueOf(weight);
                            prefs.setWeight(weightfloat);
                            prefs.setCurrentWeight(weightfloat);

                        } else {
                            prefs.setWeight(50);
                            prefs.setCurrentWeight(50);


                        }

                        if (!TextUtils.isEmpty(height)) {
                            int heightint = Integer.valueOf(height);
                            prefs.setHeight(heightint);
                            prefs.setCurrentHeight(heightint);

                        } else {
                            prefs.setHeight(170);
                            prefs.setCurrentHeight(170);

                        }
                        if (!TextUtils.isEmpty(waist)) {
                            Float waistFloat = Float.valueOf(waist);
                            prefs.setWaist(waistFloat);

                            prefs.setCurrentWaist(waistFloat);
                        } else {
                            prefs.setWaist(80);
                            prefs.setCurrentWaist(80f);

                        }
                        // waistUnit is required even when waist is blank.
                        prefs.setWaistUnit(jsonInfo.getString("waistUnit"));

                        if (!TextUtils.isEmpty(mostScore)) {
                            int mostScoreint = Integer.valueOf(mostScore);
                            prefs.setLastScore(mostScoreint);
                        } else {
                            prefs.setLastScore(100);

                        }

                        // A non-empty trackMode or trackLevel is also copied into
                        // TrackModeService's static fields. When the value is blank, only prefs
                        // get 0 and the service fields keep their previous values.
                        if (!TextUtils.isEmpty(moveModel)) {
                            int moveModelint = Integer.valueOf(moveModel);
                            prefs.setTrackMode(moveModelint);
                            TrackModeService.trackMode = moveModelint;
                        } else {
                            prefs.setTrackMode(0);

                        }

                        if (!TextUtils.isEmpty(moveLevel)) {
                            int moveLevelint = Integer.valueOf(moveLevel);
                            prefs.setTrackLevel(moveLevelint);
                            TrackModeService.trackInterval = moveLevelint;
                        } else {
                            prefs.setTrackLevel(0);

                        }

                        if (!TextUtils.isEmpty(medal)) {
                            prefs.setMedal(medal);
                        } else {
                            prefs.setMedal("");

                        }

                        // A server value of 0 sets the first-use flag; any other number clears it.
                        if (firstUse == 0) {
                            prefs.setFirstUse(true);
                        } else {
                            prefs.setFirstUse(false);
                        }


                        if (!TextUtils.isEmpty(bestSpeed)) {
                            float bestSpeedFloat = Float.valueOf(bestSpeed);
                            prefs.setBestSpeed(bestSpeedFloat);
                        } else
                            prefs.setBestSpeed(0.0f);


                        if (!TextUtils.isEmpty(bestDistance)) {
                            int bestDistanceInt = Integer.valueOf(bestDistance);
                            prefs.setBestDistance(bestDistanceInt);
                        } else {
                            prefs.setBestDistance(0);
                        }

                        // bestTime is parsed as a long, bestDistance as an int and bestSpeed as a
                        // float, each defaulting to zero when blank.
                        if (!TextUtils.isEmpty(bestTime)) {
                            Long bestTimeint = Long.valueOf(bestTime);
                            prefs.setBestTime(bestTimeint);
                        } else
                            prefs.setBestTime(0l);

                        String inviteCode = jsonInfo.getString("inviteCode");
                        String registerInviteCode = jsonInfo.getString("recommandInviteCode");
                        prefs.setInviteCode(inviteCode);
                        prefs.setRecommandInviteCode(registerInviteCode);
                        prefs.setInviteCode(jsonInfo.getString("inviteCode"));
                        prefs.setRecommandInviteCode(jsonInfo.getString("recommandInviteCode"));
                        prefs.setWeightUnit(jsonInfo.getString("weightUnit"));
                        // These health and lifestyle keys, down to infoFinger, have no fallback.
                        prefs.setUricAcid(jsonInfo.getInt("infoUnicAcid"));
                        prefs.setBloodSugar((float) jsonInfo.getDouble("infoBloodSugar"));
                        prefs.setInfoDisease(jsonInfo.getString("infoDisease"));
                        prefs.setMedAllergy(jsonInfo.getString("infoAllergy"));

                        // infoMedicine feeds both the regular-medicine and the medication-taken
                        // settings.
                        prefs.setRegularMedicine(jsonInfo.getString("infoMedicine"));
                        prefs.setMedTake(jsonInfo.getString("infoMedicine"));


                        prefs.setFamilyDisease(jsonInfo.getString("infoFamilyDisease"));

                        prefs.setInfoSmoke(jsonInfo.getInt("infoSmoke"));
                        prefs.setInfoSmokeType(jsonInfo.getInt("infoSmokeType"));
                        prefs.setInfoSmokeNum(jsonInfo.getInt("infoSmokeNum"));
                        prefs.setInfoDrink(jsonInfo.getInt("infoDrink"));
                        prefs.setInfoDrinkType(jsonInfo.getInt("infoDrinkType"));
                        prefs.setInfoDrinkNum(jsonInfo.getInt("infoDrinkNum"));
                        prefs.setInfoSport(jsonInfo.getInt("infoSport"));
                        prefs.setInfoSportType(jsonInfo.getInt("infoSportType"));
                        prefs.setInfoSportNum(jsonInfo.getInt("infoSportNum"));
                        prefs.setInfoFinger(jsonInfo.getInt("infoFinger"));

                        // infoPregnent, infoIsPregnent and infoMenses fall back to -1 when absent.
                        // infoPregnentFirst, infoPregnentTimes, infoPregnentWeek and infoMensesAge
                        // are written only when present.
                        if (jsonInfo.has("infoPregnent")) {
                            prefs.setInfoPregnent(jsonInfo.getInt("infoPregnent"));
                        } else {
                            prefs.setInfoPregnent(-1);
                        }

                        if (jsonInfo.has("infoPregnentFirst")) {
                            prefs.setInfoPregnentFirst(jsonInfo.getInt("infoPregnentFirst"));
                        }

                        if (jsonInfo.has("infoPregnentTimes")) {
                            prefs.setInfoPregnentTimes(jsonInfo.getInt("infoPregnentTimes"));
                        }

                        if (jsonInfo.has("infoIsPregnent")) {
                            prefs.setInfoIsPregnent(jsonInfo.getInt("infoIsPregnent"));
                        } else {
                            prefs.setInfoIsPregnent(-1);
                        }

                        if (jsonInfo.has("infoPregnentWeek")) {
                            prefs.setInfoPregnentWeek(jsonInfo.getInt("infoPregnentWeek"));
                        }
                        if (jsonInfo.has("infoMenses")) {
                            prefs.setInfoMenses(jsonInfo.getInt("infoMenses"));
                        } else {
                            prefs.setInfoMenses(-1);
                        }
                        if (jsonInfo.has("infoMensesAge")) {
                            prefs.setInfoMensesAge(jsonInfo.getInt("infoMensesAge"));
                        }
                        prefs.setBloodSugar((float) jsonInfo.getDouble("infoBloodSugar"));

                        // Each privacy setting is stored as true when the server sends 0; for
                        // example, enableSearchByName 1 stores false.
                        prefs.setPrivacySearchAcc(jsonInfo.getInt("enableSearchByName") == 0);
                        prefs.setPrivacySearchPhone(jsonInfo.getInt("enableSearchByPhone") == 0);
                        prefs.setPrivacyPublish(jsonInfo.getInt("enableAutoPublish") == 0);
                        prefs.setPrivacyRecommand(jsonInfo.getInt("enableContract") == 0);

                        // Calibration values arrive as doubles and are narrowed to float for
                        // prefs; aFakeTimes is read as an int.
                        prefs.setRealHigh((float) jsonInfo.getDouble("aRealHigh"));
                        prefs.setRealLow((float) jsonInfo.getDouble("aRealLow"));
                        prefs.setBReal((float) jsonInfo.getDouble("bReal"));
                        prefs.setFake((float) jsonInfo.getDouble("aFake"));
                        prefs.setBFake((float) jsonInfo.getDouble("bFake"));
                        prefs.setFakeTimes(jsonInfo.getInt("aFakeTimes"));


                        // Only infoComplete exactly 1 counts as a complete profile. A value of 0,
                        // -1 or any other number sends the user to fill in registration info.
                        if (infoComplete==1) {
                            activity.runOnUiThread(new LoginActivitySuccessRunnable(this));
                        }else{  activity.runOnUiThread(new OpenRegisterInfoRunnable(this));}
                    } else {
                        activity. runOnUiThread(new LoginDismissDialogRunnable(this));

                    }
                } catch (JSONException e) {
                    // A missing or mistyped key ends up here. Both the login and auto-login flags
                    // are cleared before the unknown-failure runnable is posted.
                    Log.e(LoginActivity.TAG, e.toString());
                    UserPrefs.getInstance(activity).setLogin(false);
                    UserPrefs.getInstance(activity).setAutologin(false);

                    activity.runOnUiThread(new LoginUnknownFailRunnable(this));
                }
                break;
            default:
                try {
                    JSONObject oObj = new JSONObject(result.toString());
                    // Error replies must carry an integer status. 205, 206, 210 and 500 each post
                    // their own toast runnable, and any other status posts nothing.
                    int status = oObj.getInt("status");
                    switch (status) {

                        case 205:
                            activity.runOnUiThread(new LoginSessionErrorRunnable(this));
                            break;
                        case 206:
                            activity.runOnUiThread(new LoginCredentialErrorRunnable(this));
                            break;
                        case 210:
                            activity.runOnUiThread(new LoginUsernameErrorRunnable(this));
                            break;
                        case 500:
                            activity.runOnUiThread(new LoginServerTimeoutRunnable(this));
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks status, is reported with the network
                    // error toast.
                    Log.e(LoginActivity.TAG, e.toString());
                    activity.runOnUiThread(new LoginNetworkErrorRunnable(this));
                }
                break;
        }


    }
}
