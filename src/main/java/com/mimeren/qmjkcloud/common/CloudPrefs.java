/*
 * Provides a process-wide singleton over the "cloud_user" SharedPreferences file.
 * initialize(Context) must run before getInstance, which otherwise throws
 * IllegalArgumentException. Getters read one key each and return a fixed default when the key is
 * absent. Setters share one Editor and commit after every put, while clear() wipes every key
 * through apply.
 */
package com.mimeren.qmjkcloud.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 配置信息
 */

public class CloudPrefs {
	private static final String tag = CloudPrefs.class.getSimpleName();
    /**
     * Set by the first initialize call; later initialize calls return it unchanged and ignore
     * their Context.
     */
    public static	CloudPrefs instance =null;
    /**
     * The Context from the first initialize call, kept referenced for as long as the singleton
     * lives.
     */
    private Context context;

	/**
	 * preferences存储配置,editor用于写入.
	 */
	private SharedPreferences preferences = null;
	/**
	 * A single Editor reused by every setter; each put is followed immediately by a commit, so no
	 * edits stay pending between calls.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * 获取preference,初始化
	 */
	private CloudPrefs(Context ctx) {
		context = ctx;
		// Every key read or written by this class lives in this one preferences file.
		preferences = context.getSharedPreferences("cloud_user", Context.MODE_MULTI_PROCESS);
		editor = preferences.edit();
	}

	public static	CloudPrefs getInstance() {
		if (instance == null){
			// Fails fast when getInstance is called before initialize, rather than returning null.
			throw new IllegalArgumentException("SharedPreferences is not initialized");	
		}
		return instance;
	}
	public static	CloudPrefs initialize(Context ctx) {
		if (instance == null){
			// Only the first call constructs the instance, so every caller shares the same
			// preferences and editor.
			instance = new	CloudPrefs(ctx);		
		}
		return instance;
	}

	/**
	 * 高压
	 */
	public String getInfoHigh(){
		// Blood pressure values are stored as strings; "-1" means nothing stored, so callers must
		// parse the result and check it.
		return preferences.getString("infoHigh", "-1");
	}
	/**
	 * 低压
	 */
	public String getInfoLow(){
		return preferences.getString("infoLow", "-1");
	}
	
	/**
	 * 是否注册成功
	 */
	public boolean isCloudRegSuccess(){
		return preferences.getBoolean("cloudRegSuccess", false);
	}
	/**
	 * 登录平台id
	 */
	public String getCloudPlatformUserId(){
		// An empty string, not null, signals that the value is unset.
		return preferences.getString("cloudPlatformUserId", "");
	}
	/**
	 * appid
	 */
	public String getAppid(){
		return preferences.getString("appid", "");
	}
	/**
	 * 是否合法
	 */
	public boolean isLegal(){
		return preferences.getBoolean("isLegal", false);
	}
	/**
	 * 是否监测HRV
	 */
	public  boolean isAuthHrv(){
		return preferences.getBoolean("authHRV", false);
	}
	/**
	 * 是否监测用药
	 */
	public  boolean isAuthDrug(){
		return preferences.getBoolean("authDRUG", false);
	}
	/**
	 * 是否监测心衰
	 */
	public  boolean isAuthPreg(){
		return preferences.getBoolean("authPREG", false);
	}
	
