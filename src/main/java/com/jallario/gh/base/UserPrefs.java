/*
 * Persists user, profile, health, device and settings values in one private SharedPreferences file
 * named gh_user. A single instance is made by getInstance(Context) and then reused; getInstance()
 * and getCachedInstance() only return it, and they throw until it exists. Every write goes through
 * one Editor created in the constructor and is committed at once, except clearAll, which applies.
 * Getters return a fixed default when a key is absent, and some fall back to another key's value.
 * Each key has to be read with the same type it was written with, or SharedPreferences throws
 * ClassCastException.
 */
package com.jallario.gh.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;

public class UserPrefs {
	/**
	 * Used only as the log tag for the setters that log the value they store.
	 */
	private static final String TAG = UserPrefs.class.getSimpleName();
	/**
	 * Set by the first getInstance(Context) call. It is public and non-final, so other code can
	 * read or reassign it directly.
	 */
	public static UserPrefs instance = null;
	private SharedPreferences prefs = null;
	/**
	 * Shared by every setter and by clearAll. Each setter commits right after its put, so no edit
	 * is left pending between calls on one thread.
	 */
	private SharedPreferences.Editor editor = null;
	private Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Cannot create the instance because it has no Context. Some earlier code must have called
	 * getInstance(Context); otherwise this throws IllegalArgumentException.
	 */
	public static UserPrefs getInstance() {
		if (instance == null)
			throw new IllegalArgumentException("sf is not initialized");
		
		return instance;
	}
	
	/**
	 * Only the first call's Context is used. Later calls return the existing instance and ignore
	 * their argument.
	 */
	public static UserPrefs getInstance(Context ctx) {
		if (instance == null)
			instance = new UserPrefs(ctx);
		
		return instance;
	}

	private UserPrefs(Context ctx) {
		context = ctx;
		prefs = context.getSharedPreferences("gh_user", Context.MODE_PRIVATE|Context.MODE_MULTI_PROCESS);
		// The editor is built once here. Building a new one per write would also work, but every
		// method relies on this single field.
		editor = prefs.edit();
	}
	
	public boolean isFirstStart() {
		// Reads true until setFirstStart(false) has been committed, so a fresh file or one wiped
		// by clearAll reports a first start.
		return prefs.getBoolean("isFirstStart", true);
	}

	public void setToken(String token) {
		editor.putString("token", token);
		// commit writes synchronously on the calling thread and returns a success flag, which
		// every setter in this class ignores.
		editor.commit();
	}

	public String getToken() {
		// Defaults to the literal unknowntoken rather than null or empty. getUserId falls back to
		// this same value.
		return prefs.getString("token", "unknowntoken");
	}

	public void setHeight(int height) {
		editor.putInt("height", height);
		editor.commit();
	}
	
	public void setBestSpeed(float value) {
		editor.putFloat("bestSpeed", value);
		editor.commit();
	}
	
	public void setBestTime(long value) {
		editor.putLong("bestTime", value);
		editor.commit();
	}
	

	public void setBestDistance(int value) {
		editor.putInt("bestDistance", value);
		editor.commit();
	}
	
	public void setCurrentHeight(int height) {
		editor.putInt("currentheight", height);
		editor.commit();
	}
	

	public void setWeightUnit(String str) {
		editor.putString("weightUnit", str);
		editor.commit();
	}
	
	public String getWeightUnit() {
		// getAdjustedWeight compares against this default unit string, so an unset unit leaves the
		// weight unhalved.
		return prefs.getString("weightUnit", "公斤");
	}
	
	public void setWaistUnit(String str) {
		editor.putString("waistUnit", str);
		editor.commit();
	}
	
	public String getWaistUnit() {
		return prefs.getString("waistUnit", "厘米");
	}
	
	public void setTrackMode(int mode) {
		editor.putInt("trackMode", mode);
		editor.commit();
	}
	
	public void setTrackLevel(int level) {
		editor.putInt("trackLevel", level);
		editor.commit();
	}
	
	public void setFirstStart(boolean value) {
		editor.putBoolean("isFirstStart", value);
		editor.commit();
	}
	
	public void setFirstUse(boolean value) {
		editor.putBoolean("firstUse", value);
		editor.commit();
	}
	
	public void setWeight(float weight) {
		editor.putFloat("weight", weight);
		editor.commit();
	}
	
	public void setCurrentWeight(float weight) {
		editor.putFloat("currentweight", weight);
		editor.commit();
	}
	
