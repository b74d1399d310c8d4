/*
 * Shows a questionnaire of only the health-profile questions the stored profile still lacks, then
 * validates the answers and uploads them. bindViews, run from onActivityCreated, finds the views,
 * gives each choice grid an adapter over its option strings, and lets showMissingMarkers number
 * the unanswered rows and hide the answered ones. From then on, row visibility is the state every
 * later step reads. On submit, submitInfo clears the answer strings, collectSelections rebuilds
 * them from grid states and typed text, validateInputs checks only visible rows, and a JSON body
 * is posted with resultHandler taking the reply. saveToProfile writes visible answers into
 * UserPrefs, and openMainFragment swaps in HealthTestMainFragment.
 */
package com.jallario.gh.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

/**
 * Registered as the TextWatcher of the three "other" text boxes, so typed text reaches
 * diseaseOther, allergyOther and familyDiseaseOther through onTextChanged.
 */
public class HealthTestPreviewFragment extends CommonFragment implements TextWatcher {
	/**
	 * Set in onCreateView and searched by every findViewById in bindViews; it is null until
	 * onCreateView has run.
	 */
	private View rootView;

	private Spinner waistUnitSpinner;
	/**
	 * Row containers whose visibility, set by showMissingMarkers, decides which questions
	 * validateInputs checks and saveToProfile stores.
	 */
	private LinearLayout diseaseLayout, allergyLayout, medLayout, pregnentLayout, pregnentingLayout, mensesLayout, fingerLayout, familyDiseaseLayout, smokeLayout, drinkLayout, sportLayout, waistLayout;

	private TextView nameText, sexText, ageText;
	private Button submitButton;
	/**
	 * Package-private, so other classes in the same package can reach these fields directly.
	 */
	EditText waistEdit, diseaseOtherEdit, allergyOtherEdit, medTakeOtherEdit, familyDiseaseOtherEdit;
	private EditText pregnentAgeEdit, pregnentNumEdit, pregnentWeekEdit, mensesAgeEdit;
	GridView diseaseGrid, allergyGrid, medTakeGrid, pregnentGrid, familyDiseaseGrid, smokeGrid, drinkGrid, sportGrid, pregnentWeekGrid, mensesGrid, smokeTypeGrid, smokeNumGrid, drinkTypeGrid, drinkNumGrid, sportTypeGrid, sportNumGrid;
	private GridView fingerGrid;
	/**
	 * Multi-choice adapters whose getCheckStates maps an option index to a checked flag;
	 * collectSelections reads these maps.
	 */
	private PreviewMultiChoiceAdapter diseaseAdapter, allergyAdapter, familyDiseaseAdapter;
	/**
	 * Single-choice adapters; validateInputs treats a getSelectedIndex of -1 as no answer, and any
	 * other value indexes the matching options array.
	 */
	private PreviewSingleChoiceAdapter medTakeAdapter, pregnentAdapter, pregnentWeekAdapter, mensesAdapter, fingerAdapter, smokeAdapter, drinkAdapter, sportAdapter, smokeTypeAdapter, smokeNumAdapter, drinkTypeAdapter, drinkNumAdapter, sportTypeAdapter, sportNumAdapter;
	/**
	 * Follow-up panels; validateInputs requires their fields only while the panel is visible.
	 */
	LinearLayout pregnentDetail, pregnentingDetail, mensesDetail, smokeDetail, drinkDetail, sportDetail;
	private TextView waistLabel, diseaseLabel, allergyLabel, medLabel, pregnentLabel, pregnentingLabel, mensesLabel, fingerLabel, familyDiseaseLabel, smokeLabel, drinkLabel, sportLabel;
	/**
	 * Kept in a field rather than a local because it is shown in submitInfo while the request
	 * result arrives later on resultHandler.
	 */
	Dialog loadingDialog;

	/**
	 * collectSelections builds these by prepending onto the current value, so resetState must
	 * clear them before each build; medicineText stays empty when no medicine option is chosen.
	 */
	private String diseaseText = "", allergyText = "", familyDiseaseText = "", medicineText = "";
	/**
	 * Next number put in front of a visible question label; starts at 1 and rises once per
	 * question left visible.
	 */
	private int itemIndex = 1;

