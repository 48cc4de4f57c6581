/*
 * Delayed 3000 ms by SlideInListener, then slides the banner out.
 */
package com.mirorix.dyyule.scrollmsg;

class SlideOutStartTask implements Runnable {
	final SlideInListener owner;

	SlideOutStartTask(SlideInListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.slideOut();
	}
}
