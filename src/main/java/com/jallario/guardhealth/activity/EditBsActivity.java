/*
 * Edits a blood sugar reading with one value field and eight radio buttons for the measurement
 * time. onCreate reads the last saved value and time slot from UserPrefs, checks the matching
 * radio button, and builds the last-record text from the slot label followed by the value. A
 * non-empty "from" extra changes the left title and hides the modify-record link and the
 * last-record row. All clickable views share one EditBsClickListener, and selectedMealTime is
 * package-visible so that listener can use it.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

public class EditBsActivity extends GlobalActivity{
	
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;

	private TextView titleLeftText,modifyRecordText, lastRecordValueText;
	EditText bsEdit;

	String lastValue =null;

	RadioButton beforeBreakfastRb,afterBreakfastRb,beforeLunchRb,afterLunchRb,beforeDinnerRb,afterDinnerRb,beforeSleepRb,afterSleepRb;
	private LinearLayout lastRecordLayout;

	/**
	 * -1 until onCreate replaces it with the stored slot position.
	 */
	int selectedMealTime = -1;
	
	private View.OnClickListener clickListener = new EditBsClickListener(this);
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editbloodsurgar);
        
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion >= 19) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		GeneralHealthApplication.getInstance().addActivity(this);
        // This call passes the context and runs before the no-argument getInstance call further
        // down.
        float temp = UserPrefs.getInstance(this).getBloodSugar();

		backLayout = (RelativeLayout)findViewById(R.id.back_rl);
       
        String from = getIntent().getStringExtra("from");
        titleLeftText = (TextView)findViewById(R.id.titleleft_tv);

        modifyRecordText = (TextView)findViewById(R.id.modifyrecord_tv);
		modifyRecordText.setOnClickListener(clickListener);

		lastRecordLayout= (LinearLayout)findViewById(R.id.lastrecord_ll);
		lastRecordValueText = (TextView)findViewById(R.id.lastrecordvalue_tv);

        if(from!=null&&!TextUtils.isEmpty(from)) {
			titleLeftText.setText("注册");
			modifyRecordText.setVisibility(View.GONE);
			lastRecordLayout.setVisibility(View.GONE);
		}
        
    	backLayout.setOnClickListener(clickListener);

		// Positions 1 to 8 map to the eight radio buttons in order. Any other value checks no
		// button and adds no label.
		selectedMealTime = UserPrefs.getInstance().getInfoBloodSugarPosition();

		// The builder collects the slot label first and the value after it.
		StringBuilder builder = new StringBuilder();

    	addLayout = (RelativeLayout)findViewById(R.id.add_rl);
    	addLayout.setOnClickListener(clickListener);
    	
    	bsEdit = (EditText)findViewById(R.id.bs_et);

		beforeBreakfastRb = (RadioButton)findViewById(R.id.bfbreakfast_rb);
		beforeBreakfastRb.setOnClickListener(clickListener);
		afterBreakfastRb = (RadioButton)findViewById(R.id.afbreakfast_rb);
		afterBreakfastRb.setOnClickListener(clickListener);
		beforeLunchRb = (RadioButton)findViewById(R.id.bflunch_rb);
		beforeLunchRb.setOnClickListener(clickListener);
		afterLunchRb = (RadioButton)findViewById(R.id.aflunch_rb);
		afterLunchRb.setOnClickListener(clickListener);
		beforeDinnerRb = (RadioButton)findViewById(R.id.bfdinner_rb);
		beforeDinnerRb.setOnClickListener(clickListener);
		afterDinnerRb = (RadioButton)findViewById(R.id.afdinner_rb);
		afterDinnerRb.setOnClickListener(clickListener);
		beforeSleepRb = (RadioButton)findViewById(R.id.bfsleep_rb);
		beforeSleepRb.setOnClickListener(clickListener);
		afterSleepRb = (RadioButton)findViewById(R.id.afsleep_rb);
		afterSleepRb.setOnClickListener(clickListener);

		// For example, position 3 checks beforeLunchRb and starts the text with 午餐前 followed by
		// two spaces.
		switch (selectedMealTime){
			case 1:
				builder.append("早餐前  ");
				beforeBreakfastRb.setChecked(true);
				break;
			case 2:
				builder.append("早餐后  ");
				afterBreakfastRb.setChecked(true);
				break;
			case 3:
				builder.append("午餐前  ");
				beforeLunchRb.setChecked(true);
				break;
			case 4:
				builder.append("午餐后  ");
				afterLunchRb.setChecked(true);
				break;
			case 5:
				builder.append("晚餐前  ");
				beforeDinnerRb.setChecked(true);
				break;
			case 6:
				builder.append("晚餐后  ");
				afterDinnerRb.setChecked(true);
				break;
			case 7:
				builder.append("睡前  ");
				beforeSleepRb.setChecked(true);
				break;
			case 8:
				builder.append("凌晨  ");
				afterSleepRb.setChecked(true);
				break;
		}
		// The float is turned to text by String.valueOf, so 5.6f gives "5.6".
		String lastvalue = String.valueOf(temp);

		// If the value is zero or negative, the last-record text stays as the layout set it and
		// the label built above is dropped.
		if(temp>0){
			// Text longer than five characters is cut to five, so 12.345678f gives "12.345678" and
			// is shown as "12.34".
			if(lastvalue.length()>5)
				builder.append(lastvalue.substring(0,5));
			else
				builder.append(lastvalue);
			lastRecordValueText.setText(builder.toString());
		}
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
