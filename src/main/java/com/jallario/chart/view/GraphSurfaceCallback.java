/*
 * Surface lifecycle callbacks for a GraphDraw; only creation does real work. surfaceCreated
 * replaces both history queues with new ones built from the view width. It fills each with that
 * many 0.0 values, for example 320 zeros for a width of 320. It then locks and posts the canvas
 * once to show an empty frame.
 */
package com.jallario.chart.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceHolder;

import com.lib.audiocommunicate.util.SampleQueue;

class GraphSurfaceCallback implements  SurfaceHolder.Callback{

    final GraphDraw graph;
    GraphSurfaceCallback(GraphDraw graph) {
        this.graph = graph;

    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.i(GraphDraw.TAG, "surfaceChanged");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(GraphDraw.TAG, "surfaceCreated");


        int left = graph.getLeft();
        int right = graph.getRight();
        int top = graph.getTop();
        int bottom = graph.getBottom();

        // New queues on every creation drop any history kept from an earlier surface.
        graph.historyA = new SampleQueue(graph.getWidth());
        graph.historyB = new SampleQueue(graph.getWidth());
        for (int i = 0; i < graph.getWidth(); i++) {
            graph.historyA.add(0.00d);
            graph.historyB.add(0.00d);
        }

        // A failure to lock or post the canvas is swallowed, and the method returns with the
        // queues already reset.
        try {
            Canvas canvas = holder.lockCanvas(new Rect(0, 0, right - left,
                    bottom - top));
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            return;
        }
        Log.d(GraphDraw.TAG, "surfaceCreated");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(GraphDraw.TAG, "surfaceDestroyed");
    }
}
