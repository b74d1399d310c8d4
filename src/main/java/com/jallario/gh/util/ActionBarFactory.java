/*
 * Builds a CustomActionBar for the given context, setting its title, right-hand text and the click
 * listeners for the left and right controls before returning it.
 */
package com.jallario.gh.util;

import android.content.Context;
import android.view.View;

import com.jallario.chart.view.CustomActionBar;

public class ActionBarFactory {

	public static CustomActionBar createActionBar(Context context, 
			int leftImgId, View.OnClickListener leftClickListener, 
			String title, String rightText, View.OnClickListener rightClickListener) {
		CustomActionBar bar = new CustomActionBar(context);
		bar.setLeftClickListener(leftClickListener);
		bar.setTitle(title);
		bar.setRightText(rightText);
		bar.setRightClickListener(rightClickListener);
		return bar;
	}
	
}
