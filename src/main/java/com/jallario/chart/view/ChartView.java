/*
 * Draws a chart of SimpleRecordBean values on a padded canvas: axes or a dashed baseline, Y tick
 * labels, X labels from each bean's note, then the main series in dataPoints and each list in
 * seriesList on top in its own colour. displayMode picks the look: 1 adds grid lines, 2 draws bars
 * and returns early, and 3 hides axes, draws a dashed baseline and adds dots. onDraw writes each
 * point's pixel x into its bean with setType and reads it back with getType when building points,
 * so those steps must stay in that order. Values come from getStatus and are scaled by minValue,
 * maxValue and step.
 */
package com.jallario.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.jallario.gh.bean.SimpleRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图控制
 */
@SuppressLint("ViewConstructor")
public class ChartView extends View {
    /**
     * Curve selects Bézier segments via drawCurve; any other value draws straight segments.
     */
    private CurveStyle chartType = CurveStyle.Line;

    int startValue = 0;// 开始刻度值
    /**
     * Y scale: (maxValue - minValue)/step ticks share plotHeight, giving 6 ticks with the
     * defaults.
     */
    int maxValue = 30;// 最大刻度值
    int step =5;// 刻度值间隔
    int minValue =0;
    int barWidth = 15;// 柱状图式的宽
    int gridSpacing = 40;// 份数
    int backgroundColor = 0;// 背景色
    int backgroundResId = 0;// 背景图
    /**
     * Main series of SimpleRecordBean; its size sets the X spacing that the extra series reuse.
     */
    List dataPoints = new ArrayList();// 坐标点
    /**
     * Scratch reference reassigned to each list of seriesList while drawing.
     */
    List seriesPoints = new ArrayList();// 坐标点
    /**
     * Each element is itself a list of SimpleRecordBean, drawn in the seriesColors entry at the
     * same position.
     */
    List seriesList = new ArrayList();// 数据源列表
    int horizontalPadding = 40;// 横间距
    int verticalPadding = 30;// 纵间距
    int plotWidth = 0;// 绘图区宽
    int plotHeight = 0;// 绘图区高
    /**
     * Pixel y of the x axis; in mode 3, points above it (smaller y) get a dot.
     */
    int baselineY = 0;// y坐标
    /**
     * 1 adds grid lines, 2 draws bars, and 3 draws a dashed baseline with dots and no axes.
     */
    int displayMode = 0;// 显示模式
    int lineColor = Color.GREEN;// 线条颜色
    int[] seriesColors = { Color.RED, Color.BLUE, Color.YELLOW };
    /**
     * Read only in mode 3: 1 and 2 label every 12th or 15th point plus the last one, and 3 labels
     * every point and dots both ends of each segment.
     */
    private int labelMode = 0;// 显示标记样式

    Context context;

    public ChartView(Context context) {
        super(context);
        this.context = context;
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Radius 5 px, always in lineColor, even on extra series drawn in other colours.
     */
    private void drawDot(Point point, Canvas canvas) {
        Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 获得画笔
        dotPaint.setColor(lineColor);// 设置颜色
        dotPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point.x, point.y, 5, dotPaint);
    }

    /**
     * Text is centred on x, with y as its baseline; size 12 is in raw pixels.
     */
    private void drawLabel(String text, int x, int y, Canvas canvas) {
        Paint labelPaint = new Paint();// 获得画笔
        labelPaint.setAlpha(255);// 透明度
        labelPaint.setTextSize(12);// 字体大小
        labelPaint.setColor(Color.WHITE);// 字体颜色
        labelPaint.setTextAlign(Paint.Align.CENTER);// 绘制时所使用的，对齐方式
        canvas.drawText(text, x, y, labelPaint);// 绘制，并且对画板赋值
    }

