/*
 * Holds one monitoring record as typed fields and, alongside them, a dataMap keyed by the field
 * names. Most setters write both the field and its map entry. toJson serializes only dataMap.
 * fromJson parses a string into dataMap and then copies the known keys back into the fields. A
 * value survives a round trip only when its setter and fromJson use the same key. Readings that
 * were never set stay at -1. equals compares the readings and the record times, not the
 * identifiers.
 */
package com.jallario.gh.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监测数据
 */
public class MonitorDataBean extends BaseBean implements JsonBean, Serializable {
    //创建时间
    private String createTime;
    //运动开始时间
    private String sportStartTime;
    //运动结束时间
    private String sportEndTime;
    //监测时长
    private String monitorDuration;

    /**
     * Returned by getType and restored from the "dataBaseType" key through Integer.valueOf of its
     * string form, so 3 and "3" both give 3.
     */
    private int dataBaseType;
    /**
     * The readings start at -1 and keep that value until a setter or fromJson supplies one, so a
     * reader sees -1 for a reading that was never recorded rather than 0.
     */
    private int monitorRate = -1;
    private int monitorOxygen = -1;
    private int monitorLow = -1;
    private int monitorHigh = -1;
    private float pi = -1;
    private int monitorBreath = -1;
    /**
     * 脉搏波传播时间
     */
    private double pwtt = -1;
    /**
     * awx and waveWidth, like pwtt, are written only by their setters. fromJson does not copy them
     * back into the fields, so after parsing they exist only as dataMap entries and the getters
     * still return -1.
     */
    private double awx = -1;
    private double waveWidth = -1;
    private int sportStep;
    private int sportCalorie;
    private double sportDistance;
    private double sportSpeed;
    /**
     * 位置信息
     */
    private ArrayList location;
    /**
     * Restored in fromJson by a direct Boolean cast. A JSON true works, but the string "true"
     * throws ClassCastException.
     */
    private boolean newDate = false;
    private boolean isUploaded = false;
    /**
     * 监测类型
     */
    private int monitorType;
    //评分
    private String score;
    /**
     * Set through setDataBaseId, including from fromJson, so the field and the "dataBaseId" map
     * entry always change together.
     */
    private int dataBaseId;
    private float bmi = -1;

    private String recordStartTime;
    /**
     * May stay null. equals treats two null end times as equal and a null against a non-null one
     * as different.
     */
    private String recordEndTime = null;
    /**
     * 血糖，尿酸
     */
    private float bloodSugar = -1;
    /**
     * Defaults to -1 like the other optional readings. fromJson accepts any value whose string
     * form parses as an int.
     */
    private int bloodSugarPos = -1;
    private int unicAcid = -1;

    private String tipId;
    /**
     * 饮食检测ID
     */
    private String foodId;
    /**
     * 报告ID
     */
    private String reportId;

    private String forbidId;
    //生理期
    private int infoMenses = -1;
    // report id, height, noise level (report share screen)
    private int infoId;
    private int height;
    private float noiseLevel99F;


    /**
     * Raw map that toJson serializes. Keys match the field names, with a few exceptions, such as
     * "createTime" written by setCreateDate. fromJson adds and overwrites entries but never clears
     * it, so keys from earlier calls or setters remain. A field changed without a map entry, such
     * as dataType, never reaches the JSON.
     */
    private HashMap dataMap;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 数据类型
     */
    private int dataType;

    /**
     * dataMap has no initializer, so it is created here before any setter can call put on it.
     */
    public MonitorDataBean() {
        if (dataMap == null) {
            dataMap = new HashMap();
        }
    }

    public int getMonitorType() {
        return monitorType;
    }

    public float getPi() {
        return pi;
    }

    public int getMonitorBreath() {
        return monitorBreath;
    }

    public int getBloodSugarPos() {
        return bloodSugarPos;
    }

    public void setAwx(double awx) {
        // The map entry holds the boxed double, which toJson writes as a JSON number under "awx".
        this.dataMap.put("awx", awx);
        this.awx = awx;
    }

