/*
 * One 50 ms tick on the UI thread: it sets the text, scrolls to the offset, then advances it (-720
 * with step 4 becomes -716).
 */
package com.mirorix.dyyule.scrollmsg;

class ScrollStepTask implements Runnable {
	final ScrollTimerTask owner;

	ScrollStepTask(ScrollTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.textView.setText(owner.owner.text);
		owner.owner.textView.scrollTo(owner.owner.scrollOffset, 0);
		owner.owner.scrollOffset += owner.owner.scrollStep;
	}
}
