/*
 * Runnable that passes the split server fields to the handler's activity through onRanksLoaded,
 * then hides that activity's progress bar.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

final class DataApplyRunnable implements Runnable {
	private final String[] parts;
	final AppDetailsHandler owner;

	DataApplyRunnable(AppDetailsHandler handler, String[] parts) {
		this.owner = handler;
		this.parts = parts;
	}

	public void run() {
		this.owner.activity.onRanksLoaded(this.parts);
		this.owner.activity.progressBar.setVisibility(View.GONE);
	}
}
