/*
 * Applies the current static sharedParams to the banner view on the UI thread.
 */
package com.mirorix.dyyule.scrollmsg;

class LayoutUpdater implements Runnable {
	final ScrollText owner;

	LayoutUpdater(ScrollText owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.textView.setLayoutParams(ScrollText.sharedParams);
	}
}
