/*
 * Positive-button listener of the update dialog. It closes that dialog, then opens the download
 * progress dialog, which starts the download.
 */
package com.mirorix.dyyule.util;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	UpdateConfirmListener(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.showDownloadDialog();
	}
}
