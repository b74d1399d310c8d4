/*
 * One shared countdown for an SMS code. start schedules SmsCountdownTask once a second on a Timer.
 * The task lowers leftSeconds, and at 0 it calls reset and drops the timer. The fields are public
 * and are written by the task from the Timer thread.
 */
package com.jallario.gh.util;

import java.util.Timer;
import java.util.TimerTask;

public class SmsCountdown {

    /**
     * Starts at 300, but reset sets it to 120, so later runs begin at 120 unless setLeftSeconds is
     * called.
     */
    public int leftSeconds=300;//秒数
    public boolean running=false;
    public Timer timer;
    public String code = "";
    private static SmsCountdown instance;
    private int type = 0;
    private String phone;

    public static SmsCountdown getInstance(){
        if(null==instance)
            instance = new SmsCountdown();
        return instance;
    }

    public String getPhone(){
        return phone;
    }
    public void setType(int type){
        this.type=type;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setRunning(boolean running){
        this.running = running;
    }

    public int getType(){
        return this.type;
    }

    public void setLeftSeconds(int seconds){
        this.leftSeconds = seconds;
    }

    public void setCode(String code){
        this.code = code;
    }

    public Timer getTimer(){
        return this.timer;
    }

    public int getLeftSeconds(){
        return this.leftSeconds;
    }

    public boolean isRunning(){
        return running;
    }

    public String getCode(){
        return this.code;
    }

    public void start() {
        running = true;
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();

        TimerTask task = new SmsCountdownTask(this);
        // With zero delay the first decrement happens at once, so from 120 the count reaches 0
        // after about 119 seconds.
        timer.schedule(task, 0, 1000);
    }

    public void reset() {
        leftSeconds = 120;
        running = false;
        code = "";
    }
}