	/**
	 * Order matters: collectSelections uses the index as the map key and skips index 17, the last
	 * entry, taking that part of the answer from diseaseOtherEdit instead.
	 */
	private String[] diseaseOptions = new String[] { "没有", "高血压", "糖尿病", "肩周炎", "冠心病", "高脂血症", "颈椎病", "中风", "甲亢", "脑梗", "甲减", "中度肾脏疾病", "重度肾脏疾病", "脂肪肝", "肝硬化", "重症肝炎", "胆管或胆囊结石", "其他疾病" };
	/**
	 * Index 4, the last entry, is skipped by collectSelections in the same way.
	 */
	private String[] allergyOptions = new String[] { "没有", "青霉素", "磺胺", "链霉素", "其他" };
	/**
	 * Only indexes 0 and 1 are handled by the medicine switch in collectSelections; index 1 takes
	 * its text from medTakeOtherEdit.
	 */
	private String[] medTakeOptions = new String[] { "没有", "有" };
	private String[] pregnentOptions = new String[] { "无生育", "已生育" };
	private String[] pregnentWeekOptions = new String[] { "不在孕期", "正在孕期" };
	private String[] mensesOptions = new String[] { "正常", "已绝经" };
	private String[] fingerOptions = new String[] { "光滑", "一般", "粗糙" };
	/**
	 * Index 5, the last entry, is the one collectSelections skips in favor of
	 * familyDiseaseOtherEdit.
	 */
	private String[] familyDiseaseOptions = new String[] { "没有", "高血压", "冠心病", "糖尿病", "高胆固醇血症", "其他疾病", };
	/**
	 * For smoke, drink and sport, the stored and posted value is the selected index plus one, so
	 * the first entry is sent as 1.
	 */
	private String[] smokeOptions = new String[] { "不吸烟", "已戒烟", "偶尔", "经常" };
	private String[] smokeTypeOptions = new String[] { "香烟", "雪茄" };
	private String[] smokeNumOptions = new String[] { "1~5支/日", "5~10支/日", "10~20支/日", "20支以上/日" };
	private String[] drinkOptions = new String[] { "不饮酒", "已戒酒", "偶尔", "经常" };
	private String[] drinkTypeOptions = new String[] { "啤酒", "黄酒", "红酒", "低度白酒", "高度白酒" };
	private String[] drinkNumOptions = new String[] { "50~100ml/次", "100~200ml/次", "200~500ml/次", "500~1000ml/次", "1000ml以上/次" };
	private String[] sportOptions = new String[] { "不锻炼", "每周1~3次", "每周4~6次", "每天" };
	private String[] sportTypeOptions = new String[] { "40分钟以下/次", "40~60分钟/次", "60分钟以上/次" };
	private String[] sportNumOptions = new String[] { "1个月以下", "1~6个月", "6~12个月", "1年以上" };
	/**
	 * Filled by onTextChanged from whichever "other" box has focus. These stay null until the user
	 * types, and are the fallback when no listed option produced text.
	 */
	String diseaseOther, allergyOther, familyDiseaseOther;
	/**
	 * Attached only to waistEdit, in bindViews.
	 */
	private TextWatcher waistWatcher = new HealthTestInputWatcher(this);
	/**
	 * Given to submitButton in bindViews; it is constructed with this fragment.
	 */
	private View.OnClickListener submitListener = new HealthTestPreviewClickListener(this);
	/**
	 * Passed to HttpUtil.postJsonWithHandler in submitInfo as the target for the update request's
	 * result.
	 */
	private Handler resultHandler = new HealthTestPreviewHandler(this);

	/**
	 * Clears the answer strings so that collectSelections builds them from scratch; without it, a
	 * second submit would prepend new selections onto the previous ones. It also puts itemIndex
	 * back to 1.
	 */
	private void resetState() {
		itemIndex = 1;
		diseaseText = "";
		allergyText = "";
		familyDiseaseText = "";
		medicineText = "";
	}

	/**
	 * Rebuilds the four answer strings from the current UI. For each multi-choice grid it walks
	 * the check map, prepends every checked entry except the last option, then appends the typed
	 * other text. Example with keys 1 and 2 checked and visited in that order: diseaseText becomes
	 * "高血压," and then "糖尿病,高血压,". The trailing comma is cut and "," plus the typed text is
	 * appended; with an empty box the final comma is cut again, giving "糖尿病,高血压". Entry order
	 * follows the map's iteration order.
	 */
	private void collectSelections() {
		// Disease selections, joined with commas; the "other" option is replaced by the typed text
		Map<Integer, Boolean> diseaseStates = diseaseAdapter.getCheckStates();
		if (!diseaseStates.isEmpty()) {
			for (Map.Entry<Integer, Boolean> entry : diseaseStates.entrySet()) {
				// Only checked entries count; an entry mapped to false sits in the map but adds
				// nothing.
				if (entry.getKey() != 17 && entry.getValue()) {
					diseaseText = diseaseOptions[entry.getKey()] + "," + diseaseText;
				}
			}
			// Reached only when a listed option was checked, so the other-box text is appended
			// only alongside listed options.
			if (!TextUtils.isEmpty(diseaseText)) {
				diseaseText = diseaseText.substring(0, diseaseText.length() - 1) + "," + diseaseOtherEdit.getText().toString();
			}
			// Covers an empty other box, which leaves a trailing comma after the append above.
			if (diseaseText.endsWith(",")) {
				diseaseText = diseaseText.substring(0, diseaseText.length() - 1);
			}
		}
		// When no listed option was checked, the whole answer is the typed other text. That text
		// is null if nothing was typed, and validateInputs rejects that case.
		if (TextUtils.isEmpty(diseaseText)) {
			diseaseText = diseaseOther;
		}

		// Allergy selections
		Map<Integer, Boolean> allergyStates = allergyAdapter.getCheckStates();
		// Same scheme as diseases, with index 4 as the skipped last option.
		if (!allergyStates.isEmpty()) {
			for (Map.Entry<Integer, Boolean> entry : allergyStates.entrySet()) {
				if (entry.getKey() != 4 && entry.getValue()) {
					allergyText = allergyOptions[entry.getKey()] + "," + allergyText;
				}
			}
			if (!TextUtils.isEmpty(allergyText)) {
				allergyText = allergyText.substring(0, allergyText.length() - 1) + "," + allergyOtherEdit.getText().toString();
			}
			if (allergyText.endsWith(",")) {
				allergyText = allergyText.substring(0, allergyText.length() - 1);
			}
		}
		if (TextUtils.isEmpty(allergyText)) {
			allergyText = allergyOther;
		}

		// Family disease selections
		Map<Integer, Boolean> familyStates = familyDiseaseAdapter.getCheckStates();
		// Same scheme again, skipping index 5.
		if (!familyStates.isEmpty()) {
			for (Map.Entry<Integer, Boolean> entry : familyStates.entrySet()) {
				if (entry.getKey() != 5 && entry.getValue()) {
					familyDiseaseText = familyDiseaseOptions[entry.getKey()] + "," + familyDiseaseText;
				}
			}
			if (!TextUtils.isEmpty(familyDiseaseText)) {
				familyDiseaseText = familyDiseaseText.substring(0, familyDiseaseText.length() - 1) + "," + familyDiseaseOtherEdit.getText().toString();
			}
			if (familyDiseaseText.endsWith(",")) {
				familyDiseaseText = familyDiseaseText.substring(0, familyDiseaseText.length() - 1);
			}
		}
		if (TextUtils.isEmpty(familyDiseaseText)) {
			familyDiseaseText = familyDiseaseOther;
		}

		// Medicine take selection
		switch (medTakeAdapter.getSelectedIndex()) {
		case 0:
			// Answer index 0 stores the first medTakeOptions entry literally.
			medicineText = "没有";
			break;
		case 1:
			medicineText = medTakeOtherEdit.getText().toString();
			break;
		}
	}

