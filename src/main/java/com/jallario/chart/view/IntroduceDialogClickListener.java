/*
 * Each click builds and shows a new SelfDefineDialog with the MyDialog style and the
 * bpintroducepoplay layout, using the pop view's context. No reference to the dialog is kept.
 */
package com.jallario.chart.view;

import android.view.View;

import com.jallario.gh.R;

/**
 * 点击时弹出对话框
 *
 */
class IntroduceDialogClickListener implements View.OnClickListener {

    final VisitorInforEditPopView view;

    IntroduceDialogClickListener(VisitorInforEditPopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        new SelfDefineDialog(view.context, R.style.MyDialog, R.layout.bpintroducepoplay)
                .show();
    }

}
