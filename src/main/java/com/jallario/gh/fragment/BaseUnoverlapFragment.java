package com.jallario.gh.fragment;

/**
 * Base class of the fragments that do not overlap the status bar
 */
public class BaseUnoverlapFragment extends CommonFragment {

}
