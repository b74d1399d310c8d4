/*
 * Serializable item made of an integer code, a name and a unit. Each field has a plain getter and
 * setter, and nothing checks or converts the values.
 */
package com.jallario.gh.bean;

import java.io.Serializable;

/**
 * Description：ItemBean
 */
public class ItemBean implements Serializable {
    private int code;
    private String name;
    private String unit;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
