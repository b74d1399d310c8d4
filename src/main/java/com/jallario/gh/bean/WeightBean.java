/*
 * Holds one weight record — weight, maximum weight, user id, creation time and database id — as
 * fields mirrored into a dataMap. Setters write both the field and its map entry, and toJson
 * serializes only the map. fromJson merges a parsed object into the map and copies the known keys
 * back into the fields.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WeightBean extends BaseBean implements JsonBean {

    /**
     * Stays at -1 until setDataBaseId or fromJson sets it.
     */
    private int dataBaseId = -1;
    //体重
    private float weight;
    //已称的最大体重
    private float maxWeight;
    private String userId;
    private String createTime;
    /**
     * Raw map serialized by toJson. fromJson adds and overwrites keys without clearing earlier
     * ones.
     */
    private HashMap dataMap;

    public WeightBean() {
        if (dataMap == null) {
            dataMap = new HashMap();
        }
    }

    public void setWeight(float weight) {
        this.weight = weight;
        dataMap.put("weight", weight);
    }

    public void setDataBaseId(int dataBaseId) {
        this.dataBaseId = dataBaseId;
        dataMap.put("dataBaseId", dataBaseId);
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        dataMap.put("createTime", createTime);
    }


    @Override
    public String getExtra1() {
        return null;
    }

    @Override
    public String getExtra2() {
        return null;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        dataMap.put("userId", userId);

    }

    @Override
    public int getDataBaseId() {
        return this.dataBaseId;
    }

    /**
     * A malformed string is logged and swallowed, leaving the bean unchanged. A ClassCastException
     * or NumberFormatException escapes after the map has been merged.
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
                this.userId = userId.toString();
            }
            Object metabolism = dataMap.get("weight");
            if (metabolism != null) {
                // Going through the string form accepts 65 as well as 65.5, both giving a float.
                this.weight = (Float.valueOf(metabolism.toString()));
            }
            Object maxWeight = dataMap.get("maxWeight");
            if (maxWeight != null) {
                // maxWeight has no setter or getter. It is filled only here and travels only as
                // its map entry.
                this.maxWeight = (Float.valueOf(maxWeight.toString()));
            }

            Object dataBaseId = dataMap.get("dataBaseId");
            if (dataBaseId != null)
                this.dataBaseId = (Integer) dataBaseId;
            Object createTime = dataMap.get("createTime");
            if (createTime != null)
                this.createTime = (String) createTime;

        } catch (JSONException e) {
            Log.e("WeightBean", e.toString());
        }
    }

    @Override
    public int getType() {
        // A fixed value, whatever the record contains.
        return 7;
    }

    @Override
    public String toJson() {
        return dataMap != null ? new JSONObject(dataMap).toString() : null;
    }

}
