/*
 * Listener with a paired start and stop call, neither taking arguments.
 */
package com.jallario.gh;

public interface ControlListener {
    void start();
    void stop();
}
