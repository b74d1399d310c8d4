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
        // Clicking outside the fields hides the soft keyboard.
        this.view.hideKeyboard(v);
    }

}
