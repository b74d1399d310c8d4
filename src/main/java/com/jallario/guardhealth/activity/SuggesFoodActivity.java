/*
 * Shows a food suggestion screen that, on creation, posts the user's target calorie to the
 * "getRandomCalorie.do" endpoint and hands the reply to a handler bound to this activity. A header
 * action bar offers a back button and a "change" action, each with its own listener object.
 * requestFood is package-visible so other classes in this package can call it again for a new
 * suggestion.
 */
package com.jallario.guardhealth.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.util.ActionBarFactory;
import com.jallario.gh.util.HttpUtil;
import com.jallario.chart.view.CustomActionBar;
import com.jallario.chart.view.SafeProgressDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康食疗建议
 */
public class SuggesFoodActivity extends GlobalActivity {

	private FrameLayout headerLayout;
	private CustomActionBar actionBar;

    ListView foodsListView;
    TextView summaryText;

    FoodListAdapter foodAdapter;
    List foods = new ArrayList();

    SafeProgressDialog loadingDialog;
    /**
     * Built with this activity at construction time, so the handler exists before onCreate sends
     * the first request.
     */
    private Handler handler = new SuggestFoodHandler(this);

	private void initHeader() {
		headerLayout = (FrameLayout) findViewById(R.id.header_food_suggest);
		
		actionBar = ActionBarFactory.createActionBar(this, R.drawable.back,new SuggestFoodCloseListener(this), 
				getString(R.string.title_food_suggest), getString(R.string.suggest_change), new SuggestFoodActionListener(this));

		headerLayout.addView(actionBar);
		
	}

	/**
	 * The offline check comes first, so no dialog is created or shown when there is no connection;
	 * the method only shows a toast and returns.
	 */
	final void requestFood() {
		if (!HttpUtil.isNetworkConnected(this)) {
			Toast.makeText(this, getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Each call makes a new dialog and overwrites the field, so only the latest dialog stays
		// reachable here.
		loadingDialog = new SafeProgressDialog(this, getString(R.string.network_loading_food)); 
		loadingDialog.show();
		
		JSONObject requestObj = new JSONObject();

		// A JSONException is only printed; the request is still posted, without the targetCalorie
		// key.
		try {
			requestObj.put("targetCalorie",	UserPrefs.getInstance(this).getTargetCalorie());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		HttpUtil.postJsonWithHandler(this, requestObj,	"getRandomCalorie.do", handler);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest_food);
		initHeader();
		foodsListView = (ListView) findViewById(R.id.foods_layout);
        summaryText = (TextView) findViewById(R.id.food_summery);
		// The list and summary views are looked up before this call, so both fields are assigned
		// by the time the request is sent.
		requestFood();
	}

}
