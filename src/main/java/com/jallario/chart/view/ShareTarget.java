package com.jallario.chart.view;

/**
 * 分享去向：显示名、目标应用的 Activity 类名和包名。包名为空时由系统选择器选择。
 */
public class ShareTarget {
	public String name;
	public String className;
	public String packageName;

	public ShareTarget(String name, String className, String packageName) {
		this.name = name;
		this.className = className;
		this.packageName = packageName;
	}
}
