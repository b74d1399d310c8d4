/*
 * Draws a horizontal progress bar: a light-gray track across the vertical middle, a colored
 * segment up to the current progress, gray ticks labelled at each divide value, and a marker
 * bitmap above the progress point. Each value is mapped onto the width as a whole percentage of
 * the max-min range. setProgress clamps the value and requests a redraw; the other setters only
 * store state.
 */
package com.jallario.gh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

public class LineProgressBar extends View {
	
	/**
	 * 画笔对象
	 */
	private Paint paint = new Paint();
	
	/**
	 * 进度线的颜色
	 */
	private int roundColor;
	
	/**
	 * 进度的颜色
	 */
	private int roundProgressColor;
	
	/**
	 * 中间进度百分比字符串的颜色
	 */
	private int textColor;
	
	/**
	 * 分割值文字的字体大小
	 */
	private float textSize;
	
	/**
	 * 线的宽度
	 */
	private float roundWidth;
	
	/**
	 * 最大进度
	 */
	private int max;
	
	/**
	 * 当前进度
	 */
	private double progress;
	/**
	 * 最小
	 */
	private int min;
	/**
	 * 是否显示中间的进度
	 */
	private boolean textIsDisplayable;

	/**
	 * 进度的风格，实心或者空心
	 */
	private int style;
	
	//中间分割值
	private List<Integer> divideList=new ArrayList<Integer>();
	
	/**
	 * The marker drawable, set only by setColorMode modes 1 to 3; until then it stays 0.
	 */
	private int bitmapResource;
	
	private int multiple=1;
	
	private int colorNormal=Color.parseColor("#1fbd8f");
	private int colorHigh=Color.parseColor("#ff6058");
	private int colorLow=Color.parseColor("#feb858");
	private int colorGood=Color.parseColor("#82c8fb");
	private int colorMed=Color.parseColor("#fa9b61");
	private int colorBad=Color.parseColor("#fd7a88");
	
	private int colorMode;
	
	public static final int STROKE = 0;
	public static final int FILL = 1;
	public LineProgressBar(Context context) {
		this(context, null);
	}

