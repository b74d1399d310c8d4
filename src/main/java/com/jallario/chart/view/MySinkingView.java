/*
 * Draws a circular gauge that is filled to a set ratio with a sideways-moving wave image, plus two
 * centred lines of text and a ring outline. setPercent switches the state to running and requests
 * a redraw. Each running draw then shifts the wave and schedules the next frame 20 ms later, so
 * the animation keeps itself going. The scaled wave bitmap is built on the first running draw and
 * reused after that.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jallario.gh.R;
import com.jallario.gh.util.DensityUtil2;

public class MySinkingView extends FrameLayout {
	/**
	 * The share of the height covered by the wave, where 1 means full. The wave top is drawn at (1
	 * - fillRatio) times the height, so 0.6 on a 200 px view puts it at y = 80.
	 */
	private float fillRatio = 1; // 填充比例
	
	private Bitmap sourceBitmap;
	private Bitmap waveBitmap;
	
	private float offsetX; // 波纹的偏移值
	private Paint paint = new Paint(); // 画笔
	private int speed = 15; // 波纹移动的速度
	private int waveCount = 0; // 波纹的数目

	private RunState state = RunState.NONE;
	
	private int textColor = Color.WHITE;
	private int textSize = 0;
	private int  theme = 0; // 0:夜间模式（蓝色） 1：单测（绿色）
	
	public MySinkingView(Context context, AttributeSet attribute) {
		super(context, attribute);
		textSize = DensityUtil2.dipToPx(20, context);
	}
	
	/**
     * 启动动画
     *
     * @param fillRatio 填充进度
     */
	public void setPercent(float fillRatio) {
        state = RunState.RUNNING;
        this.fillRatio = fillRatio;
        postInvalidate();
    }
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		 int width = getWidth();
	        int height = getHeight();
	        Path path = new Path();

	        // Pairs with the restore at the end, so the circular clip applies only to this frame's
	        // drawing.
	        canvas.save();

	        path.reset();
	        // 裁剪为一个圆形
	        path.addCircle(width / 2, height / 2, width / 2, Path.Direction.CCW);
	        //clip
	        canvas.clipPath(path);

	        if (state == RunState.RUNNING) {
	            if (waveBitmap == null) {
	                // 波纹
	                if(theme == 1){
	                	sourceBitmap = BitmapFactory.decodeResource(getContext()
		                        .getResources(), R.drawable.singletestwave);
		                 paint.setColor(Color.parseColor("#1e854a"));
	                }else{
	                	sourceBitmap = BitmapFactory.decodeResource(getContext()
		                        .getResources(), R.drawable.nightguardwave);
		                 paint.setColor(Color.parseColor("#156782"));
	                }
	               
	                // 生成波纹图片
	                waveBitmap = Bitmap.createScaledBitmap(sourceBitmap,
	                        sourceBitmap.getWidth(), getHeight(), true);
		                		
	                // The source image is freed once its scaled copy exists. The copy keeps the
	                // source width and is stretched to the view height.
	                sourceBitmap.recycle();
	                sourceBitmap = null;
	                // 获取波纹的个数
	                waveCount = (int) Math.ceil(getWidth()
	                        / waveBitmap.getWidth() + 0.5) + 1;

	            }
	            // 关闭硬件加速
	            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	            // 绘制波纹
	            for (int i = 0; i < waveCount; i++) {
	                // Tiles start one wave width left of offsetX so that the gap opened by the
	                // shift stays covered. For example, a view width of 300 and a wave width of
	                // 100 give waveCount = ceil(3 + 0.5) + 1 = 5, because the division is done on
	                // ints first.
	                canvas.drawBitmap(waveBitmap, offsetX
	                        + (i - 1) * waveBitmap.getWidth(), (1 - fillRatio)
	                        * getHeight(), null);
	            }
	            // The paint is shared, so colour, size and style are set again before the text and
	            // again before the ring.
	            paint.setColor(textColor);
	            paint.setTextSize(textSize);
	            paint.setStyle(Style.FILL);
	            canvas.drawText("守护模式", (getWidth() - paint.measureText("守护模式")) / 2
						, getHeight() / 2 + textSize / 2 - DensityUtil2.dipToPx(10, getContext()), paint);
	            canvas.drawText("开启中", (getWidth() - paint.measureText("开启中")) / 2
						, getHeight() / 2 + textSize * 1.5f, paint);
	            // 水平方向位移
	            offsetX += speed;
	            // Once the shift reaches a full wave width, the tiles line up as they did at zero,
	            // so the reset is seamless. At speed 15 and width 100, the offset runs 0, 15, and
	            // so on up to 90, then 105 resets to 0.
	            if (offsetX >= waveBitmap.getWidth()) {
	                offsetX = 0;
	            }
	            paint.setStyle(Style.STROKE);
				paint.setStrokeWidth(4);
				paint.setAntiAlias(true);
				
				if(theme == 1){
	                paint.setColor(Color.parseColor("#1e854a"));
				}else{
	                paint.setColor(Color.parseColor("#156782"));
				}
				canvas.drawCircle(width / 2, height / 2, width / 2 - 2, paint);
	            // 不断刷新
	            postInvalidateDelayed(20);
	        }
	        canvas.restore();
	}
}
