/*
 * Starts the slide-out animation on the banner view on the UI thread, with SlideOutListener
 * attached by slideOut.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.animation.TranslateAnimation;

class SlideOutAnimTask implements Runnable {
	final ScrollText owner;
	private final TranslateAnimation slideOutAnim;

	SlideOutAnimTask(ScrollText owner, TranslateAnimation slideOutAnim) {
		this.owner = owner;
		this.slideOutAnim = slideOutAnim;
	}

	@Override
	public void run() {
		owner.textView.startAnimation(slideOutAnim);
	}
}
