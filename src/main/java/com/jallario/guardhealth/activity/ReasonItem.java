/*
 * Plain holder for one reason: its title, its content text and the type that groups it.
 */
package com.jallario.guardhealth.activity;

// 用来存储原因数据
class ReasonItem {
	public String title;
	public String content;
	public int type;

	final ReasonReportActivity activity;
	ReasonItem(ReasonReportActivity activity)
	{
		this.activity = activity;
	}
}