	/**
	 * Must run after onCreateView has set rootView, which is why onActivityCreated calls it. It
	 * looks up every view, wires the submit listener and text watchers, and gives each grid its
	 * own adapter over the matching options array. It then fills name, sex and age from UserPrefs.
	 * For a logged-in user it calls showMissingMarkers, which relies on the labels and rows found
	 * here; otherwise the info fields are blanked and every row stays visible and unnumbered.
	 */
	private void bindViews() {
		// Detail panels visibility group
		pregnentDetail             = (LinearLayout) rootView.findViewById(R.id.pregnent_detail);
		pregnentingDetail          = (LinearLayout) rootView.findViewById(R.id.pregnenting_detail);
		mensesDetail               = (LinearLayout) rootView.findViewById(R.id.pregnent_menses_detail);
		smokeDetail                = (LinearLayout) rootView.findViewById(R.id.preview_smoke_detail);
		drinkDetail                = (LinearLayout) rootView.findViewById(R.id.preview_drink_detail);
		sportDetail                = (LinearLayout) rootView.findViewById(R.id.preview_sport_detail);
		// Spinners
		waistUnitSpinner           = (Spinner) rootView.findViewById(R.id.preview_waist_unit);
		// Main row containers
		waistLayout                = (LinearLayout) rootView.findViewById(R.id.preview_ll_waist);
		diseaseLayout              = (LinearLayout) rootView.findViewById(R.id.preview_ll_disease);
		allergyLayout              = (LinearLayout) rootView.findViewById(R.id.preview_ll_allergy);
		medLayout                  = (LinearLayout) rootView.findViewById(R.id.preview_ll_med);
		pregnentLayout             = (LinearLayout) rootView.findViewById(R.id.preview_ll_pregnent);
		pregnentingLayout          = (LinearLayout) rootView.findViewById(R.id.preview_ll_pregnenting);
		mensesLayout               = (LinearLayout) rootView.findViewById(R.id.preview_ll_menses);
		fingerLayout               = (LinearLayout) rootView.findViewById(R.id.preview_ll_finger);
		familyDiseaseLayout        = (LinearLayout) rootView.findViewById(R.id.preview_ll_family_disease);
		smokeLayout                = (LinearLayout) rootView.findViewById(R.id.preview_ll_smoke);
		drinkLayout                = (LinearLayout) rootView.findViewById(R.id.preview_ll_drink);
		sportLayout                = (LinearLayout) rootView.findViewById(R.id.preview_ll_sport);
		// Labels
		waistLabel                 = (TextView) rootView.findViewById(R.id.tv_waist);
		diseaseLabel               = (TextView) rootView.findViewById(R.id.tv_disease);
		allergyLabel               = (TextView) rootView.findViewById(R.id.tv_allergy);
		medLabel                   = (TextView) rootView.findViewById(R.id.tv_med);
		pregnentLabel              = (TextView) rootView.findViewById(R.id.tv_pregnent);
		pregnentingLabel           = (TextView) rootView.findViewById(R.id.tv_pregnenting);
		mensesLabel                = (TextView) rootView.findViewById(R.id.tv_menses);
		fingerLabel                = (TextView) rootView.findViewById(R.id.tv_finger);
		familyDiseaseLabel         = (TextView) rootView.findViewById(R.id.tv_family_disease);
		smokeLabel                 = (TextView) rootView.findViewById(R.id.tv_smoke);
		drinkLabel                 = (TextView) rootView.findViewById(R.id.tv_drink);
		sportLabel                 = (TextView) rootView.findViewById(R.id.tv_sport);
		// Read-only info views
		nameText                   = (TextView) rootView.findViewById(R.id.preview_name);
		sexText                    = (TextView) rootView.findViewById(R.id.preview_sex);
		ageText                    = (TextView) rootView.findViewById(R.id.preview_age);
		// Action button
		submitButton               = (Button)   rootView.findViewById(R.id.preview_submit);
		// The listener exists from field initialization, so it can be attached before any adapter
		// is set up.
		submitButton.setOnClickListener(submitListener);
		// EditText inputs
		waistEdit                  = (EditText) rootView.findViewById(R.id.preview_waist);
		waistEdit.addTextChangedListener(waistWatcher);
		diseaseOtherEdit           = (EditText) rootView.findViewById(R.id.preview_disease_oth);
		allergyOtherEdit           = (EditText) rootView.findViewById(R.id.preview_med_allergy_oth);
		medTakeOtherEdit           = (EditText) rootView.findViewById(R.id.preview_med_take_oth);
		pregnentAgeEdit            = (EditText) rootView.findViewById(R.id.preview_prgnent_age);
		pregnentNumEdit            = (EditText) rootView.findViewById(R.id.preview_prgnent_num);
		pregnentWeekEdit           = (EditText) rootView.findViewById(R.id.preview_prgnent_week);
		mensesAgeEdit              = (EditText) rootView.findViewById(R.id.preview_menses_age);
		familyDiseaseOtherEdit     = (EditText) rootView.findViewById(R.id.preview_family_disease_oth);
		// GridViews
		diseaseGrid                = (GridView) rootView.findViewById(R.id.preview_disease);
		allergyGrid                = (GridView) rootView.findViewById(R.id.preview_med_allergy);
		medTakeGrid                = (GridView) rootView.findViewById(R.id.preview_med_take);
		pregnentGrid               = (GridView) rootView.findViewById(R.id.preview_pregnent);
		fingerGrid                 = (GridView) rootView.findViewById(R.id.preview_finger);
		familyDiseaseGrid          = (GridView) rootView.findViewById(R.id.preview_family_disease);
		smokeGrid                  = (GridView) rootView.findViewById(R.id.preview_smoke);
		drinkGrid                  = (GridView) rootView.findViewById(R.id.preview_drink);
		sportGrid                  = (GridView) rootView.findViewById(R.id.preview_sport);
		pregnentWeekGrid           = (GridView) rootView.findViewById(R.id.pregnent_week);
		mensesGrid                 = (GridView) rootView.findViewById(R.id.preview_menses);
		smokeTypeGrid              = (GridView) rootView.findViewById(R.id.preview_smoke_type);
		smokeNumGrid               = (GridView) rootView.findViewById(R.id.preview_smoke_num);
		drinkTypeGrid              = (GridView) rootView.findViewById(R.id.preview_drink_type);
		drinkNumGrid               = (GridView) rootView.findViewById(R.id.preview_drink_num);
		sportTypeGrid              = (GridView) rootView.findViewById(R.id.preview_sport_type);
		sportNumGrid               = (GridView) rootView.findViewById(R.id.preview_sport_num);
		// Initialize and attach adapters
		diseaseAdapter = new PreviewMultiChoiceAdapter(this);
		// The multi-choice adapters also receive their grid's view id, which the single-choice
		// adapters do not.
		diseaseAdapter.setOptions(diseaseOptions, R.id.preview_disease);
		diseaseGrid.setAdapter(diseaseAdapter);

		allergyAdapter = new PreviewMultiChoiceAdapter(this);
		allergyAdapter.setOptions(allergyOptions, R.id.preview_med_allergy);
		allergyGrid.setAdapter(allergyAdapter);

		medTakeAdapter = new PreviewSingleChoiceAdapter(this);
		medTakeAdapter.setOptions(medTakeOptions);
		medTakeGrid.setAdapter(medTakeAdapter);

		pregnentAdapter = new PreviewSingleChoiceAdapter(this);
		pregnentAdapter.setOptions(pregnentOptions);
		pregnentGrid.setAdapter(pregnentAdapter);

		pregnentWeekAdapter = new PreviewSingleChoiceAdapter(this);
		pregnentWeekAdapter.setOptions(pregnentWeekOptions);
		pregnentWeekGrid.setAdapter(pregnentWeekAdapter);

		mensesAdapter = new PreviewSingleChoiceAdapter(this);
		mensesAdapter.setOptions(mensesOptions);
		mensesGrid.setAdapter(mensesAdapter);

		smokeTypeAdapter = new PreviewSingleChoiceAdapter(this);
		smokeTypeAdapter.setOptions(smokeTypeOptions);
		smokeTypeGrid.setAdapter(smokeTypeAdapter);

		smokeNumAdapter = new PreviewSingleChoiceAdapter(this);
		smokeNumAdapter.setOptions(smokeNumOptions);
		smokeNumGrid.setAdapter(smokeNumAdapter);

		drinkTypeAdapter = new PreviewSingleChoiceAdapter(this);
		drinkTypeAdapter.setOptions(drinkTypeOptions);
		drinkTypeGrid.setAdapter(drinkTypeAdapter);

		drinkNumAdapter = new PreviewSingleChoiceAdapter(this);
		drinkNumAdapter.setOptions(drinkNumOptions);
		drinkNumGrid.setAdapter(drinkNumAdapter);

		sportTypeAdapter = new PreviewSingleChoiceAdapter(this);
		sportTypeAdapter.setOptions(sportTypeOptions);
		sportTypeGrid.setAdapter(sportTypeAdapter);

		sportNumAdapter = new PreviewSingleChoiceAdapter(this);
		sportNumAdapter.setOptions(sportNumOptions);
		sportNumGrid.setAdapter(sportNumAdapter);

		fingerAdapter = new PreviewSingleChoiceAdapter(this);
		fingerAdapter.setOptions(fingerOptions);
		fingerGrid.setAdapter(fingerAdapter);

		familyDiseaseAdapter = new PreviewMultiChoiceAdapter(this);
		familyDiseaseAdapter.setOptions(familyDiseaseOptions, R.id.preview_family_disease);
		familyDiseaseGrid.setAdapter(familyDiseaseAdapter);

		smokeAdapter = new PreviewSingleChoiceAdapter(this);
		smokeAdapter.setOptions(smokeOptions);
		smokeGrid.setAdapter(smokeAdapter);

		drinkAdapter = new PreviewSingleChoiceAdapter(this);
		drinkAdapter.setOptions(drinkOptions);
		drinkGrid.setAdapter(drinkAdapter);

		sportAdapter = new PreviewSingleChoiceAdapter(this);
		sportAdapter.setOptions(sportOptions);
		sportGrid.setAdapter(sportAdapter);

		// The fragment itself watches these three boxes. waistEdit has its own watcher and
		// medTakeOtherEdit has none, so collectSelections reads its text directly.
		diseaseOtherEdit.addTextChangedListener(this);
		allergyOtherEdit.addTextChangedListener(this);
		familyDiseaseOtherEdit.addTextChangedListener(this);

		if (UserPrefs.getInstance(getActivity()).isLogin()) {
			nameText.setText(UserPrefs.getInstance(getActivity()).getUsername());
			// Sex code 1 maps to the first literal; any other value, including 2, maps to the
			// second.
			sexText.setText(UserPrefs.getInstance(getActivity()).getSex().intValue() == 1 ? "男" : "女");
			// getAge gives a string here; showMissingMarkers parses the same value with
			// Integer.parseInt for its age-45 rules.
			ageText.setText(UserPrefs.getInstance(getActivity()).getAge());
			// Rows are numbered and hidden only for a logged-in user, because the checks read the
			// stored profile.
			showMissingMarkers();
		} else {
			nameText.setText("");
			sexText.setText("");
			ageText.setText("");
		}
	}

