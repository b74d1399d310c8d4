/*
 * Mutable holder for one settings entry: title, unit, content, type, remark, status and interval.
 * Unit and type have setters only, and the rest have both accessors. Nothing is validated, so any
 * int, including a negative one, is stored as given.
 */
package com.jallario.gh.bean;

public class SettingBean {

    private String title;
    private String unit;
    private String content;
    private int type;
    private String remark;
    private int status;
    private int interval;


    public int getStatus() {
        return status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getInterval() {
        return interval;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