    public void setBmi(float bmi) {
        this.dataMap.put("bmi", bmi);
        this.bmi = bmi;
    }

    public void setBloodSugarPos(int bloodSugarPos) {
        this.dataMap.put("bloodSugarPos", bloodSugarPos);
        this.bloodSugarPos = bloodSugarPos;
    }


    public void setScore(String score) {
        this.score = score;
        dataMap.put("score", score);
    }

    /**
     * Stored under "newDate", the same key fromJson reads, so the flag survives a toJson/fromJson
     * round trip.
     */
    public void setNewDate(boolean newDate) {
        this.dataMap.put("newDate", newDate);
        this.newDate = newDate;
    }

    public double getAwx() {
        return awx;
    }

    public void setWaveWidth(double waveWidth) {
        this.dataMap.put("waveWidth", waveWidth);
        this.waveWidth = waveWidth;
    }

    public void setBloodSugar(float bloodSugar) {
        this.dataMap.put("bloodSugar", bloodSugar);
        this.bloodSugar = bloodSugar;
    }

    public void setUnicAcid(int unicAcid) {
        this.dataMap.put("unicAcid", unicAcid);
        this.unicAcid = unicAcid;
    }


    public void setTipId(String tipId) {
        this.tipId = tipId;
        dataMap.put("tipId", tipId);
    }

