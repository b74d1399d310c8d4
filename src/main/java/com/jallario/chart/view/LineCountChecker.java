/*
 * Collapses an ExpandableTextView's content once its text is laid out. When contentText has more
 * than 6 lines, it is limited to 6 with an end ellipsis and the look-more view is shown; for
 * example, 9 lines collapse to 6.
 */
package com.jallario.chart.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

class  LineCountChecker implements  Runnable{

    final ExpandableTextView view;

    LineCountChecker(ExpandableTextView view) {
        this.view = view;
    }

    public void run()
    {
        // getLineCount is 0 until the TextView has a layout, so if this runs before layout nothing
        // collapses.
        int i = view.contentText.getLineCount();
        Log.i(ExpandableTextView.TAG, (new StringBuilder("line cont = ")).append(i).toString());
        // Only more than 6 lines collapse the text. Shorter text is left unchanged.
        if(i > 6)
        {
            view.contentText.setMaxLines(6);
            view. contentText.setEllipsize(TextUtils.TruncateAt.END);
            view.lookMoreText.setVisibility(View.VISIBLE);
        }
    }
}
