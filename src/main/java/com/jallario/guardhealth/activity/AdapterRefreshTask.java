/*
 * Runnable that calls refresh on the activity's picture adapter, redrawing its grid from the
 * current paths.
 */
package com.jallario.guardhealth.activity;

class AdapterRefreshTask implements Runnable
{
    final PublishDynamicActivity activity;

    AdapterRefreshTask(PublishDynamicActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        this.activity.picAdapter.refresh();
    }
}