    /**
     * The map key is "isUploaded", not the method name, and fromJson reads the same key back.
     */
    public void setUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
        dataMap.put("isUploaded", isUploaded);
    }

    @Override
    public int getDataBaseId() {
        return this.dataBaseId;
    }

    @Override
    public int getType() {
        // Unlike the fixed values other beans return, this type comes from the record itself: the
        // value set by setDataBaseType or parsed from "dataBaseType", and 0 when neither happened.
        return this.dataBaseType;
    }

    public void setPwtt(double pwtt) {
        this.dataMap.put("pwtt", pwtt);
        this.pwtt = pwtt;
    }

    public void setPi(float pi) {
        this.pi = pi;
        dataMap.put("pi", pi);
    }


    public void setSportStep(int sportStep) {
        this.sportStep = sportStep;
        dataMap.put("sportStep", sportStep);
    }


    @Override
    public String getExtra1() {
        // Always null here. getExtra2 returns the creation time instead.
        return null;
    }

    @Override
    public String getExtra2() {
        return this.createTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MonitorDataBean) {
            MonitorDataBean temp = (MonitorDataBean) obj;
            // The float pi is compared with ==, so two beans whose pi is still -1 match. A NaN pi
            // never matches, not even against itself. IDs, sport values and createTime play no
            // part.
            if (temp != null && (temp.getMonitorRate() == this.monitorRate
                    && temp.getMonitorOxygen() == this.monitorOxygen
                    && temp.getMonitorBreath() == this.monitorBreath
                    && temp.getMonitorLow() == this.monitorLow
                    && temp.getMonitorHigh() == this.monitorHigh
                    && temp.getPi() == this.pi
                    && (temp.getRecordStartTime() == null ? this.recordStartTime == null
                            : temp.getRecordStartTime().equals(this.recordStartTime))
                    && (temp.getRecordEndTime() == null ? this.recordEndTime == null
                            : temp.getRecordEndTime().equals(this.recordEndTime)))) {
                return true;
            }
        }
        return false;
    }


    @Override
    public String toJson() {
        // dataMap is never null after construction, so this always returns a JSON object string.
        // For example, after setMonitorRate(72) alone the output is {"monitorRate":72}.
        return dataMap != null ? new JSONObject(dataMap).toString() : null;
    }

    /**
     * Parses str, merges every key into dataMap, then copies each known key into its field. Only
     * JSONException is caught. ClassCastException from the direct casts or NumberFormatException
     * from the valueOf calls escapes to the caller, with the map already updated.
     */
    public void fromJson(String str) {
        try {
            // A malformed string throws here, before any map entry or field has changed.
            JSONObject jsonObject = new JSONObject(str);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = String.valueOf(it.next());
                Object value = jsonObject.get(key);
                // JSON arrays become ArrayList holding the elements as parsed, nested objects
                // included. The location block below relies on this, because it casts to
                // ArrayList.
                if (value instanceof JSONArray) {
                    JSONArray jsonArray = (JSONArray) value;
                    ArrayList<Object> items = new ArrayList<Object>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        items.add(jsonArray.get(i));
                    }
                    value = items;
                }
                // A key that already exists is overwritten. Keys absent from str keep their
                // earlier values.
                dataMap.put(key, value);
            }
            // Goes through setDataBaseId, which re-puts the same value. The entry must already be
            // an Integer, or the cast throws.
            Object dataBaseId = dataMap.get("dataBaseId");
            if (dataBaseId != null) {
                setDataBaseId((Integer) dataBaseId);
            }
            // Reading the value through toString accepts any number or numeric string. For
            // example, 5.6 parsed as a Double becomes "5.6" and then 5.6f.
            Object bloodSugar = dataMap.get("bloodSugar");
            if (bloodSugar != null) {
                this.bloodSugar = (Float.valueOf(bloodSugar.toString()));
            }
            Object bloodSugarPos = dataMap.get("bloodSugarPos");
            if (bloodSugarPos != null) {
                this.bloodSugarPos = (Integer.valueOf(bloodSugarPos.toString()));
            }
            Object unicAcid = dataMap.get("unicAcid");
            if (unicAcid != null) {
                this.unicAcid = (Integer.valueOf(unicAcid.toString()));
            }
            Object bmi = dataMap.get("bmi");
            if (bmi != null) {
                this.bmi = (Float.valueOf(bmi.toString()));
            }

            Object newDate = dataMap.get("newDate");
            if (newDate != null) {
                this.newDate = ((Boolean) newDate);
            }

            Object isUploaded = dataMap.get("isUploaded");
            if (isUploaded != null) {
                this.isUploaded = ((Boolean) isUploaded);
            }

            // The value must be a JSON string. A numeric userId would fail this cast.
            Object user_id = dataMap.get("userId");
            if (user_id != null) {
                this.userId = ((String) user_id);
            }

            // monitorRate and monitorOxygen use direct Integer casts, so 72.0 in the JSON throws.
            // monitorBreath below goes through its string form instead and tolerates an
            // integer-valued string such as "16".
            Object monitorRate = dataMap.get("monitorRate");
            if (monitorRate != null) {
                this.monitorRate = (Integer) monitorRate;
            }
            Object monitorOxygen = dataMap.get("monitorOxygen");
            if (monitorOxygen != null) {
                this.monitorOxygen = (Integer) monitorOxygen;
            }

            Object pi = dataMap.get("pi");
            if (pi != null) {
                this.pi = (Float.valueOf(pi.toString()));
            }
            Object monitorBreath = dataMap.get("monitorBreath");
            if (monitorBreath != null) {
                this.monitorBreath = (Integer.valueOf(monitorBreath.toString()));
            }

            // The IDs are stored as their string form, so a numeric 12 becomes "12".
            Object tipId = dataMap.get("tipId");
            if (tipId != null) {
                this.tipId = tipId.toString();
            }

            Object foodId = dataMap.get("foodId");
            if (foodId != null) {
                this.foodId = foodId.toString();
            }
            Object reportId = dataMap.get("reportId");
            if (reportId != null) {
                this.reportId = reportId.toString();
            }
            Object forbidId = dataMap.get("forbidId");
            if (forbidId != null) {
                this.forbidId = forbidId.toString();
            }

            Object monitorDuration = dataMap.get("monitorDuration");
            if (monitorDuration != null) {
                this.monitorDuration = monitorDuration.toString();
            }

            Object score = dataMap.get("score");
            if (score != null) {
                this.score = score.toString();
            }

            // The same direct Integer cast applies here as for monitorRate.
            Object monitorLow = dataMap.get("monitorLow");
            if (monitorLow != null) {
                this.monitorLow = ((Integer) monitorLow);
            }
            Object monitorHigh = dataMap.get("monitorHigh");
            if (monitorHigh != null) {
                this.monitorHigh = ((Integer) monitorHigh);
            }


            // Steps and calories need Integer values, while distance and speed go through
            // Double.valueOf, so 3 or 3.5 both work for those two.
            Object sportStep = dataMap.get("sportStep");
            if (sportStep != null)
                this.sportStep = (Integer) sportStep;
            Object sportCalorie = dataMap.get("sportCalorie");
            if (sportCalorie != null)
                this.sportCalorie = (Integer) sportCalorie;
            Object sportDistance = dataMap.get("sportDistance");
            if (sportDistance != null)
                this.sportDistance = (Double.valueOf(sportDistance.toString()));
            Object sportSpeed = dataMap.get("sportSpeed");
            if (sportSpeed != null)
                this.sportSpeed = (Double.valueOf(sportSpeed.toString()));

            Object sportStartTime = dataMap.get("sportStartTime");
            if (sportStartTime != null)
                this.sportStartTime = (String) sportStartTime;

            Object sportEndTime = dataMap.get("sportEndTime");
            if (sportEndTime != null)
                this.sportEndTime = (String) sportEndTime;
            Object createTime = dataMap.get("createTime");
            if (createTime != null)
                this.createTime = (String) createTime;

            Object monitorType = dataMap.get("monitorType");
            if (monitorType != null)
                this.monitorType = (Integer) monitorType;

            Object infoMenses = dataMap.get("infoMenses");
            // Only an Integer is accepted. Any other type is ignored and the field keeps its
            // previous value, -1 by default.
            if (infoMenses != null && infoMenses instanceof Integer)
                this.infoMenses = (Integer.valueOf(infoMenses.toString()));

            Object dataBaseType = dataMap.get("dataBaseType");
            if (dataBaseType != null)
                this.dataBaseType = (Integer.valueOf(dataBaseType.toString()));

            // toString turns a numeric timestamp into its decimal string, so either a string or a
            // number is accepted.
            Object recordStartTime = dataMap.get("recordStartTime");
            if (recordStartTime != null)
                this.recordStartTime = (recordStartTime.toString());
            Object recordEndTime = dataMap.get("recordEndTime");
            if (recordEndTime != null)
                this.recordEndTime = (recordEndTime.toString());


            // location has no setter, so this is the only place it is filled. Each array element
            // becomes its string form, while dataMap keeps the elements as parsed, which toJson
            // writes back as an array. A value that is not an array fails the cast and propagates.
            Object location = dataMap.get("location");
            if (location != null) {
                ArrayList array = (ArrayList) location;
                ArrayList<String> arrayList = new ArrayList<String>();
                for (int i = 0; i < array.size(); i++) {
                    arrayList.add(String.valueOf(array.get(i)));
                }
                this.location = arrayList;
            }
        } catch (JSONException e) {
            // The exception is logged and swallowed, so the caller cannot tell that parsing failed
            // from the return alone.
            Log.e("MonitorBean", e.toString());
        }
    }

    public float getBloodSugar() {
        return bloodSugar;
    }

    /**
     * Keeps the "dataBaseId" key in step with the field, which getDataBaseId returns.
     */
    public void setDataBaseId(int dataBaseId) {
        this.dataBaseId = dataBaseId;
        dataMap.put("dataBaseId", dataBaseId);
    }

    public int getUnicAcid() {
        return unicAcid;
    }

    /**
     * Sets the value that getType returns, and stores it under "dataBaseType" so fromJson restores
     * it.
     */
    public void setDataBaseType(int type) {
        this.dataBaseType = type;
        dataMap.put("dataBaseType", type);
    }


    /**
     * 获取评分
     *
     * @return
     */
    public String getScore() {
        return score;
    }

    public boolean isUploaded() {
        return isUploaded;
    }


    public void setMonitor(String monitor) {
        this.monitorDuration = monitor;
        dataMap.put("monitor", monitor);
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
        dataMap.put("reportId", reportId);
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
        dataMap.put("foodId", foodId);
    }

    public String getRecordStartTime() {
        return recordStartTime;
    }

    public String getRecordEndTime() {
        return recordEndTime;
    }

    public int getSportStep() {
        return sportStep;
    }

    public int getSportCalorieValue() {
        // Returns the sportCalorie field. getSportCalorie below returns monitorType instead.
        return sportCalorie;
    }

    /**
     * Every caller (history adapters, ScoreSystem, CacheManager filters, the upload's
     * "monitorType") reads the monitor type under this name.
     */
    public int getSportCalorie() {
        return monitorType;
    }

    public double getSportDistance() {
        return sportDistance;
    }

    public double getSportSpeed() {
        return sportSpeed;
    }

    public String getCreatedAt() {
        // Returns createTime, which setCreateDate writes and fromJson restores from "createTime".
        return createTime;
    }

    public int getMonitorRate() {
        return monitorRate;
    }

    public int getMonitorOxygen() {
        return monitorOxygen;
    }

    public int getMonitorLow() {
        return monitorLow;
    }

    public int getMonitorHigh() {
        return monitorHigh;
    }


    public void setRecordEndTime(String recordEndTime) {
        this.recordEndTime = recordEndTime;
        dataMap.put("recordEndTime", recordEndTime);
    }

    public void setRecordStartTime(String recordStartTime) {
        this.recordStartTime = recordStartTime;
        dataMap.put("recordStartTime", recordStartTime);
    }


    public double getWaveWidth() {
        return waveWidth;
    }

    public double getPwtt() {
        return pwtt;
    }


    public void setMonitorType(int monitorType) {
        this.monitorType = monitorType;
        dataMap.put("monitorType", monitorType);
    }

    public void setUserId(String userId) {
        this.userId = userId;
        dataMap.put("userId", userId);
    }


    public void setCreateDate(String createDate) {
        // The map key is "createTime", matching what fromJson reads, even though the method name
        // says CreateDate.
        this.createTime = createDate;
        dataMap.put("createTime", createDate);
    }

    public void setDataType(int dataType) {
        // Only the field changes. dataType is not put into dataMap, so toJson omits it and
        // fromJson never restores it.
        this.dataType = dataType;
    }

    public boolean isNewDate() {
        return newDate;
    }

    public float getBmi() {
        return bmi;
    }

    public void setForbidId(String forbidId) {
        this.forbidId = forbidId;
        dataMap.put("forbidId", forbidId);
    }

    public void setMonitorBreath(int monitorBreath) {
        this.monitorBreath = monitorBreath;
        dataMap.put("monitorBreath", monitorBreath);
    }

    public void setMonitorHigh(int monitorHigh) {
        this.monitorHigh = monitorHigh;
        dataMap.put("monitorHigh", monitorHigh);
    }

    public void setMonitorLow(int monitorLow) {
        this.monitorLow = monitorLow;
        dataMap.put("monitorLow", monitorLow);
    }

    public void setSportCalorie(int sportCalorie) {
        this.sportCalorie = sportCalorie;
        dataMap.put("sportCalorie", sportCalorie);
    }

    public void setSportDistance(double sportDistance) {
        this.sportDistance = sportDistance;
        dataMap.put("sportDistance", sportDistance);
    }


    public void setSportSpeed(double sportSpeed) {
        this.sportSpeed = sportSpeed;
        dataMap.put("sportSpeed", sportSpeed);
    }

    public void setMonitorRate(int monitorRate) {
        this.monitorRate = monitorRate;
        dataMap.put("monitorRate", monitorRate);
    }

    public void setMonitorOxygen(int monitorOxygen) {
        this.monitorOxygen = monitorOxygen;
        dataMap.put("monitorOxygen", monitorOxygen);
    }

    public void setInfoId(int infoId) {
        // infoId, height and noiseLevel99F have no getters here and fromJson does not copy them
        // back. They travel only as dataMap entries in the JSON.
        this.infoId = infoId;
        dataMap.put("infoId", infoId);
    }

    public void setHeight(int height) {
        this.height = height;
        dataMap.put("height", height);
    }

    public void setNoiseLevel99F(float noiseLevel99F) {
        this.noiseLevel99F = noiseLevel99F;
        dataMap.put("noiseLevel99F", noiseLevel99F);
    }


}
