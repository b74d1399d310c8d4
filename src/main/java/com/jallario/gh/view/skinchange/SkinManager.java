package com.jallario.gh.view.skinchange;

import com.jallario.gh.base.AppConstants;

/**
 * Skin manager: the skin package (heartrateskin.ttz) lies under skinPath. clearSkin drops the loaded skin and goes back to the default look.
 */
public class SkinManager {
	public static final String skinPath = AppConstants.appDir + "skin/";
	private static SkinManager instance;
	/** The path of the skin package loaded now; null means the default skin */
	private String loadedSkin;

	private SkinManager() {
	}

	public static synchronized SkinManager getInstance() {
		if (instance == null) {
			instance = new SkinManager();
		}
		return instance;
	}

	public synchronized void clearSkin() {
		loadedSkin = null;
	}
}
