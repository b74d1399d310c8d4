/*
 * Edits the user's medicine allergies with checkboxes for three named drugs, a "none" box, and an
 * "other" box paired with a free-text field. onCreate reads the saved value from UserPrefs as a
 * comma-separated list and checks the box whose label matches each entry exactly. Entries that
 * match no label are added to the other field and tick the other box. Each checkbox has its own
 * check listener, while back and add share one click listener.
 */
package com.jallario.guardhealth.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class EditAllergyActivity extends GlobalActivity{
	
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;

	CheckBox penicillinCb,sulfaCb,streptomycinCb,otherCb,noneCb;
	EditText otherEdit;
	/**
	 * A raw List that onCreate creates empty and does not fill.
	 */
	List allergyList;
	private String savedAllergies = "";


	private View.OnClickListener clickListener = new AllergyClickListener(this);
	
    @SuppressLint("ResourceAsColor")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editallergy);
        
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
    	if(currentapiVersion>=19){
		 	findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
    	}
    	
       
    	GeneralHealthApplication.getInstance().addActivity(this);
    	savedAllergies = UserPrefs.getInstance(this).getMedAllergy();
    	otherEdit = (EditText)findViewById(R.id.otherdisease_et);
    	allergyList = new ArrayList();

       
    	
    	backLayout = (RelativeLayout)findViewById(R.id.back_rl);
    	backLayout.setOnClickListener(clickListener);
       
    	addLayout = (RelativeLayout)findViewById(R.id.add_rl);
    	addLayout.setOnClickListener(clickListener);
    	
    	noneCb = (CheckBox)findViewById(R.id.none_cb);
    	// The check listeners are attached before the saved values are restored below, so the
    	// setChecked calls fire them just as a user's tap would.
    	noneCb.setOnCheckedChangeListener(new AllergyToggleListener(this));

        penicillinCb = (CheckBox)findViewById(R.id.penicillin_cb);
        penicillinCb.setOnCheckedChangeListener(new FirstAllergyCheckListener(this));
    			
        sulfaCb = (CheckBox)findViewById(R.id.sulfa_cb);
        sulfaCb.setOnCheckedChangeListener(new SecondAllergyCheckListener(this));

        streptomycinCb = (CheckBox)findViewById(R.id.streptomycin_cb);
        streptomycinCb.setOnCheckedChangeListener(new ThirdAllergyCheckListener(this));
  
        otherCb = (CheckBox)findViewById(R.id.other_cb);
        otherCb.setOnCheckedChangeListener(new AllergyOtherVisibilityListener(this));

        // An empty value or the stored text 未设置 leaves every box unchecked and the other field
        // untouched.
        if(TextUtils.isEmpty(savedAllergies)||savedAllergies.equals("未设置")){
        	return;
        }else{
        	String[] savedAllergyList =savedAllergies.split(",");
        	for(int i=0 ;i<savedAllergyList.length ;i++){
        		String temp =savedAllergyList[i];
        		// Matching compares the whole entry with the checkbox label. For "A,B", where A
        		// equals the penicillin label and B matches nothing, penicillinCb is checked and B
        		// goes into otherEdit.
        		if(temp.equals(noneCb.getText().toString())){
        			noneCb.setChecked(true);
        			// The none entry ends the restore at once: boxes checked by earlier entries
        			// stay checked, and later entries are ignored.
        			return;
        		}else if(temp.equals(penicillinCb.getText().toString())){
        			penicillinCb.setChecked(true);
        		}else if(temp.equals(sulfaCb.getText().toString())){
        			sulfaCb.setChecked(true);
        		}else if(temp.equals(streptomycinCb.getText().toString())){
        			streptomycinCb.setChecked(true);
        		}else{
        			// Unmatched entries pile up comma-joined, so entries X and then Y give the
        			// text "X,Y".
        			otherEdit.setText(TextUtils.isEmpty(otherEdit.getText().toString())?temp:otherEdit.getText().toString()+","+temp);
        			// The cursor goes to an index equal to this entry's length, counted from the
        			// start of the field. It never passes the end, because the text always
        			// contains the entry.
        			otherEdit.setSelection(temp.length());
        			otherCb.setChecked(true);
        		}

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
