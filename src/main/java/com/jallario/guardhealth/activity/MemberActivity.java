package com.jallario.guardhealth.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.jallario.gh.GeneralHealthApplication;
import com.jallario.gh.R;
import com.jallario.gh.base.UserPrefs;
import com.jallario.gh.bean.MemberBean;
import com.jallario.gh.manager.ApiCallback;
import com.jallario.gh.manager.CacheManager;
import com.jallario.gh.util.HttpUtil;
import com.jallario.gh.util.LoadingDialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭成员: the account owner first, then the members stored under the account. Tapping a row
 * makes that person the current one (measurements are then kept for them); "添加成员" opens the
 * member editor (type 2); a member's avatar opens the editor for that member (type 1) and its
 * delete mark removes the member.
 */
public class MemberActivity extends GlobalActivity {

	static final String TAG = MemberActivity.class.getSimpleName();

	ListView memberContainer;
	MemberAdapter memberAdapter;
	List memberList = new ArrayList();
	MemberBean selfMember;
	View addMemberLayout;
	View addMemberTipLayout;
	Dialog loadingDialog;
	int selectedIndex = 0;
	/**
	 * Member whose delete is waiting for the server answer (DeleteMemberCallback).
	 */
	String deletedUserId;

	private boolean hasTopMargin = false;
	private View.OnClickListener clickListener = new MemberClickListener(this);
	private ApiCallback memberCallback = new MemberResponseCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			hasTopMargin = true;
		}
		setContentView(R.layout.activity_member);
		GeneralHealthApplication.getInstance().addActivity(this);
		if (hasTopMargin) {
			findViewById(R.id.margintopll).setVisibility(View.VISIBLE);
		}
		findViewById(R.id.back_rl).setOnClickListener(clickListener);
		findViewById(R.id.member_add).setOnClickListener(clickListener);
		findViewById(R.id.member_modify_group).setOnClickListener(clickListener);
		addMemberLayout = findViewById(R.id.add_member_ll);
		addMemberLayout.setOnClickListener(clickListener);
		addMemberTipLayout = findViewById(R.id.addmembersign_tv);
		addMemberTipLayout.setOnClickListener(clickListener);
		memberContainer = (ListView) findViewById(R.id.member_lv);
		memberContainer.setOnItemClickListener(new MemberItemClickListener(this));

		UserPrefs prefs = UserPrefs.getInstance(this);
		selfMember = new MemberBean();
		selfMember.setMemberUserId(prefs.getUserId());
		selfMember.setUserName(prefs.getUsername());
		selfMember.setSex(prefs.getSex().intValue());
		selfMember.setHeight(prefs.getHeight().intValue());
		selfMember.setWeight(prefs.getWeight());
		selfMember.setWaist((int) prefs.getWaist());
		memberList.add(selfMember);
		memberAdapter = new MemberAdapter(this, new MemberBean[] { selfMember });
		memberContainer.setAdapter(memberAdapter);
		loadingDialog = LoadingDialogHelper.createLoadingDialog(this, getString(R.string.network_loading_data));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Members added in the editor are stored in the cache, so the list is read again.
		loadingDialog.show();
		CacheManager.getInstance(this).setAccountCallback(memberCallback);
		CacheManager.getInstance(this).loadAccountList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CacheManager.getInstance(this).clearAccountCallback();
	}

	/**
	 * The tapped person becomes the current user; the owner (row 0) switches back to the account.
	 */
	final void onItemClicked(int position) {
		if (position < 0 || position >= memberList.size()) {
			return;
		}
		selectedIndex = position;
		MemberBean member = (MemberBean) memberList.get(position);
		UserPrefs prefs = UserPrefs.getInstance(this);
		Log.i(TAG, "current member " + member.getMemberUserId());
		prefs.setCurrentUserId(member.getMemberUserId());
		prefs.setCurrentUsername(member.getUserName());
		prefs.setCurrentSex(member.getSex());
		prefs.setCurrentHeight(member.getHeight());
		prefs.setCurrentWeight(member.getWeight());
		prefs.setCurrentWaist(Float.valueOf(member.getWaist()));
	}

	/**
	 * A view of the row at selectedIndex was tapped (MemberViewClickListener). The owner's row has
	 * neither editor nor delete. Delete asks the server (deleteUserInfo.do with the member's id);
	 * DeleteMemberCallback then drops the member from the cache and reloads the list.
	 */
	final void onMemberViewClicked(int viewId) {
		if (selectedIndex <= 0 || selectedIndex >= memberList.size()) {
			return;
		}
		MemberBean member = (MemberBean) memberList.get(selectedIndex);
		if (viewId == R.id.head_iv) {
			Intent intent = new Intent(this, MyInforEditActivity.class);
			intent.putExtra("type", MyInforEditActivity.MODE_MODIFY_OTHERS);
			intent.putExtra("data", member);
			startActivity(intent);
		} else if (viewId == R.id.delete_iv) {
			deletedUserId = member.getMemberUserId();
			JSONObject params = new JSONObject();
			try {
				params.put("userId", deletedUserId);
			} catch (JSONException e) {
				Log.e(TAG, e.toString());
				return;
			}
			loadingDialog.show();
			HttpUtil.postJsonWithCallback(this, params, "deleteUserInfo.do", new DeleteMemberCallback(this));
		}
	}
}
