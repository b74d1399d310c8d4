/*
 * Base activity for the app's screens: on creation it makes the status bar translucent from KitKat
 * on and tints it blue, it applies a default configuration whenever resources are fetched,
 * swallows the volume-down key and offers toast and enable/disable helpers. A polling thread and a
 * main-thread handler share the startTime, endTime, loading and flags fields, and the thread posts
 * message 0 to the handler, which shows a failure toast. onDestroy removes the activity from the
 * application list and stops the polling loop.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.manager.StatusBarTintHelper;

@SuppressLint("ResourceAsColor")
public class GlobalActivity extends FragmentActivity {
    /**
     * Loop condition of the worker; once onDestroy clears it, a running loop stops within about
     * one 10 ms sleep.
     */
    boolean alive = true;
    boolean loading = false;
    public static int maxCount = 3;
    private int flags = 0;
    Dialog progressDialog;

    /**
     * Read by the worker: startTime above 0 arms the 40 s check and -1 disarms it, and that check
     * fires only while endTime is negative.
     */
    long startTime;
    long endTime;


    ImageView backImage;

    /**
     * Polls every 10 ms while alive. Message 0 is posted when 40000 ms have passed since startTime
     * with endTime still negative, or when flags exceeds 2000, which at 10 per tick takes 201
     * ticks (about 2 s of sleep) with startTime above -1 and loading false. Both paths set
     * startTime to -1, which stops the 40 s check and the flags increment.
     */
    private Thread worker = new Thread(new Runnable() {
        @Override
        public void run() {
            while (alive) {
                try {
                    if (startTime > 0 && (((new java.util.Date()).getTime() - startTime) >= 40000) && (endTime < 0)) {
                        handler.sendEmptyMessage(0);
                        startTime = -1;
                    }
                    if (startTime > -1 && (loading == false)) {

                        flags = flags + 10;
                    }
                    if (flags > 2000) {

                        startTime = -1;
                        handler.sendEmptyMessage(0);
                    }
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }
        }
    });

    /**
     * Created with the activity, so it runs on the main thread; sendEmptyMessage sets only what
     * and leaves arg1 at 0, so each message from the worker lands in case 0 and shows the
     * recording-failed toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.arg1) {

                case 0:
                    showToast("录音失败");
                    break;

                default:
                    break;
            }


        }
    };

    @TargetApi(19)
    private void setTranslucentStatusBar(boolean on) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

    }

    /**
     * 设置控件可用
     */
    protected void enableView(View v) {
        v.setEnabled(true);
        v.setBackgroundResource(R.drawable.border_blue_round);
    }


    /**
     * 设置控件不可用
     */
    protected void disableView(View v) {
        v.setEnabled(false);
        v.setBackgroundResource(R.drawable.border_lightblue_round);

    }

    /**
     * 简易弹框提示
     */
    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatusBarColor(int colorId) {

        // A new tint helper is made on each call; colorId is a color resource id such as
        // R.color.mainblue.
        StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
        // 激活状态栏
        tintManager.setStatusBarVisible(true);
        // 设置一个和状态栏一样的颜色
        tintManager.setStatusBarBackground(colorId);

    }

    protected void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Resets the configuration to defaults on every call, which keeps the font scale at 1 so a
     * larger system font does not resize text on these screens.
     */
    public Resources getResources()

    {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The translucent flag exists from API 19, matching @TargetApi on setTranslucentStatusBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatusBar(true);
        }

        setStatusBarColor(R.color.mainblue);


    }

    protected void onDestroy() {

        super.onDestroy();
        // Pairs with addActivity, which subclasses such as FriendListActivity call in onCreate.
        GeneralHealthApplication.getInstance().removeActivity(this);

        // Ends the worker loop and drops queued messages so no toast is posted after the activity
        // is gone.
        alive = false;
        worker = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Volume-down returns true without calling super, so the key is consumed here; volume-up and
     * all other keys get the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        switch (keyCode) {

            case KeyEvent.KEYCODE_VOLUME_UP:
                flag = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    protected void onResume() {
        super.onResume();

    }


}
