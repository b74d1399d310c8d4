/*
 * Empty public class with no fields or methods.
 */
package com.jallario.gh;

public class ReservedMarker {
}
