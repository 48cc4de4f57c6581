/*
 * Starts the slide-in animation on the UI thread; SlideInListener decides what follows when it
 * ends.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.animation.TranslateAnimation;

class SlideInAnimTask implements Runnable {
	final ScrollText owner;
	private final TranslateAnimation slideInAnim;

	SlideInAnimTask(ScrollText owner, TranslateAnimation slideInAnim) {
		this.owner = owner;
		this.slideInAnim = slideInAnim;
	}

	@Override
	public void run() {
		owner.textView.startAnimation(slideInAnim);
	}
}
