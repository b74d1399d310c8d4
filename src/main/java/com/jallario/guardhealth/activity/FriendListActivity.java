/*
 * Screen that lists the user's friends with a letter side bar, a search box and a touch helper on
 * its rows, and links out to the new-friend and tag screens. onCreate wires the views, fixes the
 * list mode, starts a friend-request fetch through UserSession and hooks into CacheManager; server
 * replies go to separate callback objects that are given this activity. updateList builds the
 * adapter on its first call and on later calls only hands displayList to it again. When a child
 * screen returns RESULT_OK the lists are emptied and the requests fetched anew, and a tag change
 * is passed back to this screen's caller through finish.
 */
package com.jallario.guardhealth.activity;

import com.jallario.gh.manager.ApiCallback;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.widget.DividerDecoration;
import com.jallario.gh.widget.SideBar;
import com.jallario.gh.widget.TouchableRecyclerView;
import com.jallario.gh.adapter.ContactListAdapter;
import com.jallario.gh.adapter.helper.FriendItemTouchHelper;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.contact.ContactList;
import com.jallario.gh.contact.ContactManager;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.manager.UserSession;
import com.jallario.gh.util.LoadingDialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendListActivity extends GlobalActivity {

	/**
	 * Full friend set, emptied together with displayList before each reload in onActivityResult.
	 */
	List allFriends=new ArrayList();

	ContactListAdapter adapter;
	EditText searchEditText;

	InputMethodManager inputMethodManager;
	Handler uiHandler=new Handler();
	/**
	 * Rows for the adapter: the first updateList builds the adapter from this list and later calls
	 * pass it again through setItems.
	 */
	List displayList=new ArrayList();
	String keyword=null;

	ContactManager friendStore;

	private TextView dialogText;

	ContactList friendSelection;

	private SideBar sideBar;

	TextView msgCountView;

	private RelativeLayout backLayout;
	private RelativeLayout addLayout;
	private RelativeLayout newFriendLayout;
	private RelativeLayout allTagLayout;

	Dialog loadingDialog;

	/**
	 * Read only when the adapter is constructed and passed by value, so it must be set before the
	 * first updateList; later changes do not reach an existing adapter.
	 */
	private int listMode;

	TouchableRecyclerView memberList;

	/**
	 * Becomes true only when the tag screen returns RESULT_OK, and finish then reports RESULT_OK
	 * to whoever started this screen.
	 */
	private boolean resultChanged=false;

	private void setDefaultMode(){
		listMode=1;
	}


	private View.OnClickListener clickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch(v.getId()){
				case R.id.back_rl:
					FriendListActivity.this.finish();
					break;

				// The plus button and the new-friend row open the same screen under request code
				// 38, which onActivityResult answers with a full reload.
				case R.id.add_rl:
				case R.id.newfriend_rl:
					Intent newFriendIntent=new Intent(FriendListActivity.this, NewFriendActivity.class);
					startActivityForResult(newFriendIntent,38);
					break;
				case R.id.alltag_rl:
					Intent allTagsIntent=new Intent(FriendListActivity.this, TagFriendsListActivity.class);
					FriendListActivity.this.startActivityForResult(allTagsIntent, 41);
					break;
			}
		}
	};

	private ApiCallback friendChangeListener=new FriendListUnreadCallback(this);

	/**
	 * Shows the loading dialog and asks for the friend list of the stored user id, with the reply
	 * going to friendsCallback; if the JSON body cannot be built, the trace is printed and no
	 * request is sent.
	 */
	final void loadFriendList() {
		loadingDialog.show();
		try {
			JSONObject body = new JSONObject();
			body.put("userId", UserPrefs.getInstance(this).getUserId());
			UserSession.getInstance().getFriends(body, friendsCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	private ApiCallback friendsCallback=new FriendListStudentCallback(this);
	private ApiCallback requestCallback=new FriendListLoadCallback(this);

	/**
	 * Same request body as loadFriendList but sent through getFriendBySuper to requestCallback;
	 * this is the load started from onCreate and repeated after a child screen returns.
	 */
	private void loadNewFriendRequests(){
		loadingDialog.show();
		try {
			JSONObject body = new JSONObject();
			body.put("userId", UserPrefs.getInstance(this).getUserId());
			UserSession.getInstance().getFriendBySuper(body, requestCallback);
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	private BroadcastReceiver messageReceiver=new NewMessageReceiver(this);

	private void initViews(){

		// 点击返回.
		backLayout=(RelativeLayout)findViewById(R.id.back_rl);
		backLayout.setOnClickListener(clickListener);

		// 点击加号。
		addLayout=(RelativeLayout)findViewById(R.id.add_rl);
		addLayout.setOnClickListener(clickListener);


		friendStore=ContactManager.getInstance();
		friendSelection=new ContactList();

		sideBar=(SideBar)findViewById(R.id.contact_sidebar);
		dialogText=(TextView)findViewById(R.id.contact_dialog);

		memberList=(TouchableRecyclerView)findViewById(R.id.contact_member);

		sideBar.setTextView(dialogText);

	}

	/**
	 * The first call builds the adapter from displayList, listMode and the user id, then adds a
	 * vertical layout manager, a touch helper and a divider, and the adapter listener gets that
	 * same touch helper; later calls skip all setup, while the side bar listener is replaced on
	 * every call.
	 */
	final void updateList(){

		// 设置回调
		sideBar.setOnLetterChangedListener(new LetterChangedListener(this));

		// 更新UI
		if(adapter==null){

			// 初始化。
			adapter=new ContactListAdapter(this,displayList,listMode,UserPrefs.getInstance(this).getUserId());
			LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
			memberList.setLayoutManager(linearLayoutManager);

			memberList.setAdapter(adapter);
			FriendItemTouchHelper touchHelper=new FriendItemTouchHelper(adapter);
			memberList.setItemTouchHelper(touchHelper);

			DividerDecoration decoration=new DividerDecoration(this);
			memberList.addItemDecoration(decoration);

			// 设置好了adapter再插callback
			adapter.setListener(new FriendListAdapterRefresher(this,touchHelper));
		}
		else {
			// 更新UI
			adapter.setItems(displayList);
			adapter.notifyDataSetChanged();

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friendlist);

		// Shown on the same API levels where GlobalActivity makes the status bar translucent.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		GeneralHealthApplication.getInstance().addActivity(this);

		inputMethodManager=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// Paired with unregisterReceiver in onDestroy; dropping either side leaks the receiver or
		// makes unregistering throw.
		registerReceiver(messageReceiver,new IntentFilter("com.jallario.gh.receivenewmesg"));

		msgCountView=(TextView)findViewById(R.id.msg_count_img);

		// 新朋友按钮
		newFriendLayout=(RelativeLayout)findViewById(R.id.newfriend_rl);
		newFriendLayout.setOnClickListener(clickListener);

		// 分组按钮
		allTagLayout=(RelativeLayout)findViewById(R.id.alltag_rl);
		allTagLayout.setOnClickListener(clickListener);

		// 搜索框
		searchEditText=(EditText)findViewById(R.id.search_et);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		loadingDialog= LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));

		// Has to run before anything reaches updateList, since listMode is only read when the
		// adapter is created.
		setDefaultMode();

		initViews();

		loadNewFriendRequests();

		registerMessageListener();
	}

	public void showMessage(String msg){
		Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
	}

	/**
	 * Looks up the contact at the adapter position and removes it through the adapter, so position
	 * has to be valid for the adapter's current items.
	 */
	public void removeFriendAt(int position){

		adapter.removeContact(adapter.getContact(position));

		showMessage("删除成功");

	}

	/**
	 * 返回上一级activity
	 */
	@Override
	public void finish() {
		// Without a tag change no result is set, so the caller gets the default RESULT_CANCELED.
		if(resultChanged)setResult(RESULT_OK);
		super.finish();
	}



	public void registerMessageListener(){


		// The callback is set before loadPlanRecords is triggered; calling this again after a tag
		// change sets the same callback and loads again.
		CacheManager.getInstance(this).setReportCallback(friendChangeListener);


		CacheManager.getInstance(this).loadPlanRecords();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// Any other result, including leaving with back, keeps the current list untouched.
		if(resultCode!=RESULT_OK){
			// 没有做任何改动，直接吧回主界面
			return;
		}

		switch(requestCode){

			// There is no break here, so this case runs on into case 38: a tag change re-registers
			// the cache callback and also reloads the requests.
			case 41:
				// 标签页改动返回来的，刷新一下就好了。
				resultChanged=true;
				registerMessageListener();

			case 38:

				// 好友请求界面弹回来的。直接reload最靠谱。
				allFriends.clear();
				displayList.clear();
				adapter.clearItems();
				adapter.notifyDataSetChanged();

				loadNewFriendRequests();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(messageReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
