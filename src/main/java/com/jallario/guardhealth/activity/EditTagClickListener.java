/*
 * Routes clicks on the tag-and-remarks screen. Back either closes at once or asks whether to save,
 * the add-tag text opens AddNewTagActivity for a result, and add_rl calls submit().
 */
package com.jallario.guardhealth.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jallario.gh.R;
import com.jallario.chart.view.SelfDefineAlertDialog;

class EditTagClickListener implements View.OnClickListener {
	final EditTagAndRemarksActivity activity;

    EditTagClickListener(EditTagAndRemarksActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_rl:
			// The screen closes directly only when the remark text and allTags are both empty;
			// otherwise the dialog's buttons go to DiscardClickListener and SaveClickListener.
			if (TextUtils.isEmpty(activity.remarkEdit.getEditableText().toString())
					&& activity.allTags.size() == 0) {
				activity.finish();
			} else {
				SelfDefineAlertDialog.Builder builder = new SelfDefineAlertDialog.Builder(activity);
				builder.setNegativeButton("不保存", new DiscardClickListener(this));
				builder.setPositiveButton("保存", new SaveClickListener(this));
				builder.setTitle(null);
				builder.setMessage("是否保存本次修改");
				builder.create().show();
			}
			break;
		case R.id.addtag_tv:
			Intent intent = new Intent(activity, AddNewTagActivity.class);
			// The chosen tag comes back through the activity's onActivityResult with request code
			// 29.
			activity.startActivityForResult(intent, 29);
			break;
		case R.id.add_rl:
			activity.submit();
			break;
		}
	}
}
