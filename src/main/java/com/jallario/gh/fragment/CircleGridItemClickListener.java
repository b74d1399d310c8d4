/*
 * Opens the image pager for one post: the post position is fixed when getView creates the
 * listener, and the tapped grid index is the start index into that post's image paths, copied to
 * an array.
 */
package com.jallario.gh.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.ReportDataBean;

class CircleGridItemClickListener implements AdapterView.OnItemClickListener {
	final CircleAdapter adapter;
	private final int position;
	
	CircleGridItemClickListener(CircleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {	
		String paths[] = (String[]) (adapter.items.get(position)).items.toArray(new String[adapter.items.get(position).items.size()]);
		adapter.fragment.openImagePager(index, paths);
	}
}
