/*
 * Holds the colors, paints, label arrays and grid path for drawing a seven-by-seven calendar grid.
 * The constructor fixes the colors and labels. initLayout must run after gridWidth, gridHeight and
 * density are set, because it derives sizes, strokes and lines from them.
 */
package com.jallario.chart.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

class CalendarRenderer {
	public float cellWidth, cellHeight;
	public int gridWidth;
	public int gridHeight;
	
	public Path gridPath;
	public Paint linePaint;
	public Paint dateTextPaint;
	
	public Paint fillPaint;

	public Paint hintPaint;
	public Paint titleTextPaint;
	public float rowHeight;
	public int dotColor;
	int titleColor;
	public int highlightColor;
	public int markColor;
	public String[] weekNames;
	public String[] monthNames;
	
	public float strokeWidth;
	
	final CalendarView view;
	int lineColor;

	public int selectedIndex;
	
	public int fillColor;//c659bd

	public float density;
	
	CalendarRenderer(CalendarView view) {
		this.view = view;
		selectedIndex = -1;
		
		titleColor = Color.parseColor("#39456b");
		lineColor = Color.parseColor("#b5bac6");
		markColor = Color.GREEN;
		highlightColor = Color.parseColor("#CCFFFF");
		fillColor = Color.parseColor("#c659bd");
		dotColor = Color.BLUE;
		weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		monthNames = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12"};
	}
	
	public void initLayout() {
		// Rows and columns are equal sevenths of the grid: a 700 by 700 grid gives 100 by 100
		// cells.
		cellHeight = gridHeight / 7f;
		rowHeight = cellHeight;
		cellWidth = gridWidth / 7f;
		
		linePaint = new Paint();
		linePaint.setColor(lineColor);
		linePaint.setStyle(Paint.Style.STROKE);
		strokeWidth = (float)(0.5 * density);
		
		// The stroke is half a pixel per density unit with a floor of 1. Density 1.5 gives 0.75,
		// which is raised to 1; density 3 gives 1.5.
		strokeWidth = strokeWidth < 1 ? 1 : strokeWidth;
		linePaint.setStrokeWidth(strokeWidth);
		
		dateTextPaint = new Paint();
		dateTextPaint.setColor(Color.WHITE);
		dateTextPaint.setAntiAlias(true);
		dateTextPaint.setTextSize(cellHeight * 0.3f);
		dateTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		hintPaint = new Paint();
		hintPaint.setColor(Color.parseColor("#adbad6"));
		
		titleTextPaint = new Paint();
		titleTextPaint.setColor(titleColor);
		titleTextPaint.setAntiAlias(true);
		titleTextPaint.setTextSize(rowHeight*0.5f);
		titleTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		//格式线
		gridPath = new Path();
		gridPath.rLineTo(gridWidth, 0);
		gridPath.moveTo(0, cellHeight);
		gridPath.rLineTo(gridWidth, 0);
		// Adds horizontal lines at 2 to 6 row heights and vertical lines at columns 1 to 5. With
		// 100-pixel cells that is y = 200..600 and x = 100..500.
		for (int i=1; i<6; i++) {
			gridPath.moveTo(0, cellHeight+i*rowHeight);
			gridPath.rLineTo(gridWidth, 0);
			gridPath.moveTo(i * cellWidth, 0);
			gridPath.rLineTo(0, gridHeight);
		}
		// The last vertical line sits at column 6; the path draws no left, right or bottom outer
		// edge.
		gridPath.moveTo(6 * cellWidth, 0);
		gridPath.rLineTo(0, gridHeight + 0);
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);
	}
	
}