	public void setCurrentCity(String city){
		editor.putString("currentCity",city);
		editor.commit();
	}
	
	public void setCurrentAge(String age) {
		editor.putString("currentage", age);
		editor.commit();
	}

	public void setCurrentUsername(String username) {
		editor.putString("currentusername", username);
		editor.commit();
	}

	public void setWaist(float waist) {
		editor.putFloat("waist", waist);
		editor.commit();
	}
	
	public void setCurrentStep(int currentstep) {
		editor.putInt("currentStep", currentstep);
		editor.commit();
	}
	
	public int getCurrentStep() {
		return prefs.getInt("currentStep", 0);
	}
	
	public void setCurrentDay(String currentDay) {
		editor.putString("currentDay", currentDay);
		editor.commit();
	}
	
	public String getCurrentDay() {
		// Returns an empty string, not null, when no day has been stored.
		return prefs.getString("currentDay", "");
	}

	public void setCurrentSex(int currentsex) {
		editor.putInt("currentsex", currentsex);
		editor.commit();
	}

	public void setUserId(String userId) {
		editor.putString("userId", userId);
		editor.commit();
	}
	
	public void setRegJPush(boolean s) {
		editor.putBoolean("regJPush", s);
		editor.commit();
	}

	public void setCurrentLatitude(float currentlatitude) {
		editor.putFloat("currentLatitude", currentlatitude);
		editor.commit();
	}

	public void setCurrentLongitude(float currentlongitude) {
		editor.putFloat("currentLongitude", currentlongitude);
		editor.commit();
	}
	public void setLastScore(int newScore) {
		editor.putInt("lastScore", newScore);
		editor.commit();
	}
	
	public void setJSessionId(String sessionId) {
		editor.putString("JSESSIONID", sessionId);
		editor.commit();
	}
	
	public String getJSessionId() {
		// Unlike most string getters here, this defaults to null, so callers must handle a missing
		// session id.
		return prefs.getString("JSESSIONID", null);
	}

	public void setUserAccount(String userAccount) {
		editor.putString("userAccount", userAccount);
		editor.commit();
	}

	public void setAge(String Age) {
		editor.putString("age", Age);
		editor.commit();
	}

	public void setHistory(String history) {
		editor.putString("history", history);
		editor.commit();
	}

	public void setFood(String food) {
		editor.putString("food", food);
		editor.commit();
	}
	
	public String getFood() {
		return prefs.getString("food", "");
	}

	public String getAccount() {
		// Returns the raw comma-separated list built by addAccount, trailing comma included, or
		// empty when nothing is saved.
		return prefs.getString("account", "");
	}
	
	public String getWxOpenId() {
		return prefs.getString("wxOpenId", "");
	}
	
	public boolean isPayPwdVerify() {
		return prefs.getBoolean("payPWDVerify", false);
	}

	/**
	 * Keeps accounts as one comma-separated string with a trailing comma. Example: with a,b, saved
	 * and account c, split yields a and b (the trailing empty entry is dropped), nothing matches,
	 * and the result is a,b,c,. Adding a instead returns early and writes nothing. With nothing
	 * saved, the result is c,.
	 */
	public void addAccount(String account) {
		String savedAccount = prefs.getString("account", null);
		StringBuilder sb = new StringBuilder();
		if(savedAccount != null && !TextUtils.isEmpty(savedAccount)) {
			String[] accounts = savedAccount.split(",");
			for(int i = 0;i<accounts.length;i++) {
				// The match is exact and case-sensitive. A null account throws
				// NullPointerException here; when nothing is saved, it is stored as the text null
				// instead.
				if(account.equals(accounts[i])) {
					return;
				}
			}
			sb.append(savedAccount);
			sb.append(account);
			sb.append(",");
		} else {
			sb.append(account);
			sb.append(",");
		}
		editor.putString("account", sb.toString()).commit();
	}


	public boolean isAutologin() {
		return prefs.getBoolean("autologin", false);
	}

	public void setAutologin(boolean logined) {
		editor.putBoolean("autologin", logined);
		editor.commit();
	}

	public String getSport() {
		return prefs.getString("sport", "");
	}

	public void setSport(String sport) {
		editor.putString("sport", sport);
		editor.commit();
	}

	public String getLife() {
		return prefs.getString("life", "");
	}

	public void setLife(String life) {
		editor.putString("life", life);
		editor.commit();
	}
	
	public void setLoadSkinState(boolean isLoad){
		editor.putBoolean("loadSkinState", isLoad);
		editor.commit();
	}
	

