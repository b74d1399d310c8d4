/*
 * Drives a timed monitoring session. A Timer fires every second, its task sends an empty message
 * to handler, and MonitorHandler reads device data and updates the views on that handler's thread.
 * tick, stopped, finished and step are package fields shared with MonitorHandler. For monitorType
 * 1 the session ends once progress passes total, which stops the timer and dismisses the report
 * listener. setTasksView must be called before start, because start calls reset, which writes to
 * the task view.
 */
package com.jallario.gh.util;

import android.os.Handler;
import android.util.Log;

import com.jallario.gh.Dismissible;
import com.jallario.gh.ReportCallback;
import com.jallario.gh.bean.MonitorDataBean;
import com.jallario.chart.view.MonitorTasksCompletedView;
import com.jallario.chart.view.MySinkingView;

import java.util.Timer;
import java.util.TimerTask;

public class MonitorProgress
{
    MonitorDataBean report;
    MonitorTasksCompletedView tasksView;
    MySinkingView sinkingView;
    ReportCallback dataCallback;

    /**
     * Set by MonitorHandler on the first report with a positive rate or oxygen value; only stop
     * clears it.
     */
    boolean finished = false;
    int tick = 0;//timer counter
    boolean stopped = true;
    int cycle = 0;
    float step = 0.02f;

    int monitorType;

    protected static final   String TAG=MonitorProgress.class.getSimpleName();
    private int total;
    private Timer timer;
    private TimerTask timerTask;
    private Dismissible reportListener;
    private int progress = 0;

    /**
     * Built with the object, so its messages run on the Looper of the constructing thread.
     */
    Handler handler = new MonitorHandler(this);



    //显示体检报告
    private void showReport()
    {
             Log.i(TAG, "show healthy report");

            // The listener is dismissed once and then dropped, so a second call only logs.
            if(reportListener != null )
            {
                reportListener.dismiss();
                reportListener = null;
            }
            else
            {
                Log.i(TAG, "catchEndTimeListener is null");
            }



    }
    /**
     * 停止计时器
     */
    public void stop()
    {
        if(timer != null)
        {
            timer.cancel();
            stopped = true;                finished = false;
        }
    }
    /**
     * 更新进度条
     * @param pro 已用时间（s）
     */
    public void updateProgress(int pro)
    {
        progress = pro;
        Log.d(TAG, "jsmith----progress--" + progress +  "----total---" + total);
        // Example with total 60: ticks 0 to 60 set the view, and tick 61 stops the timer and shows
        // the report.
        if(progress <= total){
            tasksView.setProgress(progress);
        }
        else
        {
            Log.i(TAG, "stop monitor and show health report");
            stop();
            showReport();
        }
    }

    /**
     * 初始化监测时间
     * @param total setting
     * @param monitorType
     */
    public void start(int total, int monitorType)
    {
        Log.i(TAG, "initMonitorTasksCompletedView " + " total= " + total +"  monitor Type= " + monitorType);
        this.monitorType = monitorType;
        reset();
        this.total = total;
        stopped = false;
        // Any earlier task and timer are cancelled first, so repeated starts leave one timer
        // running.
        if(timerTask != null)
        {
            timerTask.cancel();
        }
        timerTask = new MonitorTimerTask(this);
        if(timer != null){ timer.cancel();}
        timer = new Timer();

        timer.schedule(timerTask, 0, 1000);//update time every a second
    }

    public void setReportListener(Dismissible listener){
        this.reportListener = listener;
    }

    public void setDataCallback(ReportCallback callback){
        this.dataCallback = callback;
    }

    public void setTasksView(MonitorTasksCompletedView tasks){
        this.tasksView = tasks;
    }

    public void setSinkingView(MySinkingView sink){
        this.sinkingView = sink;
    }

    public void reset(){
        tick = 0;
        report = null;
        cycle = 0;
        stopped = true;
        tasksView.setProgress(0);
    }


}
