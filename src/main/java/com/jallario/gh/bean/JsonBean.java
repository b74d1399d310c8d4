/*
 * Contract for beans stored as JSON with a type code, an id and extras.
 */
package com.jallario.gh.bean;

public interface JsonBean {

    int getDataBaseId();

    int getType();

    String getExtra1();

    String getExtra2();

    String toJson();

}
