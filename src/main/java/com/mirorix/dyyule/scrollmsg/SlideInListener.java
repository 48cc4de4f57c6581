/*
 * When the slide-in ends, text at least as wide as the screen starts scrolling, and that scroll
 * slides out when it finishes. Narrower text stays 3000 ms, then slides out. On a 480 px screen,
 * 300 px of text waits.
 */
package com.mirorix.dyyule.scrollmsg;

import android.view.animation.Animation;

import com.mirorix.dyyule.util.AppUtils;

class SlideInListener implements Animation.AnimationListener {
	final ScrollText owner;

	SlideInListener(final ScrollText owner, final float textWidth) {
		this.owner = owner;
		this.textWidth = textWidth;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (textWidth >= AppUtils.screenWidth) {
			owner.textView.post(new StartScrollTask(this));
		} else {
			owner.textView.postDelayed(new SlideOutStartTask(this), 3000);
		}
	}

	private final float textWidth;
}
