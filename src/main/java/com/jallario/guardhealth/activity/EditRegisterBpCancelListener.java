/*
 * An empty dialog-button handler: clicking it changes no state, and the stored parent is never
 * read.
 */
package com.jallario.guardhealth.activity;

import android.content.DialogInterface;

class EditRegisterBpCancelListener implements DialogInterface.OnClickListener {
	final EditRegisterBpClickListener parent;
	EditRegisterBpCancelListener(EditRegisterBpClickListener parent) { this.parent = parent; }
	@Override
	public void onClick(DialogInterface dialog, int which) { }
}
