/*
 * Lets the user pick a drink type from four radio buttons and a quantity from five, with back and
 * add buttons. Every clickable view shares one DrinkDetailClickListener, so that listener decides
 * what each click does. selectedWineType and selectedWineQuantity are package-visible so the
 * listener can read and change them. The activity registers itself with GeneralHealthApplication
 * when it is created.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

public class DrinkHabbitDetailActivity extends GlobalActivity{
	
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	RadioButton wineTypeRb1,wineTypeRb2,wineTypeRb3,wineTypeRb4;
	RadioButton wineQuantityRb1,wineQuantityRb2,wineQuantityRb3,wineQuantityRb4,wineQuantityRb5;
	
	/**
	 * Both selections start at 1 and keep that value until the listener changes them.
	 */
	int selectedWineType=1;
	int selectedWineQuantity=1;
	
	/**
	 * One listener instance serves all eleven clickable views: back, add, four type buttons and
	 * five quantity buttons.
	 */
	private View.OnClickListener clickListener = new DrinkDetailClickListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drinkwinedetail);
       
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    	// On API 19 and above the margintopll view is made visible. Below that level it keeps the
    	// visibility set in the layout.
    	if(currentapiVersion>=19){
		 	findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
    	}
    	
       
    	// Adds this activity to the application's own list of activities.
    	GeneralHealthApplication.getInstance().addActivity(this);
      
    	backLayout = (RelativeLayout)findViewById(R.id.back_rl);
    	backLayout.setOnClickListener(clickListener);
       
    	addLayout = (RelativeLayout)findViewById(R.id.add_rl);
    	addLayout.setOnClickListener(clickListener);
    	
    	wineTypeRb1 = (RadioButton)findViewById(R.id.winetype_rb01);
    	wineTypeRb1.setOnClickListener(clickListener);
    			
    	wineTypeRb2 = (RadioButton)findViewById(R.id.winetype_rb02);
    	wineTypeRb2.setOnClickListener(clickListener);

    	wineTypeRb3 = (RadioButton)findViewById(R.id.winetype_rb03);
    	wineTypeRb3.setOnClickListener(clickListener);

    	
    	wineTypeRb4 = (RadioButton)findViewById(R.id.winetype_rb04);
    	wineTypeRb4.setOnClickListener(clickListener);    	    
    	

        
        wineQuantityRb1 = (RadioButton)findViewById(R.id.winequantity_rb01);
        wineQuantityRb1.setOnClickListener(clickListener);
    			
        wineQuantityRb2 = (RadioButton)findViewById(R.id.winequantity_rb02);
        wineQuantityRb2.setOnClickListener(clickListener);

        wineQuantityRb3 = (RadioButton)findViewById(R.id.winequantity_rb03);
        wineQuantityRb3.setOnClickListener(clickListener);

        
        wineQuantityRb4 = (RadioButton)findViewById(R.id.winequantity_rb04);
        wineQuantityRb4.setOnClickListener(clickListener);
        
        wineQuantityRb5 = (RadioButton)findViewById(R.id.winequantity_rb05);
        wineQuantityRb5.setOnClickListener(clickListener);
  
    }
    
    /**
     * The lifecycle overrides only call the superclass.
     */
    @Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
