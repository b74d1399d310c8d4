package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Family disease history editor: tick the family's diseases; item 5, "其他", shows an input box, "无" clears and disables the other options.
 * The result returns as "data" joined by commas (request code 19).
 */
public class EditFamilyDiseaseActivity extends GlobalActivity {

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	CheckBox familyCheck1, familyCheck2, familyCheck3, familyCheck4, familyCheck5;
	CheckBox noneCheck;
	EditText otherInput;
	List selectedTags = new ArrayList();

	private View.OnClickListener clickListener = new FamilyDiseaseClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editfamilydisease);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);

		otherInput = (EditText) findViewById(R.id.otherdisease_et);
		otherInput.setVisibility(View.GONE);

		familyCheck1 = (CheckBox) findViewById(R.id.familydisease_cb1);
		familyCheck1.setText("高血压");
		familyCheck2 = (CheckBox) findViewById(R.id.familydisease_cb2);
		familyCheck2.setText("糖尿病");
		familyCheck3 = (CheckBox) findViewById(R.id.familydisease_cb3);
		familyCheck3.setText("冠心病");
		familyCheck4 = (CheckBox) findViewById(R.id.familydisease_cb4);
		familyCheck4.setText("脑卒中");
		familyCheck5 = (CheckBox) findViewById(R.id.familydisease_cb5);
		familyCheck5.setText("其他");
		noneCheck = (CheckBox) findViewById(R.id.none_cb);
		noneCheck.setText("无");

		familyCheck1.setOnCheckedChangeListener(new FamilyDiseaseFirstTagCheckListener(this));
		familyCheck2.setOnCheckedChangeListener(new FamilyDiseaseSecondTagCheckListener(this));
		familyCheck3.setOnCheckedChangeListener(new FamilyDiseaseThirdTagCheckListener(this));
		familyCheck4.setOnCheckedChangeListener(new FamilyDiseaseFourthTagCheckListener(this));
		familyCheck5.setOnCheckedChangeListener(new FamilyDiseaseOtherToggleListener(this));
		noneCheck.setOnCheckedChangeListener(new FamilyDiseaseNoneCheckListener(this));
	}
}
