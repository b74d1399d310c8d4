/*
 * Pairs a final result code with a TargetBean payload, both set at construction.
 */
package com.jallario.gh.bean;

public class ResultHolder {
    public final int code;
    private TargetBean data;

    public ResultHolder(int code, TargetBean data) {
        this.code = code;
        this.data = data;
    }

    public TargetBean getData() {
        return data;
    }

}
