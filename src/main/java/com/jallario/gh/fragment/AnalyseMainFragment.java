/*
 * Hosts the analysis screen, whose container swaps between a trend view and one of three
 * health-test views, plus a popup for switching accounts. onCreateView inflates the layout and
 * hides the not-logged-in hint when the user is logged in. It then routes the trend, evaluate,
 * switch-account and login views to one click listener, loads the trend fragment into the
 * container, and fills the popup from cached accounts. openHealthTest chooses the test fragment
 * from the login state and from whether the profile fields stored in UserPrefs are filled. The
 * views, selectedTab and callback have package access, so helper classes in this package can reach
 * them.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.AccountBean;
import com.jallario.gh.bean.UserBean;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.ItemComparator;
import com.jallario.chart.view.SwitchAccountPopWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分析界面，可切换趋势与评估
 * 
 */
public class AnalyseMainFragment extends CommonFragment {
	private static final String TAG = AnalyseMainFragment.class.getSimpleName();
	View rootView;
	Button trendButton;
	Button evaluateButton;
	SwitchAccountPopWindow popWindow;
	LinearLayout switchAccountLayout;
	private TextView loginTextView;
	private int state = 0;
	/**
	 * Package-visible and starts at 2.
	 */
	int selectedTab = 2;

	ApiCallback callback;

	/**
	 * The response and click handlers are separate classes, each built with a reference back to
	 * this fragment.
	 */
	private ApiCallback responseListener = new AnalyseResponseListener(this);

	private View.OnClickListener clickListener = new AnalyseClickListener(this);

	/**
	 * Each call places a new trend fragment in the container and does not add it to the back
	 * stack.
	 */
	final void showTrendFragment() {
		getFragmentManager().beginTransaction().replace(R.id.analysefragmentcontainer_ll, new HistoryMonitorTrendFragment()).commit();

	}

	/**
	 * Only sex values 1 and 2 are checked, and any other value returns false. A value of -1 or an
	 * empty string counts as unset. Sex 2 also needs the pregnancy field, and then an age-based
	 * field. Example: sex 2 with every base field set and age "50" but menses still -1 gives
	 * false. An age string that is not a number makes Integer.parseInt throw a
	 * NumberFormatException.
	 */
	private boolean isProfileComplete() {
		boolean isComplete = false;
		int sex = UserPrefs.getInstance(getActivity()).getSex();
		switch (sex) {

		case 1:
			if (!(UserPrefs.getInstance(getActivity()).getWaist() == -1.0F)
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getInfoDisease())
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getMedAllergy())
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getMedTake())
					&& !(UserPrefs.getInstance(getActivity()).getInfoFinger() == -1)
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getFamilyDisease())
					&& !(UserPrefs.getInstance(getActivity()).getInfoSmoke() == -1)
					&& !(UserPrefs.getInstance(getActivity()).getInfoDrink() == -1)
					&& !(UserPrefs.getInstance(getActivity()).getInfoSport() == -1)) {
				isComplete = true;
			}

			break;
		case 2:
			if (!(UserPrefs.getInstance(getActivity()).getWaist() == -1.0F)
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getInfoDisease())
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getMedAllergy())
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getMedTake())
					&& !(UserPrefs.getInstance(getActivity()).getInfoPregnent() == -1)
					&& !(UserPrefs.getInstance(getActivity()).getInfoFinger() == -1)
					&& !TextUtils.isEmpty(UserPrefs.getInstance(getActivity()).getFamilyDisease())
					&& !(UserPrefs.getInstance(getActivity()).getInfoSmoke() == -1)
					&& !(UserPrefs.getInstance(getActivity()).getInfoDrink() == -1)
					&& !(UserPrefs.getInstance(getActivity()).getInfoSport() == -1)) {
				isComplete = true;
			}

			// These age checks can only clear isComplete, never set it. At 45 or over, the menses
			// field is required; under 45, the is-pregnant field is required.
			if (Integer.parseInt(UserPrefs.getInstance(getActivity()).getAge()) >= 45) {
				if ((UserPrefs.getInstance(getActivity()).getInfoMenses() == -1)) {
					isComplete = false;
				}
			}
			if (Integer.parseInt(UserPrefs.getInstance(getActivity()).getAge()) < 45) {
				if ((UserPrefs.getInstance(getActivity()).getInfoIsPregnent() == -1)) {
					isComplete = false;
				}
			}

			break;
		}

		return isComplete;
	}

	/**
	 * Not logged in leads to the unlogged fragment. Logged in with a complete profile leads to the
	 * test itself, and any other case leads to the preview that asks for the missing data.
	 */
	final void openHealthTest() {

		if (UserPrefs.getInstance(getActivity()).isLogin()) {
			if (isProfileComplete()) {
				getFragmentManager().beginTransaction().replace(R.id.analysefragmentcontainer_ll, new HealthTestMainFragment()).commit();
			} else {
				getFragmentManager().beginTransaction().replace(R.id.analysefragmentcontainer_ll, new HealthTestPreviewFragment()).commit();
			}
		} else {
			getFragmentManager().beginTransaction().replace(R.id.analysefragmentcontainer_ll, new HealthTestUnloginFragment()).commit();
		}
	}

	public void setCallback(ApiCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.analysemainfragment, null);
		// If the fragment is no longer attached, no view is returned and no listeners or child
		// fragment are set up.
		if (!isAdded()) {
			return null;
		}
		setThemeColor(R.color.mainblue);
		loginTextView = (TextView) rootView.findViewById(R.id.reglog_tv);
		// 已登录时隐藏未登录提示
		if (UserPrefs.getInstance(getActivity()).isLogin()) {
			rootView.findViewById(R.id.notlogin_ll).setVisibility(View.GONE);
		} else {
			loginTextView.setOnClickListener(clickListener);
		}
		trendButton = (Button) rootView.findViewById(R.id.trend_tv);
		evaluateButton = (Button) rootView.findViewById(R.id.evaluate_tv);
		switchAccountLayout = (LinearLayout) rootView.findViewById(R.id.switchaccount_tv);
		trendButton.setOnClickListener(clickListener);
		evaluateButton.setOnClickListener(clickListener);
		switchAccountLayout.setOnClickListener(clickListener);
		// Shows the trend view first, the same way showTrendFragment does.
		getFragmentManager().beginTransaction().replace(R.id.analysefragmentcontainer_ll, new HistoryMonitorTrendFragment()).commit();
		popWindow = new SwitchAccountPopWindow(getActivity());
		// set account list to popup window
		List list = new ArrayList<>();
		CacheManager cm = CacheManager.getInstance(getActivity().getApplicationContext());
		List userlist = cm.queryAccounts();
		// Sorts, in place, the list that queryAccounts returned.
		Collections.sort(userlist, new ItemComparator());
		for (int i = 0; i < userlist.size(); i++) {
			AccountBean ab = (AccountBean) userlist.get(i);
			// Accounts with no stored UserBean are logged and skipped, so the popup can list fewer
			// entries than there are accounts.
			UserBean bean = cm.queryFirstBean(ab.getAccount());
			if (bean != null) {
				list.add(bean);
			} else {
				Log.e(TAG, "UserBean  is null ");
			}
		}
		popWindow.setAccounts(list);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