	/**
	 * 体重，单位kg
	 */
	public  void setWeight(float weight){
		editor.putFloat("weight", weight);
		// commit writes synchronously on the calling thread; its boolean success result is
		// discarded here.
		editor.commit();
	}
	/**
	 * 年龄
	 */
	public  void setAge(int weight){
		// The argument is stored under "age", so getAge returns it and falls back to 25 when
		// unset.
		editor.putInt("age", weight);
		editor.commit();
	}
	/**
	 * JSESSIONID
	 */
	public  void setJsessionId(String jsessionId){
		editor.putString("JSESSIONID", jsessionId);
		editor.commit();
	}
	/**
	 * 设置登录状态
	 */
	public  void setLogin(boolean isLogin){
		// Logs every login-state change before it is written.
		Log.i(tag, "setLogin " + isLogin);
		editor.putBoolean("login", isLogin);
		editor.commit();
	}
	/**
	 * JSESSIONID
	 */
	public  String getJsessionId(){
		// Unlike the other string getters, this one returns null when unset.
		return	preferences.getString("JSESSIONID", null);
	}
	/**
	 * 性别
	 */
	public  void setSex(int sex){
		editor.putInt("sex", sex);
		editor.commit();
	}
	/**
	 * userId
	 */
	public  void setUserId(String id){
		editor.putString("userId", id);
		editor.commit();
	}
	/**
	 * 是否注册成功
	 */
	public  void setCloudRegSuccess(boolean cloudRegSuccess){
		editor.putBoolean("cloudRegSuccess", cloudRegSuccess);
		editor.commit();
	}

	/**
	 * userId，未设置时返回token
	 */
	public  String getUserId(){
		// The fallback getToken() is evaluated on every call; with neither "userId" nor "token"
		// stored, the result is "".
		return	preferences.getString("userId",getToken());
	}
	/**
	 * 身高，单位cm
	 */
	public  void setHeight(int weight){
		// Stored as an int under "height"; getHeight falls back to 170 when unset.
		editor.putInt("height", weight);
		editor.commit();
	}
	/**
	 * 生日
	 */
	public  void setBirth(String birth){
		editor.putString("birth", birth);
		editor.commit();
	}
	/**
	 * 是否合法
	 */
	public  void setLegal(boolean isLegal){
		editor.putBoolean("isLegal", isLegal);
		editor.commit();
	}
	/**
	 * 手机标识
	 */
	public  String getToken(){
		return	preferences.getString("token","");
	}
	/**
	 * 手机状态
	 */
	public  void setPhoneCanUse(int canUse){
		editor.putInt("isPhoneCanUse", canUse);
		editor.commit();
	}
	/**
	 * 系统内存
	 */
	public  void setTotalMemory(String totalMem){
		editor.putString("totalMemory", totalMem);
		editor.commit();
	}
	/**
	 * 是否监测HRV
	 */
	public  void setAuthHrv(boolean isHrv){
		editor.putBoolean("authHRV", isHrv);
		editor.commit();
	}
	/**
	 * 生日
	 */
	public  String getBirth(){
		return	preferences.getString("birth","");
	}
	
	/**
	 * 情况
	 */
	public  void setInfoBpSituation(int situation){
		editor.putInt("infoBPSituation",situation);
		editor.commit();
	}
	/**
	 * 系统版本
	 */
	public  void setAndroidVersion(String andriodVersion){
		editor.putString("androidVersion",andriodVersion);
		editor.commit();
	}
	/**
	 * 是否监测用药
	 */
	public  void setAuthDrug(boolean isDrug){
		editor.putBoolean("authDRUG",isDrug);
		editor.commit();
	}
	/**
	 * 手机版本号
	 */
	public  void setPhoneVersion(String phoneVersion){
		editor.putString("phoneVersion",phoneVersion);
		editor.commit();
	}
	/**
	 * 是否心衰率
	 */
	public  void setAuthPreg(boolean isPreg){
		editor.putBoolean("authPREG",isPreg);
		editor.commit();
	}
	/**
	 * 这个用户是否登录
	 */
	public  boolean isLogin(){
		return	preferences.getBoolean("login",false);
	}
	
