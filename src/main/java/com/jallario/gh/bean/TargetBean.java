/*
 * Plain holder for a named target with unit, count and a double value. count has no getter, and
 * none of the setters checks or converts its input.
 */
package com.jallario.gh.bean;

public class TargetBean {
    private String name;
    private String unit;
    private int count;
    private double value;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUnit() {
        return unit;
    }
}
