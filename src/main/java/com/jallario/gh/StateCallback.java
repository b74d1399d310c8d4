package com.jallario.gh;

/**
 * No methods; implementing it only tags a type.
 */
public interface StateCallback {
}
