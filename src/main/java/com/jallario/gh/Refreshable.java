/*
 * Single-method hook that asks something to refresh, with no arguments.
 */
package com.jallario.gh;

public interface Refreshable {
    void refresh();
}
