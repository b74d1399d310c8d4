/*
 * An empty final class with no fields or methods.
 */
package com.jallario.gh;

public final class Defaults {
}
