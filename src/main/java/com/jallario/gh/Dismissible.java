/*
 * Single-method hook for dismissing something, taking no arguments and returning nothing.
 */
package com.jallario.gh;

public interface Dismissible {
    void dismiss();
}
