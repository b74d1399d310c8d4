/*
 * Single-method callback through which tip text is handed to an implementer.
 */
package com.jallario.gh.fragment;

public interface TipSink {
    void setTip(String str);
}
