/*
 * Holds one sport record — steps, distance, calories, speed, duration, readings, targets and
 * location — as fields mirrored into a dataMap. Setters write both the field and the map entry.
 * toJson serializes only the map. fromJson merges a parsed JSON object into the map and then
 * copies the known keys into the fields. getType and the extras return fixed values regardless of
 * content.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SportDataBean extends BaseBean implements JsonBean {
    /**
     * Stays at -1 until setDataBaseId or a "dataBaseId" key in fromJson sets it, so getDataBaseId
     * reports -1 for a record that has no database id.
     */
    private int dataBaseId = -1;
    /**
     * 日期
     */
    private String dataCreateTime;
    /**
     * 监测类型
     */
    private int monitorType;
    /**
     * 步数
     */
    private int sportStep;
    /**
     * 距离
     */
    private double sportDistance;
    /**
     * 总热量消耗
     */
    private int sportCalorie;
    /**
     * 心率
     */
    private int monitorRate;
    /**
     * 血氧
     */
    private int monitorOxygen;
    /**
     * 开始时间
     */
    private String recordStartTime;
    /**
     * 结束时间
     */
    private String recordEndTime;
    /**
     * longitude and locCreateTime have no setters. Only fromJson fills them, and they reach toJson
     * only as the map entries parsed with them.
     */
    private double longitude;
    private String locCreateTime;
    /**
     * The same JSONObject reference is kept in the field and in dataMap, so changes made to it
     * after setLocation appear in later toJson output.
     */
    private JSONObject location;

    /**
     * 目标步数
     */
    private int targetStep;
    /**
     * 目标热量
     */
    private int targetCalorie;
    /**
     * 目标距离
     */
    private int targetDistance;
    /**
     * 目标创建时间
     */
    private String targetCreateTime;

    /**
     * 配速
     */
    private double sportSpeed;
    /**
     * 运动时长
     */
    private long sportTime;

    /**
     * 监测下限
     */
    private int monitorLow;
    /**
     * 监测上限
     */
    private int monitorHigh;

    /**
     * Raw map serialized by toJson. fromJson adds and overwrites keys without clearing, so entries
     * from setters or earlier parses survive.
     */
    private HashMap dataMap;

    /**
     * dataMap has no initializer, so it is created here before any setter calls put on it.
     */
    public SportDataBean() {
        if (dataMap == null) {
            dataMap = new HashMap();
        }
    }


    public void setSportDistance(double sportDistance) {
        // The boxed double is stored under "sportDistance", the key fromJson reads back through
        // Number.doubleValue.
        this.sportDistance = sportDistance;
        dataMap.put("sportDistance", sportDistance);
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
        dataMap.put("targetStep", targetStep);
    }

    public void setSportTime(long sportTime) {
        // Stored as a Long. fromJson reads it back with Number.longValue, so a JSON value of 3600
        // round-trips as 3600L.
        this.sportTime = sportTime;
        dataMap.put("sportTime", sportTime);
    }

    public void setTargetCreateTime(String targetCreateTime) {
        this.targetCreateTime = targetCreateTime;
        dataMap.put("targetCreateTime", targetCreateTime);
    }

    public void setLocation(JSONObject location) {
        this.location = location;
        dataMap.put("location", location);
    }

    public void setSportSpeed(double sportSpeed) {
        this.sportSpeed = sportSpeed;
        dataMap.put("sportSpeed", sportSpeed);
    }

    public void setTargetCalorie(int targetCalorie) {
        this.targetCalorie = targetCalorie;
        dataMap.put("targetCalorie", targetCalorie);
    }


    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
        dataMap.put("recordStartTime", recordStartTime);
    }

    public void setTargetDistance(int targetDistance) {
        this.targetDistance = targetDistance;
        dataMap.put("targetDistance", targetDistance);
    }

    public void setRecordEndTime(String recordEndTime) {
        this.recordEndTime = recordEndTime;
        dataMap.put("recordEndTime", recordEndTime);
    }


    public void setMonitorRate(int monitorRate) {
        this.monitorRate = monitorRate;
        dataMap.put("monitorRate", monitorRate);
    }


    public void setDataCreateTime(String dataCreateTime) {
        this.dataCreateTime = dataCreateTime;
        dataMap.put("dataCreateTime", dataCreateTime);
    }


    public void setMonitorOxygen(int monitorOxygen) {
        this.monitorOxygen = monitorOxygen;
        dataMap.put("monitorOxygen", monitorOxygen);
    }

    /**
     * Unlike MonitorDataBean, arrays are kept as JSONArray in the map. Only JSONException, thrown
     * when str is malformed, is caught. Class cast errors propagate after the map has already been
     * updated.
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

            Object latitude = dataMap.get("latitude");
            if (latitude != null) {
                Double latitudeValue = ((Number) latitude).doubleValue();
            }
            Object longitude = dataMap.get("longitude");
            // Casting to Number accepts both integers and decimals. For example, 120 becomes
            // 120.0.
            if (longitude != null)
                this.longitude = ((Number) longitude).doubleValue();
            Object locCreateTime = dataMap.get("locCreateTime");
            if (locCreateTime != null)
                this.locCreateTime = (String) locCreateTime;

            Object dataBaseId = dataMap.get("dataBaseId");
            // The direct Integer casts here and below need whole-number JSON values. A value such
            // as 100.0 throws ClassCastException.
            if (dataBaseId != null)
                this.dataBaseId = (Integer) dataBaseId;
            Object targetStep = dataMap.get("targetStep");
            if (targetStep != null)
                this.targetStep = (Integer) targetStep;
            Object targetCalorie = dataMap.get("targetCalorie");
            if (targetCalorie != null)
                this.targetCalorie = (Integer) targetCalorie;
            Object targetDistance = dataMap.get("targetDistance");
            if (targetDistance != null)
                this.targetDistance = (Integer) targetDistance;
            Object targetCreateTime = dataMap.get("targetCreateTime");
            if (targetCreateTime != null)
                this.targetCreateTime = (String) targetCreateTime;

            Object monitorRate = dataMap.get("monitorRate");
            if (monitorRate != null)
                this.monitorRate = (Integer) monitorRate;
            Object monitorOxygen = dataMap.get("monitorOxygen");
            if (monitorOxygen != null)
                this.monitorOxygen = (Integer) monitorOxygen;
            Object monitorLow = dataMap.get("monitorLow");
            if (monitorLow != null)
                this.monitorLow = (Integer) monitorLow;
            Object monitorHigh = dataMap.get("monitorHigh");
            if (monitorHigh != null)
                this.monitorHigh = (Integer) monitorHigh;
            Object monitorType = dataMap.get("monitorType");
            if (monitorType != null)
                this.monitorType = (Integer) monitorType;


            Object sportStep = dataMap.get("sportStep");
            if (sportStep != null)
                this.sportStep = (Integer) sportStep;
            Object sportDistance = dataMap.get("sportDistance");
            if (sportDistance != null)
                this.sportDistance = ((Number) sportDistance).doubleValue();
            Object sportSpeed = dataMap.get("sportSpeed");
            if (sportSpeed != null)
                this.sportSpeed = ((Number) sportSpeed).doubleValue();

            Object sportTime = dataMap.get("sportTime");
            // longValue truncates a decimal. For example, 12.7 becomes 12.
            if (sportTime != null)
                this.sportTime = ((Number) sportTime).longValue();
            Object sportCalorie = dataMap.get("sportCalorie");
            if (sportCalorie != null)
                this.sportCalorie = (Integer) sportCalorie;

            Object recordStartTime = dataMap.get("recordStartTime");
            if (recordStartTime != null)
                this.recordStartTime = (String) recordStartTime;
            Object recordEndTime = dataMap.get("recordEndTime");
            if (recordEndTime != null)
                this.recordEndTime = (String) recordEndTime;

            Object dataCreateTime = dataMap.get("dataCreateTime");
            if (dataCreateTime != null)
                this.dataCreateTime = (String) dataCreateTime;

            Object location = dataMap.get("location");
            // The value must be a JSON object. An array or a string fails the cast.
            if (location != null)
                this.location = (JSONObject) location;
        } catch (JSONException e) {

            // The parse error is logged and swallowed, and neither the fields nor the map change.
            Log.e("MessageDetailBean", e.toString());
        }
    }

    public void setDataBaseId(int dataBaseId) {
        this.dataBaseId = dataBaseId;
        dataMap.put("dataBaseId", dataBaseId);
    }

    @Override
    public int getType() {
        // A fixed value, whatever the record contains.
        return 10;
    }

    @Override
    public String toJson() {
        return dataMap != null ? new JSONObject(dataMap).toString() : null;
    }

    @Override
    public String getExtra1() {
        // Always the string "0". getExtra2 always returns null.
        return "0";
    }

    @Override
    public String getExtra2() {
        return null;
    }

    @Override
    public int getDataBaseId() {
        // Returns -1 when no id was ever set or parsed.
        return dataBaseId;
    }

    public void setMonitorLow(int monitorLow) {
        this.monitorLow = monitorLow;
        dataMap.put("monitorLow", monitorLow);
    }

    public void setMonitorHigh(int monitorHigh) {
        this.monitorHigh = monitorHigh;
        dataMap.put("monitorHigh", monitorHigh);
    }

    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
        dataMap.put("monitorType", monitorType);
    }

    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
        dataMap.put("sportStep", sportStep);
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
        dataMap.put("sportCalorie", sportCalorie);
    }

}
