/*
 * Lists friends with a check state per entry for a tag-editing screen. onCreate reads the type
 * argument and creates the adapter, and onCreateView creates the empty friend lists and attaches
 * the adapter to the list view. onActivityCreated then asks UserSession for the user's groups,
 * sending the stored user id, and the answer goes to a FriendsRequestCallback that holds this
 * fragment. Callers read the checked states through getCheckedMap and the friend list through
 * getFriends.
 */
package com.jallario.gh.fragment;

import com.jallario.gh.manager.ApiCallback;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.manager.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCircleScanFriendsFragment extends Fragment {
	private static final String TAG = EditCircleScanFriendsFragment.class.getSimpleName();
	private int type = 0;
	private View rootView;
	private ListView friendsListView;
	private LinearLayout contentLayout;
	private TextView editTagView;
	/**
	 * Package-visible, so helper classes in this package can fill it; both lists are null until
	 * onCreateView creates them.
	 */
	List allFriends;
	List friends;
	ScanFriendsAdapter adapter;
	/**
	 * A Handler created this way is bound to the looper of the thread that constructs the
	 * fragment.
	 */
	Handler handler = new Handler();

	public static EditCircleScanFriendsFragment newInstance(int type) {
		EditCircleScanFriendsFragment fragment = new EditCircleScanFriendsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * When building the JSON fails, the exception is printed and no request is sent.
	 */
	private void requestFriends() {
		JSONObject json = new JSONObject();
		try {
			json.put("userId", UserPrefs.getInstance(getActivity()).getUserId());
			UserSession.getInstance().getGroupWithCount(json, friendsCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private ApiCallback friendsCallback = new FriendsRequestCallback(this);

	/**
	 * Passes the call through to the adapter, which is null until onCreate has run.
	 */
	public Map getCheckedMap() {
		return adapter.getCheckedStates();
	}

	public List getFriends() {
		return friends;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so the lists and the adapter already exist when the
		// request is made.
		requestFriends();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			type = bundle.getInt("type");
		}
		// Created once in onCreate, so the same adapter instance is attached again if the view is
		// rebuilt.
		adapter = new ScanFriendsAdapter(EditCircleScanFriendsFragment.this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.editcirclescanfriends, null);
		friendsListView = (ListView) rootView.findViewById(R.id.tagfriends_lv);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.content_ll);
		editTagView = (TextView) rootView.findViewById(R.id.edittag_tv);
		allFriends = new ArrayList();
		friends = new ArrayList();
		editTagView.setOnClickListener(clickListener);
		friendsListView.setAdapter(adapter);
		return rootView;
	}

	private View.OnClickListener clickListener = new ScanFriendsClickListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
