/*
 * UI-thread follow-up for a hot-list reply: passes the split fields to handleHotList, hides the
 * progress bar, then calls refreshListLater on the list view.
 */
package com.mirorix.dyyule.activity;

import android.view.View;

import com.mirorix.dyyule.util.AppUtils;

final class RefreshJokesRunnable implements Runnable {
	private final String[] parts;
	final JokeDetailHandler owner;

	RefreshJokesRunnable(JokeDetailHandler ownerHandler, String[] parts) {
		this.owner = ownerHandler;
		this.parts = parts;
	}

	public void run() {
		this.owner.activity.handleHotList(this.parts);
		this.owner.activity.progressBar.setVisibility(View.GONE);
		AppUtils.refreshListLater(this.owner.activity.listView);
	}
}
