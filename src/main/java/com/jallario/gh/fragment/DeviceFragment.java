/*
 * Declares a fragment with nothing beyond what BaseUnoverlapFragment provides.
 */
package com.jallario.gh.fragment;

public class DeviceFragment extends BaseUnoverlapFragment {

}
