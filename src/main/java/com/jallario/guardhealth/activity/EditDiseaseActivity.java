package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Disease history editor: tick the diseases had; "其他" opens an input box, "无" clears and disables the other options.
 * The result returns as "data" joined by commas (request code 17).
 * Items 3 to 7 are also handled under the names optionOneBox..optionFiveBox by the EditDiseaseOption*Listener classes;
 * selectedOptions and selectedDiseases are one list.
 */
public class EditDiseaseActivity extends GlobalActivity {

	private static final String[] DISEASE_NAMES = { "高血压", "糖尿病", "冠心病", "高血脂", "脑卒中", "心律失常",
			"心力衰竭", "慢性支气管炎", "其他", "哮喘", "慢性肾病", "痛风", "甲状腺疾病", "肝病", "贫血", "骨质疏松", "肿瘤" };

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;

	CheckBox diseaseCheck1, diseaseCheck2, diseaseCheck3, diseaseCheck4, diseaseCheck5, diseaseCheck6,
			diseaseCheck7, diseaseCheck8, diseaseCheck9, diseaseCheck10, diseaseCheck11, diseaseCheck12,
			diseaseCheck13, diseaseCheck14, diseaseCheck15, diseaseCheck16, diseaseCheck17;
	CheckBox optionOneBox, optionTwoBox, optionThreeBox, optionFourBox, optionFiveBox;
	CheckBox noneOption;
	LinearLayout detailLayout;
	EditText otherEdit;

	List selectedOptions = new ArrayList();
	List selectedDiseases = selectedOptions;

	private View.OnClickListener clickListener = new EditDiseaseClickListener(this);

	private CheckBox initBox(int id, int index) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setText(DISEASE_NAMES[index]);
		return box;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editdisease);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);

		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);

		detailLayout = (LinearLayout) findViewById(R.id.diseasedetail_ll);
		otherEdit = (EditText) findViewById(R.id.otherdisease_et);
		detailLayout.setVisibility(View.GONE);

		diseaseCheck1 = initBox(R.id.disease_cb1, 0);
		diseaseCheck2 = initBox(R.id.disease_cb2, 1);
		diseaseCheck3 = initBox(R.id.disease_cb3, 2);
		diseaseCheck4 = initBox(R.id.disease_cb4, 3);
		diseaseCheck5 = initBox(R.id.disease_cb5, 4);
		diseaseCheck6 = initBox(R.id.disease_cb6, 5);
		diseaseCheck7 = initBox(R.id.disease_cb7, 6);
		diseaseCheck8 = initBox(R.id.disease_cb8, 7);
		diseaseCheck9 = initBox(R.id.disease_cb9, 8);
		diseaseCheck10 = initBox(R.id.disease_cb10, 9);
		diseaseCheck11 = initBox(R.id.disease_cb11, 10);
		diseaseCheck12 = initBox(R.id.disease_cb12, 11);
		diseaseCheck13 = initBox(R.id.disease_cb13, 12);
		diseaseCheck14 = initBox(R.id.disease_cb14, 13);
		diseaseCheck15 = initBox(R.id.disease_cb15, 14);
		diseaseCheck16 = initBox(R.id.disease_cb16, 15);
		diseaseCheck17 = initBox(R.id.disease_cb17, 16);
		optionOneBox = diseaseCheck3;
		optionTwoBox = diseaseCheck4;
		optionThreeBox = diseaseCheck5;
		optionFourBox = diseaseCheck6;
		optionFiveBox = diseaseCheck7;
		noneOption = (CheckBox) findViewById(R.id.none_cb);
		noneOption.setText("无");

		diseaseCheck1.setOnCheckedChangeListener(new DiseaseFeverCheckListener(this));
		diseaseCheck2.setOnCheckedChangeListener(new DiseaseCoughCheckListener(this));
		optionOneBox.setOnCheckedChangeListener(new EditDiseaseOptionOneListener(this));
		optionTwoBox.setOnCheckedChangeListener(new EditDiseaseOptionTwoListener(this));
		optionThreeBox.setOnCheckedChangeListener(new EditDiseaseOptionThreeListener(this));
		optionFourBox.setOnCheckedChangeListener(new EditDiseaseOptionFourListener(this));
		optionFiveBox.setOnCheckedChangeListener(new EditDiseaseOptionFiveListener(this));
		diseaseCheck8.setOnCheckedChangeListener(new DiseaseSymptomCheckListener(this));
		// item 9, "其他", only opens the input box; the text typed joins the result on saving.
		diseaseCheck9.setOnCheckedChangeListener(new DiseaseDetailToggleListener(this));
		diseaseCheck10.setOnCheckedChangeListener(new DiseaseOtherCheckListener(this));
		diseaseCheck11.setOnCheckedChangeListener(new DiseaseAllergyCheckListener(this));
		diseaseCheck12.setOnCheckedChangeListener(new DiseaseHistoryCheckListener(this));
		diseaseCheck13.setOnCheckedChangeListener(new DiseaseFamilyCheckListener(this));
		diseaseCheck14.setOnCheckedChangeListener(new DiseaseDiagnosisCheckListener(this));
		diseaseCheck15.setOnCheckedChangeListener(new DiseaseMedicineCheckListener(this));
		diseaseCheck16.setOnCheckedChangeListener(new DiseaseSurgeryCheckListener(this));
		diseaseCheck17.setOnCheckedChangeListener(new DiseaseVaccineCheckListener(this));
		noneOption.setOnCheckedChangeListener(new DiseaseNoneCheckListener(this));
	}
}
