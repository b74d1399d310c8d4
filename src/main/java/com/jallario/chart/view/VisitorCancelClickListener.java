/*
 * Dismisses the visitor-edit pop view on click, with no save or reset.
 */
package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义button监听类，点击时关闭弹窗
 *
 */
class VisitorCancelClickListener implements View.OnClickListener {

    final VisitorInforEditPopView view;

    VisitorCancelClickListener(VisitorInforEditPopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.dismiss();
    }

}
