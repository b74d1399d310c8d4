/*
 * Render loop for a GraphDraw. run calls drawFrame with the paused flag unless the graph's
 * drawingPaused is set, then sleeps refreshInterval ms, and repeats until stopped is true.
 * startDrawing and destroy write stopped from other threads, hence volatile, and both reset the
 * interval to 80 ms. destroy also erases the surface.
 */
package com.jallario.chart.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.Log;

public class GraphRefreshThread extends Thread {
    final GraphDraw graph;
    private volatile boolean stopped = false;
    private boolean paused = false;

    public GraphRefreshThread(GraphDraw graphDraw) {
        super();
        graph = graphDraw;
    }

    /**
     * 清除画布
     */
    private void clearCanvas() {
        if (graph.surfaceView.getSurface()==null || !graph.surfaceView.getSurface().isValid()) {
            return;
        }
        if (graph.surfaceView.getSurface() == null
                || !graph.surfaceView.getSurface().isValid()) {
            return;
        }

        // Locks the whole view area and paints it in CLEAR mode, which sets every pixel to
        // transparent rather than drawing over it.
        Canvas c = graph.surfaceView.lockCanvas(new Rect(0, 0, graph.getWidth(),
                graph.getHeight()));
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        c.drawPaint(p);
        graph.surfaceView.unlockCanvasAndPost(c);
    }

    public boolean isStopped() {
        return this.stopped;
    }

    public void resumeDrawing() {
        this.paused = false;
    }

    public void startDrawing() {
        this.stopped = false;
        // Resets the renderer before drawing resumes, so the next frames start from its initial
        // state.
        graph.renderer.reset();
        graph.refreshInterval = 80;
    }

    public void destroy() {
        this.stopped = true;
        graph.refreshInterval = 80;
        clearCanvas();
    }

    @Override
    public void run() {
        // If stopped is already true when the thread starts, it sleeps one interval and exits
        // without drawing.
        if (!stopped) {
            while (!stopped) {
                if (!graph.drawingPaused) {
                    graph.drawFrame(paused);
                }
                try {
                    // The interval is read on each pass, so a change to refreshInterval takes
                    // effect from the next frame.
                    Thread.sleep(graph.refreshInterval);
                } catch (InterruptedException e) {
                    // An interrupt is only logged; the loop continues until stopped is set.
                    Log.e(graph.TAG, e.toString());
                }
            }
            return;
        }
        try {
            Thread.sleep(graph.refreshInterval);
        } catch (InterruptedException e) {
            Log.e(graph.TAG, e.toString());
        }
    }
}
