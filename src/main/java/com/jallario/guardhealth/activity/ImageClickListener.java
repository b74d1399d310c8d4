/*
 * Opens the image pager for a tapped grid picture. The row position fixed at construction picks
 * the entry and the grid's own position picks the picture, so tapping the second image of row 3
 * calls openImagePager(1, row 3's images).
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.ReportDataBean;

class ImageClickListener implements AdapterView.OnItemClickListener {
	final FriendCircleAdapter adapter;
	private final int position;
	ImageClickListener(final FriendCircleAdapter adapter, final int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		String[] strs = (String[]) ((ReportDataBean) adapter.items.get(this.position)).items
				.toArray(new String[((ReportDataBean) adapter.items
						.get(this.position)).items
						.size()]);
		adapter.activity.openImagePager(position, strs);
	}

}
