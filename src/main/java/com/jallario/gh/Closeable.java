/*
 * Single-method close hook that declares no checked exception, unlike java.io.Closeable.
 */
package com.jallario.gh;

public interface Closeable {
    void close();
}
