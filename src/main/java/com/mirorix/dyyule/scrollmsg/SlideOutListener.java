/*
 * Listens to a ScrollText's slide-out animation and starts the banner's removal once that
 * animation ends.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.animation.Animation;

class SlideOutListener implements Animation.AnimationListener {
	final ScrollText owner;

	SlideOutListener(final ScrollText owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	/**
	 * Once the text has slid out, the banner is removed and the manager is told.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting defers the removal to the view's message queue, so it runs after this animation
		// callback has returned.
		owner.textView.post(new RemoveViewTask(this));
	}
}