	// Numbers the questions the profile has no answer for yet and hides the answered ones
	private void showMissingMarkers() {
		// A stored waist of -1 or 0 counts as unanswered. Each unanswered row gets the next
		// itemIndex as an "N." prefix, and answered rows are set to GONE. Example: waist 0,
		// disease set and allergy empty give a "1." waist label and a "2." allergy label, with the
		// disease row hidden.
		if (UserPrefs.getInstance(getActivity()).getWaist() == -1 || UserPrefs.getInstance(getActivity()).getWaist() == 0) {
			waistLabel.setText(itemIndex + "." + waistLabel.getText().toString());
			itemIndex++;
		} else {
			waistLayout.setVisibility(View.GONE);
		}
		// Text answers count as missing when they are empty or equal the placeholder literal
		// stored for an unset field.
		if (TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getInfoDisease()) || UserPrefs.getInstance(getActivity()).getInfoDisease().equals("未设置")) {
			diseaseLabel.setText(itemIndex + "." + diseaseLabel.getText().toString());
			itemIndex++;
		} else {
			diseaseLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getMedAllergy()) || UserPrefs.getInstance(getActivity()).getMedAllergy().equals("未设置")) {
			allergyLabel.setText(itemIndex + "." + allergyLabel.getText().toString());
			itemIndex++;
		} else {
			allergyLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getMedTake()) || UserPrefs.getInstance(getActivity()).getMedTake().equals("未设置")) {
			medLabel.setText(itemIndex + "." + medLabel.getText().toString());
			itemIndex++;
		} else {
			medLayout.setVisibility(View.GONE);
		}
		// The childbirth row is hidden for any sex code other than 2, whatever value is stored.
		if (UserPrefs.getInstance(getActivity()).getSex().intValue() != 2) {
			pregnentLayout.setVisibility(View.GONE);
		} else {
			if (UserPrefs.getInstance(getActivity()).getInfoPregnent() == -1) {
				pregnentLabel.setText(itemIndex + "." + pregnentLabel.getText().toString());
				itemIndex++;
			} else {
				pregnentLayout.setVisibility(View.GONE);
			}
		}
		// Because || short-circuits, the age is parsed only when sex is 2. Example: sex 2 with age
		// "30" keeps this row if it is unanswered, while age "45" hides it.
		if (UserPrefs.getInstance(getActivity()).getSex().intValue() != 2 || Integer.parseInt(UserPrefs.getInstance(getActivity()).getAge()) >= 45) {
			pregnentingLayout.setVisibility(View.GONE);
		} else {
			if (UserPrefs.getInstance(getActivity()).getInfoIsPregnent() == -1) {
				pregnentingLabel.setText(itemIndex + "." + pregnentingLabel.getText().toString());
				itemIndex++;
			} else {
				pregnentingLayout.setVisibility(View.GONE);
			}
		}
		// This test is the exact opposite of the one above. For sex 2, exactly one of the
		// pregnancy-status and menses rows can stay visible: pregnancy-status below 45, menses
		// from 45 on, as AnalyseMainFragment.isProfileComplete requires.
		if (UserPrefs.getInstance(getActivity()).getSex().intValue() != 2 || Integer.parseInt(UserPrefs.getInstance(getActivity()).getAge()) < 45) {
			mensesLayout.setVisibility(View.GONE);
		} else {
			if (UserPrefs.getInstance(getActivity()).getInfoMenses() == -1) {
				mensesLabel.setText(itemIndex + "." + mensesLabel.getText().toString());
				itemIndex++;
			} else {
				mensesLayout.setVisibility(View.GONE);
			}
		}
		// Integer answers use -1 for unanswered; the finger, smoke, drink and sport rows apply no
		// sex or age rule.
		if (UserPrefs.getInstance(getActivity()).getInfoFinger() == -1) {
			fingerLabel.setText(itemIndex + "." + fingerLabel.getText().toString());
			itemIndex++;
		} else {
			fingerLayout.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getFamilyDisease()) || UserPrefs.getInstance(getActivity()).getFamilyDisease().equals("未设置")) {
			familyDiseaseLabel.setText(itemIndex + "." + familyDiseaseLabel.getText().toString());
			itemIndex++;
		} else {
			familyDiseaseLayout.setVisibility(View.GONE);
		}
		if (UserPrefs.getInstance(getActivity()).getInfoSmoke() == -1) {
			smokeLabel.setText(itemIndex + "." + smokeLabel.getText().toString());
			itemIndex++;
		} else {
			smokeLayout.setVisibility(View.GONE);
		}
		if (UserPrefs.getInstance(getActivity()).getInfoDrink() == -1) {
			drinkLabel.setText(itemIndex + "." + drinkLabel.getText().toString());
			itemIndex++;
		} else {
			drinkLayout.setVisibility(View.GONE);
		}
		if (UserPrefs.getInstance(getActivity()).getInfoSport() == -1) {
			sportLabel.setText(itemIndex + "." + sportLabel.getText().toString());
			itemIndex++;
		} else {
			sportLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Writes each visible row's answer into UserPrefs; rows hidden by showMissingMarkers keep
	 * their stored value. The text answers come from the strings left by the last
	 * collectSelections, so they reflect the last submitInfo call. Single-choice main answers are
	 * stored as index plus one. Follow-up type, count and age values are stored only when chosen
	 * or typed.
	 */
	final void saveToProfile() {
		if (waistLayout.getVisibility() == View.VISIBLE) {
			// validateInputs rejects empty or non-numeric waist text during submit, before this
			// parse is reached through the request.
			UserPrefs.getInstance(getActivity()).setWaist(Float.parseFloat(waistEdit.getText().toString()));
			// The unit is stored as the spinner item's text, not its position.
			UserPrefs.getInstance(getActivity()).setWaistUnit(waistUnitSpinner.getSelectedItem().toString());
		}
		if (diseaseLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setInfoDisease(diseaseText);
		}
		if (allergyLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setMedAllergy(allergyText);
		}
		if (medLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setMedTake(medicineText);
			// The same medicine text goes to two profile fields.
			UserPrefs.getInstance(getActivity()).setRegularMedicine(medicineText);
		}
		if (familyDiseaseLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setFamilyDisease(familyDiseaseText);
		}
		if (smokeLayout.getVisibility() == View.VISIBLE) {
			// Index plus one: the first smoke option becomes 1, and an unselected grid would give
			// 0.
			UserPrefs.getInstance(getActivity()).setInfoSmoke(smokeAdapter.getSelectedIndex() + 1);
			if (smokeTypeAdapter.getSelectedIndex() != -1) {
				// Type and count indexes are stored without the plus-one shift, and only when a
				// choice exists.
				UserPrefs.getInstance(getActivity()).setInfoSmokeType(smokeTypeAdapter.getSelectedIndex());
			}
			if (smokeNumAdapter.getSelectedIndex() != -1) {
				UserPrefs.getInstance(getActivity()).setInfoSmokeNum(smokeNumAdapter.getSelectedIndex());
			}
		}
		if (drinkLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setInfoDrink(drinkAdapter.getSelectedIndex() + 1);
			if (drinkTypeAdapter.getSelectedIndex() != -1) {
				UserPrefs.getInstance(getActivity()).setInfoDrinkType(drinkTypeAdapter.getSelectedIndex());
			}
			if (drinkNumAdapter.getSelectedIndex() != -1) {
				UserPrefs.getInstance(getActivity()).setInfoDrinkNum(drinkNumAdapter.getSelectedIndex());
			}
		}
		if (sportLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setInfoSport(sportAdapter.getSelectedIndex() + 1);
			if (sportTypeAdapter.getSelectedIndex() != -1) {
				UserPrefs.getInstance(getActivity()).setInfoSportType(sportTypeAdapter.getSelectedIndex());
			}
			if (sportNumAdapter.getSelectedIndex() != -1) {
				UserPrefs.getInstance(getActivity()).setInfoSportNum(sportNumAdapter.getSelectedIndex());
			}
		}
		if (fingerLayout.getVisibility() == View.VISIBLE) {
			// Finger is stored as the raw index, unlike the main answers of the other
			// single-choice rows.
			UserPrefs.getInstance(getActivity()).setInfoFinger(fingerAdapter.getSelectedIndex());
		}
		if (pregnentLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setInfoPregnent(pregnentAdapter.getSelectedIndex() + 1);
			// Empty follow-up boxes leave the stored values unchanged; non-empty text goes through
			// Integer.parseInt.
			if (!TextUtils.isEmpty(pregnentAgeEdit.getText().toString())) {
				UserPrefs.getInstance(getActivity()).setInfoPregnentFirst(Integer.parseInt(pregnentAgeEdit.getText().toString()));
			}
			if (!TextUtils.isEmpty(pregnentNumEdit.getText().toString())) {
				UserPrefs.getInstance(getActivity()).setInfoPregnentTimes(Integer.parseInt(pregnentNumEdit.getText().toString()));
			}
		}
		if (pregnentingLayout.getVisibility() == View.VISIBLE) {
			// Stored as index plus one like the other main answers; the week box is saved only
			// when it is non-empty.
			UserPrefs.getInstance(getActivity()).setInfoIsPregnent(pregnentWeekAdapter.getSelectedIndex() + 1);
			if (!TextUtils.isEmpty(pregnentWeekEdit.getText().toString())) {
				UserPrefs.getInstance(getActivity()).setInfoPregnentWeek(Integer.parseInt(pregnentWeekEdit.getText().toString()));
			}
		}
		if (mensesLayout.getVisibility() == View.VISIBLE) {
			UserPrefs.getInstance(getActivity()).setInfoMenses(mensesAdapter.getSelectedIndex() + 1);
			if (!TextUtils.isEmpty(mensesAgeEdit.getText().toString())) {
				UserPrefs.getInstance(getActivity()).setInfoMensesAge(Integer.parseInt(mensesAgeEdit.getText().toString()));
			}
		}
	}

	/**
	 * Checks the visible rows in display order and stops at the first gap, showing a toast and
	 * returning false; hidden rows are never checked. collectSelections must run first, because
	 * the disease, allergy, family-disease and medicine checks read the strings it builds.
	 */
	private boolean validateInputs() {
		if (waistLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(waistEdit.getText().toString())) {
				Toast.makeText(getActivity(), "请补充腰围信息", Toast.LENGTH_SHORT).show();
				return false;
			}
			// Only emptiness is checked above, so text that is not a number is rejected here
			// with the same toast as an out-of-range value.
			float waistInput;
			try {
				// Float.valueOf accepts decimals such as "72.5"; text like "abc" lands in the
				// catch below.
				waistInput = Float.valueOf(waistEdit.getEditableText().toString());
			} catch (NumberFormatException e) {
				Toast.makeText(getActivity(), "输入的腰围数值异常，请重新输入！", Toast.LENGTH_SHORT).show();
				return false;
			}
			// Scale the entered waist by the selected unit before the range check
			float waistCm;
			// Example: position 3 with 30 gives 76.2, inside the range, and position 1 with 5
			// gives 166.5, outside it. An unexpected position yields -1, which always fails.
			switch (waistUnitSpinner.getSelectedItemPosition()) {
			case 0: waistCm = waistInput; break;
			case 2: waistCm = waistInput * 3.3f; break;
			case 1: waistCm = waistInput * 33.3f; break;
			case 3: waistCm = waistInput * 2.54f; break;
			default: waistCm = -1; break;
			}
			// Both bounds are inclusive: 40 and 150 pass, 39.9 fails.
			if (waistCm < 40 || waistCm > 150) {
				Toast.makeText(getActivity(), "输入的腰围数值异常，请重新输入！", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (diseaseLayout.getVisibility() == View.VISIBLE) {
			// Fails only when both the built text and the typed other text are empty; an answer
			// from either source passes.
			if (TextUtils.isEmpty(diseaseText) && TextUtils.isEmpty(diseaseOther)) {
				Toast.makeText(getActivity(), "请补充疾病信息", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (allergyLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(allergyText) && TextUtils.isEmpty(allergyOther)) {
				Toast.makeText(getActivity(), "请补充药物过敏信息", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (medLayout.getVisibility() == View.VISIBLE) {
			if (medTakeAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充药物服用信息", Toast.LENGTH_SHORT).show();
				return false;
			} else if (medTakeOtherEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(medicineText)) {
				Toast.makeText(getActivity(), "请补充药物服用信息", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (pregnentLayout.getVisibility() == View.VISIBLE) {
			if (pregnentAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充生育状况信息", Toast.LENGTH_SHORT).show();
				return false;
			} else if (pregnentDetail.getVisibility() == View.VISIBLE) {
				if (TextUtils.isEmpty(pregnentAgeEdit.getText().toString())) {
					Toast.makeText(getActivity(), "请补充生育状况信息", Toast.LENGTH_SHORT).show();
					return false;
				} else if (TextUtils.isEmpty(pregnentNumEdit.getText().toString())) {
					Toast.makeText(getActivity(), "请补充生育状况信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		if (pregnentingLayout.getVisibility() == View.VISIBLE) {
			if (pregnentWeekAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充孕期信息", Toast.LENGTH_SHORT).show();
				return false;
			} else if (pregnentingDetail.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pregnentWeekEdit.getText().toString())) {
				Toast.makeText(getActivity(), "请补充生育状况信息", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (mensesLayout.getVisibility() == View.VISIBLE) {
			if (mensesAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充生理期信息", Toast.LENGTH_SHORT).show();
				return false;
			} else if (mensesDetail.getVisibility() == View.VISIBLE && TextUtils.isEmpty(mensesAgeEdit.getText().toString())) {
				Toast.makeText(getActivity(), "请补充生育状况信息", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (fingerLayout.getVisibility() == View.VISIBLE) {
			if (fingerAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充手指皮肤信息", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (familyDiseaseLayout.getVisibility() == View.VISIBLE) {
			if (TextUtils.isEmpty(familyDiseaseText) && TextUtils.isEmpty(familyDiseaseOther)) {
				Toast.makeText(getActivity(), "请补充家庭疾病信息", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (smokeLayout.getVisibility() == View.VISIBLE) {
			if (smokeAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充吸烟信息", Toast.LENGTH_SHORT).show();
				return false;
			} else if (smokeDetail.getVisibility() == View.VISIBLE) {
				if (smokeTypeAdapter.getSelectedIndex() == -1) {
					Toast.makeText(getActivity(), "请补充吸烟信息", Toast.LENGTH_SHORT).show();
					return false;
				}
				if (smokeNumAdapter.getSelectedIndex() == -1) {
					Toast.makeText(getActivity(), "请补充吸烟信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		if (drinkLayout.getVisibility() == View.VISIBLE) {
			if (drinkAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充喝酒信息", Toast.LENGTH_SHORT).show();
				return false;
			} else if (drinkDetail.getVisibility() == View.VISIBLE) {
				if (drinkTypeAdapter.getSelectedIndex() == -1) {
					Toast.makeText(getActivity(), "请补充喝酒信息", Toast.LENGTH_SHORT).show();
					return false;
				}
				if (drinkNumAdapter.getSelectedIndex() == -1) {
					Toast.makeText(getActivity(), "请补充喝酒信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		if (sportLayout.getVisibility() == View.VISIBLE) {
			if (sportAdapter.getSelectedIndex() == -1) {
				Toast.makeText(getActivity(), "请补充锻炼信息", Toast.LENGTH_SHORT).show();
				return false;
			} else if (sportDetail.getVisibility() == View.VISIBLE) {
				if (sportTypeAdapter.getSelectedIndex() == -1) {
					Toast.makeText(getActivity(), "请补充锻炼信息", Toast.LENGTH_SHORT).show();
					return false;
				}
				if (sportNumAdapter.getSelectedIndex() == -1) {
					Toast.makeText(getActivity(), "请补充锻炼信息", Toast.LENGTH_SHORT).show();
					return false;
				}
			}
		}
		// Reached only when every visible row has passed.
		return true;
	}

	/**
	 * Entry point for a submit. resetState and then collectSelections must run before
	 * validateInputs, which reads their strings. With valid input and a network, a loading dialog
	 * is shown and a JSON body is posted to updateUserInfoV2.do, with resultHandler receiving the
	 * result. Nothing is sent when validation fails or the device is offline.
	 */
	final void submitInfo() {
		resetState();
		collectSelections();
		if (validateInputs()) {
			if (!HttpUtil.isNetworkConnected(getActivity())) {
				Toast.makeText(getActivity(), getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
				return;
			}
			loadingDialog = LoadingDialogHelper.createLoadingDialog(getActivity(), getString(R.string.network_save_data));
			loadingDialog.show();
			// Every field is sent, whether its row is visible or not. Main single-choice answers
			// go out as index plus one, so unanswered ones become 0. Type, count and finger go out
			// raw, so unanswered ones become -1, and text boxes go out as typed, possibly empty.
			JSONObject jsonData = new JSONObject();
			try {
				// Profile values this screen does not ask for come straight from UserPrefs.
				jsonData.put("userName", UserPrefs.getInstance(getActivity()).getUsername());
				jsonData.put("sex", UserPrefs.getInstance(getActivity()).getSex());
				jsonData.put("birth", UserPrefs.getInstance(getActivity()).getBirth());
				jsonData.put("height", UserPrefs.getInstance(getActivity()).getHeight());
				jsonData.put("weight", UserPrefs.getInstance(getActivity()).getWeight());
				jsonData.put("weightUnit", UserPrefs.getInstance(getActivity()).getWeightUnit());
				jsonData.put("userId", UserPrefs.getInstance(getActivity()).getUserId());
				jsonData.put("waist", waistEdit.getText().toString());
				jsonData.put("waistUnit", waistUnitSpinner.getSelectedItem().toString());
				jsonData.put("infoDisease", diseaseText);
				jsonData.put("infoAllergy", allergyText);
				jsonData.put("infoMedicine", medicineText);
				jsonData.put("infoFamilyDisease", familyDiseaseText);
				jsonData.put("infoSmoke", smokeAdapter.getSelectedIndex() + 1);
				jsonData.put("infoSmokeType", smokeTypeAdapter.getSelectedIndex());
				jsonData.put("infoSmokeNum", smokeNumAdapter.getSelectedIndex());
				jsonData.put("infoDrink", drinkAdapter.getSelectedIndex() + 1);
				jsonData.put("infoDrinkType", drinkTypeAdapter.getSelectedIndex());
				jsonData.put("infoDrinkNum", drinkNumAdapter.getSelectedIndex());
				jsonData.put("infoSport", sportAdapter.getSelectedIndex() + 1);
				jsonData.put("infoSportType", sportTypeAdapter.getSelectedIndex());
				jsonData.put("infoSportNum", sportNumAdapter.getSelectedIndex());
				jsonData.put("infoFinger", fingerAdapter.getSelectedIndex());
				jsonData.put("infoPregnent", pregnentAdapter.getSelectedIndex() + 1);
				jsonData.put("infoPregnentFirst", pregnentAgeEdit.getText().toString());
				jsonData.put("infoPregnentTimes", pregnentNumEdit.getText().toString());
				jsonData.put("infoIsPregnent", pregnentWeekAdapter.getSelectedIndex() + 1);
				jsonData.put("infoPregnentWeek", pregnentWeekEdit.getText().toString());
				jsonData.put("infoMenses", mensesAdapter.getSelectedIndex() + 1);
				jsonData.put("infoMensesAge", mensesAgeEdit.getText().toString());
			} catch (JSONException jsonEx) {
				jsonEx.printStackTrace();
			}
			HttpUtil.postJsonWithHandler(getActivity(), jsonData, "updateUserInfoV2.do", resultHandler);
		}
	}

	/**
	 * Replaces the content of analysefragmentcontainer_ll with a new HealthTestMainFragment; the
	 * transaction is committed without being added to the back stack.
	 */
	final void openMainFragment() {
		getFragmentManager().beginTransaction().replace(R.id.analysefragmentcontainer_ll, new HealthTestMainFragment()).commit();
	}

	/**
	 * Part of the TextWatcher contract; all the work happens in onTextChanged.
	 */
	@Override
	public void afterTextChanged(Editable text) {}

	@Override
	public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

	/**
	 * By this point onCreateView has returned and rootView is set, so bindViews can look up views.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindViews();
	}

	/**
	 * Only forwards to the superclass; this is the Activity-based overload of onAttach.
	 */
	@Override
	@Deprecated
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Only forwards to the superclass; nothing is restored from savedInstanceState.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Inflated with a null parent, so the layout root's own layout parameters are not resolved
	 * against the container; the framework attaches the returned view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_health_test_preview, null);
		return rootView;
	}

	/**
	 * Shared by the three other boxes, so the target field is chosen by the id of the view that
	 * currently has focus rather than by which box fired. If nothing has focus the change is not
	 * recorded, and for any other focused id the switch does nothing.
	 */
	@Override
	public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (getActivity().getCurrentFocus() != null) {
			switch (getActivity().getCurrentFocus().getId()) {
			case R.id.preview_disease_oth:
				diseaseOther = text.toString();
				break;
			case R.id.preview_med_allergy_oth:
				allergyOther = text.toString();
				break;
			case R.id.preview_family_disease_oth:
				familyDiseaseOther = text.toString();
				break;
			}
		}
	}
}
