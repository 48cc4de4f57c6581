/*
 * Removes the banner view from its container, then reports the dismissal through the banner's
 * callback.
 */
package com.mirorix.dyyule.scrollmsg;

class RemoveViewTask implements Runnable {
	final SlideOutListener owner;

	RemoveViewTask(final SlideOutListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.container.removeView(owner.owner.textView);
		owner.owner.callback.onMsgDismissed(owner.owner);
	}
}
