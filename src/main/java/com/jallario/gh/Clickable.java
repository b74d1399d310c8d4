/*
 * Single-method callback for a click, with no arguments or result.
 */
package com.jallario.gh;

public interface Clickable {
    void onClick();
}