    /**
     * Joins consecutive points with cubic Bézier segments whose control points share the midpoint
     * x and take the start and end y, so each segment leaves and enters its points horizontally.
     * From (40,200) to (100,100) the controls are (70,200) and (70,100). Fewer than two points
     * draw nothing.
     */
    private void drawCurve(Point[] _points, Canvas g, Paint paint) {
        Point _prev = new Point();// 坐标点
        Point _next = new Point();// 坐标点
        Point _cur = new Point();// 坐标点
        for (int i = 0; i < _points.length - 1; i++) {
            _cur = _points[i];
            _next = _points[i + 1];
            int wd = (_cur.x + _next.x) / 2;
            Point p2 = new Point();
            Point p3 = new Point();
            p2.y = _cur.y;
            p2.x = wd;
            p3.y = _next.y;
            p3.x = wd;
            Path path = new Path();
            path.moveTo(_cur.x, _cur.y);
            path.cubicTo(p2.x, p2.y, p3.x, p3.y, _next.x, _next.y);
            g.drawPath(path, paint);
            // In mode 3 each segment's end point gets a dot if it lies above the baseline; with
            // labelMode 3 both ends get dots, so inner points are dotted twice.
            if (displayMode == 3 && _next.y < baselineY) {
                drawDot(_next, g);
            }
            if (labelMode == 3 && displayMode == 3) {
                drawDot(_cur, g);
                drawDot(_next, g);
            }
        }
    }


    /**
     * Same traversal and dot rules as drawCurve, but with straight segments.
     */
    private void drawPolyline(Point[] _points, Canvas g, Paint paint) {
        Point _prev = new Point();// 坐标点
        Point _next = new Point();// 坐标点
        Point _cur = new Point();// 坐标点
        for (int i = 0; i < _points.length - 1; i++) {
            _cur = _points[i];
            _next = _points[i + 1];
            g.drawLine(_cur.x, _cur.y, _next.x, _next.y, paint);

            if (displayMode == 3 && _next.y < baselineY) {
                drawDot(_next, g);
            }
            if (labelMode == 3 && displayMode == 3) {
                drawDot(_cur, g);
                drawDot(_next, g);
            }
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Background comes from the fields at draw time; a resource id, if set, is applied after
        // the colour.
        if (backgroundColor != 0) { // 背景色
            this.setBackgroundColor(backgroundColor);
        }
        if (backgroundResId != 0) {
            this.setBackgroundResource(backgroundResId);
        }

        int width = this.getWidth();// 宽
        int height = this.getHeight();// 高

        // A 480×360 view with paddings 40 and 30 gives a 400×300 plot and a baseline at y 330.
        plotWidth = width - horizontalPadding * 2;
        plotHeight = height - verticalPadding * 2;
        baselineY = height - verticalPadding;

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1);// 线的宽度
        linePaint.setStyle(Paint.Style.STROKE);

        Paint curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);// 获得画笔
        curvePaint.setColor(lineColor);
        curvePaint.setStrokeWidth(1);// 线的宽度
        curvePaint.setStyle(Paint.Style.STROKE);
        // 画坐标
        if (displayMode != 3) {
            canvas.drawLine(horizontalPadding, height - verticalPadding,
                    width - horizontalPadding, height - verticalPadding,
                    linePaint);// x轴线
            canvas.drawLine(horizontalPadding, height - verticalPadding,
                    horizontalPadding, verticalPadding, linePaint);// y轴线

            // The origin label sits 20 px left of and below the corner of the axes.
            drawLabel(minValue + "", horizontalPadding - 20, height
                    - verticalPadding + 20, canvas);// 绘制标签
        } else {// 虚线基线
            // Dashed guide halfway into the bottom padding (height - 15 with the default 30), in
            // 10 px dashes and gaps.
            Paint dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dashPaint.setColor(Color.parseColor("#4fffffff"));
            dashPaint.setAntiAlias(true);
            dashPaint.setStrokeWidth(2);
            dashPaint.setStyle(Paint.Style.STROKE);
            dashPaint.setPathEffect(new DashPathEffect(new float[] { 10, 10,
                    10, 10 }, 1));
            Path path = new Path();
            path.moveTo(0, height - verticalPadding / 2);
            path.lineTo(width, height - verticalPadding / 2);
            path.close();
            canvas.drawPath(path, dashPaint);
        }

