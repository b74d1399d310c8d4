/*
 * Callback that receives a single primitive int value.
 */
package com.jallario.gh;

public interface IntCallback {
    void accept(int v);
}