	public String getHistory() {
		return prefs.getString("history", "");
	}
	
	public void setAccountWx(String openID) {
		editor.putString("accountWX", openID);
		editor.commit();
	}
	
	public void setSkinType(int type) {
		editor.putInt("skinType", type);
		editor.commit();
	}

	
	public float getWaist() {
		// Defaults to 0 when no waist has been stored.
		return prefs.getFloat("waist", 0);
	}

	public String getAge() {
		// Defaults to the string 25, and getCurrentAge uses this result as its own default.
		return prefs.getString("age", "25");
	}
	
	public String getBirth() {
		return prefs.getString("birth", "");
	}
	
	public void setBirth(String birth) {
		editor.putString("birth", birth);
		editor.commit();
	}

	public String getCurrentAge() {
		// The fallback getAge() runs on every call, even when currentage exists. Example:
		// currentage 40 gives 40; neither key set gives 25.
		return prefs.getString("currentage", getAge());
	}
	
	public boolean isViberStatus(){
		// Defaults to true, so vibration status reads on until setViberStatus(false).
		return prefs.getBoolean("viberStatus", true);
	}

	public boolean isOpenNotify() {
		return prefs.getBoolean("openNotify", true);
	}

	public void setOpenNotify(boolean b) {
		editor.putBoolean("openNotify", b);
		editor.commit();
	}

	public boolean isPrivacySearchAcc() {
		return prefs.getBoolean("privacySearchAcc", true);
	}

	public void setPrivacySearchAcc(boolean b) {
		editor.putBoolean("privacySearchAcc", b);
		editor.commit();
	}

	public boolean isPrivacySearchPhone() {
		return prefs.getBoolean("privacySearchPhone", true);
	}

	public void setPrivacySearchPhone(boolean b) {
		editor.putBoolean("privacySearchPhone", b);
		editor.commit();
	}

	public boolean isPrivacyPublish() {
		return prefs.getBoolean("privacyPublish", true);
	}

	public void setPrivacyPublish(boolean b) {
		editor.putBoolean("privacyPublish", b);
		editor.commit();
	}

	public boolean isPrivacyRecommand() {
		return prefs.getBoolean("privacyRecommand", true);
	}
	
	public void setPrivacyRecommand(boolean b) {
		editor.putBoolean("privacyRecommand", b);
		editor.commit();
	}

	public int getTargetStep() {
		// Goal defaults when unset: 10000 steps, 8000 for distance (stored as a float, unlike the
		// two int goals) and 250 calories.
		return prefs.getInt("targetStep", 10000);
	}
	
	public float getTargetDistance() {
		return prefs.getFloat("targetDistance", 8000);
	}
	
	public int getTargetCalorie() {
		return prefs.getInt("targetCalorie", 250);
	}
	
	public int getTrackMode() {
		return prefs.getInt("trackMode", 0);
	}
	
	public int getTrackLevel() {
		return prefs.getInt("trackLevel", 0);
	}

	public String getUsername() {
		return prefs.getString("username", "");
	}
	
	public void setUsername(String username) {
		editor.putString("username", username);
		editor.commit();
	}
	
	public String getPassword() {
		return prefs.getString("password", "");
	}
	
	public void setPassword(String password) {
		editor.putString("password", password);
		editor.commit();
	}

	public String getUserAccount() {
		return prefs.getString("userAccount", "");
	}

	public String getCurrentUsername() {
		// Falls back to username and then to empty, so with neither key set this returns an empty
		// string rather than null.
		return prefs.getString("currentusername", getUsername());
	}

	public Integer getSex(){
		// The int from getInt is boxed into an Integer that is never null. The default is 2 when
		// sex is unset.
		return prefs.getInt("sex", 2);
	}
	
	public void setSex(int sex) {
		editor.putInt("sex", sex);
		editor.commit();
	}
	
	public int getCurrentSex(){
		// Falls back to the stored sex, and then to that getter's default of 2.
		return prefs.getInt("currentsex", getSex());
	}

	public String getCurrentUserId() {
		// Falls back to the raw userId key, not to getUserId, so it never reaches the token.
		// Example: currentUserId unset and userId u1 gives u1; neither set gives nocurrentuserid.
		return prefs.getString("currentUserId", prefs.getString("userId", "nocurrentuserid"));
	}
	
	public void setCurrentUserId(String currentUserId) {
		editor.putString("currentUserId", currentUserId);
		editor.commit();
	}

