/*
 * UI-thread follow-up for a joke list reply: passes the split fields to handleResult, hides the
 * progress bar, then calls refreshListLater on the list view.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

final class LoadJokesRunnable implements Runnable {
	private final String[] parts;
	final JokeDetailHandler owner;

	LoadJokesRunnable(JokeDetailHandler handler, String[] parts) {
		this.owner = handler;
		this.parts = parts;
	}

	public void run() {
		this.owner.activity.handleResult(this.parts);
		this.owner.activity.progressBar.setVisibility(View.GONE);
		AppUtils.refreshListLater(this.owner.activity.listView);
	}
}
