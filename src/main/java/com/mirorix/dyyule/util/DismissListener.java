/*
 * Click listener that only closes the dialog it belongs to. UpdateChecker uses it for the later
 * button when an update is optional.
 */
package com.mirorix.dyyule.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final UpdateChecker owner;

	public DismissListener(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