	public String getUserId() {
		// Falls back to getToken(). With only a token t stored this returns t; with neither key
		// set it returns unknowntoken.
		return prefs.getString("userId", getToken());
	}

	public  String getCurrentUserAccount() {
		return prefs.getString("currentUserAccount", "");
	}
	
	public void setCurrentUserAccount(String currentUserAccount) {
		editor.putString("currentUserAccount", currentUserAccount);
		editor.commit();
	}
	
	public  int getFakeTimes() {
		return prefs.getInt("aFakeTimes", 0);
	}

	public  float getRealLow() {
		return prefs.getFloat("aRealLow", 0);
	}
	
	public  float getRealHigh() {
		return prefs.getFloat("aRealHigh", 0);
	}
	
	public  float getFake() {
		return prefs.getFloat("aFake", 0);
	}
	
	public  float getWeight() {
		// Defaults to 70.0 when unset. getAdjustedWeight builds on this value.
		return prefs.getFloat("weight", 70.0F);
	}

	public  Integer getHeight() {
		// Boxed Integer that is never null; 170 when unset.
		return prefs.getInt("height", 170);
	}

	public  String getInfoDisease() {
		return prefs.getString("infoDisease", "");
	}

	public String getRegularMedicine() {
		return prefs.getString("regularMedicine", "");
	}

	public  String getMedAllergy() {
		return prefs.getString("medAllergy", "");
	}

	public  String getMedTake() {
		return prefs.getString("medTake", "");
	}

	public void setFakeTimes(int aFakeTimes) {
		editor.putInt("aFakeTimes", aFakeTimes);
		editor.commit();
	}
	
	public void setRealLow(float aReal) {
		editor.putFloat("aRealLow", aReal);
		editor.commit();
	}
	
	public void setRealHigh(float aReal) {
		editor.putFloat("aRealHigh", aReal);
		editor.commit();
	}
	
	public void setFake(float bFake) {
		editor.putFloat("aFake", bFake);
		editor.commit();
	}
	
	public void setBReal(float bReal) {
		editor.putFloat("bReal", bReal);
		editor.commit();
	}
	
	public void setBFake(float bFake) {
		editor.putFloat("bFake", bFake);
		editor.commit();
	}

	public void setInfoHigh(String str) {
		editor.putString("infoHigh", str);
		editor.commit();
	}

	public void setInfoLow(String str) {
		editor.putString("infoLow", str);
		editor.commit();
	}

	public  String getInfoHigh() {
		// The default is the string -1, not a number, so callers parse it like any stored value.
		return prefs.getString("infoHigh", "-1");
	}

	public  String getInfoLow() {
		return prefs.getString("infoLow", "-1");
	}

	public void setInfoBloodSugarPosition(int i) {
		editor.putInt("infoBloodSugarPosition", i);
		editor.commit();
	}

	public void setInfoBpSituation(int i) {
		editor.putInt("infoBPSituation", i);
		editor.commit();
	}

	public void setBloodSugar(float f) {
		// The key spelling bloodsurgar is shared with getBloodSugar. Renaming it in only one of
		// the two methods would leave stored readings unreadable.
		editor.putFloat("bloodsurgar", f);
		editor.commit();
	}

	public void setInfoSmoke(int i) {
		editor.putInt("infoSmoke", i);
		editor.commit();
	}

	public void setInfoSmokeNum(int i) {
		editor.putInt("infoSmokeNum", i);
		editor.commit();
	}

	public void setInfoSmokeType(int i) {
		editor.putInt("infoSmokeType", i);
		editor.commit();
	}

	public void setMedAllergy(String str) {
		// Logs the passed value at info level before storing it. setFamilyDisease, setInfoDisease
		// and setLogin log the same way.
		Log.i(TAG, "allery == " + str);
		editor.putString("medAllergy", str);
		editor.commit();
	}

	public void setMedTake(String str) {
		editor.putString("medTake", str);
		editor.commit();
	}

	public void setRegularMedicine(String str) {
		editor.putString("regularMedicine", str);
		editor.commit();
	}

	public void setFamilyDisease(String familyDisease) {
		Log.i(TAG, "familyDisease == " + familyDisease);
		editor.putString("familyDisease", familyDisease);
		editor.commit();
	}

	public void setInfoDisease(String disease) {
		Log.i(TAG, "infoDisease == " + disease);
		editor.putString("infoDisease", disease);
		editor.commit();
	}

	public void setInfoDrink(int type) {
		editor.putInt("infoDrink", type);
		editor.commit();
	}

