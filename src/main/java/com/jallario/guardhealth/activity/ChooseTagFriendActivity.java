/*
 * Lists the user's friends alphabetically with a letter side bar, for picking people while editing
 * a tag. onCreate sets the title texts and hides the new-friend and all-tags rows. It then reads
 * the comma-separated "ids" extra into selectedIds, creates the loading dialog, fixes mode at 1,
 * binds the views and requests the friends list. Server requests go through UserSession, and their
 * replies arrive in callbacks held in fields. setupList builds the RecyclerView adapter on its
 * first call and only refreshes it afterwards.
 */
package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.adapter.ContactListAdapter;
import com.jallario.gh.adapter.helper.FriendItemTouchHelper;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.contact.ContactList;
import com.jallario.gh.contact.ContactManager;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.LoadingDialogHelper;
import com.jallario.gh.widget.DividerDecoration;
import com.jallario.gh.widget.SideBar;
import com.jallario.gh.widget.TouchableRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTagFriendActivity extends GlobalActivity {
	private int mode;
	private RelativeLayout backLayout;
	RelativeLayout addLayout;
	TouchableRecyclerView memberList;
	private SideBar sideBar;
	private TextView sideDialog;

	List allFriends = new ArrayList();
	List friendList = new ArrayList();
	ContactListAdapter adapter;
	Dialog loadingDialog;
	InputMethodManager inputMethodManager;
	TextView rightText;
	private TextView leftTitleText;
	private TextView titleText;
	private RelativeLayout newFriendLayout;
	private RelativeLayout allTagLayout;
	EditText searchEdit;
	Handler uiHandler = new Handler();
	String userId = null;
	List selectedIds;
	int selectedPosition = 0;

	private ApiCallback friendsCallback = new ChooseTagFriendResponseHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Shows the loading dialog and sends the stored user ID to getFriendBySuper, whose reply goes
	 * to friendsCallback. If building the request fails, the exception is only printed and the
	 * dialog stays on screen.
	 */
	private void loadFriends() {
		loadingDialog.show();
		JSONObject sender = new JSONObject();
		try {
			sender.put("userId", UserPrefs.getInstance(this).getUserId());
			UserSession.getInstance().getFriendBySuper(sender, friendsCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener clickListener = new ChooseTagClickListener(this);

	/**
	 * Sends the same request body as loadFriends, but to getFriends, with the reply going to
	 * tagCallback. It also shows loadingDialog, so that dialog must already exist.
	 */
	final void loadTags() {
		loadingDialog.show();
		JSONObject sender = new JSONObject();
		try {
			sender.put("userId", UserPrefs.getInstance(this).getUserId());
			UserSession.getInstance().getFriends(sender, tagCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private ApiCallback tagCallback = new ChooseTagFriendLoadResponseHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendlist);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			this.findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}

		GeneralHealthApplication.getInstance().addActivity(this);

		// The literal is the value of Context.INPUT_METHOD_SERVICE.
		inputMethodManager = (InputMethodManager) ChooseTagFriendActivity.this.getSystemService("input_method");

		rightText = (TextView) this.findViewById(R.id.titlerighttext_tv);
		leftTitleText = (TextView) this.findViewById(R.id.titleleft_tv);
		titleText = (TextView) this.findViewById(R.id.title_tv);
		leftTitleText.setText("编辑标签");
		titleText.setText("选择亲友");
		rightText.setText("确定");

		newFriendLayout = (RelativeLayout) this.findViewById(R.id.newfriend_rl);
		newFriendLayout.setVisibility(View.GONE);
		allTagLayout = (RelativeLayout) this.findViewById(R.id.alltag_rl);
		allTagLayout.setOnClickListener(this.clickListener);
		allTagLayout.setVisibility(View.GONE);

		searchEdit = (EditText) this.findViewById(R.id.search_et);
		// Arrays.asList returns a fixed-size list backed by the split array, so entries of
		// selectedIds can be read or replaced but not added or removed. The "ids" extra must be
		// present, or split is called on null.
		selectedIds = Arrays.asList(this.getIntent().getExtras().getString("ids").split(","));
		searchEdit.addTextChangedListener(new TagSearchWatcher(this));
		// Must be created before loadFriends at the end of onCreate, because loadFriends shows it
		// at once.
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, this.getString(R.string.network_loading_data));

		// Must run before the adapter is built, since setupList passes mode to ContactListAdapter.
		setTagMode();

		initViews();

		loadFriends();

	}

	/**
	 * Mode 1 is the only value this activity ever sets, and setupList hands it to
	 * ContactListAdapter.
	 */
	private void setTagMode() {
		mode = 1;
	}

	private void initViews() {
		backLayout = (RelativeLayout) this.findViewById(R.id.back_rl);
		backLayout.setOnClickListener(this.clickListener);
		addLayout = (RelativeLayout) this.findViewById(R.id.add_rl);
		addLayout.setOnClickListener(this.clickListener);
		contactManager = ContactManager.getInstance();
		contactList = new ContactList();

		sideBar = (SideBar) findViewById(R.id.contact_sidebar);
		sideDialog = (TextView) findViewById(R.id.contact_dialog);
		memberList = (TouchableRecyclerView) findViewById(R.id.contact_member);

		sideBar.setTextView(sideDialog);
	}

	ContactManager contactManager;
	ContactList contactList;

	/**
	 * Needs initViews to have bound sideBar and memberList first. The first call creates the
	 * adapter over friendList with the current user's ID. It then attaches a vertical layout
	 * manager, a FriendItemTouchHelper decoration, a divider and a data observer. Later calls only
	 * notify the existing adapter, but the letter listener is replaced on every call.
	 */
	final void setupList() {
		sideBar.setOnLetterChangedListener(new TagLetterListener(this));
		if (adapter == null) {
			adapter = new ContactListAdapter(this, friendList, mode, UserPrefs.getInstance(this).getUserId(), true);
			adapter.setListener(adapterCallback);
			LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
			memberList.setLayoutManager(manager);
			memberList.setAdapter(adapter);
			FriendItemTouchHelper h = new FriendItemTouchHelper(adapter);
			memberList.addItemDecoration(h);
			memberList.addItemDecoration(new DividerDecoration(this));
			adapter.registerAdapterDataObserver(new TagListRefresher(this, h));
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	private ApiCallback adapterCallback = new ChooseTagConfirmCallback(this);

}
