/*
 * Ends a scroll: cancels the banner's scroll timer, then slides the banner out.
 */
package com.mirorix.dyyule.scrollmsg;

class ScrollResetTask implements Runnable {
	final ScrollTimerTask owner;

	ScrollResetTask(ScrollTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.scrollTimer.cancel();
		owner.owner.slideOut();
	}
}