	public void setInfoDrinkNum(int i) {
		editor.putInt("infoDrinkNum", i);
		editor.commit();
	}

	public void setInfoDrinkType(int i) {
		editor.putInt("infoDrinkType", i);
		editor.commit();
	}

	public void setInfoSport(int start) {
		editor.putInt("infoSport", start);
		editor.commit();
	}

	public void setInfoSportNum(int num) {
		editor.putInt("infoSportNum", num);
		editor.commit();
	}

	public void setInfoSportType(int i) {
		editor.putInt("infoSportType", i);
		editor.commit();
	}

	public void setInfoPregnent(int happend) {
		editor.putInt("infoPregnent", happend);
		editor.commit();
	}

	public void setInfoPregnentFirst(int first) {
		editor.putInt("infoPregnentFirst", first);
		editor.commit();
	}

	public void setInfoPregnentTimes(int times) {
		editor.putInt("infoPregnentTimes", times);
		editor.commit();
	}
	public void setInfoIsPregnent(int status) {
		editor.putInt("infoIsPregnent", status);
		editor.commit();
	}

	public void setInfoPregnentWeek(int week) {
		editor.putInt("infoPregnentWeek", week);
		editor.commit();
	}

	public void setInfoMenses(int beginorend) {
		editor.putInt("infoMenses", beginorend);
		editor.commit();
	}

	public void setInfoMensesAge(int age) {
		editor.putInt("infoMensesAge", age);
		editor.commit();
	}

	public void setInfoFinger(int i) {
		editor.putInt("infoFinger", i);
		editor.commit();
	}
	
	public void setUricAcid(int uricQC) {
		editor.putInt("uricacid", uricQC);
		editor.commit();
	}
	
	public void setOpenidWx(boolean exist) {
		editor.putBoolean("openidWX", exist);
		editor.commit();
	}
	
	public boolean isOpenidWx() {
		return prefs.getBoolean("openidWX", false);
	}
	
	public void setNicknameWx(String nickname) {
		editor.putString("nicknameWX", nickname);
		editor.commit();
	}
	
	public String getNicknameWx() {
		return prefs.getString("nicknameWX", "");
	}

	public  int getInfoSmoke() {
		// Returns -1 when the key was never written or was cleared. A stored -1 cannot be told
		// apart from an unset key, and the info getters below that default to -1 share this.
		return prefs.getInt("infoSmoke", -1);
	}

	public  int getInfoDrink() {
		return prefs.getInt("infoDrink", -1);
	}

	public  int getInfoSport() {
		return prefs.getInt("infoSport", -1);
	}

	public  int getInfoPregnent() {
		return prefs.getInt("infoPregnent", -1);
	}
	
	public  int getInfoPregnentFirst() {
		// The pregnancy first, times and week getters default to 0 rather than -1. A stored 0
		// therefore reads the same as an unset key.
		return prefs.getInt("infoPregnentFirst", 0);
	}
	
	public  int getInfoPregnentTimes() {
		return prefs.getInt("infoPregnentTimes", 0);
	}
	
	public  int getInfoIsPregnent() {
		return prefs.getInt("infoIsPregnent", -1);
	}
	
	public  int getInfoPregnentWeek() {
		return prefs.getInt("infoPregnentWeek", 0);
	}
	
	public  int getInfoMenses() {
		return prefs.getInt("infoMenses", -1);
	}

	public  int getInfoMensesAge() {
		return prefs.getInt("infoMensesAge", -1);
	}

	public  int getInfoFinger() {
		return prefs.getInt("infoFinger", -1);
	}
	
	public  int getUricAcid() {
		return prefs.getInt("uricacid", -1);
	}
	
	public  float getBloodSugar(){
		// Defaults to -1 as a float when no reading is stored.
		return prefs.getFloat("bloodsurgar", -1);
	}
	
	
	public  String getFamilyDisease() {
		return prefs.getString("familyDisease", "");
	}

	public  int getInfoBloodSugarPosition() {
		return prefs.getInt("infoBloodSugarPosition", -1);
	}

	public  int getInfoBpSituation() {
		return prefs.getInt("infoBPSituation", -1);
	}

	public  int getInfoBpSituationHigh() {
		return prefs.getInt("infoBPSituationHigh", -1);
	}

	public  int getInfoBpSituationLow() {
		return prefs.getInt("infoBPSituationLow", -1);
	}

	public void setAppRunning(boolean isRun) {
		editor.putBoolean("appRunning", isRun);
		editor.commit();
	}

