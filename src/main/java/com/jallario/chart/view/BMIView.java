/*
 * Draws a horizontal four-colour bar with a bubble marker and percentage labels. onMeasure stores
 * the width as barWidth and 60% of the height as topOffset. onDraw shifts the canvas down by
 * topOffset, splits the bar at three fractions of barWidth chosen by chartType, and places the
 * marker at bmiRatio of the width, coloured by the band it falls in.
 */
package com.jallario.chart.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jallario.gh.util.DensityUtil2;

public class BMIView extends View {
	
	private int colorUnderweight;
	private int colorNormal;
	private int colorOverweight;
	private int colorObese;

	/**
	 * Width in pixels from onMeasure; zero until the first measure.
	 */
	private int barWidth; // 线宽

	/**
	 * Vertical position of the bar axis, 60% of the measured height.
	 */
	private float topOffset;
	
	/**
	 * Fractions of barWidth marking the three band borders when chartType is not 1.
	 */
	private float ratioNormalLow = 0.375f; // 正常值下限比率
	private float ratioNormalMid = 0.625f; // 正常值中间比率
	private float ratioNormalHigh = 0.75f; // 正常值上限比率
	
	/**
	 * Marker position as a fraction of barWidth.
	 */
	private float bmiRatio = 0.3f;  //bmi比率
	
	private Paint paint;//画笔
	
	/**
	 * Value 1 selects the type-one ratios and labels; any other value, including this default,
	 * selects the other set.
	 */
	private int chartType = 2;
	
	private float ratioTypeOneLow = 0.16f; // 偏瘦
	private float ratioTypeOneMid = 0.52f; // 正常
    private float ratioTypeOneHigh = 0.68f;
	
	public BMIView(Context context) {
		super(context);
		initPaints();
	}
	
