package com.jallario.gh.fragment;

/**
 * 不与状态栏重叠的页面片段的基类
 */
public class BaseUnoverlapFragment extends CommonFragment {

}
