/*
 * Sets the big favor button's image from the current joke's collect state, reading the state at
 * the moment the runnable runs.
 */
package com.mirorix.dyyule.activity;

import com.mirorix.dyyule.R;

final class FavorIconUpdater implements Runnable {
	final JokeDetailHandler owner;

	FavorIconUpdater(JokeDetailHandler handler) {
		this.owner = handler;
	}

	public void run() {
		// A collect state of "0" (compared case-insensitively) shows the plain icon, and any other
		// value shows the highlighted one.
		if (this.owner.activity.joke.getCollectState().equalsIgnoreCase("0")) {
			this.owner.activity.favorButton.setImageResource(R.drawable.ic_favor_big);
			return;
		}
		this.owner.activity.favorButton.setImageResource(R.drawable.ic_favor_big_hi);
	}
}
