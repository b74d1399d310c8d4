/*
 * Holds a reference to a WebActivity and has no behaviour of its own.
 */
package com.jallario.guardhealth.activity;

class WebActivityHolder {
    final WebActivity activity;

    WebActivityHolder(WebActivity activity) {
        this.activity = activity;
    }
}
