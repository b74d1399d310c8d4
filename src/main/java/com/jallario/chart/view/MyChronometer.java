package com.jallario.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Formatter;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * TextView showing time elapsed since baseTime, optionally placed inside format. Ticks are Handler
 * messages with what = 2.
 */
@RemoteViews.RemoteView
public class MyChronometer extends TextView {
    private long baseTime;

    private String format;

    private boolean started = true;
    private boolean attached;
    boolean running;// whether tick messages are currently scheduled
    private StringBuilder formatBuilder;

    private Formatter formatter;

    private Locale locale;

    private Object[] formatArgs = new Object[1];

    private StringBuilder timeBuilder = new StringBuilder(8);

    private boolean formatErrorLogged;

    private Handler tickHandler = new ChronometerHandler(this);

    /**
     * Initialize this MyChronometer object. Sets the base to the current time.
     */
    public MyChronometer(Context context) {
        this(context, null, 0);
    }

    /**
     * Initialize with standard view layout information. Sets the base to the current time.
     * 
     * @param context
     *            The application environment.
     * @param attrs
     *            The view layout information.
     */
    public MyChronometer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Initialize with standard view layout information and style. Sets the base to the current time.
     * 
     * @param context
     *            The application environment.
     * @param attrs
     *            The view layout information.
     * @param defStyle
     *            The default style to apply to this view. If 0, no style will be applied (beyond what is included in
     *            the theme). This may either be an attribute resource, whose value will be retrieved from the
     *            current theme, or an explicit style resource.
     */
    public MyChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetBase();
    }

    /**
     * Recompute the text to display.
     */
    synchronized void updateText(long now) {
        // Integer seconds. For example, 125400 ms gives 125 s, shown as "02:05".
        long seconds = (now - baseTime) / 1000;
        String text = DateUtils.formatElapsedTime(timeBuilder, seconds);
        if (format != null) {
            Locale loc = Locale.getDefault();
            // The Formatter is rebuilt only when the default locale changes. An illegal format is
            // logged once, and the text falls back to the plain elapsed time.
            if (formatter == null || !loc.equals(locale)) {
                locale = loc;
                formatter = new Formatter(formatBuilder, loc);
            }
            formatBuilder.setLength(0);
            formatArgs[0] = text;
            try {
                formatter.format(format, formatArgs);
                text = formatBuilder.toString();
            } catch (IllegalFormatException ex) {
                if (!formatErrorLogged) {
                    Log.w("Chronometer", "Illegal format string: " + format);
                    formatErrorLogged = true;
                }
            }
        }
        setText(text);
    }

    /**
     * Set the base to the current time.
     */
    private void resetBase() {
        // elapsedRealtime is monotonic, so changes to the wall clock do not shift the count.
        baseTime = SystemClock.elapsedRealtime();
        updateText(baseTime);
    }

    /**
     * Starts or stops the tick messages when the started state differs from the running state.
     */
    private void updateRunning() {
        // Ticks run only while started and attached, so a detached view schedules no more ticks.
        boolean running = this.started && this.attached;
        if (running != this.running) {
            if (running) {
                updateText(SystemClock.elapsedRealtime());
                dispatchTick();
                Log.d("MyChronometer", "dispatchChronometerTick 222");
                // Only the first delayed tick is queued here. Any later ticks come from
                // ChronometerHandler.
                tickHandler.sendMessageDelayed(Message.obtain(tickHandler, 2), 1000);
            } else {
                // Removing by what = 2 drops every pending tick.
                tickHandler.removeMessages(2);
            }
            this.running = running;
        }
    }

    /**
     * Stop counting up.
     */
    public void stop() {
        this.started = false;
        this.running = false;
        updateRunning();
    }

    private ChronometerTickListener tickListener;

    /**
     * Set a listener that will be invoked at every tick.
     * 
     * @param listener
     *            The tick listener
     */
    public void setOnTickListener(ChronometerTickListener listener) {
        tickListener = listener;
    }

    void dispatchTick() {
        if (tickListener != null) {
            tickListener.onChronometerTick(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        updateRunning();
        Log.d("MyChronmeter", "onDetachedFromWindow()" + attached);
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class to accessibility services in place of TextView.
        event.setClassName(MyChronometer.class.getName());
    }

    @Override
    @SuppressLint("NewApi")
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MyChronometer.class.getName());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateRunning();
    }

}
