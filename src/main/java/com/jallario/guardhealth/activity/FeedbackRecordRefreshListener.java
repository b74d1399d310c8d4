/*
 * Pull-to-refresh listener for the record list. start reloads from page 1 with autoRefresh true,
 * so the handler replaces the rows. stop advances pageNo by one with autoRefresh false, so the
 * handler appends the next page.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.ControlListener;
import com.jallario.gh.base.TraceLog;

class FeedbackRecordRefreshListener implements ControlListener {
    final FeedbackRecordActivity activity;
    
    FeedbackRecordRefreshListener(FeedbackRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void start() {
        TraceLog.logWithCaller("onDownPullRefresh");
        this.activity.autoRefresh = true;
        this.activity.pageNo = 1;
        this.activity.loadRecords();
    }
    
    @Override
    public void stop() {
        TraceLog.logWithCaller("onLoadingMore");
        this.activity.autoRefresh = false;
        this.activity.pageNo++;
        this.activity.loadRecords();
    }
}
