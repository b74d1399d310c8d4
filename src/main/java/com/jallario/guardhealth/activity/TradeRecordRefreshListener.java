/*
 * Pull-to-refresh listener for WalletTradeRecordActivityV2 that sets up paging state before each
 * loadRecords call. Loading more advances pageNo by one and keeps the rows already in records.
 * Refreshing stamps the last-updated label with the current time, resets pageNo to 1 and empties
 * records, so the reply rebuilds the list from the first page.
 */
package com.jallario.guardhealth.activity;

import android.text.format.DateUtils;

import com.jallario.gh.view.pulltorefreshview.OnRefreshListener;
import com.jallario.gh.view.pulltorefreshview.PullToRefreshBase;

class TradeRecordRefreshListener
    implements OnRefreshListener
{
    final WalletTradeRecordActivityV2 activity;

    TradeRecordRefreshListener(WalletTradeRecordActivityV2 recordActivity)
    {
        activity = recordActivity;
    }

    @Override
    public void onLoadMore(PullToRefreshBase refreshView)
    {
        WalletTradeRecordActivityV2 recordActivity = activity;
        recordActivity.pageNo = recordActivity.pageNo + 1;
        activity.loadRecords();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView)
    {
        String s = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(s);
        activity.pageNo = 1;
        activity.records.clear();
        activity.loadRecords();
    }
}
