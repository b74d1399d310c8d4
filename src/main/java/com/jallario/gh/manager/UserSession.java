/*
 * Singleton that holds the signed-in user's profile fields and cached data, and wraps each service
 * endpoint as a method that posts JSON through ApiClient. Every request method goes through
 * ApiClient.requireInstance().post, so ApiClient.getInstance(Context) must have run first or the
 * call throws. With no network only a toast appears and the callback is not called. Results come
 * back on the request thread as 1, 2 or an HTTP code.
 */
package com.jallario.gh.manager;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserSession {

    /**
     * Identity fields start empty; the body fields below start with a placeholder string until
     * they are set.
     */
    private String userId = "";       // 用户id
    private String userAccount = ""; // 用户账号
    private String phoneNumber = ""; // 手机号码
    private String gender = "未设置";      // 性别
    private String birthDate = "未设置";  // 生日
    private String weight = "未设置";        // 体重
    private String height = "未设置";        // 身高
    private String waist = "未设置"; // 腰围
    private String bodyFat = "未设置"; //体脂率
    private String nickname = ""; //用户昵称

    /**
     * Set only when the first getInstance(Context) call creates the instance.
     */
    private static Context appContext;
    private static UserSession instance;

    private UserSession() {
    }

    public static UserSession getInstance(Context context)  {
        if (instance == null) {
            appContext = context;
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Behaves like requireInstance, so it throws when no context was ever given.
     */
    public static UserSession getInstance() {
        return requireInstance();
    }

    /**
     * Call once at startup; a second call changes neither the instance nor its context.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * Throws IllegalArgumentException while the static context is null. Once a context is stored,
     * the instance already exists and is returned as it is.
     */
    public static UserSession requireInstance() {
        if (appContext == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Both collections are stored and returned by reference; these methods never copy them, so
     * callers share the same collection.
     */
    private List dataList;
    private Map dataMap;

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    public void setDataMap(Map dataMap) {
        this.dataMap = dataMap;
    }

    public void login(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "login.do";
        // login.do is the only path for which ApiClient adds an Authorization header, built from
        // the stored token and the userAccount key, so jsonObject should carry that key.
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void loadHealthSuggestion(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getHealthSuggestByUserSelection.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Like every request method here, this returns at once; the reply arrives later on the request
     * thread.
     */
    public void getBloodPressure(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getBP.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void getUricAcid(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getUA.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    /**
     * Posts to the same path as UserInfoUploader.addUserInfo, but through ApiClient with its
     * network check and code mapping.
     */
    public void doRegister(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "addUserInfoV2.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void getBloodSugar(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getBS.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public String getWaist() {
        return waist;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void getDataPerDay(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getDataPerDay.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public String getBodyFat() {
        return bodyFat;
    }

    public void setBodyFat(String bodyFat) {
        this.bodyFat = bodyFat;
    }

    /**
     * Uses the same path as UserInfoUploader.updateUserInfo; this route adds the ApiClient network
     * check and the 1/2 result codes.
     */
    public void updateUserInfo(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "updateUserInfoV2.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns nothing; the account arrives later as the callback's response.
     */
    public void getUserAccount(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getUserAccount.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public Map getDataMap() {
        return dataMap;
    }

    public void getValidCode(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getValidCode.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public List getDataList() {
        return dataList;
    }

    public void addFamilyCircle(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "addFamilyCircle.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void searchFriend(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "searchFriend.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void getPhoneContacts(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getPhoneContract.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void getGroupWithCount(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getGroupWithCount.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void addComplain(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "addComplain.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void pushMessage(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "pushMsg.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void addFriend(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "addFriend.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void deleteFriend(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "deleteFriend.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void updateFriend(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "updateFriend.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void updateFriendByUserId(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "updateFriendByUserId.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void addOrModifyGroup(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "addORmodifyGroup.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void getFriends(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getFriend.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void getFriendBySuper(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getFriendBySuper.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void modifyGroup(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "modifyGroup.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }

    public void getHealthSuggestByRandom(JSONObject jsonObject, ApiCallback callback) {
        String apiUrl = "getHealthSuggestByRandom.do";
        ApiClient.requireInstance().post(apiUrl, jsonObject, callback);
    }
}
