package com.mimeren.qmjkcloud.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The bonded Bluetooth device's address, kept in "qmjk_bond".
 */
public class BondStore {

	private static BondStore instance;
	private final SharedPreferences preferences;

	private BondStore(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("qmjk_bond", Context.MODE_PRIVATE);
	}

	public static BondStore getInstance(Context context) {
		if (instance == null) {
			instance = new BondStore(context);
		}
		return instance;
	}

	private Set<String> addresses() {
		return new HashSet<>(preferences.getStringSet("addresses", new HashSet<String>()));
	}

	public boolean containsAddress(String address) {
		return addresses().contains(address);
	}

	public void addAddress(String address) {
		Set<String> set = addresses();
		set.add(address);
		preferences.edit().putStringSet("addresses", set).apply();
	}

	public void removeAddress(String address) {
		Set<String> set = addresses();
		set.remove(address);
		preferences.edit().putStringSet("addresses", set).apply();
	}

	public void clearBonds() {
		preferences.edit().remove("addresses").apply();
	}
}