	public String getInviteCode() {
		return prefs.getString("inviteCode", "");
	}

	public String getRecommandInviteCode() {
		return prefs.getString("recommandInviteCode", "");
	}

	public void setInviteCode(String inviteCode) {
		editor.putString("inviteCode", inviteCode);
		editor.commit();
	}

	public void setRecommandInviteCode(String recommandInviteCode) {
		editor.putString("recommandInviteCode", recommandInviteCode);
		editor.commit();
	}
	
	public void setMedal(String medal) {
		editor.putString("medal", medal);
		editor.commit();
	}

	public void setLastCircleTime(String lastCircleTime) {
		editor.putString("lastCircleTime", lastCircleTime);
		editor.commit();
	}

	public String getLastCircleTime() {
		return prefs.getString("lastCircleTime", "");
	}

	public boolean isLogin() {
		// login and logout are independent keys. Setting one does not clear the other, so both can
		// read true at once.
		return prefs.getBoolean("login", false);
	}
	
	public boolean isLogout() {
		return prefs.getBoolean("logout", false);
	}

	public void setLogin(boolean logined) {
		Log.i(TAG, "setLogin " + logined);
		editor.putBoolean("login", logined);
		editor.commit();
	}
	
	public void setLogout(boolean logouted) {
		editor.putBoolean("logout", logouted);
		editor.commit();
	}

	public  int getForgetThisVersionCode(){
		// Defaults to 0 until a version code is stored; getLastVersionCode does the same, boxed as
		// Integer.
		return prefs.getInt("forgetThisVersionCode", 0);
	}
	
	public void setForgetThisVersionCode(int code) {
		editor.putInt("forgetThisVersionCode", code);
		editor.commit();
	}

	public  Integer getLastVersionCode(){
		return prefs.getInt("lastVersionCode", 0);
	}
	
	public void setLastVersionCode(int code) {
		editor.putInt("lastVersionCode", code);
		editor.commit();
	}
	
	public void setPhoneModel(String model) {
		editor.putString("phoneModel", model);
		editor.commit();
	}
	
	public void setPhoneVersion(String version) {
		editor.putString("phoneVersion", version);
		editor.commit();
	}
	
	public void setAndroidVersion(String androidversion) {
		editor.putString("androidVersion", androidversion);
		editor.commit();
	}	
	
	public void setTotalMemory(String totalmemory) {
		editor.putString("totalMemory", totalmemory);
		editor.commit();
	}	

	
	public String getTotalMemory() {
		return prefs.getString("totalMemory", "");
	}	
	
	public String getAndroidVersion() {
		return prefs.getString("androidVersion", "");
	}
	
	public String getPhoneVersion() {
		return prefs.getString("phoneVersion", "");
	}
	
	public String getPhoneModel() {
		return prefs.getString("phoneModel", "");
	}
	
	public String getIp() {
		return prefs.getString("ip", "");
	}
		
		
	public void setDeviceId(String deviceId){
		editor.putString("deviceId", deviceId);
		editor.commit();
	}
	
	public String getDeviceId(){
		return prefs.getString("deviceId", "");
	}
	
	public void setClearVisitor(boolean clearVisitor) {
		editor.putBoolean("clearVisitor", clearVisitor);
		editor.commit();
	}
	
	public boolean isClearVisitor() {
		return prefs.getBoolean("clearVisitor", false);
	}
	
	public void setPhoneModelAlarm(boolean issetAlarm) {
		editor.putBoolean("isphonemodelAlarm", issetAlarm);
		editor.commit();
	}
	
	public boolean isPhoneModelAlarm() {
		// Defaults to true, so this flag reads on until set false.
		return prefs.getBoolean("isphonemodelAlarm", true);
	}
	
	public void setVisitorAlarm(boolean visitorAlarm) {
		editor.putBoolean("visitorAlarm", visitorAlarm);
		editor.commit();
	}
	
	public void setIsPhoneCanUse(int ismodelAlarm) {
		editor.putInt("isPhoneCanUse", ismodelAlarm);
		editor.commit();
	}
	
	public int getIsPhoneCanUse() {
		// Returns -1 until setIsPhoneCanUse writes a value.
		return prefs.getInt("isPhoneCanUse", -1);
	}
	
	public void setWelcomeMsg(boolean bol) {
		editor.putBoolean("welcomeMSG", bol);
		editor.commit();
	}
	
	public boolean isWelcomeMsg() {
		// Defaults to false until setWelcomeMsg(true) is committed.
		return prefs.getBoolean("welcomeMSG", false);
	}
	
