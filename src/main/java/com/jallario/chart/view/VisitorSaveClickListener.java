/*
 * On click, calls the pop view's reset and nothing else; the pop view is not dismissed here.
 */
package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义button监听类
 *
 */
class VisitorSaveClickListener implements View.OnClickListener {


    final VisitorInforEditPopView view;

    VisitorSaveClickListener(VisitorInforEditPopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.reset();
    }

}