        // With no data, only the axes or baseline are drawn.
        if (dataPoints.size() == 0){
            return;
        }
        // Bars scale from zero, not minValue: rate = maxValue/step ticks share plotHeight.
        // Defaults on a 300 px plot give 6 ticks of 50 px, so a value of 12 rises 12·50/5 = 120
        // px.
        if( displayMode==2){ // 柱状图
            Paint myPaint = new Paint();
            myPaint.setColor(Color.parseColor("#4771af"));//画笔颜色设为蓝色
            myPaint.setStyle(Paint.Style.FILL);//样式为填充
            myPaint.setStrokeWidth(1);//画笔宽度
            myPaint.setAntiAlias(true);//是否抗锯齿
            if (dataPoints.size() == 0){
                return;
            }
            int rate = ((maxValue)/step);
            double stepv = (double)plotHeight/rate;// 刻度位置

            // 把Y坐标值转换成程序里的数值点，并且显示坐标;
            for (int i = 0; i <= rate; i++) {
                if (i == 0) {
                    continue;
                }
                // Only every 20th tick gets a label: 6 ticks show none, while maxValue 200 with
                // step 5 (40 ticks) labels ticks 20 and 40 as 100 and 200.
                if(i%20 ==0){
                    drawLabel(i * step + "", horizontalPadding - 20, height
                            - verticalPadding + 10- (int) (stepv*i), canvas);// Y轴刻度值
                }
            }
            // Bars get row + 1 equal gaps so none sits on an edge; 3 bars on a 400 px plot are
            // centred at 40 + 100, 200 and 300, and each x is stored in its bean.
            int row = dataPoints.size();
            double stepx = (double) plotWidth
                    / (row+1);
            for (int i = 0; i < row; i++) {
                ((SimpleRecordBean)dataPoints.get(i)).setType(horizontalPadding + (int) stepx * (i+1));// 坐标x
                drawLabel(((SimpleRecordBean)dataPoints.get(i)).getNote(), horizontalPadding + (int) stepx * (i+1),height
                        - verticalPadding + 20, canvas);// X轴刻度值
            }
           for(int i=0; i< row; i++){
               // Each bar is a 20 px wide filled quadrilateral centred on its x, rising from the
               // baseline by value·stepv/step.
               float x0 = horizontalPadding + (int) stepx * (i+1)-10;
               float x1 = horizontalPadding + (int) stepx * (i+1)+10;
               Path myPath = new Path();
               myPath.moveTo(x0,getHeight()-verticalPadding);//第1个点
               myPath.lineTo(x1,getHeight()-verticalPadding);//第2个点
               myPath.lineTo(x1,(float) (getHeight() - verticalPadding - ((SimpleRecordBean)dataPoints.get(i)).getStatus() * stepv / step));
               myPath.lineTo(x0,(float) (getHeight() - verticalPadding - ((SimpleRecordBean)dataPoints.get(i)).getStatus() * stepv / step));
               canvas.drawPath(myPath, myPaint);//绘制一个多边型
           }
            return;
        }

        // 计算分区(注意 分区和数据点数值不一样)
        int rate = ((maxValue - minValue) / step);
        // Line modes scale from minValue; rate counts ticks, e.g. (30 - 0)/5 = 6. A range below
        // one step makes rate 0, stepv stays 0, and every value plots on the baseline.
        double stepv = 0;// 刻度位置
        if(rate==0){
            stepv = 0;
        }else{
            stepv = (double)plotHeight/rate;
        }
        // 标签间隔
        if (rate / 5 == 0) {
            rate = 1;
        } else {
            rate = rate / 5;
        }

