/*
 * Starts the banner's horizontal scroll timer from the UI thread.
 */
package com.mirorix.dyyule.scrollmsg;

class StartScrollTask implements Runnable {
	final SlideInListener owner;

	StartScrollTask(SlideInListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.startScrolling();
	}
}
