/*
 * Describes a member profile: name, sex, birth, age, body measurements, phone and two extra
 * readings. These are mirrored into a map that toJson serializes. Each setter writes the map
 * through putValue, and loadFromJson merges parsed keys back into the map before copying known
 * keys into fields. extra1 and extra2 are exposed through JsonBean, but no setter or load step
 * touches them, so extra1 always reports "0" and extra2 null.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberBean extends BaseBean implements JsonBean, Serializable {

    private int dataBaseId = -1;
    /**
     * Filled only by loadFromJson from the serverDataBaseId key; no setter writes it.
     */
    private int serverDataBaseId = -1;
    private String memberUserId;
    private String userName;
    private int sex = 1;
    private String birth;
    private String age;
    private float weight;
    private int height;
    private int waist;
    private String phone;
    private String extraHigh;
    private String extraLow;
    /**
     * Starts as "0"; getExtra1 returns it as is.
     */
    private String extra1 = "0";
    private String extra2;

    private boolean flag = false;
    private boolean flag2 = false;

    private HashMap dataMap;

    public MemberBean() {
        if (dataMap == null) {
            dataMap = new HashMap();
        }
    }

    /**
     * Single path for setters into the map, so each setter's key is written in one place.
     */
    private void putValue(String key, Object value) {
        dataMap.put(key, value);
    }

    public String getExtraHigh() {
        return extraHigh;
    }

    public void setWeight(float weight){
        this.weight = weight;
        // Weight goes into the map as a string, so 62.5f becomes "62.5", and loadFromJson parses
        // it back with Float.valueOf.
        putValue("weight", String.valueOf(weight));
    }

    public void setSex(int sex){
        this.sex = sex;
        putValue("sex", sex);
    }

    public void setExtraHigh(String extraHigh) {
        this.extraHigh = extraHigh;
        putValue("extraHigh", extraHigh);
    }

    public String getExtraLow() {
        return extraLow;
    }

    public void setExtraLow(String extraLow) {
        this.extraLow = extraLow;
        putValue("extraLow", extraLow);
    }

    public void setHeight(int height) {
        this.height = height;
        putValue("height", height);
    }

    @Override
    public int getDataBaseId() {
        return dataBaseId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        putValue("userName", userName);
    }

    public void setWaist(int waist) {
        this.waist = waist;
        putValue("waist", waist);
    }

    @Override
    public int getType() {
        return 0;
    }

    public void setMemberUserId(String memberUserId) {
        this.memberUserId = memberUserId;
        putValue("memberUserId", memberUserId);
    }

    @Override
    public String getExtra1() {
        return extra1;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        putValue("phone",phone);
    }

    @Override
    public String getExtra2() {
        return extra2;
    }

    public void setAge(String age) {
        this.age = age;
        putValue("age",age);
    }


    @Override
    public String toJson() {
        String jsonStr = null;
        if (dataMap != null) {
            // Null only if dataMap were null, which the constructor rules out.
            jsonStr = new JSONObject(dataMap).toString();
        }
        return jsonStr;
    }

    public void setBirth(String birthDay) {
        this.birth = birthDay;
        // Reads the field assigned just above, so the map gets the new birth value.
        putValue("birth", birth);
    }

    public String getUserName() {
        return userName;
    }

    public void loadFromJson(String jsonObject) {
        try {
            JSONObject tmpJson = new JSONObject(jsonObject);

            Iterator iterator = tmpJson.keys();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                // Keys are cast to String for the lookup. The map is merged, not cleared, so
                // earlier entries survive unless overwritten.
                dataMap.put(key, tmpJson.get((String) key));
            }

            Object userNameObj = dataMap.get("userName");
            if (userNameObj != null) {
                // Direct casts require the JSON value to already be a string. Any other type
                // raises ClassCastException, which is not caught here.
                this.userName = (String) userNameObj;
            }

            Object extraHigh = dataMap.get("extraHigh");
            if (extraHigh != null) {
                this.extraHigh = (String) extraHigh;
            }

            Object extraLow = dataMap.get("extraLow");
            if (extraLow != null) {
                this.extraLow = (String) extraLow;
            }

            Object memberUserId = dataMap.get("memberUserId");
            if (memberUserId != null) {
                this.memberUserId = (String) memberUserId;
            }

            Object sex = dataMap.get("sex");
            if (sex != null) {
                // Integer fields use a direct cast, so they load only when the JSON holds a whole
                // number. A numeric string such as "1" raises ClassCastException.
                this.sex = (int) sex;
            }

            Object birth = dataMap.get("birth");
            if (birth != null) {
                this.birth = (String) birth;
            }

            Object age = dataMap.get("age");
            if (age != null) {
                this.age = (String) age;
            }

            Object weight = dataMap.get("weight");
            if (weight != null) {
                // Weight alone is parsed from text, matching the string form that setWeight
                // stores.
                this.weight = Float.valueOf(weight.toString());
            }

            Object height = dataMap.get("height");
            if (height != null) {
                this.height = (int) height;
            }

            Object waist = dataMap.get("waist");
            if (waist != null) {
                this.waist = (int) waist;
            }

            Object phone = dataMap.get("phone");
            if (phone != null) {
                this.phone = (String) phone;
            }

            Object serverDataBaseId = dataMap.get("serverDataBaseId");
            if (serverDataBaseId != null) {
                this.serverDataBaseId = (int) serverDataBaseId;
            }
        } catch (JSONException e) {
            // Malformed input is logged and swallowed. Because the constructor fails first, no
            // keys are merged.
            Log.e("MemberBean", e.toString());
        }
    }

    public String getMemberUserId() {
        return memberUserId;
    }

    public String getAge() {
        return age;
    }

    public int getSex() {
        return sex;
    }

    public int getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public int getWaist() {
        return waist;
    }

    public String getBirth() {
        return birth;
    }
}
