/*
 * Callback that receives one MonitorDataBean report.
 */
package com.jallario.gh;

import com.jallario.gh.bean.MonitorDataBean;

public interface ReportCallback {
    void onReport(MonitorDataBean monitorDataBean);
}
