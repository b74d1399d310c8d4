/*
 * Record of a type code, a note and a status. Only type has a setter, so note and status keep
 * their defaults of null and 0.
 */
package com.jallario.gh.bean;

public class SimpleRecordBean {

    private int type;
    private String note;
    private int status;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }
}
