/*
 * Cancel-button listener of the download progress dialog. It closes the dialog and sets the
 * owner's downloadCancelled flag, which the download loop polls. When the update is mandatory, it
 * also finishes the activity held as the owner's context.
 */
package com.mirorix.dyyule.util;

import android.app.Activity;
import android.content.DialogInterface;

class DownloadCancelListener implements DialogInterface.OnClickListener {

	final UpdateChecker owner;
	DownloadCancelListener (UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// DownloadThread checks this flag after each chunk it writes, so the download stops at the
		// loop's next pass, not at once.
		owner.downloadCancelled = true;
		if (owner.versionInfo.get("ismustupdate").equals("1")) {
			Activity activity = (Activity) owner.context;
			activity.finish();
		}
	}
}
