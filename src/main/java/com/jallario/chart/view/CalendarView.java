/*
 * Draws a month calendar as a header row of weekday names over a 6×7 grid of day cells, and lets
 * the user pick a day by touch. Each draw rebuilds the grid from viewDate in computeDays, which
 * fills dayNumbers and the bounds monthStart and monthEnd; drawSelection and the today lookup in
 * onDraw then rely on those. A press (selectCell) records the cell, moves viewDate to that cell's
 * date and sets pendingDate. The release in onTouch commits viewDate to selectedDate unless it
 * lies after today, then reports selectedDate to the listener. Layout sizes, paints and colours
 * come from the CalendarRenderer held in style.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends View implements View.OnTouchListener
{
    /**
     * Supplies sizes, paints and colours; its cellHeight is used as the height of the weekday
     * header row and rowHeight as the height of each of the six day rows.
     */
    private CalendarRenderer style;
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Shared scratch calendar: computeDays, selectCell and the drawing code each reset it with
     * setTime before use, so no method may assume it still holds an earlier value.
     */
    private Calendar calendar;
    
    /**
     * Set once in init; a release on a date after it does not change selectedDate.
     */
    public Date today;
    /**
     * Decides which month the grid shows; every press moves it, including presses on
     * neighbouring-month cells.
     */
    public Date viewDate;
    /**
     * The committed choice, filled with fillColor while it falls inside the shown grid.
     */
    public Date selectedDate;
    /**
     * Non-null only between a press on a day cell and its release; while set, the pressed cell is
     * shaded.
     */
    private Date pendingDate;
    /**
     * Dates of the first and last grid cells, set by computeDays; they keep viewDate's time of day
     * and are compared with strict after/before.
     */
    private Date monthStart;
    private Date monthEnd;
    
    private DateSelectListener listener;
    
    /**
     * Day-of-month number for each of the 42 cells (six rows of seven), including leading days of
     * the previous month and trailing days of the next, so the same number can occur twice and
     * lookups must pass a range to indexOfDay.
     */
    private int[] dayNumbers = new int[42];
    /**
     * Index of the cell holding day 1 of the shown month; lastDayIndex is the index just past its
     * last day.
     */
    private int firstWeekdayIndex;
    private int lastDayIndex;
    /**
     * Cell index of the last press, counted from 0 at the top-left cell.
     */
    private int pressedIndex;
    
    /**
     * Day numbers checked with contains against each cell's number to choose the flag passed to
     * drawCellText.
     */
    private List markedDays;
    private List highlightedDays;
    
    public CalendarView(Context context)
    {
        super(context);
        init();
    }
    
    public CalendarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }
    
    /**
     * Linear search of dayNumbers from first to last inclusive; returns -1 if the day is absent.
     * Callers limit the range to one month's cells because a number such as 1 also appears among
     * the trailing cells.
     */
    private int indexOfDay(int first, int last, int day)
    {
        for(int i=first; i<=last; i++)
        {
            if(dayNumbers[i]==day)
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * today, viewDate and selectedDate start as one shared Date instance; later code only
     * reassigns these fields and never mutates the Date.
     */
    private void init()
    {
        today = new Date();
        viewDate = today;
        selectedDate = today;
        
        calendar = Calendar.getInstance();
        calendar.setTime(viewDate);
        
        style = new CalendarRenderer(this);
        style.density = getResources().getDisplayMetrics().density;
        
        setBackgroundColor(style.selectedIndex);
        setOnTouchListener(this);
    }
    
    /**
     * 储存当前按下的cell序号，并把视图日期设为该cell对应的日期。
     * @param x 相对该view左边框的距离
     * @param y 相对该view上边框的距离
     */
    private void selectCell(float x, float y)
    {
    	// Touches in the header row leave pendingDate null, so the following release does nothing.
    	// Column and row are 1-based: x at 2.5 cell widths and y at header + 1.2 row heights give
    	// column 3, row 2, so pressedIndex = 3 + 7 - 1 = 9.
    	if (y > style.cellHeight)
    	{
    		// 由坐标换算出列号和行号（均从1开始），再得到cell序号
    		pressedIndex = (int) (Math.floor(x/style.cellWidth)+1)
    				+ ((int) (Math.floor((y - style.cellHeight)/style.rowHeight)+1) - 1)*7 - 1;
    		// Starts from the shown month; a leading or trailing cell first shifts one month back
    		// or forward, so its day number lands in the right month and the next draw lays out
    		// the grid around the new viewDate.
    		calendar.setTime(viewDate);
    		if(isBeforeMonth(pressedIndex)){
    			/**
    			 * 点击上月的日期，则切换到上月
    			 */
    			calendar.add(Calendar.MONTH, -1);
    		} else if(isAfterMonth(pressedIndex)){
				calendar.add(Calendar.MONTH, 1);
			}
    		// The day is set after the month shift: add clamps an overlong day such as 31 into the
    		// shorter month, and the exact cell number then replaces it.
    		calendar.set(Calendar.DATE, dayNumbers[pressedIndex]);
    		pendingDate = calendar.getTime();
    		viewDate = calendar.getTime();
    	}
        invalidate();
    }
    
    /**
     * 绘制按下的cell及已选日期的背景。
     * @param canvas
     */
    private void drawSelection(Canvas canvas)
    {
    	// pressedIndex is a grid position, not a date, so the same cell is shaded even when the
    	// press moved viewDate to another month.
    	if(pendingDate!=null){
    		fillCell(canvas, pressedIndex, style.highlightColor);
    	}
    	
        // Uses monthStart, monthEnd and the index fields from computeDays, so it must run after
        // computeDays in the same draw.
        int selection = -1;
        // Both comparisons are strict, and the bounds carry viewDate's time of day.
        if(selectedDate.after(monthStart) && selectedDate.before(monthEnd))
        {
            calendar.setTime(selectedDate);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(viewDate); //注意，这里的viewDate不一定是今天
            // Same month as viewDate means a current-month cell; otherwise the leading cells are
            // searched when today is before viewDate and the trailing cells when it is not.
            if(month == calendar.get(Calendar.MONTH))
            {
                selection = indexOfDay(firstWeekdayIndex, lastDayIndex-1, day);
            }
            else if(today.before(viewDate)) // viewDate不一定是今天
            {
                selection = indexOfDay(0, firstWeekdayIndex-1, day);
            }
            else
            {
                selection = indexOfDay(lastDayIndex, 41, day);
            }
        }
        if(selection != -1)
        {
            fillCell(canvas, selection, style.fillColor);
        }
    }
    
    /**
     * Offsets the rectangle by strokeWidth at left and top and shrinks it by the same amount,
     * leaving the grid lines visible; for index 9 (column 3, row 2), left = 2·cellWidth +
     * strokeWidth.
     */
    private void fillCell(Canvas canvas, int index, int color)
    {
        int column = columnOf(index);
        int row = rowOf(index);
        style.fillPaint.setColor(color);
        float left = (column-1) * style.cellWidth + style.strokeWidth;
        float top = style.cellHeight + (row-1) * style.rowHeight + style.strokeWidth;
        canvas.drawRect(left, top, left+style.cellWidth-style.strokeWidth, top+style.rowHeight-style.strokeWidth, style.fillPaint);
    }
    
    /**
     * Draws one cell's text with titleTextPaint, recoloured on every call before measuring and
     * drawing.
     */
    private void drawCellText(Canvas canvas, int index, String text, int color, int marks)
    {
        int column = columnOf(index);
        int row = rowOf(index);
        style.titleTextPaint.setColor(color);
        
        //基线取在该行高度的3/4处
        float y = style.cellHeight + (row - 1) * style.rowHeight + 3f * style.rowHeight / 4;
        //X轴偏移它自己的一半宽度（居中）。
        float x = (column - 1) * style.cellWidth + (style.cellWidth - style.titleTextPaint.measureText(text)) / 2;
        Rect txtRect = new Rect();
        style.titleTextPaint.getTextBounds(text, 0, text.length(), txtRect);
        Paint.FontMetrics fontMetrics = style.titleTextPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        int tmpTE = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        float markX = x - tmpTE/3;
        float markY = style.cellHeight + (row - 1) * style.rowHeight + 1f * style.rowHeight / 4 - textHeight / 2;
        canvas.drawText(text, x, y, style.titleTextPaint);
        
        switch (marks)
        {
            default:
                break;
        }
    }
    
    /**
     * 判断cell是否在view显示月份之前
     */
    private boolean isBeforeMonth(int cellIdx){
    	return cellIdx<firstWeekdayIndex;
    }
    
    /**
     * 判断cell是否在view显示月份之后
     */
    private boolean isAfterMonth(int cellIdx){
    	// lastDayIndex is exclusive, so the cell at that index already holds day 1 of the next
    	// month.
    	return cellIdx>=lastDayIndex;
    }
    
    /**
     * 1-based column; index 9 gives 3, index 41 gives 7.
     */
    private int columnOf(int index)
    {
    	return index % 7 + 1;
    }
    
    /**
     * 1-based row; index 9 gives 2, index 41 gives 6.
     */
    private int rowOf(int index)
    {
    	return index / 7 + 1;
    }
    
    /**
     * DAY_OF_WEEK runs from 1 (Sunday) to 7, and Sunday is mapped to 8, so day 1 lands at index 1
     * to 7 and the first row always starts with at least one previous-month day. Example: a 31-day
     * month starting on Wednesday (4) gives firstWeekdayIndex 3, lastDayIndex 34, and cells 34 to
     * 41 numbered 1 to 8.
     */
    private void computeDays()
    {
        calendar.setTime(viewDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int weekday = dayOfWeek==1 ? 8 : dayOfWeek;
        firstWeekdayIndex = weekday-1;
        dayNumbers[firstWeekdayIndex] = 1;
        // Inside, setting DATE to 0 rolls the lenient calendar back to the previous month's last
        // day, which seeds the backward fill. The calendar is then moved to the first cell's date
        // so monthStart can be read.
        if(firstWeekdayIndex>0)
        {
        	// 为上月修改calendar对象
            calendar.set(Calendar.DATE, 0);//上个月最后一天
            int date = calendar.get(Calendar.DATE);
            //  向前追细日期数
            for(int i=firstWeekdayIndex-1; i>=0; i--)
            {
                dayNumbers[i] = date--;
            }
            calendar.set(Calendar.DATE, dayNumbers[0]);
        }
        monthStart = calendar.getTime();
        
        // Adding a month and then setting day 0 lands on the last day of the shown month, so
        // lastMonthDays holds the shown month's length; this also works when viewDate's day is
        // missing from the next month, because add clamps it first.
        calendar.setTime(viewDate);
        // 为当月修改calendar对象
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, 0);
        int lastMonthDays = calendar.get(Calendar.DAY_OF_MONTH);
        for(int i=1; i<lastMonthDays; i++)
        {
            dayNumbers[firstWeekdayIndex+i] = i+1;
        }
        lastDayIndex = firstWeekdayIndex + lastMonthDays;
        // Trailing cells restart at 1 for the next month.
        for(int i=firstWeekdayIndex+lastMonthDays; i<42; i++)
        {
            dayNumbers[i] = i-(firstWeekdayIndex+lastMonthDays)+1;
        }
        // The calendar sits on the shown month's last day; one more day enters the next month,
        // where dayNumbers[41] is a valid day, giving the final cell's date for monthEnd.
        if(lastDayIndex<42)
        {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(Calendar.DAY_OF_MONTH, dayNumbers[41]);
        monthEnd = calendar.getTime();
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        Log.e("date", "onDraw");  
        
        // Grid lines come from the renderer's prebuilt path.
        canvas.drawPath(style.gridPath, style.linePaint);
        
        float weekheight = style.cellHeight;
        float weekwidth = getWidth();
        canvas.drawRect(0.0f,0.0f,weekwidth, weekheight, style.hintPaint); // 画日历星期指示文字窗口
        
        float weekTextY = 3f * style.cellHeight/ 4;
        for(int i=0; i<7; i++)
        {
            float weekTextX = style.cellWidth * i + (style.cellWidth - style.dateTextPaint.measureText(style.weekNames[i])) / 2.0f; 
            // 画日历头
            canvas.drawText(style.weekNames[i], weekTextX, weekTextY, style.dateTextPaint); 
        }

        // Recomputed on every draw because a press may have moved viewDate; drawSelection and the
        // today lookup below depend on its results.
        computeDays(); // 获取日历数据
        
        drawSelection(canvas);
        
        // Finds today's cell with the same range choice as drawSelection; here
        // today.before(viewDate) means today is among the leading previous-month cells.
        int todayIndex = -1;
        if(today.after(monthStart) && today.before(monthEnd))
        {
            calendar.setTime(today);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(viewDate);
            if(month == calendar.get(Calendar.MONTH))
            {
                todayIndex = indexOfDay(firstWeekdayIndex, lastDayIndex-1, day);
            }
            else if(today.before(viewDate)) // viewDate不一定是今天
            {
                todayIndex = indexOfDay(0, firstWeekdayIndex-1, day);
            }
            else
            {
                todayIndex = indexOfDay(lastDayIndex, 41, day);
            }
        }
        for(int i=0; i<42; i++)
        {
            // Highlighted overrides marked, and out-of-month cells drop any flag and use
            // lineColor. Today's cell takes markColor last, so that colour wins even on an
            // out-of-month cell.
            int stateFlag = 0;
            int color = style.titleColor;
            if(markedDays!=null&&markedDays.contains(dayNumbers[i]))
            {
            	stateFlag = 3;
            }
            if(highlightedDays!=null&&highlightedDays.contains(dayNumbers[i]))
            {
                stateFlag = 2;
            }
            if(isBeforeMonth(i))
            {
                stateFlag = 0;
                color = style.lineColor;
            }
            else if(isAfterMonth(i))
            {
                stateFlag = 0;
                color = style.lineColor;
            }
            if(todayIndex!=-1)
            {
                if(i == todayIndex)
                {
                    color = style.markColor;
                }
            }
            
            String dayString = dayNumbers[i]+"";
            drawCellText(canvas, i, dayString, color, stateFlag);
        }  
        super.onDraw(canvas);
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        Log.e("date", "onLayout"); 
        // The renderer's layout is rebuilt only when the view's bounds changed.
        if(changed)
        {
            style.initLayout();
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Ignores the parent's specs and sizes the view from the screen: widthPixels/5*4 divides
        // first (1080 gives 864), and heightPixels*3/11 multiplies first (1920 gives 523).
        Log.e("date", "onMeasure"); 
        /**
         * 计算控件大小
         */
        style.gridWidth = getResources().getDisplayMetrics().widthPixels/5*4;
        style.gridHeight = getResources().getDisplayMetrics().heightPixels*3/11;
        int widthSize = MeasureSpec.makeMeasureSpec(style.gridWidth, MeasureSpec.EXACTLY);
        int heightSize = MeasureSpec.makeMeasureSpec(style.gridHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthSize, heightSize);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Always consumes the event, which keeps ACTION_UP coming after an ACTION_DOWN; moves and
        // other actions are ignored.
        boolean result = true;
        switch (event.getAction())
        {
        case (MotionEvent.ACTION_DOWN) :
            selectCell(event.getX(), event.getY());
            break;
            
        case (MotionEvent.ACTION_UP) :
            // A release whose press was in the header finds pendingDate null and does nothing.
            if(pendingDate!=null){
	            pendingDate = null;
	            // Dates after today are shown but not committed; the listener is still called,
	            // receiving the previous selectedDate.
	            if(!viewDate.after(today)){
		            selectedDate = viewDate;
	            }
	            invalidate();
	            if(listener!=null){
	                listener.onDateSelected(selectedDate);
	            }
            }
            break;
        default:
            break;
        }
        return result;
    }
}
