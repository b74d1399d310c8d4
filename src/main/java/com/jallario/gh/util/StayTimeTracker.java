/*
 * Records which pages were viewed long enough, through PageCountTask threads, and uploads them
 * with the total time since GeneralHealthApplication.timestamp. countPage clears the interrupted
 * flag and starts a counting thread. interrupt sets the flag, which stops every thread still
 * counting.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.os.Handler;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.base.UserPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class StayTimeTracker
{
    JSONObject pageCounts=new JSONObject();
    boolean interrupted = false;
    long startTime;
    long endTime;

    private static StayTimeTracker instance;

    public static StayTimeTracker getInstance()
    {
        if(instance == null ) instance = new StayTimeTracker();

        return instance;
    }

    /**
     * Created with the Looper of the thread whose getInstance call builds the instance, and given
     * to HttpUtil for the upload.
     */
    private Handler handler = new Handler();

    public void countPage(int page) {
        interrupted = false;
        new Thread(new PageCountTask(this, page)).start();
    }

    //上传逗留时间
    public void uploadStayTime(final Context context) {
        if(!UserPrefs.getInstance().isLogin() ){
            //用户未登录不记录
            return;
        }

        // Nothing is sent while offline or before any key is stored. pageCounts is not cleared
        // afterwards, so its keys, including userId and sumStaytime, remain for the next upload.
        if (HttpUtil.isNetworkConnected(context) && pageCounts.length()>0) {
            //更新停留时间
            try
            {
                pageCounts.put("userId", UserPrefs.getInstance().getUserId());
                // Milliseconds since the application's stored timestamp.
                long timestay = System.currentTimeMillis() - GeneralHealthApplication.timestamp;
                pageCounts.put("sumStaytime",timestay);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            HttpUtil.postJsonWithHandler(context, pageCounts, "addTimestay.do", handler);
        }
    }

    //中断停留时间计算
    public void interrupt()
    {
        interrupted = true;
    }


}
