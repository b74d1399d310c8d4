/*
 * Shows a short toast with the integer stored in the clicked cell's tag, using CustomGridView's
 * context.
 */
package com.jallario.chart.view;

import android.view.View;
import android.widget.Toast;

class GridItemClickListener implements View.OnClickListener
{
    final CustomGridView gridView;

    GridItemClickListener(CustomGridView g) { gridView = g; }

    public void onClick(View v) {
        // The tag must be set and must hold a decimal integer, or this line throws.
        int alarmMillinInDay = Integer.parseInt(v.getTag().toString());
        Toast.makeText(gridView.context, "" + alarmMillinInDay, Toast.LENGTH_SHORT).show();
    }
}
