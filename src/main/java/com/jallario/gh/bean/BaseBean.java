/*
 * Empty abstract supertype shared by the JSON-backed beans in this package.
 */
package com.jallario.gh.bean;

public abstract class BaseBean {
}
