package com.jallario.gh.util;

/**
 * Screen size tools: the same as DensityUtil (getScreenWidth, getScreenHeight, dip2px).
 */
public class ScreenUtils extends DensityUtil {
}
