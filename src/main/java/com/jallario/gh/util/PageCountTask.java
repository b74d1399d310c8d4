/*
 * Marks a page as visited in StayTimeTracker once the user has stayed on it for more than ten
 * seconds. The task spins on its own thread, rereading the clock and the owner's interrupted flag.
 * An interruption before the limit records nothing. On success the page number selects a key that
 * is set to 1 in the owner's pageCounts JSON, which StayTimeTracker later uploads.
 */
package com.jallario.gh.util;

import com.jallario.gh.base.TraceLog;

import org.json.JSONException;

class PageCountTask implements Runnable {
        final StayTimeTracker owner;
        private final int page;

        PageCountTask(final StayTimeTracker stayTimeTracker,int page){
            this.owner = stayTimeTracker;
            this.page= page;
        }

        @Override
        public void run() {
            boolean counted = true;


            //计时10秒
            owner.startTime = System.currentTimeMillis();
            owner.endTime = owner.startTime;
            // The loop does not sleep; it checks the flag and the elapsed time on every pass.
            while (true)
            {
                owner.endTime = System.currentTimeMillis();
                if(owner.interrupted)
                {
                    TraceLog.logWithCaller("counting...interrupt!");
                    counted = false;
                    break;
                }
                // More than 10000 ms is required; exactly 10000 keeps waiting.
                if(owner.endTime - owner.startTime > 10 * 1000)
                {
                    TraceLog.logWithCaller("counting...time is over 10 sec");
                    break;
                }

            }
            if(!counted)
                return;

            try
            {
                // Each key is set to 1, so repeat visits keep the value 1 instead of adding up;
                // page numbers outside 1 to 15 record nothing.
                switch(page)
                {
                    case 1:
                        owner.pageCounts.put("pageMonitor", 1);
                        break;
                    case 2:  //我的Guard页面
                        owner.pageCounts.put("pageGuard",1);
                        break;
                    case 3:  //实时趋势页面
                        owner.pageCounts.put("pageMonitorTrend",1);
                        break;
                    case 4: //检测页面
                        owner.pageCounts.put("pageTest",1);
                        break;
                    case 5:  //监测历史页
                        owner.pageCounts.put("pageMonitorHistory",1);
                        break;
                    case 6:  //个人信息页
                        owner.pageCounts.put("pageUpdateinfo",1);
                        break;
                    case 7:
                        owner.pageCounts.put("pageAlarm",1);
                        break;
                    case 8:  //粉丝页
                        owner.pageCounts.put("pageFans",1);
                        break;
                    case 9: //商城页
                        owner.pageCounts.put("pageShop",1);
                        break;
                    case 10://代理商城
                        owner.pageCounts.put("pageAgent",1);
                        break;
                    case 11: //课程商城
                        owner.pageCounts.put("pageLesson",1);
                        break;
                    case 12: //入门介绍页
                        owner.pageCounts.put("pageExplain",1);
                        break;
                    case 13://常见问题
                        owner.pageCounts.put("pageProblem",1);
                        break;
                    case 14:
                        owner.pageCounts.put("pageAccount",1);
                        break;
                    case 15:
                        owner.pageCounts.put("pageFont",1);
                        break;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }



}
