package com.jallario.gh.util;

/**
 * 屏幕尺寸工具：与 DensityUtil 相同（getScreenWidth、getScreenHeight、dip2px）。
 */
public class ScreenUtils extends DensityUtil {
}