	public void setBindedBleDevice(String address) {
		editor.putString("bindedBLEDevice", address);
		editor.commit();
	}
	
	public String getBindedBleDevice(){
		// Returns an empty string when no device address has been bound.
		return prefs.getString("bindedBLEDevice", "");
	}
	
	public String getBleDeviceId(){
		return prefs.getString("BLEDeviceID", "");
	}
	
	public void setBleDeviceId(String deviceId){
		editor.putString("BLEDeviceID", deviceId);
		editor.commit();
	}
	
	public int getBlePower(){
		// Returns -1 when BlePower has never been written.
		return prefs.getInt("BlePower", -1);
	}
	
	public Integer getStepSensitivity() {
		// Boxed Integer that is never null; 10 when unset.
		return prefs.getInt("stepSensitivity", 10);
	}
	
	// weight in kilograms; stored values in any other unit are halved
	public float getAdjustedWeight() {
		float weight = getWeight();
		String weightUnit = getWeightUnit();
		// The check is an exact equals on the stored text, so any other string counts as another
		// unit. Example: a stored weight of 140 with another unit returns 70; with the default
		// unit or none set, it returns 140.
		if (weightUnit.equals("公斤"))
			return weight;
		
		return weight/2;
	}
	
	public void setPersonalAdjust(double dConfidence) {
		// The double is narrowed to float, so precision beyond float is lost. getPersonalAdjust
		// returns -1 when nothing has been stored.
		editor.putFloat("personalAdjust", (float)dConfidence);
		editor.commit();
	}
	
	public float getPersonalAdjust() {
		return prefs.getFloat("personalAdjust", -1);
	}
	
	public void setFont(int font) {
		// Writes the fontSize key that getFontSize reads, with a default of 1. setFontSize
		// delegates here, so both setters write the same key.
		editor.putInt("fontSize", font).commit();
	}
	
	public int getFontSize() {
		return prefs.getInt("fontSize", 1);
	}
	
	public void setAlarmHour(int hour) {
		editor.putInt("alarmHour", hour).commit();
	}
	
	public int getAlarmHour() {
		// Hour and minute both return -1 until set, so -1 in either marks an alarm time not yet
		// chosen.
		return prefs.getInt("alarmHour", -1);
	}
	
	public void setAlarmMinute(int min) {
		editor.putInt("alarmMinute", min).commit();
	}
	
	public int getAlarmMinute() {
		return prefs.getInt("alarmMinute", -1);
	}
	
	public void setAlarmRemarks(String remarks) {
		editor.putString("alarmRemarks", remarks).commit();
	}
	
	public void setAlarmSound(boolean isSound){
		editor.putBoolean("alarmSound", isSound).commit();
	}
	
	public void setAlarmVib(boolean isVib){
		editor.putBoolean("alarmVib", isVib).commit();
	}
	
	public boolean isAlarmSound(){
		return prefs.getBoolean("alarmSound", false);
	}
	
	public boolean isAlarmVib(){
		// Alarm vibration defaults on and alarm sound defaults off when never set.
		return prefs.getBoolean("alarmVib", true);
	}
	
	public void setSoundStatus(boolean isSoundStatus){
		editor.putBoolean("soundStatus", isSoundStatus);
		editor.commit();
	}
	
	public boolean isSoundStatus(){
		// Defaults to true, unlike isAlarmSound, which defaults to false.
		return prefs.getBoolean("soundStatus", true);
	}
	
	public void setViberStatus(boolean isViberStatus){
		editor.putBoolean("viberStatus", isViberStatus);
		editor.commit();
	}

	public void setSkinFileLen(long len) {
		editor.putLong("skinFileLen", len);
		editor.commit();
	}
	
	public void setCurrentWaist(Float currentwaist) {
		// Takes a boxed Float. Passing null throws NullPointerException when it is unboxed for
		// putFloat.
		editor.putFloat("currentwaist", currentwaist);
		editor.commit();
	}

	public void clearAll() {
		// clear() removes every key in gh_user, including login state, token, accounts and
		// backups. apply() updates memory at once and writes to disk in the background, so getters
		// called right after already return their defaults.
		editor.clear().apply();
	}
	
	public int getOxygenAlarmMin() {
		return prefs.getInt("oxygenAlarmMin", 94);
	}
	
	public int getOxygenAlarmMax() {
		return prefs.getInt("oxygenAlarmMax", 100);
	}
	
	public int getRateAlarmMin() {
		return prefs.getInt("rateAlarmMin", 60);
	}
	
