/*
 * Toggles a tag when its grid cell is tapped. It flips the tag's entry in tagSelection, redraws
 * the full grid, adds or removes the tag in selectedTags, and pushes that list into the
 * selected-tags adapter.
 */
package com.jallario.guardhealth.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallario.gh.R;

class TagItemClickListener implements AdapterView.OnItemClickListener {
	final EditTagAndRemarksActivity activity;

    TagItemClickListener(EditTagAndRemarksActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, final int i,
			long l) {
		switch (parent.getId()) {
		case R.id.tag_grid:
			// Position i is read from allTags, so the grid's adapter must show allTags in the same
			// order.
			boolean temp = !activity.tagSelection.get(activity.allTags.get(i));
			activity.tagSelection.put(activity.allTags.get(i), temp);
			activity.allTagsAdapter.notifyDataSetChanged();
			if (temp)
				activity.selectedTags.add(activity.allTags.get(i));
			else
				activity.selectedTags.remove(activity.allTags.get(i));
			activity.selectedTagsAdapter.setTags(activity.selectedTags);
			activity.selectedTagsAdapter.notifyDataSetChanged();
			break;
		}
	}
}