	public BMIView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}
	
	public BMIView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}
	
	/**
	 * 
	 * @FunctionName:initPaints
	 * @FunctionDescription:{初始化画笔}
	 * @return Void
	 */
	private void initPaints() {
		paint = new Paint();
		paint.setAntiAlias(true); // 去边缘锯齿
		paint.setStyle(Paint.Style.STROKE);// 画笔空心
		// A stroke of 10 dp, in pixels, gives the bar its thickness.
		paint.setStrokeWidth(DensityUtil2.dpToPx(10.0f, getContext()));
		colorUnderweight = Color.parseColor("#ffd859");
		colorNormal = Color.parseColor("#82d02c");
		colorOverweight = Color.parseColor("#ffa74d");
		colorObese = Color.parseColor("#ed6942");
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		float graphLeft = 0.0f;
		float graphWidth = barWidth;

		// After this shift y=0 is the bar axis, so the bubble uses negative y and the labels below
		// use positive y.
		canvas.translate(0, topOffset);
		float bmiLevel1;
		float bmiLevel2;
		float bmiLevel3;
		if (chartType == 1) {
			// Example: barWidth 400 px with chartType 2 puts the borders at 150, 250 and 300 px.
			bmiLevel1 = graphLeft + graphWidth * ratioTypeOneLow;
			bmiLevel2 = graphLeft + graphWidth * ratioTypeOneMid;// 中间
			bmiLevel3 = graphLeft + graphWidth * ratioTypeOneHigh;
		} else {
			bmiLevel1 = graphLeft + graphWidth * ratioNormalLow;
			bmiLevel2 = graphLeft + graphWidth * ratioNormalMid;// 中间
			bmiLevel3 = graphLeft + graphWidth * ratioNormalHigh;
		}

		paint.setColor(colorUnderweight);
		int margin = DensityUtil2.dpToPx(15.0f, getContext());
		// The first segment starts 15 dp from the left edge and the last ends 15 dp before
		// barWidth.
		canvas.drawLine(margin, 0, bmiLevel1, 0, paint);
		paint.setColor(colorNormal);
		canvas.drawLine(bmiLevel1, 0, bmiLevel2, 0, paint);
		paint.setColor(colorOverweight);
		canvas.drawLine(bmiLevel2, 0, bmiLevel3, 0, paint);
		paint.setColor(colorObese);
		margin = DensityUtil2.dpToPx(15.0f, getContext());
		canvas.drawLine(bmiLevel3, 0, barWidth - margin, 0, paint);
		paint.setStyle(Paint.Style.FILL);// 画笔去填充

		int textLabelX;
		float bmiLevel = graphLeft + graphWidth * bmiRatio;

		paint.setTextSize(DensityUtil2.textSizeToPx(getContext(), 12.0f));

		String nowState;
		// With bmiRatio 0.3 and 400 px the marker is at 120 px, below 150, so the first colour and
		// label are used.
		if (bmiLevel < bmiLevel1) {
			paint.setColor(colorUnderweight);
			nowState = "偏瘦";
			
		} else if (bmiLevel < bmiLevel2) {
			paint.setColor(colorNormal);
			nowState = "健康";
		} else if (bmiLevel < bmiLevel3) {
			paint.setColor(colorOverweight);
			nowState = "健康";
		} else {
			paint.setColor(colorObese);
			nowState = "超重";
		}

		// The marker goes to dp so the bubble offsets can be added in dp and converted back to
		// pixels.
		float bmiLevel_dp = DensityUtil2.pxToDp(getContext(), bmiLevel); // 像素转换dp
		textLabelX = DensityUtil2.dpToPx(bmiLevel_dp - 12.0f, getContext());
		int textLabelY = DensityUtil2.dpToPx(-17.0f, getContext());
		// The bubble spans 20 dp either side of the marker, from 30 dp to 12 dp above the axis.
		float bmiBoxLeft = DensityUtil2.dpToPx(bmiLevel_dp - 20.0f, getContext());// 圆角矩形左边
		float bmiBoxTop = DensityUtil2.dpToPx(-30.0f, getContext());// 圆角矩形上边
		float bmiBoxRight = DensityUtil2.dpToPx(20.0f + bmiLevel_dp, getContext());// 圆角矩形右边
		float bmiBoxBottom = DensityUtil2.dpToPx(-12.0f, getContext());
		
		RectF rectF = new RectF(bmiBoxLeft, bmiBoxTop, bmiBoxRight, bmiBoxBottom);
		canvas.drawRoundRect(rectF, 20f, 20f, paint);// 第二个参数是x半径，第三个参数是y半径

		Path path = new Path();
		path.setFillType(Path.FillType.EVEN_ODD); //不重复叠加

		//画圆角矩形三角行尖尖
		int initX = DensityUtil2.dpToPx(bmiLevel_dp - 3.0f, getContext());
		int initY = DensityUtil2.dpToPx(-16.0f, getContext());
		
		
		int jianhouX = DensityUtil2.dpToPx(3.0f + bmiLevel_dp, getContext());
		int jianhouY = DensityUtil2.dpToPx(-16.0f, getContext());
		int jianquanX = DensityUtil2.dpToPx(bmiLevel_dp, getContext());
		int jianquanY = DensityUtil2.dpToPx(-5.0f, getContext());

		path.moveTo(initX, initY);// 此点为多边形的起点
		path.lineTo(jianhouX, jianhouY);
		path.lineTo(jianquanX, jianquanY);
		path.lineTo(initX, initY);
		path.close(); // 使这些点构成封闭的多边形 
		canvas.drawPath(path, paint);

		paint.setColor(Color.WHITE);
		// The state text is white on the bubble; the labels after it are black.
		canvas.drawText(nowState, textLabelX, textLabelY, paint);
		paint.setColor(Color.BLACK);

		// Labels sit 18 dp below the axis, each shifted left by a few dp from its border.
		canvas.drawText("0%", margin - DensityUtil2.dpToPx(3.0f, getContext()),  DensityUtil2.dpToPx(18.0f, getContext()), paint);
		
		if(chartType==1){
			canvas.drawText("14%", bmiLevel2-DensityUtil2.dpToPx(8.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);// 正常上限比率
			canvas.drawText("18%", bmiLevel3-DensityUtil2.dpToPx(5.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);
			canvas.drawText("6%", bmiLevel1-DensityUtil2.dpToPx(5.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);
			canvas.drawText("25%", barWidth - DensityUtil2.dpToPx(25.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);
		}else{
			canvas.drawText("21%", bmiLevel2-DensityUtil2.dpToPx(8.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);// 正常上限比率
			canvas.drawText("25%", bmiLevel3-DensityUtil2.dpToPx(5.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);
			canvas.drawText("14%", bmiLevel1-DensityUtil2.dpToPx(8.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);
			canvas.drawText("32%", barWidth - DensityUtil2.dpToPx(25.0f, getContext()), DensityUtil2.dpToPx(18.0f, getContext()), paint);
		}
		paint.setColor(Color.BLACK);
		// Subtracting topOffset cancels the translation, so the title sits 13 dp below the view's
		// top.
		canvas.drawText("体脂率", DensityUtil2.dpToPx(3.0f, getContext()), -topOffset + DensityUtil2.dpToPx(13.0f, getContext()), paint);

		invalidate();
	}
	
	@Override 
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}
	
	 @Override  
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
	          
	        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);  
	        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);  

	        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);  
	        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);  
	            
	        // Sizes come from the specs whatever their mode, after super.onMeasure has set the
	        // measured dimension.
	        topOffset = sizeHeight*0.60f;
	        barWidth = sizeWidth;

	 }  
	
}
