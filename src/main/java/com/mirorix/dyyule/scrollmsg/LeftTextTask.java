/*
 * Used for text wider than the screen; only the gravity changes, and scroll steps fill in the
 * text.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.Gravity;

class LeftTextTask implements Runnable {
	final ScrollText owner;

	LeftTextTask(ScrollText owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.textView.setGravity(Gravity.LEFT);
	}
}