	public LineProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * roundColor, which paints the progress segment, defaults to blue and max to 100, while min
	 * starts at 0.
	 */
	public LineProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);
		
		//获取自定义属性和默认值
		roundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.BLUE);
		roundProgressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundProgressColor, Color.parseColor("#74c3fb"));
		textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize, 40);
		roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 12);
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(
				R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		mTypedArray.recycle();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width=getWidth();
		int height=getHeight();
		//与控件的适配
		int SUM=max-min;
		double Progress=progress-min;
		/**
		 * 画底部的灰色线
		 */
		paint.setTextSize(textSize);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(roundWidth); // 设置线的宽度
		paint.setAntiAlias(true); // 消除锯齿 
		canvas.drawLine(0, height/2, width, height/2, paint);
		
		// Progress as a truncated whole percent: with min 0, max 200 and progress 75 this is 37.5,
		// cast to 37; at width 400 the segment ends at 400*37/100 = 148.
		int degreeStep = (int)( ((float)Progress /SUM )*100 );//将当前的进度平均分成100分，然后每份所占的比例乘以这个进度
		paint.setColor(roundColor);
		canvas.drawLine(0, height/2, ( width*degreeStep )/100, height/2, paint);
		
		paint.setColor(Color.GRAY);
		
		      //绘制标示分割值
		for(Integer number:divideList){
			
			// Each tick fills the 1% slot just left of its value: with min 0, max 100 and width
			// 400, value 60 draws from 236 to 240.
			int degreeStepUnit = (int)( ((float)(number-min) /SUM )*100 );
			canvas.drawLine(getWidth()*(degreeStepUnit-1)/100, height/2, (getWidth()*degreeStepUnit)/100, height/2, paint);
			String numberStr=""+number;
			float numberWidth = paint.measureText(""+numberStr, 0, numberStr.length());   //测量文字宽度，用于确定文字的位置
			float numberHeight= ( paint.descent() - paint.ascent() );
			
			// The max label ends at the tick's start so it stays inside the right edge, the min
			// label starts one text width to the right of it, and the others are centered on it,
			// one text height below center.
			if (number==max) {
				canvas.drawText(""+number, (getWidth()*(degreeStepUnit-1))/100-numberWidth, height/2+numberHeight,paint);
			}else if(number==min){
				canvas.drawText(""+number, (getWidth()*(degreeStepUnit-1))/100+numberWidth, height/2+numberHeight,paint);
			}else{
				canvas.drawText(""+number, (getWidth()*(degreeStepUnit-1))/100-numberWidth/2, height/2+numberHeight,paint);
			}
			
		}
		
		// 在进度位置上方绘制标记图片，靠近两端时贴边显示
		if (degreeStep>=0) {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapResource);
			if (bitmap!=null) {
				if (degreeStep<50) {
					// Centered on the progress point while the progress fraction exceeds the
					// bitmap's share of the width, otherwise pinned at x = 0: at width 400 a
					// 40-pixel bitmap has a share of 0.1, so 8% is pinned and 12% is centered.
					if ( (1.0)* degreeStep/100 > (1.0)*bitmap.getWidth()/width ){
						Log.e("", "正中1");
						canvas.drawBitmap(bitmap,
								( width* degreeStep )/100 - (bitmap.getWidth() / 2),
								(float) (height/2-bitmap.getHeight()*1.5), paint);
					}else{
						Log.e("", "偏左");
						canvas.drawBitmap(bitmap, 0,
								(float) (height/2-bitmap.getHeight()*1.5), paint);
					}
				}else{
					// The right half uses the mirror rule: the marker is centered unless the
					// remaining fraction is at most the bitmap's share, and then it sits flush
					// with the right edge.
					if ( (1.0)* (100-degreeStep)/100 > (1.0)*bitmap.getWidth()/width ){
						Log.e("", "正中2");
						canvas.drawBitmap(bitmap,
								( width* degreeStep )/100 - (bitmap.getWidth() / 2),
								(float) (height/2-bitmap.getHeight()*1.5), paint);
					}else{
						Log.e("", "偏右");
						canvas.drawBitmap(bitmap,
								width-bitmap.getWidth(),
								(float) (height/2-bitmap.getHeight()*1.5), paint);
					}
				}
			}
		}
		

	}
	
	public synchronized int getMax() {
		return max;
	}
	
	/**
	 * 取值区间
	 * @param max
	 * @param min
	 */
	public synchronized void setSection(int max,int min) {
		// The arguments are in the order (max, min); only negatives are rejected, and nothing is
		// redrawn until the next invalidate.
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		if(min < 0){
			throw new IllegalArgumentException("min not less than 0");
		}
		this.max = max;
		this.min=min;
	}
	/**
	 * 设置最大值
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if(max < 0){
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	public synchronized double getProgress() {
		return progress;
	}

	public synchronized void setProgress(double progress) {
		if(progress < 0){
			throw new IllegalArgumentException("progress not less than 0");
		}
		// After the negative check the value is clamped into [min, max], so every call stores it
		// and posts a redraw; postInvalidate works from any thread.
		if (progress<min) {
			progress=(double)min;
		}
		if(progress > max){
			progress = max;
		}
		if(progress <= max){
			this.progress = progress;
			postInvalidate();
		}
		
	}

	public int getCricleColor() {
		return roundColor;
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}
	
	/**
	 * Copies the given values over the previous ones; a null list throws from addAll.
	 */
	public void setDivideList(List<Integer> list){
		divideList.clear();
		divideList.addAll(list);
	}
	
	public void setMutiple(int mul){
		multiple=mul;
	}
	
	/**
	 * Modes 1, 2 and 3 set both the progress color and the marker drawable; any other value only
	 * records the mode, and no redraw is requested.
	 */
	public void setColorMode(int mode){
		colorMode=mode;
		switch (mode) {
		case 1:
			roundColor = colorNormal;
			bitmapResource=R.drawable.res_nor;
			break;
		case 2:
			roundColor = colorHigh;
			bitmapResource=R.drawable.res_high;
			break;
		case 3:
			roundColor = colorLow;
			bitmapResource=R.drawable.res_low;
			break;
		default:
			break;
		}
	}
}
