/*
 * Serializable holder of one health sample: heart rates, steps, speed, distance, calories and a
 * start and end time. Unlike the JSON beans it keeps no map and does no serialization of its own,
 * so values live only in fields.
 */
package com.jallario.gh.bean;

import java.io.Serializable;

public class HealthDataBean implements Serializable {

    private int dataId;
    /**
     * Both heart rates start at -1 until set, while steps and dataId default to 0.
     */
    private int heartRate = -1;
    private int maxHeartRate = -1;
    /**
     * Calorie, speed and distance are kept as strings, exactly as given to the setters.
     */
    private String calorie;
    private int steps;
    private String averageSpeed;
    private String startTime;
    private String endTime;
    private String distance;


    public int getSteps() {
        return steps;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDistance() {
        return distance;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }
}
