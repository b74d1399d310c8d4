/*
 * Draws a round progress gauge: a flat ring, a blurred sweep-gradient arc for the share done, and
 * three centred text lines (a title above the centre, the current value with its unit on it, and
 * the target below). Size and stroke width are read from XML attributes once in the constructor,
 * and the paints are built from them. setProgress stores the values and schedules a redraw. onDraw
 * does all layout from the current view height, shrinks each text line one size step at a time
 * until it fits the width available at its height, and reads the target from the user preferences
 * on every pass.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.jallario.gh.StyleableAttrs;
import com.jallario.gh.base.TraceLog;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.NumberFormatter;

import java.text.SimpleDateFormat;

public class SportTasksCompletedView extends View {
	private Paint progressPaint;
	private Paint backgroundPaint;
	private Paint titlePaint, valuePaint, fillPaint, unitPaint;
	/**
	 * progress is taken as a share of this, so 50 gives a half ring of 180 degrees.
	 */
	private int maxProgress = 100;
	private int progress;
	/**
	 * Read from attribute index 0 (default 80); it only scales text sizes, e.g. 80 gives value
	 * text 80/3 and unit text 8, while the ring size comes from the view height.
	 */
	private float diameter;
	private float strokeWidth;
	private int tintColor;
	private float textWidth;
	private float textHeight;
	private int centerX;
	private int centerY;
	private Paint.FontMetrics fontMetrics;
	/**
	 * 1, 2 and 3 pick steps, metres and calories in onDraw; any other value keeps the steps label
	 * and whatever target the previous draw left in the field.
	 */
	private int unitType; // 运动数据的类型
	/**
	 * Drawn as the large number for every unit type, so it carries metres or calories too.
	 */
	private long stepCount;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private long target;
	private float outerRadius;
	// 浅橘色
	private static int lightOrangeColor = Color.parseColor("#FFB673"); 
	// 橘色
	private static int orangeColor = Color.parseColor("#FF6600"); 
	// 浅桃色
	private static int peachColor = Color.parseColor("#FEB380");
	/**
	 * Paired stop by stop with positions; the sweep begins at the 3 o'clock direction, and orange
	 * at both 0 and 1 makes its seam join without a colour jump.
	 */
	private static int[] sweepColors = {orangeColor, peachColor, lightOrangeColor, peachColor, orangeColor};
	private static float[] positions = {0f,0.5f,0.65f,0.8f,1f};
	private BlurMaskFilter mBlurFilter = null;
	public SportTasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes must be read first, because the stroke widths and text sizes set in
		// initPaints are derived from diameter and strokeWidth.
		readAttributes(context, attrs);
		initPaints();
	}
	private void initPaints() {
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setColor(Color.parseColor("#71ade5"));
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeWidth(strokeWidth);
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(strokeWidth);
		
		titlePaint = new Paint();
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setARGB(255, 0x58, 0x59, 0x5b);
		titlePaint.setTextSize(diameter / 7);
		
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(strokeWidth);
		fillPaint.setColor(Color.WHITE);
		
		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setARGB(255, 0xff, 0x43, 0x43);
		valuePaint.setTextSize(diameter / 3);
		
		unitPaint = new Paint();
		unitPaint.setAntiAlias(true);
		unitPaint.setStyle(Paint.Style.FILL);
		unitPaint.setColor(Color.WHITE);
		unitPaint.setTextSize(diameter / 10);
		
		fontMetrics = titlePaint.getFontMetrics();
		// Line height from ascent to descent, rounded up.
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
	}
	private void readAttributes(Context context, AttributeSet attrs) {
		// Indices 0, 1 and 3 are positions in the styleable array and so follow the order of its
		// attributes.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.SportTasksCompletedView, 0, 0);
		diameter = a.getDimension(0, 80);
		strokeWidth = a.getDimension(1, 10);
		tintColor = a.getColor(3, Color.WHITE);
		a.recycle();
		outerRadius = diameter + strokeWidth / 2; // 扣圆半径 + 描边的一半 = 外框半径
		// Runs before layout, so the width and height logged here are still 0.
		TraceLog.logWithCaller("asmith---taskcomplete---initattrs--->"+this.getWidth()+"--->"+this.getHeight()+"--->"+diameter+"--->"+strokeWidth);
	}
	/**
	 * unitType 1, 2 or 3 shows steps, metres or calories against the user's target for it.
	 */
	public void setProgress(int unitType, long stepCount, int progress) {
		this.unitType = unitType;
		this.stepCount = stepCount;
		this.progress = progress;
		// invalidate only schedules onDraw, which reads all three fields, so they appear on screen
		// together.
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;
		
		// Radius comes from the height alone, leaving strokeWidth on each side: height 200 with
		// stroke 10 gives radius 90.
		int radius = (int) ((getHeight() - strokeWidth * 2)/2);
		TraceLog.logWithCaller("asmith---onDraw--->"+this.getWidth()+
				"--->"+this.getHeight()+"--->"+diameter+"--->"+strokeWidth+"--->"+this.getTop());
		//画背景圆
		canvas.drawCircle(centerX, centerY, radius, backgroundPaint);
		mBlurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL); 
		// The gradient and blur are rebuilt on every draw because the gradient's centre follows
		// the current view size.
		SweepGradient mSweepGradient = new SweepGradient(centerX,centerY,sweepColors,positions);
		progressPaint.setShader(mSweepGradient);
		progressPaint.setMaskFilter(mBlurFilter);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setShader(mSweepGradient);
		
		//画扣圆弧
	     RectF oval = new RectF();//设置个新的长方形
	     oval.left = centerX - radius;
	     oval.top = centerY - radius;
	     oval.right = centerX - radius + 2 * radius;
	     oval.bottom = centerY - radius + 2 * radius;
	     progressPaint.setStrokeWidth(strokeWidth*2);
		// Starts at 180 degrees (the 9 o'clock point) and runs clockwise; progress 25 of 100 gives
		// a 90-degree sweep that ends at 12 o'clock.
		canvas.drawArc(oval, 180, (float)progress / (float)maxProgress * 360, false,progressPaint);
		
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(Color.WHITE);
		titlePaint.setTextSize(diameter / 10);
		Rect bounds = new Rect();
		titlePaint.getTextBounds("您今日已完成", 0, "您今日已完成".length(), bounds);		
		
		
		fontMetrics = titlePaint.getFontMetrics();
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		
		// 文字缩小到放得进圆内的弦宽为止
		int w_temp = (int)(radius / 2 + strokeWidth);
		int w_mini_1 = (int)( 2 * Math.sqrt(radius * radius - w_temp * w_temp));
		int f_mini_1 = (int)(diameter / 5);
		int y_mini_1 = centerY - radius / 2;
		// If the title is wider than the chord, the size becomes diameter/5 − 1 and drops by one
		// each pass until the ink bounds fit.
		while(w_mini_1 < (bounds.right - bounds.left )){
			titlePaint.setTextSize(--f_mini_1);
			titlePaint.getTextBounds("您今日已完成", 0, "您今日已完成".length(), bounds);
			TraceLog.logWithCaller("asmith---taskcompleted---w_mini_1 2--->"+w_mini_1+"--->"+(bounds.right - bounds.left));
		}
		textWidth = titlePaint.measureText("您今日已完成", 0, "您今日已完成".length());
		// The x centres the measured advance width; the baseline sits half the ink height below
		// the band line, so the text roughly straddles it.
		canvas.drawText("您今日已完成", centerX- textWidth / 2, y_mini_1 + (bounds.bottom - bounds.top)/ 2 , titlePaint);
		
		String tmp_units="步";
		switch (unitType) {
            case 1:
                tmp_units = "步";
                target = UserPrefs.getInstance(getContext()).getTargetStep();
                break;
            case 2:
            	tmp_units = "米";
            	// The cast to long drops any fractional part of the distance target.
            	target = (long) UserPrefs.getInstance(getContext()).getTargetDistance();
                break;
            case 3:
            	tmp_units = "卡";
            	target = UserPrefs.getInstance(getContext()).getTargetCalorie();
                break;
        }
		
		
		//在圆内画字
		int w_mini_2 = radius *2;//这就是最小的宽度
		int f_mini_2 = (int)(diameter / 2);
		int y_mini_2 = centerY ;

		//当前的步数
		valuePaint.setAntiAlias(true);        
		valuePaint.setStyle(Paint.Style.FILL);
		valuePaint.setColor(Color.WHITE);
		valuePaint.setTextSize(diameter / 3);
		
		// Number and unit are measured together at the value size, so the width checked includes
		// the unit even though it is later drawn with the smaller unitPaint.
		textWidth = valuePaint.measureText(new StringBuilder().append(stepCount).append(tmp_units).toString(), 0, new StringBuilder().append(stepCount).append(tmp_units).toString().length());
		while(w_mini_2 < textWidth){
			valuePaint.setTextSize(--f_mini_2);
			textWidth = valuePaint.measureText(new StringBuilder().append(stepCount).append(tmp_units).toString(), 0, new StringBuilder().append(stepCount).append(tmp_units).toString().length());
		}
		//画实际步数和单位
		Rect bounds_num = new Rect();  
	    valuePaint.getTextBounds(new StringBuilder().append(stepCount).toString(), 0, new StringBuilder().append(stepCount).toString().length(), bounds_num);  
		Rect bounds_uni = new Rect();  
	    // Only the first character is measured; each of the three unit labels is one character
	    // long.
	    unitPaint.getTextBounds(tmp_units, 0, 1, bounds_uni);  
		// The number's left edge is the centre minus half of number-plus-unit width, so the pair
		// is centred: a 120 px number and a 20 px unit start at centerX − 70.
		canvas.drawText(new StringBuilder().append(stepCount).toString(), 
				centerX - (bounds_num.right - bounds_num.left + bounds_uni.right -bounds_uni.left)/2,
				y_mini_2+(bounds_num.bottom - bounds_num.top)/2, valuePaint);
		// The unit starts where the number ends, plus a quarter of its own width as a gap. It is
		// drawn with the smaller unitPaint.
		canvas.drawText(tmp_units, centerX + (bounds_num.right - bounds_num.left - (bounds_uni.right -bounds_uni.left))/2 + (bounds_uni.right - bounds_uni.left)/4, 
				y_mini_2+(bounds_uni.bottom - bounds_uni.top), unitPaint);
		
		titlePaint.setAntiAlias(true);
		titlePaint.setStyle(Paint.Style.FILL);
		titlePaint.setColor(Color.WHITE);
		titlePaint.setTextSize(diameter / 7);
		
		String tmp = "目标 "+NumberFormatter.formatThousands(target)+" "+tmp_units;
		bounds = new Rect();
		titlePaint.getTextBounds(tmp, 0, tmp.length(), bounds);
		
		
		fontMetrics = titlePaint.getFontMetrics();
		textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		// The same chord formula, for a band half a radius below the centre, gives the target line
		// the same width limit as the title.
		int w_mini_3 = (int)(radius / 2 + strokeWidth);
		w_mini_3 = (int)( 2 * Math.sqrt(radius * radius - w_mini_3 * w_mini_3));
		int f_mini_3 = (int)(diameter / 5);
		int y_mini_3 = centerY + radius / 2;
		while(w_mini_3 < (bounds.right - bounds.left )){
			titlePaint.setTextSize(--f_mini_3);
			titlePaint.getTextBounds(tmp, 0, tmp.length(), bounds);
		}
		String tmp_15 = "目标 "+NumberFormatter.formatThousands(target)+" "+tmp_units;
		textWidth = titlePaint.measureText(tmp_15, 0, tmp_15.length());
		canvas.drawText(tmp_15, centerX- textWidth / 2, y_mini_3 + (bounds.bottom - bounds.top)/ 2 , titlePaint);
	}
}
