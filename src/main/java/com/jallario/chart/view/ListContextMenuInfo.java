package com.jallario.chart.view;

import android.view.ContextMenu;
import android.view.View;

/**
 * 类描述：上下文菜单的相关信息
 */
public class ListContextMenuInfo implements ContextMenu.ContextMenuInfo {

    /**
     * The child view for which the context menu is being displayed. This
     * will be one of the children of this AdapterView.
     */
    public View targetView;

    /**
     * The position in the adapter for which the context menu is being
     * displayed.
     */
    public int position;

    /**
     * The row id of the item for which the context menu is being displayed.
     */
    public long id;

    /**
     * Creates a new ListContextMenuInfo.
     *
     * @param targetView The child view for which the context menu is being displayed. This
     *                   will be one of the children of this AdapterView.
     * @param position   The position in the adapter for which the context menu is
     *                   being displayed.
     * @param id         The row id of the item for which the context menu is
     *                   being displayed.
     */
    public ListContextMenuInfo(View targetView, int position, long id) {
        // Values are stored as given and never checked; the fields stay public and may change
        // later.
        this.targetView = targetView;
        this.position = position;
        this.id = id;
    }
}