        // 把Y坐标值转换成程序里的数值点，并且显示坐标;
        for (int i = 0; i <= ((maxValue - minValue) / step); i++) {
            if (i == 0) {
                continue;
            }
            // rate now holds the label interval, a fifth of the tick count and at least 1: 6 ticks
            // label every tick, 20 ticks every 4th.
            if (i % rate == 0) {
                // Mode 3 draws no Y labels; mode 1 also draws a horizontal grid line at each
                // labelled tick.
                if (displayMode != 3) {
                    drawLabel((minValue + i * step) + "", horizontalPadding - 20,
                            height - verticalPadding + 5 - (int) (i*stepv),
                            canvas);// Y轴刻度值
                }
                if (displayMode == 1) {
                    canvas.drawLine(horizontalPadding, height
                                    - verticalPadding - (int) (i*stepv), horizontalPadding
                                    + plotWidth, height - verticalPadding - (int) (i*stepv),
                            linePaint); // 坐标轴格线
                }
            }
        }


        // rate is reused again as the X label interval, a fifth of the point count and at least 1.
        int row = dataPoints.size();
        if (row / 5 == 0) {
            rate = 1;
        } else {
            rate = row / 5;// 绘制坐标范围
        }
        // Points span the plot edge to edge with row - 1 gaps, and stepx is truncated before
        // multiplying: 7 points on 400 px use 66 px steps and end at 436, not 440. With one point
        // the division gives infinity, but only i = 0 uses it, so x is horizontalPadding.
        double stepx = (double) plotWidth / (row-1);
        // Each bean's x is stored with setType here and read back with getType when its point is
        // built below.
        for (int i = 0; i < row; i++) {
            ((SimpleRecordBean)dataPoints.get(i)).setType(horizontalPadding + (int) stepx * i);

                if (displayMode != 3) {
                    // Outside mode 3 the first point gets no label; a lone point is labelled at
                    // the right end of the plot instead.
                    if (i > 0 && i % rate == 0) {
                        // 坐标点 time

                        drawLabel(((SimpleRecordBean)dataPoints.get(i))
                                        .getNote(), horizontalPadding
                                + (int) stepx * i, height - verticalPadding
                                + 20, canvas);
                    } else {
                        if (dataPoints.size() == 1) {
                            drawLabel(((SimpleRecordBean)dataPoints.get(i))
                                            .getNote(), horizontalPadding
                                    + plotWidth, height - verticalPadding
                                    + 20, canvas);
                        }
                    }
                } else {

                    // Mode 3 takes its label spacing from labelMode, falling back to rate, and
                    // places labels at height - verticalPadding/3 + 10, which is the bottom edge
                    // with the default padding of 30.
                    int range = rate;
                    switch (labelMode) {
                        case 1:
                            range = 12;
                            break;
                        case 2:
                            range = 15;
                            break;
                        case 3:
                            range = 1;
                            break;
                    }
                    if ((i % range == 0)
                            || ((labelMode == 1 || labelMode == 2) && i == (row - 1))) {
                        drawLabel(((SimpleRecordBean)dataPoints.get(i)).getNote(), horizontalPadding
                                + (int) stepx * i, height - verticalPadding
                                / 3 + 10, canvas);
                    } else {
                        if (dataPoints.size() == 1) {
                            drawLabel(((SimpleRecordBean)dataPoints.get(i)).getNote(), horizontalPadding
                                    + plotWidth, height - verticalPadding
                                    / 3 + 10, canvas);
                        }
                    }

                }
            // Mode 1 adds a vertical grid line through every point.
            if (displayMode == 1) {
                    canvas.drawLine(horizontalPadding + (int) stepx * i,
                            height - verticalPadding, horizontalPadding
                                    + (int) stepx * i, verticalPadding, linePaint);
                }

        }
        // 根据数据源内容，转换数据点
        int ySize = 0;
        Point[] _coords = null;
        if (row > 0) {
            ySize = row;
            if (dataPoints.size() != 1) {
                _coords = new Point[ySize];
            } else {
                _coords = new Point[ySize + 1];
            }
            // Y数据放置
            for (int i = 0; i < row; i++) {
                if (dataPoints.get(i) != null) {
                    // Values below minValue are clamped to it; y = height - verticalPadding -
                    // (value - minValue)*stepv/step. Example: value 10, minValue 0, stepv 50, step
                    // 5, height 360, padding 30 gives 230.
                    _coords[i] = new Point(((SimpleRecordBean)dataPoints.get(i)).getType(),
                            (int) (height - verticalPadding - ((((SimpleRecordBean)dataPoints
                                    .get(i)).getStatus() < minValue ? minValue : ((SimpleRecordBean)dataPoints
                                    .get(i)).getStatus()) - minValue) * stepv / step));
                }
            }
            // 只有一个数据时
            if (dataPoints.size() == 1) {
                // A lone point becomes a horizontal segment at its value, running from its own x
                // to x = plotWidth, because the line drawers need two points; this replaces the
                // array built above.
                _coords = new Point[2];
                _coords[0] = new Point(((SimpleRecordBean)dataPoints.get(0)).getType(),
                        (int) (height
                                - verticalPadding - (((((SimpleRecordBean)dataPoints.get(0))
                                .getStatus() < minValue ? minValue : ((SimpleRecordBean)dataPoints.get(0)).getStatus()) - minValue) * stepv / step)));
                _coords[1] = new Point(plotWidth,
                        (int) (height
                                - verticalPadding - (((((SimpleRecordBean)dataPoints.get(0))
                                .getStatus() < minValue ? minValue : ((SimpleRecordBean)dataPoints.get(0)).getStatus()) - minValue) * stepv / step)));
            }
        }
        // The main series is drawn in lineColor.
        if (chartType.equals(CurveStyle.Curve)) {
            drawCurve(_coords, canvas, curvePaint);
        } else {
            drawPolyline(_coords, canvas, curvePaint);
        }

