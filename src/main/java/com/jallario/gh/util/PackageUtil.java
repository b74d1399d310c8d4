/*
 * Reports whether any installed activity resolves a view intent for the fixed URI, returning true
 * only when the package manager finds one.
 */
package com.jallario.gh.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** 
 * 用来判断手机中是否安装支付宝 
 */ 

public class PackageUtil {
	private Context context;

	public PackageUtil(Context context) {
		this.context = context;
	}

	public boolean isAlipayInstalled() { 
        Uri uri = Uri.parse("alipays://platformapi/startApp"); 
        Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null; 
	} 

	
}
