/*
 * Single-method hook for selecting something, with no arguments.
 */
package com.jallario.gh;

public interface Selectable {
    void select();
}