	/**
	 * 年龄
	 */
	public  int getAge(){
		// Returns 25 when no age has been stored.
		return	preferences.getInt("age",25);
	}
	/**
	 * 手机id
	 */
	public  void setPhoneId(String phoneId){
		editor.putString("phoneID",phoneId);
		editor.commit();
	}
	/**
	 * 性别
	 */
	public  Integer getSex(){
		// The int result is autoboxed, so this never returns null; it is 2 when unset.
		return	preferences.getInt("sex",2);
	}
	//手机型号，如iphone 6s
	public  void setPhoneModel(String phoneModel){
		editor.putString("phoneModel",phoneModel);
		editor.commit();
	}
	/**
	 * 体重，单位kg
	 */
	public  float getWeight(){
		// Returns 70f when no weight has been stored.
		return	preferences.getFloat("weight",70f);
	}
	/**
	 * 高压
	 */
	public  void setInfoHigh(String infoHigh){
		editor.putString("infoHigh",infoHigh);
		editor.commit();
	}
	/**
	 * 身高，单位cm
	 */
	public  Integer getHeight(){
		return	preferences.getInt("height",170);
	}
	/**
	 * 低压
	 */
	public  void setInfoLow(String infoLow){
		editor.putString("infoLow",infoLow);
		editor.commit();
	}
	/**
	 * 清除用户数据
	 */
	public  void clear(){
		// apply writes asynchronously; afterwards every getter returns its default, including
		// isLogin, which returns false.
		editor.clear().apply();
	}
	
	/**
	 * 蓝牙设备地址
	 */
	public  void setBleAddress(String bleAddress){
		editor.putString("bleAddress",bleAddress);
		editor.commit();
	}
	/**
	 * Oxygen Alarm
	 */
	public int getOxygenAlarmMin(){
		// Oxygen alarm bounds default to 94 through 100; this class has no setter for either key.
		return preferences.getInt("oxygenAlarmMin",94);
	}
	
	/**
	 * 登录平台id
	 */
	public void setCloudPlatformUserId(String id){
		editor.putString("cloudPlatformUserId",id);
		editor.commit();
	}
	
	public int getOxygenAlarmMax(){
		return preferences.getInt("oxygenAlarmMax",100);
	}
	
	/**
	 * appid
	 */
	public void setAppid(String id){
		editor.putString("appid",id);
		editor.commit();
	}
	
	/**
	 * 心率
	 */
	public int getRateAlarmMin(){
		// Heart rate alarm bounds default to 60 through 100 when unset.
		return preferences.getInt("rateAlarmMin", 60);
	}

	public int getRateAlarmMax(){
		return preferences.getInt("rateAlarmMax", 100);
	}
	
	/**
	 * Low-pressure alarm range defaults to 60 through 89, and high-pressure to 90 through 139, so
	 * the two default ranges meet without overlapping.
	 */
	public int getLowAlarmMin(){
		return preferences.getInt("lowAlarmMin", 60);
	}

	public int getLowAlarmMax(){
		return preferences.getInt("lowAlarmMax", 89);
	}
	
	public int getHighAlarmMin(){
		return preferences.getInt("highAlarmMin", 90);
	}

	public int getHighAlarmMax(){
		return preferences.getInt("highAlarmMax", 139);
	}
	/**
	 * 系统内存
	 */
	public String getTotalMemory(){
		return	preferences.getString("totalMemory", "");
	}
	/**
	 * 系统版本
	 */
	public  String getAndroidVersion(){
		return	preferences.getString("androidVersion","");
	}
	/**
	 * 手机版本号
	 */
	public String getPhoneVersion(){
		return	preferences.getString("phoneVersion","");
	}
	/**
	 * 手机id
	 */
	public  String getPhoneId(){
		return	preferences.getString("phoneID","");
	}
	/**
	 * 手机型号，如iphone 6s
	 */
	public  String getPhoneModel(){
		return	preferences.getString("phoneModel","");
	}
	/**
	 * 手机状态
	 */
	public  int getPhoneCanUse(){
		// Returns -1 when no phone state has been stored.
		return	preferences.getInt("isPhoneCanUse", -1);
	}
	/**
	 * bmi
	 */
	public  int getBmi(){
		// Reads only a stored int and defaults to 0; nothing here computes it from height or
		// weight.
		return	preferences.getInt("bmi", 0);
	}

}