        // 附加的数据源
        int count = seriesList.size();
        // Extra series reuse the main series' stepx, stepv and minValue, so point j of every
        // series shares its x with point j of dataPoints.
        for (int i = 0; i < count; i++) {
            seriesPoints = (List) seriesList.get(i);
            for (int j = 0; j < seriesPoints.size(); j++) {
                ((SimpleRecordBean)seriesPoints.get(j)).setType(horizontalPadding + (int) stepx * j);// 坐标x
            }
            // rate now holds this series' size.
            rate = seriesPoints.size();
            ySize = 0;

            _coords = null;
            if (rate > 0) {
                ySize = rate;
                if (seriesPoints.size() != 1) {
                    _coords = new Point[ySize];
                } else {
                    _coords = new Point[ySize + 1];
                }
                for (int j = 0; j < rate; j++) {
                    if (seriesPoints.get(j) != null) {
                        _coords[j] = new Point(
                                ((SimpleRecordBean)seriesPoints.get(j)).getType(),
                                (int) (height
                                        - verticalPadding - ((((SimpleRecordBean)seriesPoints
                                        .get(j)).getStatus() < minValue ? minValue : ((SimpleRecordBean)seriesPoints.get(j))
                                        .getStatus()) - minValue) * stepv / step));
                    }
                }
                // 只有一个数据时
                if (seriesPoints.size() == 1) {
                    // A lone point is widened into a segment exactly as for the main series.
                    _coords = new Point[2];
                    _coords[0] = new Point(((SimpleRecordBean)seriesPoints.get(0)).getType(),
                            (int) (height-verticalPadding - (((((SimpleRecordBean)seriesPoints
                                    .get(0)).getStatus() < minValue ? minValue : ((SimpleRecordBean)seriesPoints
                                    .get(0)).getStatus()) - minValue) * stepv / step)));
                    _coords[1] = new Point(
                            plotWidth,
                            (int) (height-verticalPadding - (((((SimpleRecordBean)seriesPoints
                                    .get(0)).getStatus() < minValue ? minValue : ((SimpleRecordBean)seriesPoints
                                    .get(0)).getStatus()) - minValue) * stepv / step)));
                }
            }
            // Colour comes from the list's position in seriesColors; dots drawn along the way
            // still use lineColor.
            curvePaint.setColor(seriesColors[i]);
            if (chartType.equals(CurveStyle.Curve)) { // 曲线
                if (rate > 0) {
                    drawCurve(_coords, canvas, curvePaint);
                }
            } else { // 折线
                if (rate > 0) {
                    drawPolyline(_coords, canvas, curvePaint);
                }
            }
        }

    }

}
