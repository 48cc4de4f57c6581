/*
 * Runs on the looper of the thread that created the UpdateChecker and turns worker-thread messages
 * into work there. What 0 carries the fetched version text and shows the update dialog if a newer
 * version exists. What 1 copies progress into the bar, and what 2 starts the install; other codes
 * are ignored.
 */
package com.mirorix.dyyule.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateChecker owner;

	UpdateHandler(UpdateChecker updateChecker) {
		this.owner = updateChecker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // version info fetched
			Bundle bundle = msg.getData();
			// The key must match the one VersionCheckTask puts in the bundle.
			String netString = bundle.getString("netString");
			if (owner.isNewerVersion(netString)) {
				owner.showUpdateDialog();
			}
			break;
		case 1:
			// update progressbar
			owner.progressBar.setProgress(owner.progress);
			break;
		case 2:
			// install the newly download apk
			owner.installApk();
			break;
		}
	}
}
