/*
 * Builds the blood-pressure profile screen. It copies stored answers from the cached UserPrefs
 * into fields, using −1 for an unset number. It shows a last-record summary and attaches a check
 * listener to each radio. When the "from" extra is non-empty, the screen runs in registration
 * mode, which retitles it, hides the modify link and the last record, and restores nothing.
 * Otherwise it restores earlier answers by walking bpType, then sysMedicineState, then
 * regularMedicineState. Clicks go to EditRegisterBpClickListener.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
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

public class EditRegisterBpActivity extends GlobalActivity {
	LinearLayout regularMedicineBpLayout, noRegularMedicineBpLayout;
	private TextView modifyRecordText, titleText, titleLeftText;
	RadioButton normalRadio;
	RadioButton normalBpRadio;
	RadioButton diaRadio;
	RadioButton unknownRadio;
	RadioButton haveSysMedicineRadio, noSysMedicineRadio,
			regularSysMedicineRadio, noRegularSysMedicineRadio;
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	EditText regularMedicineSysEdit, noRegularSysEdit;
	EditText beforeMedicineSysEdit, beforeMedicineDiaEdit;
	EditText afterMedicineSysEdit, afterMedicineDiaEdit, afterMedicineTimeEdit;
	private LinearLayout lastRecordLayout;
	private LinearLayout bpSignLayout;
	EditText normalSystolicEdit, normalDiaEdit;
	LinearLayout normalOrLowLayout, haveMedicineLayout,
			regularMedicineLayout;
	EditText systolicEdit, diaEdit;
	private TextView lastRecordValueText;
	/**
	 * A value of −1 means no answer has been stored, and every prefill below checks for −1 before
	 * writing a field.
	 */
	int sysMedicineState = -1;
	int bpType = -1;
	int regularMedicineState = -1;
	String medicineNote = "";
	int beforeMedicineSysValue = -1, beforeMedicineDiaValue = -1,
			afterMedicineSysValue = -1, afterMedicineDiaValue = -1,
			systolicValue = -1, diaValue = -1, afterMedicineTimeValue = -1;
	private View.OnClickListener clickListener = new EditRegisterBpClickListener(
			this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editregisterbloodpressure);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
        GeneralHealthApplication.getInstance().addActivity(this);
        normalSystolicEdit=(EditText)findViewById(R.id.normalsystolic_et);
        normalDiaEdit=(EditText)findViewById(R.id.normaldiatolic_et);
        systolicEdit=(EditText)findViewById(R.id.systolic_et);
        diaEdit=(EditText)findViewById(R.id.diatolic_et);
        normalOrLowLayout = (LinearLayout) findViewById(R.id.normalorlowbp_ll);
        normalRadio = (RadioButton) findViewById(R.id.sys_rb);
        normalBpRadio = (RadioButton) findViewById(R.id.normal_rb);
        diaRadio = (RadioButton) findViewById(R.id.dia_rb);
        unknownRadio = (RadioButton) findViewById(R.id.unknown_rb);
        haveSysMedicineRadio = (RadioButton) findViewById(R.id.havesysmedicine_rb);
        noSysMedicineRadio = (RadioButton) findViewById(R.id.havenotsysmedicine_rb);
        regularSysMedicineRadio = (RadioButton) findViewById(R.id.haveregularsysmedicine_rb);
        noRegularSysMedicineRadio = (RadioButton) findViewById(R.id.havenotregularsysmedicine_rb);
        haveMedicineLayout = (LinearLayout) findViewById(R.id.havemedicine_ll);
        bpSignLayout = (LinearLayout) findViewById(R.id.bpsign_ll);  
        regularMedicineLayout=(LinearLayout)findViewById(R.id.haveregularmedicine_ll);
        regularMedicineBpLayout=(LinearLayout)findViewById(R.id.haveregularmedicinebp_ll);
        noRegularMedicineBpLayout=(LinearLayout)findViewById(R.id.havenoregularmedicinebp_ll);
        regularMedicineSysEdit=(EditText)findViewById(R.id.haveregularmedicinesysmedicine_et);
        noRegularSysEdit=(EditText)findViewById(R.id.havenoregularsysmedicine_et);
        beforeMedicineSysEdit=(EditText)findViewById(R.id.bfmedicinesys_et);
        afterMedicineSysEdit=(EditText)findViewById(R.id.afmedicinesys_et);
        beforeMedicineDiaEdit=(EditText)findViewById(R.id.bfmedicinedia_et);
        afterMedicineDiaEdit=(EditText)findViewById(R.id.afmedicinedia_et);
        afterMedicineTimeEdit=(EditText)findViewById(R.id.afmedicinetime_et);
        regularMedicineSysEdit=(EditText)findViewById(R.id.haveregularmedicinesysmedicine_et);
        noRegularSysEdit=(EditText)findViewById(R.id.havenoregularsysmedicine_et);
        titleText=(TextView)findViewById(R.id.title_tv);
        titleLeftText=(TextView)findViewById(R.id.titleleft_tv);
        lastRecordLayout=(LinearLayout)findViewById(R.id.lastrecord_ll);
        lastRecordValueText=(TextView)findViewById(R.id.lastrecordvalue_tv);
        modifyRecordText=(TextView)findViewById(R.id.modifyrecord_tv);
        modifyRecordText.setOnClickListener(clickListener);
    	// This reads from UserPrefs.getCachedInstance() rather than getInstance(this) as the other
    	// screens do.
    	UserPrefs sp=UserPrefs.getCachedInstance();
    	medicineNote=sp.getBpMedContent();
    	sysMedicineState=sp.getBpMedControl();
    	regularMedicineState=sp.getBpMedRegular();
    	bpType=sp.getInfoBpSituation();
    	beforeMedicineSysValue=sp.getBpHighMedBefore();
    	afterMedicineSysValue=sp.getBpHighMedAfter();
    	beforeMedicineDiaValue=sp.getBpLowMedBefore();
    	afterMedicineDiaValue=sp.getBpLowMedAfter();
    	afterMedicineTimeValue=sp.getBpTimeMedAfter();
    	// Both readings are stored as strings and parsed here, so "-1" becomes the unset marker,
    	// and a non-numeric string throws NumberFormatException.
    	systolicValue=Integer.valueOf(sp.getInfoHigh());
    	diaValue=Integer.valueOf(sp.getInfoLow());
    	String from=getIntent().getStringExtra("from");
    	// The plain reading is preferred when both parts are set and bpType is not 5. Otherwise
    	// the after-medication pair is used if both parts are set, for example 135 and 88 giving
    	// "135/88". If neither applies, the text view is left as the layout sets it.
    	if(systolicValue!=-1&&diaValue!=-1&&bpType!=5){
    		lastRecordValueText.setText(""+systolicValue+"/"+diaValue);
    	}else if(afterMedicineSysValue!=-1&&afterMedicineDiaValue!=-1){
    		lastRecordValueText.setText(""+afterMedicineSysValue+"/"+afterMedicineDiaValue);
    	}
    	// The listeners are attached before the switch below calls setChecked, so they also run
    	// for the restored selections and not only for the user's taps.
    	regularSysMedicineRadio.setOnCheckedChangeListener(new BpSituationNormalCheckListener(this));
    	noRegularSysMedicineRadio.setOnCheckedChangeListener(new BpSituationHighCheckListener(this));
    	haveSysMedicineRadio.setOnCheckedChangeListener(new BpMedicineNoneCheckListener(this));
    	noSysMedicineRadio.setOnCheckedChangeListener(new BpMedicineHaveCheckListener(this));
    	normalRadio.setOnCheckedChangeListener(new BpTypeOneCheckListener(this));
    	normalBpRadio.setOnCheckedChangeListener(new BpTypeTwoCheckListener(this));
    	diaRadio.setOnCheckedChangeListener(new BpTypeThreeCheckListener(this));
    	unknownRadio.setOnCheckedChangeListener(new CheckedHideListener(this));
    	backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		// A non-empty "from" selects registration mode, where none of the stored answers are
		// written into the form.
		if(from!=null&&!TextUtils.isEmpty(from)){
			titleText.setText("修改血压"); 
			titleLeftText.setText("注册");
			modifyRecordText.setVisibility(View.GONE);
			lastRecordLayout.setVisibility(View.GONE);
		}else{
			
	    	// Type 1 walks the medication answers, types 2 and 3 prefill the reading fields, and
	    	// type 4 checks "unknown". Type −1 and any other value restore nothing.
	    	switch(bpType){
	    	case 1://高
	    		normalRadio.setChecked(true);
	    		// Without medication (state 0), the raw stored strings fill the normal reading
	    		// fields, and "-1" is skipped. With medication (state 1), the regularity answer
	    		// chooses the before/after-medication fields (0) or the regular-medication fields
	    		// (1), and the medication note goes to the matching text box.
	    		if(sysMedicineState==0){
	    			noSysMedicineRadio.setChecked(true);
	    			String sysStr=sp.getInfoHigh();//收缩压
	    			String diaStr=sp.getInfoLow();//舒张压
	    			if(!sysStr.equals("-1")){
	    				normalSystolicEdit.setText(sysStr);
	    				normalSystolicEdit.setSelection(sysStr.length());
	    			}
	    			if(!diaStr.equals("-1")){
	    				normalDiaEdit.setText(diaStr);
	    				normalDiaEdit.setSelection(diaStr.length());
	    			}
	    		}else if(sysMedicineState==1){
	    			haveSysMedicineRadio.setChecked(true);
	    			if(regularMedicineState==0){
	    				noRegularSysMedicineRadio.setChecked(true);
	    				if(afterMedicineTimeValue!=-1){
	    					afterMedicineTimeEdit.setText(""+afterMedicineTimeValue);
	    				}
	    	    		if(beforeMedicineSysValue!=-1){
	    	    			beforeMedicineSysEdit.setText(""+beforeMedicineSysValue);
	    	    		}
	    	    		if(afterMedicineSysValue!=-1){
	    	    			afterMedicineSysEdit.setText(""+afterMedicineSysValue);
	    	    		}
	    	    		if(beforeMedicineDiaValue!=-1){
	    	    			beforeMedicineDiaEdit.setText(""+beforeMedicineDiaValue);
	    	    		}
	    	    		if(afterMedicineDiaValue!=-1){
	    	    			afterMedicineDiaEdit.setText(""+afterMedicineDiaValue);
	    	    		}
	    				// isEmpty needs a non-null note; an empty note leaves the box blank.
	    				if(!medicineNote.isEmpty()){
	    					noRegularSysEdit.setText(medicineNote);
	    				}
	    			}else if(regularMedicineState==1){
	    				regularSysMedicineRadio.setChecked(true);
	    				if(systolicValue!=-1){
	    					systolicEdit.setText(""+systolicValue);
	    				}
	    				if(diaValue!=-1){
	    					diaEdit.setText(""+diaValue);
	    				}
	    				if(!medicineNote.isEmpty()){
	    					regularMedicineSysEdit.setText(medicineNote);
	    				}
	    				
	    			}
	    		}
	    		
	    		break;
	    	case 2://正常
	    		normalBpRadio.setChecked(true);
	    		if(systolicValue!=-1){
	    			normalSystolicEdit.setText(""+systolicValue);
	    		}
	    		if(diaValue!=-1){
	    			normalDiaEdit.setText(""+diaValue);
	    		}
	    		
	    		break;
	    	case 3://偏低
	    		diaRadio.setChecked(true);
	    		if(systolicValue!=-1){
	    			normalSystolicEdit.setText(""+systolicValue);
	    		}
	    		if(diaValue!=-1){
	    			normalDiaEdit.setText(""+diaValue);
	    		}
	    		break;
	    	case 4:
	    		unknownRadio.setChecked(true);
	    		break;
	    	case -1://无
	    		break;
	    	}
		}
		// The blood-pressure sign row gets the click listener in both registration and edit mode.
		bpSignLayout.setOnClickListener(clickListener);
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
