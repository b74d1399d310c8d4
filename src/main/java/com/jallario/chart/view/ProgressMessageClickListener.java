package com.jallario.chart.view;

import android.view.View;

class ProgressMessageClickListener implements View.OnClickListener {
    final MyProgress owner;

    ProgressMessageClickListener(MyProgress progress) {
        owner = progress;
    }

    @Override
    public void onClick(View view) {
        // String concatenation turns the CharSequence text into the String that onResult takes.
        owner.callback.onResult(owner.messageView.getText() + "");
    }
}
