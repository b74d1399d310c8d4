/*
 * Toggles the drawer on click, closing it if its opened flag is set and opening it if not. A
 * locked drawer ignores the click.
 */
package com.jallario.chart.view;

import android.view.View;

class DrawerToggleListener implements View.OnClickListener {

    final SelfeSlidingDrawer drawer;

    DrawerToggleListener(SelfeSlidingDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        if (!this.drawer.locked) {
            if (this.drawer.opened) {
                this.drawer.close();
            } else {
                this.drawer.open();
            }
        }
    }
}
