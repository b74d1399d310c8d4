/*
 * Draws a bitmap cut to a circle: a BitmapShader fills a circle, so only the pixels inside the
 * circle show. Each bounds change recomputes two things: the shader matrix, which scales the
 * bitmap to cover the bounds, and the radius, which fits the shorter side less the border width.
 * draw then only reads these stored values.
 */
package com.jallario.chart.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * 实现了圆形的Bitmap的绘制
 *
 */
public class CircleBitmapDrawable extends Drawable {
	/**
	 * Clamp mode repeats the edge pixels wherever the circle reaches past the scaled bitmap.
	 */
	protected final BitmapShader shader;
	protected final int borderWidth;
	protected final Paint paint;
	/**
	 * Stays 0, so nothing visible is drawn, until onBoundsChange first runs.
	 */
	protected float radius;
	protected Bitmap bitmap;
	
	public CircleBitmapDrawable(Bitmap bitmap, int borderWidth) {
        this.borderWidth = borderWidth;
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
	}
	
	public void updateShaderMatrix() {
		Rect rect = getBounds();
		
		if(rect != null) {
			Matrix matrix = new Matrix();
			// 取宽高缩放比中较大的一个，保证填满边界
			float scale = (float) rect.width() / bitmap.getWidth();
			float scaleY = (float) rect.height() / bitmap.getHeight();
			
			// The negated test also picks scaleY when both are equal. Example: bounds of 200x100
			// over a 100x100 bitmap give scales of 2.0 and 1.0, so 2.0 wins and the bitmap covers
			// 200x200.
			if (!(scale > scaleY)) {
				scale = scaleY;
			}
			
			matrix.postScale(scale, scale);
			// The scaled bitmap is anchored at the top-left corner of the bounds, not centred. In
			// the 200x100 example the circle shows x 50 to 150 and y 0 to 100 of the 200x200
			// image, which is its upper half.
			matrix.postTranslate(rect.left, rect.top);
	        shader.setLocalMatrix(matrix);
		}
	}
	
	public void updateRadius() {
		Rect rect = getBounds();
		// Example: bounds of 200x100 with a border width of 4 give 100/2 - 4 = 46.
		if(rect.width() < rect.height()) {
			radius = rect.width()/2.0f - borderWidth;
		} else {
			radius = rect.height()/2.0f - borderWidth;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		Rect rect = getBounds();
		// The centre is the centre of the bounds, including their left and top.
		canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), radius, paint);
	}

	@Override
	public int getOpacity() {
		// Translucent because the pixels outside the circle are left untouched.
		return PixelFormat.TRANSLUCENT;
	}
	
	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Both must run here, because draw reads the radius and the shader matrix without
		// recomputing them.
		updateShaderMatrix();
		updateRadius();
	}

	@Override
	public void setAlpha(int alpha) {
		// Alpha and the color filter go to the shared paint, so they apply to the whole circle.
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

}
