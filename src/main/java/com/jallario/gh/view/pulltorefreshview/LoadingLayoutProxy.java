package com.jallario.gh.view.pulltorefreshview;

import com.jallario.gh.view.pulltorefreshview.internal.LoadingLayout;

import java.util.HashSet;

/**
 * Hands one setting on to several loading headers/footers.
 */
public class LoadingLayoutProxy {
	private final HashSet<LoadingLayout> loadingLayouts = new HashSet<LoadingLayout>();

	LoadingLayoutProxy() {
	}

	/**
	 * Adds a loading layout to set along with the others; null is ignored.
	 */
	public void addLayout(LoadingLayout layout) {
		if (layout != null) {
			loadingLayouts.add(layout);
		}
	}

	/**
	 * Sets the "last updated" text.
	 */
	public void setLastUpdatedLabel(CharSequence label) {
		for (LoadingLayout layout : loadingLayouts) {
			layout.setLastUpdatedLabel(label);
		}
	}
}
