package com.jallario.gh.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jallario.gh.manager.StatusBarTintHelper;

/**
 * 页面片段的基类：设置状态栏颜色，未给出内容时显示一个空白视图
 */
public class CommonFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(getActivity());
	}

	/**
	 * 设置标题栏（状态栏）颜色
	 */
	protected void setTitleBarColor(int colorId) {
		StatusBarTintHelper tintManager = new StatusBarTintHelper(getActivity());
		tintManager.setStatusBarVisible(true);
		tintManager.setStatusBarBackground(colorId);
	}

	/**
	 * 设置主题颜色
	 */
	protected void setThemeColor(int colorId) {
		setTitleBarColor(colorId);
	}
}
