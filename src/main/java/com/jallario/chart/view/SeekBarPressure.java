/*
 * Draws a two-thumb range slider with a row of labels under it, and maps each thumb's pixel offset
 * to a float value between minValue and maxValue. The constructor loads the drawables first, then
 * reads the styled attributes. From these it derives the travel distance mDistance and the
 * smallest pixel gap allowed between the thumbs. onTouchEvent picks a touch region on ACTION_DOWN
 * and moves offsetLow and offsetHigh on later events while keeping them apart. After every event
 * both offsets go through value space and back, and the view is invalidated. onDraw paints the bar
 * and thumbs from the offsets and reports the current values to the listener on each draw.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.gh.StyleableAttrs;

import java.math.BigDecimal;

/**
 * 
 * 这是一款双滑块SeekBar,可以让您选择在一个区域内，选择一定范围内的大小
 * 关键点在于onDraw(Canvas canvas)和onTouchEvent(MotionEvent event)
 * 
 * */
public class SeekBarPressure extends View {
	/**
	 * Drawable state sets that onTouchEvent swaps: the grabbed thumb gets the pressed set on
	 * ACTION_DOWN, and both thumbs go back to the empty set on ACTION_UP or ACTION_CANCEL.
	 */
	private static final int[] EMPTY_STATE = new int[] {  };  
	private static final int[] PRESSED_FOCUSED_STATE = new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused };

	//Here we have three sets of values, to show on the seekbar label
	//          0		   10    20    30    40    50    60	  70    80    90    100
	private String[] labels =  new String[] { "0", 	"10", "20", "30", "40", "50", "60", "70", "80", "90", "100" };  
	
	//          90		   95    100   105   110   115   120	125   130   135   140
	private String[] highLabels =  new String[] { "90", "95", "100", "105", "110", "115", "120", "125", "130", "135", "140" };  
	
	//         50		   55    60  65   70  75   80   85    90    95    100
	private String[] lowLabels =  new String[] { "50", "55", "60", "65", "70", "75", "80", "85", "90", "95", "100" }; 
	
	/**
	 * In onDraw, 3 selects lowLabels and 4 selects highLabels; any other value, including 1 and 2,
	 * selects labels.
	 */
	private int labelMode = 0; //we use different set of values for case caller is from high label, low labe, already is array
	
	/**
	 * Drawn between the thumbs, from 10 px inside the low thumb's left edge to 10 px inside the
	 * high thumb's right edge.
	 */
	private  Drawable progressDrawable; //when sliding, progress drawables
	private  Drawable backgroundDrawable;
	private  Drawable thumbLowDrawable; // 左右两边可拖动滑块（有两个）
	private  Drawable thumbHighDrawable;
	
	/**
	 * Taken from the thumb drawable's intrinsic size in initDrawables; the width sets mDistance
	 * and the label spacing, and the height sets the measured height (thumbHeight + 50).
	 */
	private int thumbWidth; //滑块宽度
	private int thumbHeight; //滑块高度
	private int scrollBarWidth;
	private int scrollBarHeight;
	private int halfScrollBarHeight;
	private int halfThumbHeight;
	
	//see touchflag,when move, will set the two offset to the point where user's finger touched
	private int offsetLow = 0;// 左边滑块滑动点
	/**
	 * Pixel x positions of the thumbs' left edges, kept within 0..mDistance; the high thumb starts
	 * at mDistance and the low thumb at 0.
	 */
	private int offsetHigh = 0;// 右边滑块滑动点
	
	/**
	 * Forwarded as-is to the listener from onDraw.
	 */
	private int extraLow;
	private int extraHigh;
	
	//the distance between seekbar offset's max and min value
	private int mDistance = 0;// 滑动范围 
	
	//the max min value
	private float minValue = 0;
	/**
	 * Value range in user units; the constructor requires a non-zero maxValue that is not below
	 * minValue.
	 */
	private float maxValue = 0;
	
	/**
	 * Measured in pixels, not in value units; the constructor converts the gap attribute using
	 * mDistance.
	 */
	private int minGap = 0;//滑块移动最小间距
	/**
	 * Region code set on ACTION_DOWN and kept for the following ACTION_MOVE events; only 1 and 2
	 * make a drag move a thumb.
	 */
	private int touchFlag = 0;
  
	/**
	 * Called at the end of every onDraw, so it also fires on redraws the user did not cause.
	 */
	private SeekBarChangeListener rangeListener;  
		
	public SeekBarPressure(Context context) {  
		this(context, null);  
	}  
  
	public SeekBarPressure(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * initDrawables must run before the attributes are read, because mDistance needs thumbWidth.
	 */
	public SeekBarPressure(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//init the thumb states
		initDrawables(context);//init进度条
	
		//get self define max and min value, min gap, width and height
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SEEK_BAR_PRESSURE, defStyle, 0); 
		// Indices into StyleableAttrs.SEEK_BAR_PRESSURE: 0 width, 1 height, 2 min value, 3 max
		// value, 4 gap.
		minValue = a.getFloat(2, minValue);
		maxValue = a.getFloat(3, maxValue);
		// getLayoutDimension returns -1 or -2 for match_parent or wrap_content, and the checks
		// below reject those values as well as 0, so an explicit size is required.
		scrollBarWidth = a.getLayoutDimension(0, "layout_width");
		scrollBarHeight = a.getLayoutDimension(1, "layout_height");
		mDistance = scrollBarWidth - thumbWidth; //滑动距离总长度
		
		// Example: width 300 and thumb 20 give mDistance 280; with min 0, max 100 and gap 10,
		// minGap = rint(10*280/100) = 28 px.
		minGap = (int) Math.rint(a.getFloat(4, minGap) * mDistance / (maxValue-minValue)); //移动滑块的最小间隔，两滑块碰头后不能再移动了
		
		offsetHigh = mDistance;
	
		if (maxValue == 0) {  
			throw new RuntimeException(a.getPositionDescription()  
					+ ": You must supply a maxValue attribute.");  
		}  
  
		if (minValue>maxValue) {
		throw new RuntimeException(a.getPositionDescription()  
				+ ": The minValue attribute must be smaller than the maxValue attribute.");  
		}
		
		// minGap is the rounded pixel gap, so a gap attribute that rounds below half a pixel is
		// rejected here too.
		if (minGap == 0) {  
			throw new RuntimeException(a.getPositionDescription()  
					+ ": You must supply a duration attribute.");  
		}
		
		if (scrollBarWidth == 0 || scrollBarWidth == -1 || scrollBarWidth == -2) {  
			throw new RuntimeException(a.getPositionDescription()  
					+ ": You must supply a width attribute.");  
		}
		
		if (scrollBarHeight == 0 || scrollBarHeight == -1 || scrollBarHeight == -2) {  
			throw new RuntimeException(a.getPositionDescription()  
					+ ": You must supply a height attribute.");  
		}
		
		a.recycle();  //free up the typed array after reading the attributes
  
		Log.d("SeekBarPressure", "Constructor-->mMinDuration: "+minGap+"  mScollBarWidth: "+scrollBarWidth
				+"  mScollBarHeight: "+scrollBarHeight+" mDistance: "+mDistance+" mMax: "+ maxValue);
	}  

	public void setLabelMode(int mode){
		labelMode = mode;
	}
	
	/**
	 * Only the band from y = 10 to thumbHeight + 10, where the thumbs are drawn, counts; anything
	 * outside it returns 5. The low thumb is tested first, so overlapping thumbs resolve to 1. The
	 * boundary between regions 3 and 4 is the midpoint (offsetLow + offsetHigh + thumbWidth) / 2;
	 * for example, 0, 280 and 20 give 150.
	 */
	public int getTouchRegion(MotionEvent e){
		
		int flag = 5;
		// Equals thumbHeight + 10, the same bottom edge used for the thumb bounds in onDraw.
		int realHeight = thumbHeight + 50 - 40;
	    if(e.getY()>=10 && e.getY()<= realHeight) { 
		   //flag 1 is thumb low flag 2 is thumb high flag 3 is left flag 4 is right flag 0 is elsewhere on the bar
		   if(e.getX()>= offsetLow && e.getX()<=offsetLow+thumbWidth) { 
			flag = 1;
		   } 
		   else if(e.getX()>=offsetHigh && e.getX()<=offsetHigh+thumbWidth) { 
			flag = 2;
		   } 
		   else if( (e.getX()>=0 && e.getX()< offsetLow) || (e.getX()> offsetLow+thumbWidth  && e.getX() <= (offsetLow+offsetHigh+thumbWidth)/2.00)) {
			flag = 3;
		   }
		   else if( (e.getX()>(offsetLow+offsetHigh+thumbWidth)/2.00 && e.getX()<offsetHigh) || (e.getX()>offsetHigh+thumbWidth && e.getX()<=scrollBarWidth)) { 
			flag = 4;
		   }
		   else if(e.getX()>=0 && e.getX()<=scrollBarWidth) {
			flag = 0;
		   }
		   else { 
		    //outside the bar
		    flag = 5;
		   } 
	    }
		return flag;	
	}

	/**
	 * Rounds half up to three decimals through a BigDecimal built from the double's exact value;
	 * for example, 12.3456 becomes 12.346.
	 */
	public static double round3(double v) {
		BigDecimal b = new BigDecimal (v);
		return b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();	
	}
	
	/**
	 * ROUND_HALF_UP rounds ties away from zero: 2.5 gives 3 and -2.5 gives -3.
	 */
	private int roundToInt(double v) {
		BigDecimal b = new BigDecimal (v);
		return b.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();	
	}
	
	/*
	 * 初始化背景以及滑块
	 */
	public  void initDrawables(Context context){
		
		Resources res = getResources();
		backgroundDrawable = res.getDrawable(R.drawable.seekbarpressure_bg_normal);
		progressDrawable = res.getDrawable(R.drawable.seekbarpressure_bg_progress);
		thumbLowDrawable = res.getDrawable(R.drawable.seekbarpressure_thumb);
		thumbHighDrawable = res.getDrawable(R.drawable.seekbarpressure_thumb);

		// Both thumbs start unpressed.
		thumbLowDrawable.setState(EMPTY_STATE);
		thumbHighDrawable.setState(EMPTY_STATE);
		
		//LowDrawable and HighDrawable is the same, just use lowdrawable	
		thumbWidth = thumbLowDrawable.getIntrinsicWidth();//获取图形的建议宽度
		thumbHeight = thumbLowDrawable.getIntrinsicHeight();
		
		Log.d("SeekBarPressure", "init-->mThumbWidth: "+thumbWidth+"  mThumbHeight: " +thumbHeight);
	}
	
	/**
	 * 功能:设置监听器，传入SeekBarChangeListener监听对象作为参数。
	 */
	public void setRangeListener(SeekBarChangeListener l){  
		rangeListener = l;  
	} 
	
	/**
	 * 功能：设置滑动块左滑块的进度
	 */
	public void setProgressLow(double progress) {
		// The inverse of the mapping in onDraw. With min 0, max 100 and mDistance 280, progress 25
		// gives offset 70. No clamping and no gap check happen here.
		offsetLow = roundToInt((progress-minValue)/(maxValue-minValue)*mDistance);	
		invalidate();
	}

	public void setProgressHigh(double progress) {
		offsetHigh = roundToInt((progress-minValue)/(maxValue-minValue)*mDistance);	
		invalidate();
	}
	
	@Override  
	protected void onDraw(Canvas canvas) {  
		super.onDraw(canvas);  
		halfScrollBarHeight = scrollBarHeight >> 1;
		halfThumbHeight = thumbHeight >> 1;
				
		Paint hex = new Paint();
		hex.setColor(Color.BLACK);	//设置刻度颜色
		hex.setStrokeWidth(3);	//设置刻度宽度
		  
		Paint grad = new Paint();	//设置刻度下面的数字
		grad.setTextAlign(Paint.Align.CENTER);	//设置文字显示居中
		grad.setColor(Color.BLUE);
		grad.setTextSize(12);
		FontMetrics fm = grad.getFontMetrics();	//实现数据的垂直居中
		float fontTotalHeight = fm.bottom - fm.top;
		float offY = 53 + (fm.bottom + fontTotalHeight / 2); //baseline of the labels below the bar
		
		String[] labelSet = labels;
		switch(labelMode){
			case 1: 
				labelSet = labels;
				break;
			case 2: 
				labelSet = labels;
				break;
			case 3: 
				labelSet = lowLabels;	
				break;
			case 4:
				labelSet = highLabels;
				break;
			default:
				labelSet = labels;	
		}	  
	
		// Labels are spaced evenly across the thumb travel and centred on the thumb centres; 280 /
		// 10 = 28, so label i sits at thumbWidth/2 + 28i. Integer division drops any remainder.
		int hbuffer = (scrollBarWidth-thumbWidth)/(labelSet.length-1);
		for(int i=0;i<labelSet.length;i++) {
			canvas.drawText(labelSet[i], thumbWidth/2+i*hbuffer, offY, grad);	//绘制下半部分数字
		}
		
		//draw background
		backgroundDrawable.setBounds(0, 20, scrollBarWidth, thumbHeight+40-40);
		// The background spans the full width, from y = 20 down to thumbHeight.
		backgroundDrawable.draw(canvas);
		
		Log.d("SeekBarPressure", String.valueOf(offsetLow+10-(offsetHigh+thumbWidth-10)));

		//draw progress
		progressDrawable.setBounds(offsetLow+10, 20, offsetHigh+thumbWidth-10, thumbHeight+40-40);	
		progressDrawable.draw(canvas);
		//draw thumb
		thumbLowDrawable.setBounds(offsetLow, 10, offsetLow+thumbWidth, thumbHeight+50-40);
		// The thumbs are drawn after the bars so they sit on top; the high thumb is drawn last, so
		// it covers the low one when they overlap.
		thumbLowDrawable.draw(canvas);
		thumbHighDrawable.setBounds(offsetHigh, 10, offsetHigh+thumbWidth, thumbHeight+50-40);
		thumbHighDrawable.draw(canvas);

		// Values are recomputed from the pixels on each draw; for example, offsetLow 70 gives
		// 70*100/280 + 0 = 25.0.
		if (rangeListener != null) {//用于公开操作
			
				double progressLow = round3(offsetLow*(maxValue-minValue)/mDistance+minValue);
				double progressHigh = round3(offsetHigh*(maxValue-minValue)/mDistance+minValue); 
				Log.d("SeekBarPressure", "onDraw-->mOffsetLow: "+offsetLow+"  mOffsetHigh: "
									+offsetHigh+"  progressLow: "+progressLow+"  progressHigh: " +progressHigh);
				rangeListener.onProgressChanged(this,progressLow,progressHigh,
							extraLow,extraHigh,maxValue,minValue);  
		}
	}  
 
	@Override  
	protected void onLayout(boolean changed, int l, int t, int r, int b) {  
		super.onLayout(changed, l, t, r, b);  
		Log.d("SeekBarPressure", "changed: "+changed + "l:"+l+"t:"+t+"r:"+r+"b:"+b);
	}  
  
	@Override  
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  //根据提供的测量值(格式)提供给父类  
		// The measure specs are ignored. The size is fixed: the attribute width, and a height with
		// room below the thumbs for the labels at about y = 53.
		setMeasuredDimension(scrollBarWidth, thumbHeight+50);	//设置自定义View大小 		
	}  
  	
	@Override  
	public boolean onTouchEvent(MotionEvent e) {  
	   if (e.getAction() == MotionEvent.ACTION_DOWN) {  
		
		touchFlag = getTouchRegion(e);//touchFlag 1 is thumb low flag 2 is thumb high flag 3 is left flag 4 is right flag 5 is outside
		Log.d("SeekBarPressure", "e.getX: "+e.getX() + "mFlag: " + touchFlag);
		
		// Tapping a thumb only presses it; tapping region 3 or 4 also jumps the nearer thumb to
		// the touch point.
		if(touchFlag==1) {
			//set thumb low state to touched
			thumbLowDrawable.setState(PRESSED_FOCUSED_STATE);
		} 
		else if(touchFlag==2) {
			//set thumb high state to touched
			thumbHighDrawable.setState(PRESSED_FOCUSED_STATE);
		} 
		else if(touchFlag==3) {
			//set thumb low state to touched
			thumbLowDrawable.setState(PRESSED_FOCUSED_STATE);
			// A tap within one thumb width of the left edge parks the low thumb at 0.
			if(e.getX()<0 || e.getX()<=thumbWidth) {
			 offsetLow = 0;
			}  
			else if(e.getX()>scrollBarWidth-thumbWidth) {
			 offsetLow = mDistance-minGap;
			}
			else {
			  //the offset value is touched point
			 offsetLow = roundToInt(e.getX() - thumbWidth / 2.00 );
			
			  //offsetLow + MIN cannot bigger than size of seekbar
			 if (offsetHigh - minGap <= offsetLow) {
				 	// The high thumb is pushed right to keep the gap, capped at mDistance, and
				 	// then the low thumb is set minGap behind it. Example: mDistance 280, minGap
				 	// 28 and a low offset of 270 give high 280 and low 252.
				 	offsetHigh = offsetLow + minGap > mDistance ? mDistance : offsetLow+minGap;
				 	offsetLow = offsetHigh - minGap;
			 }
			}
		} 
		else if(touchFlag==4) {
			//set thumb high state to touched
			thumbHighDrawable.setState(PRESSED_FOCUSED_STATE);
			// A tap left of minGap puts the high thumb at minGap and the low thumb at 0.
			if(e.getX()<minGap) {
			  offsetHigh = minGap;
			  offsetLow = offsetHigh - minGap;
			} 
			else if(e.getX()>=scrollBarWidth-thumbWidth) {
			  offsetHigh = mDistance;
			} 
			else {
			 // Centres the thumb on the touch point; x = 150 with thumbWidth 20 gives an offset of
			 // 140.
			 offsetHigh = roundToInt(e.getX() - thumbWidth / 2.00 );
			 if(offsetHigh - minGap <= offsetLow){
				 // The low thumb is pushed left but floored at 0, and then the high thumb is reset
				 // to low + minGap, so near the left edge the high thumb ends at minGap.
				 offsetLow = offsetHigh - minGap < 0 ? 0 : offsetHigh - minGap; 
				 offsetHigh = offsetLow + minGap;
			 }
			}	
		}
	   } 
	   else if (e.getAction() == MotionEvent.ACTION_MOVE) {  
		//左边滑块，左右边界考虑
		if(touchFlag==1) {
			  // Dragging the low thumb: near the left edge it parks at 0.
			  if(e.getX()<0 || e.getX()<=thumbWidth) {
				offsetLow = 0;  
			  } 
			  else if(e.getX()>scrollBarWidth-thumbWidth - minGap) {
				// Near the right end, the low thumb parks minGap before the end and the high thumb
				// sits at mDistance.
				offsetLow = mDistance-minGap;
				offsetHigh = offsetLow+minGap;	
			  } 
			  else {
			   offsetLow = roundToInt(e.getX() - thumbWidth / 2.00);
				if(offsetHigh - offsetLow <= minGap) {
					// Pushes the high thumb right, capped at mDistance.
					offsetHigh = offsetLow + minGap > mDistance ? mDistance : offsetLow+minGap;
				}
			  }	
		}//右边滑块,左右边界考虑
		else if(touchFlag==2) {
			 // Dragging the high thumb near the left edge parks it at minGap and the low thumb at
			 // 0.
			 if(e.getX()<minGap+thumbWidth) {
				offsetHigh = minGap;
				offsetLow = 0;
			 }
			 else if(e.getX()>scrollBarWidth-thumbWidth) {
				offsetHigh = mDistance;
			 }
			 else {
				 offsetHigh = roundToInt(e.getX() - thumbWidth / 2.00);
				 if(offsetHigh - offsetLow<= minGap) {
					 // Pushes the low thumb left, floored at 0.
					 offsetLow = offsetHigh - minGap < 0 ? 0 : offsetHigh - minGap;
				 }
			}
		}
		
	   } 
	   else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
		  //release both thumbs
		  thumbLowDrawable.setState(EMPTY_STATE);
		  thumbHighDrawable.setState(EMPTY_STATE);
	   }
	   
	   //snap the offsets to the rounded progress values and redraw
	   setProgressLow(round3(offsetLow*(maxValue-minValue)/mDistance+minValue));
	   // Going from pixels to a value rounded to three decimals and back to whole pixels puts the
	   // offsets where setProgressLow/High would put them; both setters call invalidate, so onDraw
	   // reports the new values.
	   setProgressHigh(round3(offsetHigh*(maxValue-minValue)/mDistance+minValue));
	   // Returning true consumes every event, even touches outside the regions, so later MOVE and
	   // UP events keep arriving.
	   return true;  
	}  
}
