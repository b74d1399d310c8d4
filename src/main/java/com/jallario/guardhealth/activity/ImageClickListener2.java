package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.bean.ReportDataBean;

/**
 * Opens the image pager at the tapped image. The post is found by the row position given at
 * construction.
 */
class ImageClickListener2 implements android.widget.AdapterView.OnItemClickListener {
    private final int position;
    final CircleItemAdapter adapter;

    ImageClickListener2(CircleItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
        // Copies the post's image names in order, and position2 indexes this array.
        String[] objs = new String[((ReportDataBean) adapter.items.get(position)).items.size()];
        objs = (String[]) ((ReportDataBean) adapter.items.get(position)).items.toArray(objs);
        adapter.activity.openImagePager(position2, objs);
    }
}
