/*
 * Callback that receives a loaded list, typed as a raw List.
 */
package com.jallario.gh;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List l);
}
