/*
 * Negative-button listener for a mandatory update: closing the dialog also finishes the activity,
 * so declining leaves that screen.
 */
package com.mirorix.dyyule.util;

import android.app.Activity;
import android.content.DialogInterface;

class ExitOnCancelListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	ExitOnCancelListener (UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The cast requires UpdateChecker to have been built with an Activity context.
		Activity activity = (Activity) owner.context;
		activity.finish();
	}
}
