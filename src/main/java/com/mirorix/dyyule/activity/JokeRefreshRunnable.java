/*
 * Posted after a successful list reply; hides the progress bar and has AppUtils refresh the list
 * view later.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

class JokeRefreshRunnable implements Runnable {
	final JokeHandler handler;
	JokeRefreshRunnable(JokeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.progressBar.setVisibility(View.GONE);
		AppUtils.refreshListLater(handler.activity.listView);
	}
}
