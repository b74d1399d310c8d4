package com.jallario.gh.view.pulltorefreshview;

import com.jallario.gh.view.pulltorefreshview.internal.LoadingLayout;

import java.util.HashSet;

/**
 * 把设置一次转给多个加载头部/底部。
 */
public class LoadingLayoutProxy {
	private final HashSet<LoadingLayout> loadingLayouts = new HashSet<LoadingLayout>();

	LoadingLayoutProxy() {
	}

	/**
	 * 加入一个要同步设置的加载布局，null 忽略。
	 */
	public void addLayout(LoadingLayout layout) {
		if (layout != null) {
			loadingLayouts.add(layout);
		}
	}

	/**
	 * 设置“最近更新”文字。
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : loadingLayouts) {
			layout.setLastUpdatedLabel(label);
		}
	}
}
