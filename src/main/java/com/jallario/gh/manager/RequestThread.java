/*
 * Thread that runs one ApiClient.sendRequest call away from the caller's thread, so the callback
 * also fires on this thread.
 */
package com.jallario.gh.manager;

import org.json.JSONObject;

class RequestThread extends Thread {

    private final String path;
    private final JSONObject params;
    private final ApiCallback callback;

    final ApiClient owner;

    RequestThread(ApiClient owner, String path, JSONObject params, ApiCallback callback) {
        this.owner = owner;
        this.path = path;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.sendRequest(path, params, callback);
    }
}
