package com.jallario.chart.view;

/**
 * 类描述：画廊监听器
 */
public interface OnGalleryChangeListener {
    /**
     * 画廊回调
     *
     * @param gallery 画廊
     */
    void onGalleryChanged(TosGallery gallery);
}
