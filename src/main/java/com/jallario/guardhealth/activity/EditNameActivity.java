/*
 * Provides the screen for entering a user name, which is also reached during registration. A
 * non-empty "data" extra marks registration: the left title changes, and the field starts empty.
 * Otherwise the stored user name is prefilled with the cursor at its end. isValidName checks a
 * candidate name against a character pattern, and clicks go to EditNameClickListener.
 */
package com.jallario.guardhealth.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditNameActivity extends GlobalActivity {
	
	private static final String TAG = EditNameActivity.class.getSimpleName() ;
	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	private TextView titleLeftText;
	EditText nameEdit;
	private LinearLayout clearLayout;
    TextView warningText;
	/**
	 * This listener is created together with the activity, before onCreate runs.
	 */
	private View.OnClickListener clickListener=new EditNameClickListener(this);

	/**
	 * Rejects null, and matches() requires the whole string to match. The '+' means the empty
	 * string fails. The brackets form one character class that accepts only ASCII letters, digits
	 * and U+4E00–U+9FA5.
	 */
	public boolean isValidName(String name) {
		if (name == null) {
			return false;
		} else {
			// The pattern is compiled again on each call. For example, "Tom1" passes, while
			// "Tom_1" and "a b" fail on the underscore and the space.
			Pattern pattern = Pattern
					.compile("[a-zA-Z0-9\\u4e00-\\u9fa5]+");
			Matcher matcher = pattern.matcher(name);
			return matcher.matches();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editname);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
        warningText=(TextView)findViewById(R.id.illegalwarning_tv);
		GeneralHealthApplication.getInstance().addActivity(this);
		clearLayout = (LinearLayout) findViewById(R.id.clear_ll);
		clearLayout.setOnClickListener(clickListener);
		titleLeftText=(TextView)findViewById(R.id.titleleft_tv);
		nameEdit = (EditText)findViewById(R.id.name_et);
		String regName=getIntent().getStringExtra("data");
		// TextUtils.isEmpty already treats null as empty, so only a non-empty extra selects the
		// registration title.
		if(regName!=null&&!TextUtils.isEmpty(regName)){
			titleLeftText.setText("注册");
		}else{
			String name=UserPrefs.getInstance(this).getUsername();
			nameEdit.setText(name);
			// setSelection(name.length()) puts the cursor after the prefilled text, which requires
			// getUsername to return a non-null value.
			nameEdit.setSelection(name.length());
		}
		addLayout = (RelativeLayout) findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);
		backLayout = (RelativeLayout) findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);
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
