/*
 * Runs on the rank screen's handler with a split 035 reply. It updates the user's own rank, then
 * hides the progress bar.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class RankListRunnable implements Runnable {
	final RankHandler handler;
	private final String[] data;
	RankListRunnable(RankHandler handler, String[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		handler.activity.updateMyRank(data);
		handler.activity.progressBar.setVisibility(View.GONE);
	}
}
