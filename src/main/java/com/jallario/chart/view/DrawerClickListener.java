/*
 * Toggles a MultiDirectionSlidingDrawer on click: it closes the drawer when opened and opens it
 * otherwise. Clicks are ignored while the drawer's moving flag is set.
 */
package com.jallario.chart.view;

import android.view.View;

class DrawerClickListener implements View.OnClickListener {

    final MultiDirectionSlidingDrawer drawer;

    DrawerClickListener(MultiDirectionSlidingDrawer drawer) {
        super();
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        if (!drawer.moving) {
            if (drawer.opened) {
                drawer.close();
            } else {
                drawer.open();
            }
        }
    }
}
