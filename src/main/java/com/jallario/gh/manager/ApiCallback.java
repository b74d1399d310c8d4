/*
 * Receives one request's outcome as a status code plus a payload object.
 */
package com.jallario.gh.manager;

public interface ApiCallback {

    void onResponse(int statusCode, Object response);
}
