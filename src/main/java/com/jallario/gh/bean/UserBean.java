/*
 * Holds a user's profile — ids, account and name, sex, age, birth date, weight, height, waist and
 * pressure readings — as fields mirrored into a dataMap. Setters write both the field and its map
 * entry. toJson serializes only the map. fromJson merges a parsed object into the map and converts
 * each known key through its string form. nickname and token are not mirrored, so they never
 * appear in the JSON.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户类
 */

public class UserBean extends BaseBean implements JsonBean, Serializable {
    /**
     * Log tag for parse failures in fromJson, taken from the class's simple name.
     */
    private static final String TAG = UserBean.class.getSimpleName();
    private String userId = null;
    private String userAccount = null;
    private String userName = null;
    /**
     * The map key for this field is "databaseId", with a lowercase b, unlike the "dataBaseId" key
     * used by the other beans.
     */
    private int databaseId = -1;
    private String nickname;
    /**
     * sex starts at 1 and age, weight and height at 0, while waist and the two pressure values
     * start at -1.
     */
    private int sex = 1;
    private int age = 0;
    /**
     * Nothing in this class assigns token, so getToken returns whatever deserialization left
     * there, or null.
     */
    private String token;
    private String birth = null;
    private int weight = 0;
    private int height = 0;
    private float waist = -1;
    //收缩压
    private int systolic = -1;
    //舒张压
    private int diastolic = -1;

    /**
     * Raw map serialized by toJson. fromJson adds and overwrites entries without clearing existing
     * ones.
     */
    private HashMap dataMap;

    public UserBean() {
        dataMap = new HashMap();
    }

    public String getToken() {
        return token;
    }


    public void setWaist(float waist) {
        this.waist = waist;
        dataMap.put("waist", waist);
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
        dataMap.put("systolic", systolic);
    }

    public void setNickname(String nickname) {
        // Only the field changes, so the nickname is left out of toJson and is not restored by
        // fromJson.
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
        dataMap.put("diastolic", diastolic);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        dataMap.put("userId", userId);
    }

    @Override
    public int getDataBaseId() {
        return this.databaseId;
    }


    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        dataMap.put("userAccount", userAccount);
    }

    @Override
    public int getType() {
        // A fixed value, whatever the user data contains.
        return 23;
    }

    public void setAge(int age) {
        this.age = age;
        dataMap.put("age", age);
    }

    public void setUserName(String userName) {
        this.userName = userName;
        dataMap.put("userName", userName);
    }

    @Override
    public String getExtra1() {
        return null;
    }

    @Override
    public String getExtra2() {
        return null;
    }

    @Override
    public String toJson() {
        return dataMap != null ? new JSONObject(dataMap).toString() : null;
    }

    /**
     * Every numeric key goes through Integer.valueOf or Float.valueOf of its string form. A weight
     * of 70 or "70" works, but 70.5 throws NumberFormatException, which is not caught and leaves
     * the map already updated.
     */
    public void fromJson(String str) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                Object value = jsonObject.get(key);
                dataMap.put(key, value);
            }
            Object userId = dataMap.get("userId");
            if (userId != null) {
                // toString accepts any type, so a numeric userId such as 1001 becomes "1001".
                this.userId = (userId.toString());
            }
            Object systolic = dataMap.get("systolic");
            if (systolic != null) {
                this.systolic = (Integer.valueOf(systolic.toString()));
            }

            Object diastolic = dataMap.get("diastolic");
            if (diastolic != null) {
                this.diastolic = (Integer.valueOf(diastolic.toString()));
            }

            Object userAccount = dataMap.get("userAccount");
            if (userAccount != null) {
                this.userAccount = (userAccount.toString());
            }
            Object userName = dataMap.get("userName");
            if (userName != null) {
                this.userName = (userName.toString());
            }
            Object databaseId = dataMap.get("databaseId");
            if (databaseId != null) {
                // Read from "databaseId", the key setDataBaseId writes, so the id round-trips.
                this.databaseId = (Integer.valueOf(databaseId.toString()));
            }
            Object sex = dataMap.get("sex");
            if (sex != null) {
                this.sex = (Integer.valueOf(sex.toString()));
            }

            Object age = dataMap.get("age");
            if (age != null) {
                this.age = (Integer.valueOf(age.toString()));
            }

            Object birth = dataMap.get("birth");
            if (birth != null) {
                this.birth = (birth.toString());
            }

            Object weight = dataMap.get("weight");
            if (weight != null) {
                this.weight = (Integer.valueOf(weight.toString()));
            }

            Object height = dataMap.get("height");
            if (height != null) {
                this.height = (Integer.valueOf(height.toString()));
            }
            Object waist = dataMap.get("waist");
            if (waist != null) {
                // Float.valueOf accepts decimals, so 80.5 gives 80.5f, unlike the integer fields
                // above.
                this.waist = (Float.valueOf(waist.toString()));
            }
        } catch (JSONException e) {
            // Only a malformed string reaches this point, and then no field or map entry has
            // changed.
            Log.e(TAG, e.toString());
        }
    }


    public void setDataBaseId(int databaseId) {
        // Stores the id under "databaseId" so that toJson and fromJson agree on that key.
        this.databaseId = databaseId;
        dataMap.put("databaseId", databaseId);
    }

    public String getUserAccount() {
        return userAccount;
    }

    public int getSystolic() {
        return systolic;
    }

    public int getDiastolic() {
        return diastolic;
    }


    public String getUserName() {
        return userName;
    }

    /**
     * 获取年龄
     *
     * @return
     */
    public int getAge() {
        return age;
    }

    /**
     * 获取性别
     *
     * @return 性别
     */
    public int getSex() {
        return sex;
    }

    /**
     * 获取出生日期
     *
     * @return
     */
    public String getBirth() {
        return birth;
    }

    /**
     * 获取体重
     *
     * @return
     */
    public int getWeight() {
        return weight;
    }

    /**
     * 获取身高
     *
     * @return
     */
    public int getHeight() {
        return height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
        dataMap.put("weight", weight);
    }

    public void setBirth(String birth) {
        this.birth = birth;
        dataMap.put("birth", birth);
    }

    public void setHeight(int height) {
        this.height = height;
        dataMap.put("height", height);
    }

    public void setSex(int sex) {
        this.sex = sex;
        dataMap.put("sex", sex);
    }

    /**
     * 返回腰围
     * @return 腰围
     */
    public float getWaist() {
        return waist;
    }
}
