/*
 * Declares a class with no fields or methods.
 */
package com.jallario.gh.model;

public class EmptyBean {

}
