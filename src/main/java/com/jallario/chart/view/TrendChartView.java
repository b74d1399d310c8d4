/*
 * Renders one or two series of values as a point-and-line trend chart on a canvas, with a title, a
 * unit, three summary text lines, y-axis labels, x-axis labels and an optional shaded range.
 * Callers fill the view through setters: labels as strings, and points as TrendPoint objects that
 * carry a slot position and a value. Nothing here calls invalidate, so new values show only on the
 * next draw. onDraw derives one vertical scale from upperLimit, lowerLimit and the available
 * height, and lays out slots from the x label count. Every point's position and value are mapped
 * through those two.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.util.DensityUtil;
import com.jallario.gh.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all chart inputs as plain fields. The series lists are raw List types, so element types
 * are checked only by the casts in onDraw: TrendPoint for series, String for x labels and Integer
 * for average labels.
 */
public class TrendChartView extends View {
	private String title = "标题" ;
	private String unit = "mmHg";
	/**
	 * Points of the first series, joined in list order. The band and grid are drawn only when this
	 * list is non-empty.
	 */
	private List primaryEntries;
	/**
	 * Integer values drawn as extra labels left of the y axis, each at the height its value maps
	 * to.
	 */
	private List averageValues;
	/**
	 * One label per slot. Their count sets the horizontal spacing of every point, and with no
	 * labels nothing below the average labels is drawn.
	 */
	private List xValues ;
	/**
	 * Second series. Each of its points is also joined to the first-series point with the same
	 * list index.
	 */
	private List secondaryEntries;
	/**
	 * All three summary lines start at one x position computed from this text's width, so this
	 * text sets their alignment.
	 */
	private String averageText = "平均值: 0/0";
	private String maxText = "最大值: 0/0";
	private String minText = "最小值: 0/0";
	/**
	 * Value marked by the dashed reference line, which is drawn only when showMaxLabel is true.
	 */
	private float axisMax = 100;
	private boolean showMaxLabel = false;
	private boolean limitEnabled = false;
	/**
	 * A series' limits take effect only when both its low and high values are above zero. The
	 * default of -1 leaves them off.
	 */
	private int primaryLowLimit = -1 ;
	private int secondaryLowLimit = -1 ;
	private int primaryHighLimit = -1 ;
	private int secondaryHighLimit = -1 ;
	private boolean showRangeBand = false;
	private int rangeFillColor = Color.parseColor("#e3ffd5");
	/**
	 * Stroke width for the axes. It is also the title's left offset and the dash and gap length of
	 * dashed segments.
	 */
	private float lineWidth = 1f;
	private int gridColor = Color.parseColor("#cccccc");
	private float xLabelTextSize = 8f;
	private float yLabelTextSize = 8f;
	private int titleTextSize = 18;
	private int valueTextSize = 10;
	private Paint paint;
	private int measuredWidth;
	private int measuredHeight;
	private float upperLimit = 260f; // y轴最大值；开启限制时超过该值的数据点标为橙色
	private float lowerLimit = 0f;  // y轴起始值，大于0时绘制前数值减去该值
	private List extraValues;
	/**
	 * bandLow is the lower and bandHigh the upper value of the shaded range. With both at 10 the
	 * band has zero height.
	 */
	private float bandLow = 10f;
	private float bandHigh = 10f;
	/**
	 * Stroke width in pixels (1dp) for the segments that join points of a series.
	 */
	private int thinStrokeWidth;
	
	private boolean sparseXLabels = false; // x轴标签稀疏标志，默认显示全部x轴标签
	private int xLabelStep = 1; // x轴标签显示步长
	
	/**
	 * Radius of drawn points in pixels (3dp). Half of it, by integer division, is also subtracted
	 * from each point's x and y.
	 */
	private int pointRadius;
	private static final String logTag = TrendChartView.class.getSimpleName();
	
	/**
	 * 固定刻度间隔，默认不设置，根据控件高度适配间隔；
	 * 设置后会参考固定间隔值绘制；
	 * 设置值大于0生效
	 */
	private int fixedScale=0;
	

