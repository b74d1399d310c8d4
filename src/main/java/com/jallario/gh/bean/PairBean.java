/*
 * Name and value pair with a counter that starts at 0. It is a plain mutable holder with no
 * validation or serialization.
 */
package com.jallario.gh.bean;

public class PairBean {

    private String name;
    private String value;
    private int count = 0;

    public String getName() {
        return name;
    }

    public void setCount(int count){
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }
}
