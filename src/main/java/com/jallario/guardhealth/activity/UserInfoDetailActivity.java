/*
 * Edits and submits the user's profile. initViews fills the form from UserPrefs, and the save
 * action leads to validateInput, which checks each field and then calls submit to post the form to
 * "updateUserInfoV2.do", with the reply going to a handler bound to this activity. saveToSession
 * writes the form back to UserPrefs and closes the screen. The sex field is shared state:
 * initViews sets it from the stored value and submit and saveToSession read it. finish always
 * returns RESULT_OK to the caller.
 */
package com.jallario.guardhealth.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.CustomActionBar;
import com.jallario.chart.view.SafeProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class UserInfoDetailActivity extends GlobalActivity {

	RadioButton maleRadio;
	RadioButton femaleRadio;
	SafeProgressDialog loadingDialog;

	private EditText nameEdit;
	private EditText ageEdit;
	private EditText heightEdit;
	private EditText weightEdit;
	private EditText waistEdit;
	private EditText historyEdit;
	private EditText foodEdit;
	private EditText lifeEdit;
	private EditText sportEdit;

	private FrameLayout headerLayout;
	private CustomActionBar actionBar;
	private LinearLayout detailLayout1;
	private LinearLayout detailLayout2;
	private LinearLayout detailLayout3;
	private LinearLayout detailLayout4;
	private LinearLayout detailLayout5;
	private LinearLayout detailLayout6;
	private LinearLayout detailLayout7;
	private LinearLayout detailLayout8;
	private LinearLayout detailLayout9;
	private LinearLayout detailLayout10;
	/**
	 * 1 or 2; initViews overwrites this default from the stored value before any save can happen.
	 */
	int sex = 1;

	private Handler handler = new UserInfoDetailHandler(this);
	
	private View.OnClickListener clickListener = new UserInfoGenderListener(this);

	/**
	 * Attached only to the four long free-text fields (history, food, life, sport).
	 */
	private View.OnTouchListener touchListener = new FieldTouchListener(this);
	
	private void initHeader() {
		headerLayout = (FrameLayout) findViewById(R.id.header_userinfodetail);
		
		actionBar = ActionBarFactory.createActionBar(this, R.drawable.back,new UserInfoDetailCloseListener(this), 
				getString(R.string.title_userinfo), getString(R.string.common_save), new UserInfoDetailActionListener(this));

		headerLayout.addView(actionBar);
		
	}

	/** True when the text is no number of its kind (a whole one, or any), or a negative one. RegisterActivity uses it too. */
	static boolean invalidNumber(String value, boolean whole) {
		// For example "-3" is rejected because it parses below zero; "abc" and, with whole set,
		// "170.5" are rejected because the parse throws.
		try {
			return whole ? Integer.parseInt(value) < 0 : Float.parseFloat(value) < 0;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * Checks run in a fixed order and the first failing one shows its toast and returns, so only
	 * one message appears and submit runs only when every check passes.
	 */
	final void validateInput() {
		String username = nameEdit.getText().toString();
		String age = ageEdit.getText().toString();
		String height = heightEdit.getText().toString();
		String weight = weightEdit.getText().toString();
		String waist = waistEdit.getText().toString();
		String history = historyEdit.getText().toString();
		String food = foodEdit.getText().toString();
		String life = lifeEdit.getText().toString();
		String sport = sportEdit.getText().toString();

		// An empty name passes; only names longer than 10 characters are rejected.
		if (username.length() > 10) {
			Toast.makeText(this, getString(R.string.register_long_username), Toast.LENGTH_SHORT).show();
			return;
		}

		// Only the length is checked: "1990" passes, "90" is rejected, and an empty field passes.
		if (!TextUtils.isEmpty(age) && age.length() != 4) {
			Toast.makeText(this, getString(R.string.register_error_birth), Toast.LENGTH_SHORT).show();
			return;
		}

		// && binds tighter than ||, so length over 9 is rejected even when empty. A non-numeric
		// entry is rejected with the same toast.
		if (!TextUtils.isEmpty(weight) && invalidNumber(weight, false) || weight.length() > 9) {
			Toast.makeText(this, getString(R.string.register_error_weight), Toast.LENGTH_SHORT).show();
			return;
		}

		// Same grouping as weight, but height must be a whole number, so a decimal like 170.5
		// is rejected here.
		if (!TextUtils.isEmpty(height) && invalidNumber(height, true) || height.length() > 9) {
			Toast.makeText(this, getString(R.string.register_error_height), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Waist is checked like weight, so a decimal such as 80.5 is accepted.
		if (!TextUtils.isEmpty(waist) && invalidNumber(waist, false) || waist.length() > 9) {
			Toast.makeText(this, getString(R.string.register_error_waist), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The four free-text fields are capped at 250 characters each, checked in the order food,
		// history, life, sport; the toast is prefixed with the field's label.
		if(food.length() > 250) {
			Toast.makeText(this, "饮食结构" + getString(R.string.register_error_long), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(history.length() > 250) {
			Toast.makeText(this, "病史症状" + getString(R.string.register_error_long), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(life.length() > 250) {
			Toast.makeText(this, "生活习惯" + getString(R.string.register_error_long), Toast.LENGTH_SHORT).show();
			return;
		}
		
		if(sport.length() > 250) {
			Toast.makeText(this, "运动习惯" + getString(R.string.register_error_long), Toast.LENGTH_SHORT).show();
			return;
		}

		submit();
	}

	/**
	 * When offline it only shows a toast and returns, so no dialog is created and nothing is sent.
	 */
	private void submit() {
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		
		loadingDialog = new SafeProgressDialog(this, getString(R.string.network_save_data)); 
		loadingDialog.show();
		
		JSONObject requestObj = new JSONObject();

		// A JSONException is only printed; the request is still posted with whatever keys were
		// added before the failure.
		try {
			requestObj.put("userId", UserPrefs.getInstance(this).getUserId());
			requestObj.put("userName", nameEdit.getText().toString());
			// Sends the current value of the sex field, as set in initViews or changed afterwards.
			requestObj.put("sex", sex);
			// The numeric fields are sent as raw text, not parsed, so an empty field is sent as an
			// empty string.
			requestObj.put("age", ageEdit.getText().toString());
			requestObj.put("height", heightEdit.getText().toString());
			requestObj.put("weight", weightEdit.getText().toString());
			requestObj.put("waist", waistEdit.getText().toString());
			requestObj.put("sickness", historyEdit.getText().toString());
			requestObj.put("food", foodEdit.getText().toString());
			requestObj.put("normalHobby", lifeEdit.getText().toString());
			requestObj.put("sportHobby", sportEdit.getText().toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.postJsonWithHandler(this, requestObj,	"updateUserInfoV2.do", handler);

	}
	
	/**
	 * Stores the form in UserPrefs and then closes the screen. Empty numeric fields are stored as
	 * 0, so an empty height goes "" -> "0" -> 0, which initViews later shows as empty again and
	 * UserInfoActivity counts as not set. Non-empty text is parsed directly, so the input is
	 * expected to be one that validateInput has already passed.
	 */
	final void saveToSession() {
		UserPrefs.getInstance(this).setUsername(nameEdit.getText().toString());
		UserPrefs.getInstance(this).setAge(ageEdit.getText().toString());
		UserPrefs.getInstance(this).setHeight(Integer.parseInt(TextUtils.isEmpty(heightEdit.getText().toString()) ? "0" : heightEdit.getText().toString()));
		UserPrefs.getInstance(this).setWeight(Float.parseFloat(TextUtils.isEmpty(weightEdit.getText().toString()) ? "0" : weightEdit.getText().toString()));
		UserPrefs.getInstance(this).setWaist(Float.parseFloat(TextUtils.isEmpty(waistEdit.getText().toString()) ? "0" : waistEdit.getText().toString()));

		UserPrefs.getInstance(this).setHistory(historyEdit.getText().toString());
		UserPrefs.getInstance(this).setFood(foodEdit.getText().toString());
		UserPrefs.getInstance(this).setLife(lifeEdit.getText().toString());
		UserPrefs.getInstance(this).setSport(sportEdit.getText().toString());
		UserPrefs.getInstance(this).setSex(sex);

		// Goes through the overridden finish, so the caller gets RESULT_OK.
		finish();
	}

	private void initViews() {
		initHeader();
		
		detailLayout1 = (LinearLayout) findViewById(R.id.detail_layout1);
		detailLayout2 = (LinearLayout) findViewById(R.id.detail_layout2);
		detailLayout3 = (LinearLayout) findViewById(R.id.detail_layout3);
		detailLayout4 = (LinearLayout) findViewById(R.id.detail_layout4);
		detailLayout5 = (LinearLayout) findViewById(R.id.detail_layout5);
		detailLayout6 = (LinearLayout) findViewById(R.id.detail_layout6);
		detailLayout7 = (LinearLayout) findViewById(R.id.detail_layout7);
		detailLayout8 = (LinearLayout) findViewById(R.id.detail_layout8);
		detailLayout9 = (LinearLayout) findViewById(R.id.detail_layout9);
		detailLayout10 = (LinearLayout) findViewById(R.id.detail_layout10);
		nameEdit = (EditText) findViewById(R.id.detail_name);
		ageEdit = (EditText)findViewById(R.id.detail_age);
		heightEdit = (EditText)findViewById(R.id.detail_height);
		weightEdit = (EditText)findViewById(R.id.detail_weight);
        waistEdit = (EditText)findViewById(R.id.detail_waist);
        historyEdit = (EditText)findViewById(R.id.detail_history);
        foodEdit = (EditText)findViewById(R.id.detail_food);
        lifeEdit = (EditText)findViewById(R.id.detail_life);
        sportEdit = (EditText)findViewById(R.id.detail_sport);

        nameEdit.setText(UserPrefs.getInstance(this).getUsername());
        // Puts the cursor after the stored name.
        nameEdit.setSelection(UserPrefs.getInstance(this).getUsername().length());
        ageEdit.setText(UserPrefs.getInstance(this).getAge());
        // A stored 0 is shown as an empty field rather than "0".
        heightEdit.setText(UserPrefs.getInstance(this).getHeight() == 0 ? "" : UserPrefs.getInstance(this).getHeight()+"");
        weightEdit.setText(UserPrefs.getInstance(this).getWeight() == 0 ? "" : UserPrefs.getInstance(this).getWeight() + "");
        waistEdit.setText(UserPrefs.getInstance(this).getWaist() == 0 ? "" : UserPrefs.getInstance(this).getWaist() + "");
        historyEdit.setText(UserPrefs.getInstance(this).getHistory());
        foodEdit.setText(UserPrefs.getInstance(this).getFood());
        lifeEdit.setText(UserPrefs.getInstance(this).getLife());
        sportEdit.setText(UserPrefs.getInstance(this).getSport());

		historyEdit.setOnTouchListener(touchListener);
		foodEdit.setOnTouchListener(touchListener);
		lifeEdit.setOnTouchListener(touchListener);
		sportEdit.setOnTouchListener(touchListener);
        
		maleRadio = (RadioButton) findViewById(R.id.detail_male);
		femaleRadio = (RadioButton) findViewById(R.id.detail_female);
		maleRadio.setOnClickListener(clickListener);
		femaleRadio.setOnClickListener(clickListener);
		// Only a stored 1 selects male; any other value, including 0, selects female and sets sex
		// to 2, so saving a profile with no sex stored records 2.
		if (UserPrefs.getInstance(this).getSex() == 1) {
			maleRadio.setChecked(true);
			femaleRadio.setChecked(false);
			sex = 1;
		} else {
			maleRadio.setChecked(false);
			femaleRadio.setChecked(true);
			sex = 2;
		}
	}

	@Override
	public void finish() {
		// The result is set before super.finish so it reaches the caller; every call to finish on
		// this activity returns RESULT_OK.
		setResult(Activity.RESULT_OK);
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_detail);
		initViews();

	}

}
