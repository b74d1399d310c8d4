/*
 * Single-method hook that triggers a load with no arguments or result.
 */
package com.jallario.gh;

public interface Loadable {
    void load();
}
