package com.jallario.guardhealth.activity;

import android.view.View;

import com.jallario.gh.R;

/**
 * Shared by all rows. It reads the row position within the day group from the tag and stores the
 * post's index in the whole circleList in lastPosition before the dialog opens, and
 * CircleDeleteHandler later removes that index.
 */
class CircleItemDeleteClickListener implements View.OnClickListener {
    final CircleItemAdapter adapter;

    CircleItemDeleteClickListener(CircleItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.circle_delete:
                adapter.activity.lastPosition = adapter.activity.circleList.indexOf(adapter.getItemAt(Integer.parseInt(v.getTag().toString())));
                adapter.activity.showDeleteDialog(adapter.getItemAt(Integer.parseInt(v.getTag().toString())));
                break;
        }
    }
}
