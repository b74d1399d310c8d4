package com.jallario.gh.view.skinchange;

import com.jallario.gh.base.AppConstants;

/**
 * 换肤管理：皮肤包（heartrateskin.ttz）放在 skinPath 下。clearSkin 放弃已载入的皮肤，回到默认界面。
 */
public class SkinManager {
	public static final String skinPath = AppConstants.appDir + "skin/";
	private static SkinManager instance;
	/** 当前载入的皮肤包路径，null 表示默认皮肤 */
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
