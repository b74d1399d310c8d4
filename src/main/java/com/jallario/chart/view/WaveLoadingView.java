/*
 * Draws a circular badge with a bobbing wave fill and two centred lines of white text. Each onDraw
 * call moves the wave's control point one step, rebuilds the wave path and paints the circle, then
 * the wave, into an offscreen bitmap. The wave uses SRC_IN, so it appears only inside the circle.
 * onMeasure sets the view size from exact specs only and installs the default gradient.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.jallario.gh.util.DensityUtil;

public class WaveLoadingView extends View {

    /**
     * Fill percentage from 0 to 100; the constructor sets it to 100, so the wave line sits at the
     * top.
     */
    private int level;

    private int waveY;

    /**
     * Moves back and forth between -1 and 51, one step per draw.
     */
    private int wavePhase;


    private Paint wavePaint;

    private Path wavePath;

    private Shader shader;
    /**
     * When true, the next onDraw swaps in the alternate gradient and circle colour, then clears
     * the flag.
     */
    private boolean gradientDirty = false;

    private int viewWidth;  //view宽
    private int viewHeight; //view高

    private boolean reversing;

    private final Paint circlePaint;

    /**
     * The offscreen bitmap has a fixed size of 160dp square and is reused for every frame.
     */
    private Bitmap buffer;
    private Canvas bufferCanvas;

    private Paint paint;



    /**
     * SRC_IN keeps source pixels only where the destination already has alpha, which here means
     * inside the drawn circle.
     */
    private PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public WaveLoadingView(Context context) {
        this(context, null);
    }



    public WaveLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        level = 100;
        wavePaint = new Paint();

        wavePaint.setStrokeWidth(10);
        wavePath = new Path();

        wavePaint.setAntiAlias(true);

        wavePaint.setColor(Color.parseColor("#881CD8A8"));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        buffer = Bitmap.createBitmap(DensityUtil.dpToPx(getContext(),160), DensityUtil.dpToPx(getContext(),160), Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(buffer);
        circlePaint.setColor(Color.parseColor("#166782"));

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (gradientDirty) {

            shader = new LinearGradient( viewWidth /2, viewHeight, viewWidth /2, 0, new int[]{ Color.parseColor("#77c416"), Color.parseColor("#9cd321"), Color.parseColor("#a7d825")},
                    new float[]{0, 0.5f, 1},
                    Shader.TileMode.MIRROR);



            wavePaint.setShader(shader);
            circlePaint.setColor(Color.parseColor("#1d884b"));
            gradientDirty = false;
        }


        // The direction flips once the phase passes 50 (at 51) or drops below 0 (at -1).
        if (this.wavePhase > 50){
            reversing = true;
        }
        else if(this.wavePhase < 0){
            reversing = false;
        }

        if (reversing)
            this.wavePhase--;
        else
            this.wavePhase++;

        wavePath.reset();


        // For example, level 100 gives (1 - 1) * h = 0, and level 25 with h = 400 gives 300.
        waveY =(int) ((1 - this.level / 100f) * viewHeight);

        wavePath.moveTo(0, waveY);

        int controlDistance = 50;
        int offset = 100;
        // Both control points share x = phase * 2 + 100, which ranges from 98 to 202. They sit
        // 50px below and above the wave line, giving an S-shaped curve from the left edge to the
        // right.
        wavePath.cubicTo(wavePhase * 2 + offset, waveY + controlDistance, wavePhase * 2 + offset, waveY - controlDistance, viewWidth, waveY);

        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.close();
        // Clears the buffer to transparent so the previous frame's pixels don't affect the SRC_IN
        // mask.
        buffer.eraseColor(Color.parseColor("#00000000"));
        bufferCanvas.drawCircle(viewWidth / 2,viewHeight / 2,viewWidth / 2,circlePaint);
        wavePaint.setXfermode(xferMode);
        bufferCanvas.drawPath(wavePath, wavePaint);
        // The xfermode is removed again so that wavePaint draws normally outside this step.
        wavePaint.setXfermode(null);


        canvas.drawBitmap(buffer,0,0,null);
        paint.setTextSize(DensityUtil.dpToPx(getContext(),20));
        String text = "守护模式";
        String subText = "开启中";
        float width = paint.measureText(text);
        // Each string is centred by its measured width. The first baseline sits 10dp above the
        // centre, and the second sits 20dp below it.
        canvas.drawText(text, (viewWidth / 2) - width / 2, viewHeight / 2 - DensityUtil.dpToPx(getContext(),10), paint);
        width = paint.measureText(subText);
        canvas.drawText(subText, (viewWidth / 2) - width / 2, viewHeight / 2 + DensityUtil.dpToPx(getContext(),20), paint);





    }
    /**
     * Only the EXACTLY mode sets a dimension. For AT_MOST and UNSPECIFIED, the previous value is
     * kept, which is 0 on the first measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);         //获取宽度
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);     //获取控件宽度模式
        int height = MeasureSpec.getSize(heightMeasureSpec);       //获取高度
        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);   //获取控件高度模式

        switch(widthSpec){                                     //根据控件宽度的模式进行区分
            case MeasureSpec.EXACTLY:{                         //精确值或MATCH_PARENT，直接设置控件宽度
                viewWidth = width;
                break;
            }
            case MeasureSpec.AT_MOST:{                         //wrap_content，暂不做处理
                break;
            }
            case MeasureSpec.UNSPECIFIED:{                     //暂不处理
                break;
            }
            default:{
                break;
            }
        }


        switch(heightSpec){
            case MeasureSpec.EXACTLY:{
                viewHeight = height;
                break;
            }
            case MeasureSpec.AT_MOST:{

                break;
            }
            case MeasureSpec.UNSPECIFIED:{
                break;
            }
            default:{
                break;
            }
        }



        this.waveY = viewHeight;



        setMeasuredDimension(viewWidth, viewHeight);

        // The gradient runs vertically from the bottom edge to the top at the horizontal centre,
        // so it must be rebuilt whenever the size changes.
        shader = new LinearGradient(viewWidth / 2, viewHeight, viewWidth / 2, 0, new int[]{ Color.parseColor("#22e7af"), Color.parseColor("#049a89"), Color.parseColor("#039787")},
            new float[]{0, 0.5f, 1},
            Shader.TileMode.MIRROR);
        wavePaint.setShader(shader);




    }




}
