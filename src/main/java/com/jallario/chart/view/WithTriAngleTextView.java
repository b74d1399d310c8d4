/*
 * A TextView that paints a rounded-rectangle background with a triangular pointer on its left
 * before drawing its text. Radius, triangle width, triangle height and colour come from styled
 * attributes at indices 0 to 3. Zero values are replaced during drawing by 5dp, 10dp, 50dp and
 * red. The one-argument constructor reads no attributes, so it always uses these defaults.
 */
package com.jallario.chart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jallario.gh.StyleableAttrs;

public class WithTriAngleTextView extends TextView {

    private float radius;
    private float triangleWidth;
    private float triangleHeight;
    private int triangleColor;


    public WithTriAngleTextView(Context context) {
        super(context);
    }

    public WithTriAngleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context,attrs);
    }


    private void initAttrs(Context context,AttributeSet attrs){
        // Index order matters: 0 is the radius, 1 the triangle width, 2 the triangle height and 3
        // the colour.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.TriAngleStyleable);
        radius = typedArray.getDimension(0,0.0f);
        triangleWidth = typedArray.getDimension(1,0.0f);
        triangleHeight = typedArray.getDimension(2,0.0f);
        triangleColor = typedArray.getColor(3,0xffff0000);
        typedArray.recycle();



    }


    @Override
    protected void onDraw(Canvas canvas) {



        Paint paint = new Paint();
        // A colour of 0, which is fully transparent, is treated as unset and drawn as red.
        paint.setColor(triangleColor == 0 ? 0xffff0000:triangleColor);
        paint.setAntiAlias(true);


        // The defaults are written back into the fields, so they are computed once and reused on
        // later draws.
        if(radius == 0.0f){


            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,5,getResources().getDisplayMetrics());
        }

        if(triangleWidth == 0.0f){
            triangleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getResources().getDisplayMetrics());
        }


        // The rectangle starts one triangle width left of the left padding. For example, a padding
        // of 30px and a width of 10px put it at x = 20, leaving 0 to 20 for the pointer.
        int rectLeft = (int) (getPaddingLeft() - triangleWidth);
        int height = getHeight();
        int widthPixel = getWidth();
        RectF rect = new RectF(rectLeft, 0, widthPixel, height);
        canvas.drawRoundRect(rect, radius, radius, paint);





        if(triangleHeight == 0.0f){

            triangleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50,getResources().getDisplayMetrics());

        }

        // The pointer is centred on min(view height, triangle height). For example, a 40px view
        // with a 150px triangle height keeps 40, so the centre is at 20.
        if(height > triangleHeight){
            height = (int) triangleHeight;
        }


        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // height / 2 is integer division, so an odd height of 41 gives a centre of 20.
        float center = height / 2;


        float startVertexY = center - triangleWidth / 2;
        float endVertexY = center + triangleWidth / 2;

        // The tip is at x = 0, and the base lies on the rectangle's left edge, spanning the centre
        // plus or minus half the triangle width vertically.
        path.moveTo(0,center);
        path.lineTo(rectLeft,startVertexY);
        path.lineTo(rectLeft,endVertexY);
        path.lineTo(0,center);

        path.close();

        canvas.drawPath(path,paint);




        // Called last so the text is drawn on top of the shape.
        super.onDraw(canvas);

    }


}
