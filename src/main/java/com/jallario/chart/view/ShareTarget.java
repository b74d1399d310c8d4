package com.jallario.chart.view;

/**
 * A share target: the label shown, the target app's activity class name and its package. With no package, the system chooser picks.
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
