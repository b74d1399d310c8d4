package com.jallario.gh.wxapi;

/**
 * A no-op task that onResponse runs for the "contact" response.
 */
class EmptyTask
  implements Runnable
{
  EmptyTask(WXPayEntryActivity activity)
  {
  }

  public void run()
  {
  }
}
