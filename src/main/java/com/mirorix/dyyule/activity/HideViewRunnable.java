/*
 * Runnable posted by HideSplashTask through the view itself; it hides the image by setting it GONE
 * on the UI thread.
 */
package com.mirorix.dyyule.activity;

import android.view.View;
import android.widget.ImageView;

final class HideViewRunnable implements Runnable {
	final HideSplashTask owner;
	private final ImageView view;

	HideViewRunnable(HideSplashTask hideSplashTask, ImageView view) {
		this.owner = hideSplashTask;
		this.view = view;
	}

	public void run() {
		view.setVisibility(View.GONE);
	}
}
