package com.jallario.chart.view;

import android.view.View;

/**
 * 类描述：item点击回调接口
 */
public interface OnItemClickCallback {

    /**
     * 重写实现view的点击事件
     *
     * @param parent AdapterView的实例。
     * @param view   TosAdapterView中被点击到的view。
     * @param pos    点击到的位置。
     * @param id     被点击到的view的行id(如果有的话)
     */
    void onItemClick(TosAdapterView<?> parent, View view, int pos, long id);
}