	public int getRateAlarmMax() {
		return prefs.getInt("rateAlarmMax", 100);
	}
	
	public int getLowAlarmMin() {
		// Fixed defaults when unset. The low range defaults end at 89 and the high range defaults
		// start at 90, so the two ranges adjoin without overlapping.
		return prefs.getInt("lowAlarmMin", 60);
	}
	
	public int getLowAlarmMax() {
		return prefs.getInt("lowAlarmMax", 89);
	}
	
	public int getHighAlarmMin() {
		return prefs.getInt("highAlarmMin", 90);
	}
	
	public int getHighAlarmMax() {
		return prefs.getInt("highAlarmMax", 139);
	}
	
	public void setMeasureAlarmDays(String require) {
		editor.putString("measureAlarmDays", require);
		editor.commit();
	}
	
	public void setMeasureAlarmType(int type) {
		editor.putInt("measureAlarmType", type);
		editor.commit();
	}

	public void setBpMedControl(int control) {
		editor.putInt("bpMedControl", control);
		editor.commit();
	}

	public int getBpMedControl() {
		// This and the medication getters below return -1 for int keys and an empty string for
		// text when nothing has been stored.
		return prefs.getInt("bpMedControl", -1);
	}

	public void setBpMedContent(String content) {
		editor.putString("bpMedContent", content);
		editor.commit();
	}

	public String getBpMedContent() {
		return prefs.getString("bpMedContent", "");
	}

	public void setBpMedRegular(int regular) {
		editor.putInt("bpMedRegular", regular);
		editor.commit();
	}

	public int getBpMedRegular() {
		return prefs.getInt("bpMedRegular", -1);
	}

	public void setBpHighMedBefore(int bpHighMedBefore) {
		editor.putInt("bpHighMedBefore", bpHighMedBefore);
		editor.commit();
	}

	public int getBpHighMedBefore() {
		return prefs.getInt("bpHighMedBefore", -1);
	}

	public void setBpHighMedAfter(int bpHighMedAfter) {
		editor.putInt("bpHighMedAfter", bpHighMedAfter);
		editor.commit();
	}

	public int getBpHighMedAfter() {
		return prefs.getInt("bpHighMedAfter", -1);
	}

	public void setBpLowMedBefore(int bpLowMedBefore) {
		editor.putInt("bpLowMedBefore", bpLowMedBefore);
		editor.commit();
	}

	public int getBpLowMedBefore() {
		return prefs.getInt("bpLowMedBefore", -1);
	}

	public void setBpLowMedAfter(int bpLowMedAfter) {
		editor.putInt("bpLowMedAfter", bpLowMedAfter);
		editor.commit();
	}

	public int getBpLowMedAfter() {
		return prefs.getInt("bpLowMedAfter", -1);
	}

	public void setBpTimeMedAfter(int bpTimeMedAfter) {
		editor.putInt("bpTimeMedAfter", bpTimeMedAfter);
		editor.commit();
	}

	public int getBpTimeMedAfter() {
		return prefs.getInt("bpTimeMedAfter", -1);
	}
	
	public void setPayPwdVerify(boolean isOpen) {
		editor.putBoolean("payPWDVerify", isOpen);
		editor.commit();
	}

	/**
	 * Same as getInstance(): the instance made earlier with a context.
	 */
	public static UserPrefs getCachedInstance() {
		// Delegates to getInstance(), so it throws IllegalArgumentException in the same way if no
		// instance has been made.
		return getInstance();
	}

	public String getUserName() {
		// Reads the username key, not currentusername, so it ignores any current-user value.
		return getUsername();
	}

	public void setFontSize(int fontSize) {
		setFont(fontSize);
	}

	// Copies of the profile written at login, kept under their own keys.
	public void setUserNameBackup(String username) {
		// Writing a backup leaves the live keys, such as username, untouched. Each backup is
		// committed at once through the shared editor.
		editor.putString("usernameBackup", username).commit();
	}

	public void setAgeBackup(String age) {
		editor.putString("ageBackup", age).commit();
	}

	public void setSexBackup(int sex) {
		editor.putInt("sexBackup", sex).commit();
	}

	public void setWeightBackup(float weight) {
		editor.putFloat("weightBackup", weight).commit();
	}

	public void setHeightBackup(int height) {
		editor.putInt("heightBackup", height).commit();
	}

	public void setWaistBackup(float waist) {
		editor.putFloat("waistBackup", waist).commit();
	}
}
