/*
 * Shows a BMI value and its category from the weight and height extras of the launching intent.
 * Height arrives as an int and is divided by 100 before use. The result is weight / height²,
 * rounded half-up to one decimal and mapped to a category text. If either value is zero, the
 * formula row is hidden and an error summary is shown instead.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

import java.math.BigDecimal;

public class BMIActivity extends GlobalActivity{
	private RelativeLayout backRl;
	private TextView introTv1, introTv2, summaryTv, resultTv, weightTv, heightTv;
	private LinearLayout formulationLayout;
	
	private View.OnClickListener backClickListener = new BmiBackClickListener(this);
	@SuppressLint("ResourceAsColor") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bmiintroduce);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		GeneralHealthApplication.getInstance().addActivity(this);
		backRl = (RelativeLayout)findViewById(R.id.back_rl);
		backRl.setOnClickListener(backClickListener);
		introTv1 = (TextView)findViewById(R.id.bmi_intro_1);
		introTv2 = (TextView)findViewById(R.id.bmi_intro_2);
		summaryTv = (TextView)findViewById(R.id.bmi_summery);
		Typeface typeFace=Typeface.createFromAsset(getAssets(),"CenturyGothic.TTF");  
		introTv1.setTypeface(typeFace);  
		introTv2.setTypeface(typeFace);  
		summaryTv.setTypeface(typeFace);
		formulationLayout = (LinearLayout)findViewById(R.id.bmi_formulation);
		resultTv = (TextView)findViewById(R.id.bmi_result);
		weightTv = (TextView)findViewById(R.id.bmi_weight);
		heightTv = (TextView)findViewById(R.id.bmi_height);
		
		float weightf = getIntent().getExtras().getFloat("weight");
 		// For example, 170 becomes 1.7.
 		double heightd = getIntent().getExtras().getInt("height") * 1.0/100;
		weightTv.setText(weightf+"");
		heightTv.setText(heightd+"");
		// Only exact zero is caught here. Any other value goes on to the division.
		if(weightf==0||heightd==0){
			formulationLayout.setVisibility(View.GONE);
			resultTv.setText("");
			summaryTv.setText("参数错误：身高或体重为0");
		}else{
			formulationLayout.setVisibility(View.VISIBLE);
			// For example, 65 / 1.7 / 1.7 ≈ 22.49.
			double result = weightf*1.0/heightd/heightd;

            // Rounded half-up to one decimal, so 22.49 becomes 22.5. Because the result has one
            // decimal, it always lands in one of the ranges below, with no value falling between
            // 23.9 and 24.
            result= new BigDecimal(result).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			resultTv.setText(result+"");
			// Bands: below 18.5, 18.5–23.9, 24–27.9, 28–29.9, 30–39.9, and 40 or more in the final
			// else. The example 22.5 reads as normal.
			if(result<18.5){
				summaryTv.setText("属于偏瘦");
			}else if(18.5<=result&&result<=23.9){
				summaryTv.setText("属于正常水平");
			}else if(24<=result&&result<=27.9){
				summaryTv.setText("属于偏胖");
			}else if(28<=result&&result<=29.9){
				summaryTv.setText("属于肥胖");
			}else if(30<=result&&result<=39.9){
				summaryTv.setText("属于重度肥胖");
			}else{
				summaryTv.setText("属于极度肥胖");
			}
		}
	}
	


	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
