/*
 * Draws a five-step membership track: a gray line through five evenly spaced points, a circle at
 * each point, and two rows of labels under each circle. Circles up to and including the current
 * level are yellow and the rest gray. setLevel stores the level and triggers a redraw.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jallario.gh.util.DensityUtil;

public class FansMainIntroView extends View {
	private int level;
	public FansMainIntroView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		level=0;
	}

	public FansMainIntroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		level=0;
	}

	public FansMainIntroView(Context context) {
		super(context);
		level=0;
	}

	public void setLevel(int level){
		this.level=level;
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width=getWidth();
		int height=getHeight();
		// Width minus 20dp, split into five slots; each circle's center is at itemWidth / 2 + i *
		// itemWidth + 20px. E.g. 20dp = 60px and width 1080 give itemWidth 204 and centers 122,
		// 326, 530, 734 and 938.
		int itemWidth=(width-DensityUtil.dpToPx(getContext(), 20))/5;
		Paint topPaint=new Paint();
		topPaint.setColor(Color.parseColor("#666666"));
		topPaint.setAntiAlias(true);
		topPaint.setStyle(Paint.Style.FILL);
		topPaint.setStrokeWidth(1);
		// Text size, circle radius and label gaps are raw pixels, not dp, so they look smaller on
		// denser screens.
		topPaint.setTextSize(30);
		// The line runs from the first circle center to the last, at one third of the height.
		canvas.drawLine(itemWidth/2+20, height/3, itemWidth/2+4*itemWidth+20, height/3, topPaint);
		Paint yellowPaint=new Paint();
		yellowPaint.setColor(Color.parseColor("#fab815"));
		yellowPaint.setAntiAlias(true);
		yellowPaint.setStyle(Paint.Style.FILL);
		for(int i=0;i<5;i++){
			// Level 0 lights only the first circle; a negative level lights none, and 4 or more
			// lights all five.
			if(i<=level){
				canvas.drawCircle(itemWidth/2+i*itemWidth+20, height/3, 10, yellowPaint);
			}else{
				canvas.drawCircle(itemWidth/2+i*itemWidth+20, height/3, 10, topPaint);
			}
			switch(i){
			// Labels start 10px left of the slot middle, which is 30px left of the circle center
			// since circles are shifted 20px right.
			case 0: canvas.drawText("健康", itemWidth/2+i*itemWidth-10, height/3*2, topPaint);
			break;
			case 1: canvas.drawText("银卡", itemWidth/2+i*itemWidth-10, height/3*2, topPaint);
			break;
			case 2: canvas.drawText("金卡", itemWidth/2+i*itemWidth-10, height/3*2, topPaint);
			break;
			case 3: canvas.drawText("白金", itemWidth/2+i*itemWidth-10, height/3*2, topPaint);
			break;
			case 4: canvas.drawText("钻石", itemWidth/2+i*itemWidth-10, height/3*2, topPaint);
			break;
			}
			// A second label row drawn 30px below each tier name, matching the 30px text size.
			canvas.drawText("会员", itemWidth/2+i*itemWidth-10, height/3*2+30, topPaint);
		}
	}

}
