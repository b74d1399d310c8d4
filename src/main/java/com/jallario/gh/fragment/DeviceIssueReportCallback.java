/*
 * API callback holding an UploadThread reference; onResponse ignores the result code and data, so
 * a response changes nothing here.
 */
package com.jallario.gh.fragment;
import com.jallario.gh.manager.ApiCallback;


class DeviceIssueReportCallback implements ApiCallback {
    final UploadThread reporter;

    DeviceIssueReportCallback(UploadThread reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(int resultCode, Object data) {
    }
}