	public TrendChartView(Context context) {
		super(context);
		initPaint();
	}

	public TrendChartView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TrendChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	/**
	 * Sets up the shared paint with round joins and caps, and converts the fixed dp sizes to
	 * pixels. The one- and three-argument constructors call it, and the two-argument one reaches
	 * it through the three-argument one.
	 */
	private void initPaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		thinStrokeWidth = DensityUtil2.dp2px(1f,getContext());
		pointRadius = DensityUtil2.dp2px(3f,getContext());
	}
	
	public String getMaxText() {
		return maxText;
	}
	/**
	 * Only values above zero shift the axis: data are drawn as value minus this limit, and the
	 * scale spans upperLimit minus it.
	 */
	public void setLowerLimit(float lowerLimit) {
		this.lowerLimit = lowerLimit;
	}
	/**
	 * Works only together with primaryHighLimit. A value at or below this limit draws its point
	 * orange.
	 */
	public void setPrimaryLowLimit(int primaryLowLimit) {
		this.primaryLowLimit = primaryLowLimit;
	}
	public void setMaxText(String maxText) {
		this.maxText = maxText;
	}
	public void setExtraValues(List extraValues) {
		this.extraValues = extraValues;
	}
	/**
	 * When on, any point whose raw value is below 1 or above upperLimit is drawn orange,
	 * overriding the band test.
	 */
	public void setLimitEnabled(boolean limitEnabled) {
		this.limitEnabled = limitEnabled;
	}
	
	/**
	 * With the flag set, onDraw draws labels only at index 0, a quarter, a half, three quarters
	 * and the last. For example, 10 labels give 0, 2, 5, 7 and 9.
	 */
	public void setXLabelSparsity(boolean sparse, int step) {
		this.sparseXLabels = sparse;
		this.xLabelStep = step;
	}
	public String getMinText() {
		return minText;
	}
	public void setBandLow(float bandLow) {
		this.bandLow = bandLow;
	}
	public void setSecondaryLowLimit(int secondaryLowLimit) {
		this.secondaryLowLimit = secondaryLowLimit;
	}
	public void setMinText(String minText) {
		this.minText = minText;
	}
	public void setAverageValues(List averageValues) {
		this.averageValues = averageValues;
	}
	
	public void setSparseXLabels(boolean sparse) {
		this.sparseXLabels = sparse;
	}
	public String getAverageText() {
		return averageText;
	}
	public void setBandHigh(float bandHigh) {
		this.bandHigh = bandHigh;
	}
	/**
	 * Together with primaryLowLimit, this marks a range. For example, 60 and 140 leave values 61
	 * to 140 in the main colour and draw 60 or 141 orange.
	 */
	public void setPrimaryHighLimit(int primaryHighLimit) {
		this.primaryHighLimit = primaryHighLimit;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSecondaryEntries(List secondaryEntries) {
		this.secondaryEntries = secondaryEntries;
	}
	public void setShowRangeBand(boolean showRangeBand) {
		this.showRangeBand = showRangeBand;
	}
	public void setXLabelTextSize(float xLabelTextSize) {
		this.xLabelTextSize = xLabelTextSize;
	}
	public void setSecondaryHighLimit(int secondaryHighLimit) {
		this.secondaryHighLimit = secondaryHighLimit;
	}
	public void setAverageText(String averageText) {
		this.averageText = averageText;
	}
	public void setXValues(List xValues) {
		this.xValues = xValues;
	}
	public void setPrimaryEntries(List primaryEntries) {
		this.primaryEntries = primaryEntries;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	/**
	 * Top of the value range. With no fixed scale it sets how many value units one pixel of plot
	 * height covers.
	 */
	public void setUpperLimit(float upperLimit) {
		this.upperLimit = upperLimit;
	}
	public void setTitleTextSize(int titleTextSize) {
		this.titleTextSize = titleTextSize;
	}
	/**
	 * Returns the line height, ceil(descent - ascent), for a text size in pixels. It measures with
	 * a fresh default Paint, so settings on the view's paint do not affect it.
	 */
	public int measureTextHeight(float textsize){
		Paint paint = new Paint();
		paint.setTextSize(textsize);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		return (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}
	public void setValueTextSize(int valueTextSize) {
		this.valueTextSize = valueTextSize;
	}
	
	/**
	 * Draws back to front in one pass: axes, title, summary text, reference line and average
	 * labels. Only when x labels exist does it go on to draw the labels, band, grid, segments of
	 * both series, link lines and finally the points on top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int wid = getWidth();
		// The drawing width leaves a 10dp right margin, and xEnd below is measured from this
		// reduced width.
		wid = wid - DensityUtil2.dp2px(10, getContext());
		Log.i(logTag, "wid== "+wid);
		int height = getHeight() ;
		int xStart = DensityUtil2.dp2px(10,getContext());  // 数据点相对x轴原点的横向偏移
		int yStart = height - DensityUtil2.dp2px(15,getContext()); // y轴上边界从yStart开始
		int xOriPos = DensityUtil2.dp2px(30,getContext()); // x轴原点的横坐标
		paint.setStrokeWidth(lineWidth);
		paint.setColor(gridColor);
		
		// Height is split from the top down: three summary lines, the plot of height yLength, and
		// 1.5 x-label lines, plus a 15dp margin.
		int avgAreaHeight = measureTextHeight(valueTextSize) * 3; // 平均值、最小值、最大值三行文字的高度
		int xValAreaHeight = (int) (measureTextHeight(xLabelTextSize)  * 1.5f); 
		int yLength = height - avgAreaHeight - xValAreaHeight - DensityUtil2.dp2px(15,getContext());
		Log.i(logTag, "height= "+ height + "  avgareahei= " + avgAreaHeight + " xvalareahei= "+ xValAreaHeight  + "  ylen= "+yLength);
		// yEnd is the screen y of the x axis, one 1.5-size label line above the bottom. The plot
		// rises yLength pixels from here.
		int yEnd = height - measureTextHeight(xLabelTextSize * 1.5f);
		// yBase is value units per pixel. For example, upperLimit 260, lowerLimit 0 and yLength
		// 520 give 0.5, so a value of 130 sits 260 px above yEnd. A positive fixedScale is used as
		// yBase directly.
		float yBase = 0;
		if(fixedScale<=0){
			if(lowerLimit >0){
				yBase = (upperLimit - lowerLimit) / yLength;
			}else{
				yBase = upperLimit / yLength;
			}
			
		}else{
			yBase = fixedScale;
		}
		// 绘制y轴
		yStart = yEnd  - yLength ;
		paint.setPathEffect(null);
		canvas.drawLine(xOriPos, yEnd, xOriPos, yStart, paint);
		// 绘制x轴；
		int xEnd = wid - DensityUtil2.dp2px(13,getContext());
		paint.setPathEffect(null);
		
		canvas.drawLine(xOriPos,yEnd, xEnd,yEnd, paint);
		// 标题和单位绘制在y轴上方
		int txtColor = Color.parseColor("#666666");
		float titlewid = measureTextHeight(titleTextSize);
		float secwid = measureTextHeight(titleTextSize * 0.8f);
		paint.setColor(txtColor);
		paint.setTextSize(titleTextSize);
		// The title's baseline sits one title line plus one unit line above the plot top, and the
		// unit is drawn one unit line lower.
		canvas.drawText(title, lineWidth, yStart - titlewid - secwid, paint);
		paint.setTextSize(titleTextSize * 0.8f);
		canvas.drawText(unit, lineWidth, yStart - titlewid - secwid + measureTextHeight(titleTextSize * 0.8f), paint);
		
		// 平均值、最小值、最大值文字
		int mainbg = getContext().getResources().getColor(R.color.mainblue);
		paint.setColor(mainbg);
		paint.setTextSize(valueTextSize);
		float textwid = paint.measureText(averageText);
		// The lines stack upward from the plot top: average one line above it, min two and max
		// three.
		canvas.drawText(averageText, wid - textwid - DensityUtil2.dp2px(10,getContext()) , yStart - measureTextHeight(valueTextSize), paint);
		paint.setTextSize(valueTextSize);
		canvas.drawText(minText, wid - textwid - DensityUtil2.dp2px(10,getContext()) , yStart - measureTextHeight(valueTextSize) * 2, paint);
		paint.setTextSize(valueTextSize);
		canvas.drawText(maxText, wid - textwid - DensityUtil2.dp2px(10,getContext()) , yStart - measureTextHeight(valueTextSize) * 3, paint);
		// axis is the pixel height of axisMax above yEnd, and the reference label is centred on
		// it, 10 px left of the y axis.
		float axis = axisMax/ yBase;
		String txt ;
		txt = String.valueOf((int)axisMax);
		float textWidth = paint.measureText(txt);
		float textHei = measureTextHeight(yLabelTextSize);
		float textposx = xOriPos - 10 - textWidth / 2;
		float textposy = yEnd - axis - textHei / 2;
		if(showMaxLabel){
			paint.setTextSize(yLabelTextSize);
			canvas.drawText(txt, textposx, textposy, paint);
			DashPathEffect effect = new DashPathEffect(new float[]{8,2,8,2},1);
			paint.setPathEffect(effect);
			canvas.drawLine(xOriPos, textposy - textHei / 2, xEnd, textposy,paint);
		}

		paint.setColor(txtColor);
		if(averageValues != null && averageValues.size() > 0 ){
			int datalen = averageValues.size();
			for(int i=0;i<datalen;i++){
				// The label shows the raw value, while its position uses the value shifted by
				// lowerLimit. It is centred vertically by half a y-label line height.
				int y = (Integer)averageValues.get(i);
				String value = String.valueOf(y);
				if(lowerLimit > 0){
					y = (int)(y - lowerLimit);
				}
				canvas.drawText(value, xOriPos - 10 - paint.measureText(value), yEnd - y / yBase + measureTextHeight(yLabelTextSize) / 2f, paint);
			}
		}
		if(xValues != null && xValues.size() > 0){
			paint.setTextSize(xLabelTextSize);
			int txtgray = Color.parseColor("#8c8c8c");
			int posy;
			int pointss = xValues.size();
			// Slot width in whole pixels: the x-axis end less 30dp, divided by the label count.
			// Exactly 12 labels subtract 10dp instead, giving wider slots. For example, xEnd 1000
			// px, 30dp as 90 px and 10 labels give 91 px.
			int xpos = (xEnd - DensityUtil2.dp2px(30,getContext())) / pointss;
			if(xValues.size() == 12){
				xpos = (xEnd - DensityUtil2.dp2px(10,getContext())) / (pointss) ;
			}
			float posx;
			posy = yEnd  + 5;
			List<Integer> date = new ArrayList<Integer>();
			if(pointss > 5){
				int s = pointss / (pointss / 5);
				for(int i=0;i<pointss;i+=s){
					date.add(i);
				}
			}
			// A null label stops drawing with an exception. An empty one leaves its slot blank but
			// still counts for spacing.
			for(int i=0;i<pointss;i++){
				paint.setColor(txtgray);
				String value = (String) xValues.get(i);
				if(value == null){
					throw new IllegalArgumentException("null x vals");
				}
				if(TextUtils.isEmpty(value)){
					continue;
				}
				textWidth = paint.measureText(value);
				textHei = measureTextHeight(xLabelTextSize);
				// Each label is centred on its slot x, which is xOriPos + xStart + i times the
				// slot width. Points use the same formula before their radius offset.
				posx = xOriPos + xStart + xpos * i - textWidth / 2f;
				if(sparseXLabels){
					if(i == 0){
						canvas.drawText(value, posx, posy + textHei, paint);
					}
					if( i == (int)(pointss * 0.25f)){
						canvas.drawText(value, posx, posy + textHei, paint);
					}
					if( i == (int)(pointss * 0.5f)){
						canvas.drawText(value, posx, posy + textHei, paint);
					}
					if( i == (int)(pointss * 0.75f) ){
						canvas.drawText(value, posx, posy + textHei, paint);
					}
					if( i == (pointss -1) ){
						canvas.drawText(value, posx, posy + textHei, paint);
					}
					continue;
				}
				
				canvas.drawText(value, posx, posy + textHei, paint);
			}
			float[] xxx = null;
			float[] yyy = null;
			// 有第二组数据时连接两组数据中对应的点
			boolean needDrawLine = secondaryEntries != null && secondaryEntries.size() > 0 ;
			int outColor = Color.parseColor("#e5e5e5");
			int linkColor = Color.parseColor("#9acef4"); // 两组数据对应点之间的连线颜色
			float bandHtop = 0f;
			float bandHbottom = 0f;
			mainbg = getContext().getResources().getColor(R.color.mainblue);
			float[] primaryYs = new float[0];
			float[] primaryXs = new float[0];
			if(primaryEntries != null && primaryEntries.size() > 0){
				xxx = new float[primaryEntries.size()];
				yyy = new float[primaryEntries.size()];
				// bandLow maps to bandHtop and bandHigh to bandHbottom because screen y grows
				// downward. With the band off both stay 0, and the points skip the band test.
				if(showRangeBand){
					paint.setColor(rangeFillColor);
					if(lowerLimit > 0){
						bandHtop = yEnd - (bandLow - lowerLimit) / yBase;
						bandHbottom = yEnd - (bandHigh - lowerLimit) / yBase ;
					}else{
						bandHtop = yEnd - bandLow / yBase;
						bandHbottom = yEnd - bandHigh / yBase ;
					}
					// The band spans from just right of the y axis to xEnd. It is drawn before the
					// grid, so grid lines stay visible over it.
					canvas.drawRect(new RectF(xOriPos + lineWidth, bandHbottom, xEnd, bandHtop), paint);
				}
				// 绘制网格
				float wghcha = DensityUtil2.dp2px(25f,getContext());

				paint.setColor(Color.parseColor("#cccccc"));
				for(int i=0;i < yLength / wghcha - 1;i++){
					canvas.drawLine(xOriPos, yEnd - i * wghcha, xEnd, yEnd - i * wghcha, paint);
				}
				for(int i=0;i< xEnd / wghcha - 1;i++){
					canvas.drawLine(xOriPos + i * wghcha, yEnd, xOriPos + i * wghcha, height - yLength, paint);
				}
				float maxPos = 0f;
				float minPos = 10000f;
				int[] tmpPos = new int[primaryEntries.size()]; // 坐标数据的位置索引
				for(int i=0;i<primaryEntries.size();i++){
					TrendPoint e = (TrendPoint) primaryEntries.get(i);
					int pos = e.getPosition();
					tmpPos[i] = pos;
					float value = e.getValue();
					// Positions may run from 0 up to and including the label count. Anything else
					// throws before any segment or point of this series is drawn.
					if(pos < 0 || pos > xValues.size()){
						throw new IllegalArgumentException("y entity index is illegal index=  "+ pos + " xvalsize= "+xValues.size());
					}
					xxx[i] = xOriPos + pos * xpos + xStart - pointRadius / 2;
					if(lowerLimit > 0){
						value = (value - lowerLimit);
					}
					// Screen y falls as values rise. For example, value 130 with yBase 0.5 and
					// yEnd 600 gives 600 - 260 - the half-radius offset.
					yyy[i] = yEnd - value / yBase - pointRadius / 2; 
					if(minPos > yyy[i]){
						minPos = yyy[i];
					}
					if(maxPos < yyy[i]){
						maxPos = yyy[i];
					}
				}
				DashPathEffect effect ;
				float ff = lineWidth;
				effect = new DashPathEffect(new float[]{ff,ff,ff,ff},1);
				// Segments join entries in list order, using the thin stroke. Dashes and gaps are
				// each lineWidth long.
				for(int i=0;i<xxx.length - 1;i++){
					paint.setColor(outColor);
					float tempx1 = xxx[i];
					float tempx2 = xxx[i + 1];
					float tempy1 = yyy[i];
					float tempy2 = yyy[i + 1];
					int tp1 = tmpPos[i];
					int tp2 = tmpPos[i + 1];
					// 相邻点之间有缺失数据时用虚线连接
					if(tp2 - tp1 <= 1){
						paint.setPathEffect(null);
					}else{
						paint.setPathEffect(effect);
					}
					paint.setStrokeWidth(thinStrokeWidth);
					canvas.drawLine(tempx1, tempy1, tempx2 , tempy2, paint);
				}
				// Kept for the colouring pass below. The arrays stay empty when the series is
				// absent, so that pass draws nothing for it.
				primaryYs = yyy;
				primaryXs = xxx;
			}

			float[] xSs = new float[0];
			float[] ySs = new float[0];
			// Maps the second series the same way as the first, with the same position check, but
			// draws no band or grid.
			if(secondaryEntries != null && secondaryEntries.size() > 0){
				xSs = new float[secondaryEntries.size()];
				ySs = new float[secondaryEntries.size()];
				float minPos = 1000f;
				float maxPos = 0f;
				int[] tempPos = new int[secondaryEntries.size()]; // 坐标数据的位置索引
				for(int i=0;i< secondaryEntries.size();i++){
					TrendPoint e = (TrendPoint) secondaryEntries.get(i);
					int pos = e.getPosition();
					tempPos[i] = pos ;
					float value = e.getValue();
					if(pos < 0 || pos > xValues.size()){
						throw new IllegalArgumentException("y entity index is illegal index=  "+ pos + " xvalsize= "+xValues.size());
					}
					xSs[i] = xOriPos + pos * xpos + xStart - pointRadius / 2;
					if(lowerLimit > 0){
						value = (value - lowerLimit);
					}
					ySs[i] = yEnd - value / yBase - pointRadius / 2; 
					if(minPos > ySs[i] ){
						minPos = ySs[i];
					}
					if(maxPos > ySs[i]){
						maxPos = ySs[i];
					}
				}
				DashPathEffect effect;
				float ff = lineWidth;
				effect = new DashPathEffect(new float[]{ff,ff,ff,ff},1);
				paint.setStrokeWidth(lineWidth);
				for(int i=0;i<xSs.length - 1;i++){
					paint.setColor(outColor);
					float tempx1 = xSs[i];
					float tempx2 = xSs[i + 1];
					float tempy1 = ySs[i];
					float tempy2 = ySs[i + 1];
					int tp1 = tempPos[i];
					int tp2 = tempPos[i + 1];
					
					if(tp2 - tp1 <= 1){
						paint.setPathEffect(null);
					}else{
						paint.setPathEffect(effect);
					}
					paint.setStrokeWidth(thinStrokeWidth);
					canvas.drawLine(tempx1, tempy1, tempx2 , tempy2, paint);
				}
				// Link lines pair entries by list index, not by slot position, and stop at the
				// length of the first series.
				for(int i=0;i<xSs.length;i++){
					if(needDrawLine && i < primaryXs.length){
						paint.setColor(linkColor);
						canvas.drawLine(xSs[i], ySs[i], xxx[i], yyy[i] , paint);
						
						paint.setColor(mainbg);
					}
				}
				paint.setColor(outColor);
			}
			// 绘制数据点，超出范围的点标为橙色
			paint.setColor(mainbg);
			// Colour is decided in order, and later checks overwrite earlier ones: the band test
			// (only with the band shown), then limitEnabled, then the series' own limits.
			for(int i=0;i<primaryXs.length;i++){
				// Band test on screen y: a point at or above the band's top edge, or below its
				// bottom edge, counts as outside. Its y includes the half-radius offset.
				if(showRangeBand && (primaryYs[i] <= bandHbottom || primaryYs[i] > bandHtop)){
					paint.setColor(Color.parseColor("#ffad03"));
				}else{
					paint.setColor(mainbg);
				}
				// Limit checks use the raw value, not the value shifted by lowerLimit. Any
				// exception is swallowed, and the colour already chosen stays.
				try{
					TrendPoint point = (TrendPoint) primaryEntries.get(i);
					float value = point.getValue();
					
					if(limitEnabled){
						if(lowerLimit > -1 || upperLimit > -1 ){
							if(value < 1 || value > upperLimit){
								paint.setColor(Color.parseColor("#ffad03"));
							}else{
								paint.setColor(mainbg);
							}
						}
					}
					if(primaryLowLimit > 0 && primaryHighLimit > 0 ){
						if(value <= primaryLowLimit || value > primaryHighLimit){
							paint.setColor(Color.parseColor("#ffad03"));
						}else{
							paint.setColor(mainbg);
						}
					}
				}catch(Exception py){
					
				}
				canvas.drawCircle(primaryXs[i], primaryYs[i], pointRadius, paint);
			}
			paint.setColor(mainbg);
			for(int i=0;i<xSs.length;i++){
				// Unlike the first series, a point exactly on the band's top edge counts as inside
				// here.
				if(showRangeBand && (ySs[i] < bandHbottom || ySs[i] > bandHtop)){
					paint.setColor(Color.parseColor("#ffad03"));
				}else{
					paint.setColor(mainbg);
				}
				try{
					TrendPoint epoint = (TrendPoint) secondaryEntries.get(i);
					float value = epoint.getValue();
					if(limitEnabled){
						if(lowerLimit > -1 || upperLimit > -1 ){
							if(value < 1 || value > upperLimit){
								paint.setColor(Color.parseColor("#ffad03"));
							}else{
								paint.setColor(mainbg);
							}
						}
					}
					if(secondaryLowLimit > 0 && secondaryHighLimit > 0 ){
						if(value <= secondaryLowLimit || value > secondaryHighLimit){
							paint.setColor(Color.parseColor("#ffad03"));
						}else{
							paint.setColor(mainbg);
						}
					}
				}catch(Exception py){
					
				}
				try{
					TrendPoint point = (TrendPoint) secondaryEntries.get(i);
					float value = point.getValue();
					if(secondaryLowLimit > 0 && secondaryHighLimit > 0 ){
						if(value <= secondaryLowLimit || value > secondaryHighLimit){
							paint.setColor(Color.parseColor("#ffad03"));
						}else{
							paint.setColor(mainbg);
						}
					}
				}catch(Exception py){
					
				}
				canvas.drawCircle(xSs[i] , ySs[i], pointRadius, paint);
			}
		}


	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/**
		 * 1.获取输入数据的尺寸 2.获取输入数据尺寸的明确模式 3.根据测量策略确定尺寸 4.设置自身的尺寸
		 */
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.i(logTag, logTag + "   onMeasure");
		// 获取宽度的测量模式
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// 获取父控件给出的宽度
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// EXACTLY takes the parent's size. AT_MOST and UNSPECIFIED both fall back to 300dp, even
		// when an AT_MOST bound is smaller.
		if (widthMode == MeasureSpec.EXACTLY) {
			// 明确尺寸时使用父控件给出的宽度
			measuredWidth = widthSize;
		} else {
			// 否则使用默认宽度
			measuredWidth = DensityUtil
					.dip2px(getContext(), 300);
		}

		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Height follows the same rule with a 260dp default.
		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = heightSize;
		} else {
			measuredHeight = DensityUtil.dip2px(
					getContext(), 260);
		}
		// 设置自身的宽高
		setMeasuredDimension(measuredWidth, measuredHeight);

	}

	
	
}
