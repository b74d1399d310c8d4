/*
 * Plots values from a map of Double keys to Double values as a line or smooth curve over white
 * horizontal grid lines. Each onDraw sorts the keys, spaces them evenly across the width, scales
 * each value against maxValue into a screen y, and passes the points to drawLines or drawCurve
 * depending on chartType. Every plotted y is shifted down by offsetY.
 */
package com.jallario.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class MyChartView extends View {

    private GraphStyle chartType = GraphStyle.Line;
    private Point[] points = new Point[100];
    private Point touchPoint;
    /**
     * Zero means unset: onDraw replaces it with the height minus bottomMargin, and the value is
     * then kept even if the view is resized.
     */
    int baseY = 0;
    int maxValue = 30;
    int gridStep = 5;
    String title = "";
    Boolean showGrid;
    int offsetY = 15;
    int bottomMargin = 40;
    int backgroundColor = 0;
    int backgroundResource = 0;
    ArrayList sortedKeys;
    HashMap data;
    Context context;

    public MyChartView(Context context) {
        super(context);
        this.context = context;
    }

    public MyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 画曲线图
     */
    private void drawCurve(Point[] pnt, Canvas canvas, Paint paint) {
        Point p0 = new Point();
        Point p3 = new Point();
        Point controlPnt1 = new Point();
        Point controlPnt2 = new Point();
        for (int i = 0; i < pnt.length - 1; i++) {
            p0 = pnt[i];
            p3 = pnt[i + 1];
            // Both control points share the middle x and take the endpoints' heights, so each
            // segment leaves and enters its points level.
            int xMid = (p0.x + p3.x) / 2;
            controlPnt1 = new Point();
            controlPnt2 = new Point();
            controlPnt1.y = p0.y;
            controlPnt1.x = xMid;
            controlPnt2.y = p3.y;
            controlPnt2.x = xMid;
            Path pathcurve = new Path();
            pathcurve.moveTo(p0.x, p0.y);
            pathcurve.cubicTo(controlPnt1.x, controlPnt1.y, controlPnt2.x, controlPnt2.y, p3.x, p3.y);
            canvas.drawPath(pathcurve, paint);
        }
        // Tail to the right edge at baseY / 2; with fewer than two points p3 is still (0,0), so it
        // starts from the top-left corner.
        Path pathcurve = new Path();
        pathcurve.moveTo(p3.x, p3.y);
        pathcurve.cubicTo(p3.x, p3.y, (getWidth() + p3.x) / 2, (p3.y + (baseY / 2)) / 2, getWidth(), (baseY / 2));
        canvas.drawPath(pathcurve, paint);

    }

    /**
     * 把数据转换为point值
     */
    private Point[] computePoints(ArrayList sortedKeys, HashMap chartData, ArrayList xList, int maxValue, int baseY) {
        Point[] pnt = new Point[sortedKeys.size()];
        for (int i = 0; i < sortedKeys.size(); i++) {
            // With baseY 400 and maxValue 30, a value of 15 lands at 400 - 200 + 15 = 215, 0 at
            // 415 and 30 at 15. Keys and values must be Double and xList entries Integer, or the
            // casts throw.
            int y = (baseY - (int) ((baseY) * (((Double) (chartData.get(sortedKeys.get(i)))) / (maxValue))))
                    + offsetY;
            Point p = new Point((Integer) xList.get(i), y);
            pnt[i] = p;
        }
        return pnt;
    }

    /**
     * 画直线图
     */
    private void drawLines(Point[] pnt, Canvas canvas, Paint paint) {
        Point p0 = new Point();
        Point p3 = new Point();
        for (int i = 0; i < pnt.length - 1; i++) {
            p0 = pnt[i];
            p3 = pnt[i + 1];
            canvas.drawLine(p0.x, p0.y, p3.x, p3.y, paint);
        }
        // Same tail as the curve: from the last point, or from (0,0) when there are fewer than two
        // points, to the right edge at baseY / 2.
        canvas.drawLine(p3.x, p3.y, getWidth(), (baseY / 2), paint);
    }

    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; density 2 and 50 dp give 100.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 给HashMap的key排序得到ArrayList顺序排列的key
     * 
     * @param keyList
     *            chart数据源
     * @return 排序后的key，数据源为null时返回null
     */
    public ArrayList sortKeys(HashMap keyList) {
        // Selection sort: each pass finds the smallest remaining key and swaps it into position i,
        // giving ascending order. Keys must be Double; an empty map gives an empty list.
        ArrayList la = new ArrayList();
        if (keyList != null) {
            for (Iterator it = keyList.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                la.add((Double) entry.getKey());
            }
            Double tjList;
            for (int i = 0; i < la.size(); i++) {
                tjList = (Double) la.get(i);
                int c = i;
                for (int j = i + 1; j < la.size(); j++) {
                    if ((Double) la.get(j) < tjList) {
                        tjList = (Double) la.get(j);
                        c = j;
                    }
                }

                la.set(c, (Double) la.get(i));
                la.set(i, tjList);
            }
            return la;
        }
        return null;
    }

    /**
     * chart的背景颜色
     */
    public void setChartBackground(int colorId) {
        // The argument is used as a colour value, not a resource id.
        setBackgroundColor(colorId);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero means unset for both fields, so a colour value of 0 cannot be chosen this way; both
        // are applied again on every draw.
        if (backgroundColor != 0) {// 设置背景颜色
            setChartBackground(backgroundColor);
        }
        if (backgroundResource != 0) {// 设置背景图片
            setBackgroundResource(backgroundResource);
        }
        sortedKeys = sortKeys(data);
        int height = getHeight();
        if (baseY == 0)
            baseY = height - bottomMargin;
        int width = getWidth();
        dpToPx(context, 50);

        // maxValue must be at least gridStep, since nbGrad divides below; the defaults give 6
        // bands, and with baseY 400 the integer spacing 66 puts lines at 415, 349 and so on up to
        // 19.
        int nbGrad = (maxValue) / gridStep;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1f);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < nbGrad + 1; i++) {
            canvas.drawLine(0, baseY - (baseY / nbGrad) * i + offsetY, width, baseY - (baseY / nbGrad) * i + offsetY, paint);
        }

        ArrayList xList = new ArrayList();
        paint.setColor(Color.WHITE);
        if (sortedKeys != null) {
            for (int i = 0; i < sortedKeys.size(); i++) {
                // Integer spacing: width 600 and four keys give x 0, 150, 300, 450, so the last
                // point stops short of the edge and the tail covers the rest. showGrid is unboxed
                // here and must be non-null when keys exist.
                xList.add(((width - 0) / (sortedKeys.size())) * i + 0);
                if (showGrid) {
                    canvas.drawLine(((width - 0) / (sortedKeys.size())) * i + 0, offsetY,
                            ((width - 0) / (sortedKeys.size())) * i + 0, baseY + offsetY, paint);
                }
            }

            points = computePoints(sortedKeys, data, xList, maxValue, baseY);
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);

            paint.setStrokeWidth(3);
            if (chartType == GraphStyle.Curve) {
                drawCurve(points, canvas, paint);
            } else {
                drawLines(points, canvas, paint);
            }
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < points.length; i++) {
            }
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            touchPoint = null;
            break;
        }
        // Returning true claims every event, so the whole gesture stays with this view.
        return true;
    }
}
