package com.mirorix.dyyule.activity;

import android.view.View;

/**
 * Applies list fields through onCommentsLoaded, then hides the progress bar.
 */
class ListUpdateRunnable implements Runnable {

	final AppDetailsHandler handler;
	private final String[] parts;

	ListUpdateRunnable(AppDetailsHandler handler, String[] parts) {
		this.handler = handler;
		this.parts = parts;
	}

	@Override
	public void run() {
		handler.activity.onCommentsLoaded(parts);
		handler.activity.progressBar.setVisibility(View.GONE);
	}
}
