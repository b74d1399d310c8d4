/*
 * Holds one day's sport record as strings: steps, distance, calories, durations, average velocity,
 * and start, end and creation times. Alongside the fields it keeps a map that toJson serializes.
 * Setters write both the field and its map key, and loadFromJson merges parsed keys into the map
 * before copying them back into fields. The creation time doubles as the JsonBean extra2 value,
 * and the three compare fields are filled only from loaded JSON under their own keys.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DaySportBean extends BaseBean implements JsonBean, Serializable {

    /**
     * Stays -1 until set or loaded from the dataBaseId key.
     */
    private int dataBaseId = -1;
    private String createTime;
    private String durationLong;
    private String durationTimeGap;
    private String recordStartTime;
    private String recordEndTime;
    private String sportStep;
    private String sportDistance;
    private String sportCalorie;
    /**
     * No setter writes these three. loadFromJson reads them from stepCom, caloriepCom and
     * distanceCom, and they reach toJson only through the merged map entries.
     */
    private String stepCompare;
    private String calorieCompare;
    private String distanceCompare;
    private String averageVelocity;

    /**
     * Created in the constructor. Any key merged by loadFromJson, known or not, is written back
     * out by toJson.
     */
    private HashMap dataMap;

    public DaySportBean() {
        if (dataMap == null) {
            dataMap = new HashMap<>();
        }
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public void setDurationTimeGap(String durationTimeGap) {
        this.durationTimeGap = durationTimeGap;
        dataMap.put("durationTimeGap", durationTimeGap);
    }

    public void setDataBaseId(int dataBaseId) {
        this.dataBaseId = dataBaseId;
        dataMap.put("dataBaseId", dataBaseId);
    }

    public String getRecordEndTime() {
        return recordEndTime;
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
        dataMap.put("recordStartTime", recordStartTime);
    }

    @Override
    public int getDataBaseId() {
        return dataBaseId;
    }

    public void setRecordEndTime(String recordEndTime) {
        this.recordEndTime = recordEndTime;
        dataMap.put("recordEndTime", recordEndTime);
    }

    @Override
    public int getType() {
        return 13;
    }

    public void setSportStep(String sportStep) {
        this.sportStep = sportStep;
        dataMap.put("sportStep", sportStep);
    }

    @Override
    public String getExtra1() {
        return null;
    }

    public void setSportDistance(String sportDistance) {
        this.sportDistance = sportDistance;
        dataMap.put("sportDistance", sportDistance);
    }

    @Override
    public String getExtra2() {
        // extra2 carries createTime, so a bean without a creation time reports null.
        return createTime;
    }

    public void setSportCalorie(String sportCalorie) {
        this.sportCalorie = sportCalorie;
        dataMap.put("sportCalorie", sportCalorie);
    }

    @Override
    public String toJson() {
        String jsonStr = null;
        // Null only if dataMap were null, which the constructor rules out.
        if (dataMap != null) {
            jsonStr = new JSONObject(dataMap).toString();
        }
        return jsonStr;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
        dataMap.put("createTime", createTime);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setAverageVelocity(String averageVelocity) {
        this.averageVelocity = averageVelocity;
        // The map key is averVelocity, not the field name. loadFromJson reads the same key, so a
        // round trip keeps the value.
        dataMap.put("averVelocity", averageVelocity);
    }

    public void setDurationLong(String durationLong) {
        this.durationLong = durationLong;
        dataMap.put("durationLong", durationLong);
    }

    public void loadFromJson(String jsonStr) {
        try {
            // A malformed string throws here, before the merge loop, so the bean is left as it
            // was.
            JSONObject tmpJsonObject = new JSONObject(jsonStr);

            Iterator iterator = tmpJsonObject.keys();
            while (iterator.hasNext()) {
                String next = String.valueOf(iterator.next());
                Object obj = tmpJsonObject.get(next);
                // Merging without clearing means keys from an earlier load or setter survive
                // unless the new JSON overwrites them.
                dataMap.put(next, obj);
            }

            Object durationGap = dataMap.get("durationTimeGap");
            if (durationGap != null) {
                // String fields take toString of whatever JSON type arrived, so a numeric
                // durationTimeGap of 30 becomes "30".
                this.durationTimeGap = durationGap.toString();
            }

            Object dataId = dataMap.get("dataBaseId");
            if (dataId != null) {
                // Parsed via toString, so either an int written by setDataBaseId or a numeric
                // string loads. Non-numeric text throws NumberFormatException, which is not
                // caught.
                this.dataBaseId = Integer.valueOf(dataId.toString());
            }

            Object recordStartTime = dataMap.get("recordStartTime");
            if (recordStartTime != null) {
                this.recordStartTime = recordStartTime.toString();
            }

            Object recordEndTime = dataMap.get("recordEndTime");
            if (recordEndTime != null) {
                this.recordEndTime = recordEndTime.toString();
            }

            Object sportStep = dataMap.get("sportStep");
            if (sportStep != null) {
                this.sportStep = sportStep.toString();
            }

            Object sportDistance = dataMap.get("sportDistance");
            if (sportDistance != null) {
                this.sportDistance = sportDistance.toString();
            }

            Object sportCalorie = dataMap.get("sportCalorie");
            if (sportCalorie != null) {
                this.sportCalorie = sportCalorie.toString();
            }

            Object createTime = dataMap.get("createTime");
            if (createTime != null) {
                this.createTime = createTime.toString();
            }

            Object averVelocity = dataMap.get("averVelocity");
            if (averVelocity != null) {
                this.averageVelocity = averVelocity.toString();
            }

            Object durationLong = dataMap.get("durationLong");
            if (durationLong != null) {
                this.durationLong = durationLong.toString();
            }

            Object stepCompare = dataMap.get("stepCom");
            if (stepCompare != null) {
                this.stepCompare = stepCompare.toString();
            }

            Object calorieCompare = dataMap.get("caloriepCom");
            if (calorieCompare != null) {
                this.calorieCompare = calorieCompare.toString();
            }

            Object distanceCompare = dataMap.get("distanceCom");
            if (distanceCompare != null) {
                this.distanceCompare = distanceCompare.toString();
            }
        } catch (JSONException e) {
            // Parse failures are logged and swallowed, so callers cannot tell a failed load from
            // an empty one.
            Log.e("DaySportBean", e.toString());
        }
    }
}
