/*
 * Wraps a Map in a Serializable object; serializing it works only if the held map and its entries
 * are serializable.
 */
package com.jallario.gh.util;

import java.io.Serializable;
import java.util.Map;

public class MapHolder implements Serializable {
    private Map map;

    public Map getMap() {
        return this.map;
    }

    public void setMap(final Map map) {
        this.map = map;
    }
}
