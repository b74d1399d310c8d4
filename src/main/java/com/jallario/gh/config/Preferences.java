/*
 * Keeps one shared wrapper around a single named SharedPreferences file holding a session id,
 * account, password, manager id, battery value and a version code to skip. Call
 * getInstance(Context) first, because the no-argument getInstance throws IllegalArgumentException
 * until the instance exists. Every setter writes through the shared editor and commits at once.
 * Getters return null for a missing string and 0 for a missing int.
 */
package com.jallario.gh.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;

public class Preferences {
	/**
	 * share preference name key
	 */
	private static final String SHARE_PREFERENCE_NAME = "qmjk_inter";
	/**
	 * Created by the first getInstance(Context) call and then kept, so contexts passed to later
	 * calls are ignored.
	 */
	public static Preferences sf = null;
	private SharedPreferences sp = null;
	private SharedPreferences.Editor editor;
	private Context ctx;
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private Preferences(Context ctx) {
		this.ctx = ctx;
		sp = ctx.getSharedPreferences(SHARE_PREFERENCE_NAME, 0x0004);
		// One editor is made here and reused by every setter for the life of the object.
		editor = sp.edit();
	}

	public static Preferences getInstance(Context ctx) {
		// Only the first call's context builds the instance; later calls return it unchanged.
		if (sf == null) {
			sf = new Preferences(ctx);
		}
		return sf;
	}

	public static Preferences getInstance() {
		if (null == sf) {
			throw new IllegalArgumentException("sf is not initialized");
		}
		return sf;
	}

	public void setJessionId(String jessionId) {
		editor.putString("JSESSIONID", jessionId);
		// commit() writes synchronously on the calling thread before the setter returns.
		editor.commit();
	}

	public String getJessionId() {
		return sp.getString("JSESSIONID", null);
	}

	public void setUseraccount(String account) {
		editor.putString("userAccount", account);
		editor.commit();
	}

	public String getUseraccount() {
		return sp.getString("userAccount", null);
	}

	public void setPassword(String pwd) {
		editor.putString("password", pwd);
		editor.commit();
	}

	public String getPassword() {
		return sp.getString("password", null);
	}

	public void setManagerId(int managerId) {
		editor.putInt("managerId", managerId);
		editor.commit();
	}

	public int getManagerId() {
		return sp.getInt("managerId", 0);
	}

	public void setBattary(int battary) {
		editor.putInt("battary", battary);
		editor.commit();
	}
	
	public int getBattary() {
		return sp.getInt("battary", 0);
	}

	public void setForgetThisVersionCode(int forgetThisVersionCode) {
		editor.putInt("forgetThisVersionCode", forgetThisVersionCode);
		editor.commit();
	}

	public int getForgetThisVersionCode() {
		// Returns 0 when nothing was stored, so any positive server version code is greater than
		// it.
		return sp.getInt("forgetThisVersionCode", 0);
	}
}
