/*
 * Keeps a Context and builds an IntentFilter matching the system's close-system-dialogs broadcast.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeListener {
	private Context context;
	private IntentFilter closeDialogFilter;

	public HomeListener(Context context) {
		this.context = context;
		closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
	}
	
}
