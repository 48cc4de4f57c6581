/*
 * Draws Next fully opaque (255) when it is enabled and half transparent (128) when disabled;
 * showDialog posts it on every pass.
 */
package com.mirorix.dyyule.scrollmsg;

import android.widget.ImageButton;

class NextAlphaTask implements Runnable {
	final ScrollMsgManager owner;

	NextAlphaTask(ScrollMsgManager owner, ImageButton nextButton) {
		this.owner = owner;
		this.nextButton = nextButton;
	}

	@Override
	public void run() {
		if (nextButton.isEnabled()) {
			nextButton.setAlpha(255);
		} else {
			nextButton.setAlpha(128);
		}
	}
	private final ImageButton nextButton;
}
