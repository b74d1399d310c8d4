package com.jallario.chart.view;

import android.view.View;

/**
 * 自定义button监听类
 *
 */
class VisitorEditClickListener implements View.OnClickListener {

    final VisitorInforEditPopView view;

    VisitorEditClickListener(VisitorInforEditPopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view so trigger can tell which button fired.
        this.view.trigger(v);
    }

}
