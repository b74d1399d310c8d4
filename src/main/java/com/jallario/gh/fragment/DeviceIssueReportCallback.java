package com.jallario.gh.fragment;

import com.jallario.gh.callback.ResponseCallback;

/**
 * Response handler for the device issue report. The result code and data are ignored.
 */
class DeviceIssueReportCallback implements ResponseCallback {
    final DeviceIssueReporter reporter;

    DeviceIssueReportCallback(DeviceIssueReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResponse(int resultCode, Object data) {
    }
}
