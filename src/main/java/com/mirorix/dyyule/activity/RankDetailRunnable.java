/*
 * Runs on the rank screen's handler with a split 039 reply. It shows the gifts, then hides the
 * progress bar.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

class RankDetailRunnable implements Runnable {
	final RankHandler handler;
	private final String[] data;
	RankDetailRunnable(RankHandler handler, String[] data) {
		this.handler = handler;
		this.data = data;
	}

	@Override
	public void run() {
		handler.activity.showGifts(data);
		handler.activity.progressBar.setVisibility(View.GONE);
	}
}
