/*
 * Runs on whatever thread it was posted to; a null bar is skipped, and the progress dialog is
 * always dismissed.
 */
package com.mirorix.dyyule.util;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Hides a screen's progress bar, when it has one, and closes the progress dialog; posted by
 * AppUtils.hideProgressLater.
 */
class HideProgressRunnable implements Runnable {
	final ProgressBar bar;

	HideProgressRunnable(ProgressBar bar) {
		this.bar = bar;
	}

	@Override
	public void run() {
		if (bar != null)
			bar.setVisibility(View.GONE);
		AppUtils.dismissProgressDialog();
	}
}
