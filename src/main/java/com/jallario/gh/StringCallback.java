package com.jallario.gh;

/**
 * Functional interface: a lambda taking one String can implement it.
 */
public interface StringCallback {
    void onResult(String result);
}
