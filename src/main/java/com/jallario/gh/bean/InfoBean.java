/*
 * Mutable holder for a labelled range with start, end and step plus a value string. Only label and
 * start have getters, so the other fields are written but never read back here.
 */
package com.jallario.gh.bean;

public class InfoBean {
    private int start;
    private int end;
    private int step;
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
