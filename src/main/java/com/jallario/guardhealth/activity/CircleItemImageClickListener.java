package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.ReportDataBean;

/**
 * Opens the image pager at the tapped image. The post is found by the row position given at
 * construction.
 */
class CircleItemImageClickListener implements android.widget.AdapterView.OnItemClickListener {
    private final int position;
    final CircleItemAdapter adapter;

    CircleItemImageClickListener(CircleItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int imagePosition, long id) {
        // Copies the post's image names in order, and imagePosition indexes this array.
        String[] imageNames = new String[((ReportDataBean) adapter.items.get(position)).items.size()];
        imageNames = (String[]) ((ReportDataBean) adapter.items.get(position)).items.toArray(imageNames);
        adapter.activity.openImagePager(imagePosition, imageNames);
    }
}
