package com.jallario.gh.fragment;

/**
 * 状态显示页面
 * 
 */
public class StatusFragment extends BaseUnoverlapFragment {

}
